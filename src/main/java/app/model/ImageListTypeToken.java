/*
 * Captures ArrayList<TranslationRecord> as a Gson type for deserializing JSON lists.
 */
package app.model;

import translation.TranslationRecord;

import java.util.ArrayList;

public class ImageListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<TranslationRecord>> {
}
