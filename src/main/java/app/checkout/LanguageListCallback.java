/*
 * Turns a language-settings JSON response into a list of language strings, source first, and
 * passes that list to a wrapped ResultCallback2.
 */
package app.checkout;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.callback.ResultCallback2;

public class LanguageListCallback implements ResultCallback2 {

	public final ResultCallback2 callback;
	
	public LanguageListCallback(ResultCallback2 callback){
		this.callback = callback;
	}
	
	@Override
	public void onResult(boolean success, @Nullable Object... args) {
		if(success){
			JSONObject response = (JSONObject) args[0];
			
			ArrayList<String> languages = new ArrayList<>();
			
			try {
				// The language_from value is stored on the account through RealmQueries and
				// becomes the first entry of the list.
				if(response.has("language_from")){
					RealmQueries.setAccountValue(response.getString("language_from"));
					languages.add(response.getString("language_from"));
				}
				
				if(response.has("languages")){
					JSONArray languagesArr = response.getJSONArray("languages");
					for(int a = 0; a < languagesArr.length(); a++){
						JSONObject languageJson = (JSONObject) languagesArr.get(a);
						if(languageJson.has("language_to")){
							// Targets already in the list are skipped. For example, language_from
							// "en" with targets "fr" and "en" gives [en, fr].
							if(!languages.contains(languageJson.getString("language_to")))
								languages.add(languageJson.getString("language_to"));
						}
					}
				}
				
			} catch (Exception e){
			}
			
			// Parse errors are swallowed, so success is still reported with whatever was
			// collected, which may be an empty list.
			callback.onResult(true, languages);
		} else{
			// A failure is forwarded with no extra arguments.
			callback.onResult(false);
		}
	}
}
