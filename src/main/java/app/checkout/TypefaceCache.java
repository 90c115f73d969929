package app.checkout;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

/**
 * Process-wide cache of typefaces from assets/fonts, keyed by the exact file name passed in.
 */
public final class TypefaceCache {

    public static TypefaceCache instance;
    //this is the hashmap which maintains a record of loaded font typefaces
    public HashMap<String, Typeface> fontCache = new HashMap<>();

    public static Typeface loadTypeface(Context context, String fontName) {

        // A null or empty name returns null without creating the cache.
        if (TextUtils.isEmpty(fontName))
            return null;

        //check if the instance of the class is null. If it is null, instantiate it
        //so that we can use our hashmap of typefaces
        if (instance == null) {
            // Created on first use.
            instance = new TypefaceCache();
        }

        //look for the typeface in our hashmap
        Typeface typeface = instance.fontCache.get(fontName);

        //no such typeface exists at the moment, so let's create it
        //and add it to our hashmap
        if (typeface == null) {
            try {
                //this looks for the font in the assets folder
                typeface = Typeface.createFromAsset(context.getResources().getAssets(), "fonts/" + fontName);
                // Only successful loads are cached, so a bad name is retried on every call and
                // returns null each time.
                instance.fontCache.put(fontName, typeface);
            } catch (Exception e) {
                // On failure the error is logged and null is returned.
                Log.e(
                        "TypefaceUtil",
                        "Fonts must be stored under assets/fonts and full file name "
                                + "must be provided : " + fontName
                );
            }
        }

        //return the font
        return typeface;

    }
}
