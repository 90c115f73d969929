package com.belrito.base.activity;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Keeps the element type of the customizer's cart list past erasure, for Gson.
 */
public class SectionListType extends TypeToken<ArrayList<CustomizeProductDetailActivity.CartItem>> {
    public final Type b = getType();

    public SectionListType(CustomizeProductDetailActivity.SectionCallback callback) {
    }
}
