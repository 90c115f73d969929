package com.belrito.base.activity;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * The generic type of a customisation screen's section list, for Gson: each section is read as a
 * map of its JSON fields.
 */
public class SectionListType extends TypeToken<ArrayList<Object>> {
    /** The full type, ArrayList of the sections. */
    public final Type b;

    public SectionListType(CustomizeProductDetailActivity.SectionCallback callback) {
        b = getType();
    }
}
