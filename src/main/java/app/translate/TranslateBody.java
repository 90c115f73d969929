package app.translate;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The body of an authenticated translation request, written with Gson: source and target language,
 * whether the texts are formatted, and the entries to translate.
 */
public class TranslateBody {
    @SerializedName("source")
    private String sourceLanguage;
    @SerializedName("target")
    private String targetLanguage;
    @SerializedName("formatted")
    private boolean formatted;
    @SerializedName("entries")
    private List<TranslateBodyEntry> entries;

    public void setSourceLanguage(String sourceLanguage) {
        this.sourceLanguage = sourceLanguage;
    }

    public void setTargetLanguage(String targetLanguage) {
        this.targetLanguage = targetLanguage;
    }

    public void setFormatted(boolean formatted) {
        this.formatted = formatted;
    }

    public void setEntries(List<TranslateBodyEntry> entries) {
        this.entries = entries;
    }

    /** One text to translate and the source text it stands for. */
    public static class TranslateBodyEntry {
        @SerializedName("text")
        private String text;
        @SerializedName("source_text")
        private String sourceText;

        public void setText(String text) {
            this.text = text;
        }

        public void setSourceText(String sourceText) {
            this.sourceText = sourceText;
        }
    }
}
