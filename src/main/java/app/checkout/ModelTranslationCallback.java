/*
 * Receives a translation response, copies its strings into the pending TranslationItem list,
 * writes them into the target models and hands those models to the wrapped callback. Mode 0 treats
 * the targets as showcases; mode 1 and any other value treat them as menu items. The items list
 * must be the one whose texts were sent, because translations are matched to items by index.
 */
package app.checkout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.callback.ResultCallback2;
import app.translation.TranslationItem;

public final class ModelTranslationCallback
 implements ResultCallback2
{

  public ModelTranslationCallback(ArrayList arraylist, List list, ResultCallback2 resultcallback2, int mode) {
    this.mode = mode;
    switch (mode) {

    case 1: default:
	    items = arraylist;
	    callback = resultcallback2;
	    targets = list;
	    break;
    case 0:
	    items = arraylist;
	    targets = list;
	    callback = resultcallback2;
	    break;
    }
  }

  public final ArrayList items;
  public final ResultCallback2 callback;
  public final List targets;
  public final int mode;

  @Override
  public final void onResult(boolean success, Object aobj[]) {
        switch (mode) {

    	case 1: default:
			ResultCallback2 resultCallback = callback;
			if (success) {
				// aobj[0] must be the JSONObject response that applyTranslations reads.
				ArrayList<TranslationItem> result = WeglotTranslator.applyTranslations((JSONObject) aobj[0], items);
				WeglotTranslator.applyMenuTranslations(targets, result);
				resultCallback.onResult(true, targets);
			} else {
				// On failure the untranslated targets are still passed on, with true, so the
				// caller always gets its list back.
				resultCallback.onResult(true, targets);
			}
			break;
    	case 0:
			if (success) {
				JSONObject jsonObject1 = (JSONObject) aobj[0];
				ArrayList<TranslationItem> translationItems1 = WeglotTranslator.applyTranslations(jsonObject1, items);
				WeglotTranslator.applyShowcaseTranslations(targets, translationItems1);
				callback.onResult(true, targets);
			} else {
				callback.onResult(true, targets);
			}
			break;
    	}
  }
}
