/*
 * Setters fill four fields that Gson writes under their annotated keys; a field left unset stays
 * null, which Gson omits from the JSON by default.
 */
package com.belrito.base.model.translate;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The body of a word-list translation request, written with Gson.
 */
public class WeglotRequest {
    @SerializedName("l_from")
    private String sourceLanguage;
    @SerializedName("l_to")
    private String targetLanguage;
    /**
     * The package name goes out under the request_url key, since the annotation rather than the
     * field name sets the key.
     */
    @SerializedName("request_url")
    private String packageName;
    @SerializedName("words")
    private List<?> words;

    public void setSourceLanguage(String sourceLanguage) {
        this.sourceLanguage = sourceLanguage;
    }

    public void setTargetLanguage(String targetLanguage) {
        this.targetLanguage = targetLanguage;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setWords(List<?> words) {
        this.words = words;
    }
}
