package app.translate;

import com.google.gson.annotations.SerializedName;

/** One word of a word-list translation request: its type and its text. */
public class WordItem {
    @SerializedName("t")
    public int type;
    @SerializedName("w")
    public String text;
}
