package app.translation;

/**
 * One text sent for translation and where it came from: section (the kind of content), key (the
 * field), position / childPosition / subChildPosition (indices into the lists it was built from),
 * text (the source text) and translation (the translated text once it is back).
 */
public class TranslationItem {
    public int position;
    public int childPosition;
    public int subChildPosition;
    public String key;
    public String section;
    public String text;
    public String translation;
}
