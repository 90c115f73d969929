/*
 * Gson type token that captures ArrayList<TranslationRecord> so the generic element type survives
 * deserialization.
 */
package app.checkout;

import java.util.ArrayList;

import translation.TranslationRecord;
import com.google.gson.reflect.TypeToken;

public class TranslationListTypeToken extends TypeToken<ArrayList<TranslationRecord>> {
}
