/*
 * Collects translatable strings from shop models into TranslationItem lists, posts them to a
 * translation service through a shared Volley queue, and writes the returned strings back into the
 * models. Each build*Keys method tags its items with a section, a key naming the field, and
 * position indexes. The send methods post the items' texts in list order. applyTranslations or
 * applyWordTranslations copy the response back by index, and the matching apply*Translations
 * method uses the stored indexes to set the fields. The models and the items list must stay
 * unchanged between building and applying, or the indexes point at the wrong objects.
 */
package app.checkout;

import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.belrito.BelritoApplication;
import com.belrito.base.model.translate.WeglotRequest;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.callback.DeliveryOptionsResponseListener;
import app.callback.JsonResponseCallback;
import app.callback.ResultCallback2;
import app.model.AppConfig;
import app.model.Category2;
import app.model.ContactItem;
import app.model.MenuItem;
import app.model.Product;
import app.model.ShopItem;
import app.model.ProductCollection;
import app.model.ShowcaseItem;
import app.translate.TranslateBody;
import app.translation.TranslationItem;
import app.translate.WordItem;
import io.realm.Realm;
import io.realm.RealmList;

public class WeglotTranslator {
    /**
     * Created on first use by getRequestQueue and then reused by both send methods.
     */
    public static RequestQueue requestQueue;

    /**
     * Built from the application context, so the queue is not tied to any screen's lifetime.
     */
    public static RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(BelritoApplication.instance.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Returns an empty string when no API key is configured. The host can be overridden with the
     * weglot.cdn.url system property. Every "wg_" in the key is removed, so a key "wg_abc" gives
     * <host>/projects-settings/abc.json.
     */
    public static String getSettingsUrl() {
        String apiKey = AppConfig.getWeglotApiKey();
        if (!TextUtils.isEmpty(apiKey)) {
            return System.getProperty("weglot.cdn.url", "https://cdn.weglot.com") + "/projects-settings/" + apiKey.replace("wg_", "") + ".json";
        }
        return "";
    }

    /**
     * Unlike getSettingsUrl, there is no empty-key check. The key is appended as the api_key query
     * parameter without URL encoding, and the host can come from the weglot.api.url system
     * property.
     */
    public static String getTranslateUrl() {
        return System.getProperty("weglot.api.url", "https://api.weglot.com") + "/translate?api_key=" + AppConfig.getWeglotApiKey();
    }

    /**
     * Opens the default Realm only for this read; the finally block closes it even when the
     * account lookup throws.
     */
    public static boolean isTranslationEnabled() {
        Realm realm = Realm.getDefaultInstance();
        try {
            return RealmQueries.getAccount(realm).isTranslationEnabled();
        } finally {
            realm.close();
        }
    }

    /**
     * Emits items in model order. For each showcase a, it adds the name (keyName, position a).
     * Then, for each item b, it adds the description (keyDesc, childPosition b) and each child c's
     * title (children, subChildPosition c). Empty texts are skipped, so a list index differs from
     * the model index, and the stored positions carry the mapping. Example: showcase 0 named Sale,
     * whose item 0 has description D and whose child 1 is titled T, gives keyName 0, keyDesc 0/0,
     * children 0/0/1.
     */
    public static ArrayList<TranslationItem> buildShowcaseKeys(List<ProductCollection> showcaseList) {
        ArrayList<TranslationItem> keys = new ArrayList<>();
        for (int a = 0; a < showcaseList.size(); a++) {
            ProductCollection showcase = showcaseList.get(a);
            ArrayList<TranslationItem> tmpList = new ArrayList<>();
            if (!TextUtils.isEmpty(showcase.getName())) {
                TranslationItem item = new TranslationItem();
                item.position = a;
                item.key = "keyName";
                item.text = showcase.getName();
                item.section = "showcase";
                tmpList.add(item);
            }
            keys.addAll(tmpList);

            if (showcaseList.get(a) != null && showcaseList.get(a).getItems() != null) {
                RealmList<ShowcaseItem> tmpShowcaseItemList = showcaseList.get(a).getItems();
                ArrayList<TranslationItem> tmpShwocaseItemList = new ArrayList<>();
                for (int b = 0; b < tmpShowcaseItemList.size(); b++) {
                    ShowcaseItem tmpShowcaseItem = tmpShowcaseItemList.get(b);
                    ArrayList<TranslationItem> tmpItemList = new ArrayList<>();
                    if (!TextUtils.isEmpty(tmpShowcaseItem.getDescription())) {
                        TranslationItem tmpTranslationItem = new TranslationItem();
                        tmpTranslationItem.position = a;
                        tmpTranslationItem.childPosition = b;
                        tmpTranslationItem.key = "keyDesc";
                        tmpTranslationItem.text = tmpShowcaseItem.getDescription();
                        tmpTranslationItem.section = "showcase";
                        tmpItemList.add(tmpTranslationItem);
                    }
                    // A child with an empty title adds nothing, but the remaining children keep
                    // their own index c.
                    if (tmpShowcaseItem.getChildren() != null && tmpShowcaseItem.getChildren().size() > 0) {
                        for (int c = 0; c < tmpShowcaseItem.getChildren().size(); c++) {
                            if (!TextUtils.isEmpty(tmpShowcaseItem.getChildren().get(c).getTitle())) {
                                TranslationItem tmpTranslationItem = new TranslationItem();
                                tmpTranslationItem.position = a;
                                tmpTranslationItem.key = "children";
                                tmpTranslationItem.text = tmpShowcaseItem.getChildren().get(c).getTitle();
                                tmpTranslationItem.childPosition = b;
                                tmpTranslationItem.subChildPosition = c;
                                tmpTranslationItem.section = "showcase";
                                tmpItemList.add(tmpTranslationItem);
                            }
                        }
                    }
                    tmpShwocaseItemList.addAll(tmpItemList);
                }
                keys.addAll(tmpShwocaseItemList);
            }
        }
        return keys;
    }

    /**
     * Adds one keyName entry per category with a non-empty name; the position is the category's
     * index in the list.
     */
    public static ArrayList<TranslationItem> buildCollectionKeys(List<Category2> categories) {
        ArrayList<TranslationItem> keys = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            Category2 category = categories.get(i);
            ArrayList<TranslationItem> tmpList = new ArrayList<>();
            if (!TextUtils.isEmpty(category.getName())) {
                TranslationItem item = new TranslationItem();
                item.position = i;
                item.key = "keyName";
                item.text = category.getName();
                item.section = "collection";
                tmpList.add(item);
            }
            keys.addAll(tmpList);
        }
        return keys;
    }

    /**
     * The menu name is added only when it is non-empty. Every child adds a children entry with
     * childPosition j, even a child whose name is empty or null, so those texts are sent as they
     * are.
     */
    public static ArrayList<TranslationItem> buildMenuKeys(List<MenuItem> menuItems) {
        ArrayList<TranslationItem> keys = new ArrayList<>();
        for (int i = 0; i < menuItems.size(); i++) {
            MenuItem menu = menuItems.get(i);
            ArrayList<TranslationItem> tmpList = new ArrayList<>();
            if (!TextUtils.isEmpty(menu.getName())) {
                TranslationItem item = new TranslationItem();
                item.position = i;
                item.key = "keyName";
                item.text = menu.getName();
                item.section = "menu";
                tmpList.add(item);
            }
            if (menu.getChildren() != null && menu.getChildren().size() > 0) {
                for (int j = 0; j < menu.getChildren().size(); j++) {
                    TranslationItem item = new TranslationItem();
                    item.position = i;
                    item.key = "children";
                    item.text = menu.getChildren().get(j).getName();
                    item.section = "menu";
                    item.childPosition = j;
                    tmpList.add(item);
                }
            }
            keys.addAll(tmpList);
        }
        return keys;
    }

    /**
     * a is stored as the position of every entry. Entries are added in this order: name, variant
     * type codes (childPosition j), description, then each variant i's option values
     * (childPosition i, subChildPosition j). This is also the order in which the texts are sent.
     */
    public static ArrayList<TranslationItem> buildProductKeys(ShopItem item, int a) {
        ArrayList<TranslationItem> keys = new ArrayList<>();
        if (!TextUtils.isEmpty(item.getName())) {
            TranslationItem translationItem = new TranslationItem();
            translationItem.position = a;
            translationItem.key = "keyName";
            translationItem.text = item.getName();
            translationItem.section = "product";
            keys.add(translationItem);
        }
        if (item.getVariantTypes() != null && item.getVariantTypes().size() > 0) {
            for (int j = 0; j < item.getVariantTypes().size(); j++) {
                TranslationItem tmpItem = new TranslationItem();
                tmpItem.position = a;
                tmpItem.key = "keyVariantType";
                tmpItem.childPosition = j;
                tmpItem.text = item.getVariantTypes().get(j).getCode();
                tmpItem.section = "product";
                keys.add(tmpItem);
            }
        }

        if (!TextUtils.isEmpty(item.getDescription())) {
            TranslationItem translationItem = new TranslationItem();
            translationItem.position = a;
            translationItem.key = "keyDesc";
            translationItem.text = item.getDescription();
            translationItem.section = "product";
            keys.add(translationItem);
        }

        if (item.getVariants() != null && item.getVariants().size() > 0) {
            for (int i = 0; i < item.getVariants().size(); i++) {
                Product variant = item.getVariants().get(i);

                ArrayList<TranslationItem> tmpList = new ArrayList<>();
                if (variant.getOptions() != null && variant.getOptions().size() > 0) {
                    for (int j = 0; j < variant.getOptions().size(); j++) {
                        TranslationItem tmpItem = new TranslationItem();
                        tmpItem.position = a;
                        tmpItem.key = "keyVariantInfo";
                        tmpItem.childPosition = i;
                        tmpItem.subChildPosition = j;
                        tmpItem.text = variant.getOptions().get(j).getValue();
                        tmpItem.section = "product";
                        tmpList.add(tmpItem);
                    }
                }
                keys.addAll(tmpList);
            }
        }
        return keys;
    }

    /**
     * Position 0 marks the primary social account and position 1 the secondary, which
     * applyFastActionTranslations relies on. A null contact, or a missing or empty name, gives
     * fewer entries, possibly none.
     */
    public static ArrayList<TranslationItem> buildFastActionKeys(ContactItem contact) {
        ArrayList<TranslationItem> keys = new ArrayList<>();
        if (contact != null && contact.getPrimarySocialAccount() != null && !TextUtils.isEmpty(contact.getPrimarySocialAccount().getName())) {
            TranslationItem item = new TranslationItem();
            item.position = 0;
            item.key = "keyName";
            item.text = contact.getPrimarySocialAccount().getName();
            item.section = "fastAction";
            keys.add(item);
        }
        if (contact != null && contact.getSecondarySocialAccount() != null && !TextUtils.isEmpty(contact.getSecondarySocialAccount().getName())) {
            TranslationItem item = new TranslationItem();
            item.position = 1;
            item.key = "keyName";
            item.text = contact.getSecondarySocialAccount().getName();
            item.section = "fastAction";
            keys.add(item);
        }

        return keys;
    }

    /**
     * Posts the items' texts with Basic authentication. An empty items list reports false at once.
     * If the Gson output cannot be parsed back into a JSONObject, no request is sent and no
     * callback fires. Success goes to DeliveryOptionsResponseListener and errors to
     * LangErrorListener, both in mode 1.
     */
    public static void sendAuthenticatedTranslation(String url, ArrayList<TranslationItem> items, ResultCallback2 translateCallback) {
        TranslateBody translateBody = new TranslateBody();
        // Source and target languages are read from the stored account, and this Realm is closed
        // before any network work starts.
        Realm realm = Realm.getDefaultInstance();
        try {
            translateBody.setSourceLanguage(RealmQueries.getAccount(realm).getSourceLanguage());
            translateBody.setTargetLanguage(RealmQueries.getAccount(realm).getTargetLanguage());
        } finally {
            realm.close();
        }
        translateBody.setFormatted(false);

        // Each entry carries the item's text as both text and source text, in items order. The
        // response must come back in this order for applyTranslations to match by index.
        ArrayList<TranslateBody.TranslateBodyEntry> wordList = new ArrayList<>();
        for (TranslationItem i : items) {
            TranslateBody.TranslateBodyEntry word = new TranslateBody.TranslateBodyEntry();
            word.setText(i.text);
            word.setSourceText(i.text);
            wordList.add(word);
        }

        if (wordList.isEmpty()) {
            translateCallback.onResult(false);
        } else {
            translateBody.setEntries(wordList);

            Gson gson = new Gson();
            // Gson serialises the body bean, and the string is then parsed into a JSONObject
            // because JsonObjectRequest takes its body in that form.
            String jsonObject = gson.toJson(translateBody);

            JSONObject body = null;
            try {
                body = new JSONObject(jsonObject);
            } catch (Exception ignored) {
            }
            if (body != null) {
                Request<JSONObject> translateRequest = new JsonObjectRequest(Request.Method.POST,
                        url, body, new DeliveryOptionsResponseListener(translateCallback, 1), new
                        LangErrorListener(body, url, translateCallback, 1)) {

                    @Override
                    public Map<String, String> getHeaders() {
                        HashMap<String, String> params = com.appsflyer.internal.l_2.a(
                                "Content-type", "application/json", "accept", "application/json");

                        // Basic auth: "<user>:<secret>"
                        String base64EncodedCredentials;
                        Realm configRealm = Realm.getDefaultInstance();
                        try {
                            // The credential is the config's API user and a fixed string joined by
                            // a colon, Base64-encoded with NO_WRAP so the header value contains no
                            // line break.
                            base64EncodedCredentials = Base64.encodeToString((RealmQueries.getConfig(
                                    configRealm).getApiUser() + ":" + "YOUR_API_SECRET").getBytes(), Base64.NO_WRAP);
                        } finally {
                            configRealm.close();
                        }

                        byte[] data = null;
                        try {
                            data = "YOUR_API_SECRET".getBytes("UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // The Authorization header is added only when the UTF-8 encoding of that
                        // fixed string succeeded.
                        if (data != null) {
                            params.put("Authorization", "Basic " + base64EncodedCredentials);
                        }

                        return params;
                    }
                };

                // Uses a 30 s initial timeout and up to 3 retries. With a backoff multiplier of 1,
                // Volley adds the current timeout on each retry, so the four attempts wait 30, 60,
                // 120 and 240 s.
                translateRequest.setRetryPolicy(new DefaultRetryPolicy(30 * 1000 /*30 seconds*/, 3, 1));

                // Enqueues on the shared queue; the listeners fire later from Volley.
                getRequestQueue().add(translateRequest);
            }
        }
    }

    /**
     * Follows the same flow as sendAuthenticatedTranslation, but the body holds word items plus
     * the app's package name, and there is no Authorization header. Success goes to
     * JsonResponseCallback in mode 1 and errors to LangErrorListener in mode 0. An empty items
     * list reports false, and a body that fails to parse sends nothing and calls nothing.
     */
    public static void sendTranslationRequest(String url, ArrayList<TranslationItem> items, ResultCallback2 translateCallback) {
        WeglotRequest translateBody = new WeglotRequest();
        Realm realm = Realm.getDefaultInstance();
        try {
            translateBody.setSourceLanguage(RealmQueries.getAccount(realm).getSourceLanguage());
            translateBody.setTargetLanguage(RealmQueries.getAccount(realm).getTargetLanguage());
        } finally {
            realm.close();
        }
        translateBody.setPackageName(BelritoApplication.instance.getPackageName());

        ArrayList<WordItem> wordList = new ArrayList<>();
        for (TranslationItem i : items) {
            WordItem word = new WordItem();
            // Every word is sent with type 1, in the same order as items.
            word.type = 1;
            word.text = i.text;
            wordList.add(word);
        }

        if (wordList.isEmpty()) {
            translateCallback.onResult(false);
        } else {
            translateBody.setWords(wordList);

            Gson gson = new Gson();
            String jsonObject = gson.toJson(translateBody);

            JSONObject body = null;
            try {
                body = new JSONObject(jsonObject);
            } catch (Exception ignored) {
            }
            if (body != null) {
                Request<JSONObject> translateRequest = new JsonObjectRequest(Request.Method.POST,
                        url, body, new JsonResponseCallback(translateCallback, 1), new
                        LangErrorListener(body, url, translateCallback, 0)) {

                    @Override
                    public Map<String, String> getHeaders() {
                        return com.appsflyer.internal.k_2.a("Content-type", "application/x-www" +
                                "-form-urlencoded");
                    }
                };

                translateRequest.setRetryPolicy(new DefaultRetryPolicy(30 * 1000 /*30 seconds*/, 3, 1));

                getRequestQueue().add(translateRequest);
            }
        }
    }

    /**
     * Expects {"data":{"translations":[{"value":...}]}} and writes the b-th value into
     * items.get(b), so the response must follow request order. Items are changed in place and the
     * same list is returned. Afterwards, any item with an empty translation falls back to its
     * original text. Example: texts Shoes and Hats with values Chaussures and "" give Chaussures
     * and Hats.
     */
    public static ArrayList<TranslationItem> applyTranslations(JSONObject response, ArrayList<TranslationItem> items) {
        try {
            if (response.has("data")) {
                JSONObject resultData = response.getJSONObject("data");
                JSONArray translatedStrings = resultData.getJSONArray("translations");

                for (int b = 0; b < translatedStrings.length(); b++) {
                    JSONObject translatedString = (JSONObject) translatedStrings.get(b);
                    String val = translatedString.getString("value");
                    items.get(b).translation = val;
                }
                for (TranslationItem item : items)
                    if (TextUtils.isEmpty(item.translation))
                        item.translation = item.text;
                return items;
            } else {
                for (TranslationItem item : items)
                    if (TextUtils.isEmpty(item.translation))
                        item.translation = item.text;
                return items;
            }
        } catch (Exception e) {
            // On any error, such as a missing key or more values than items, translations already
            // written stay and the rest fall back to the original text.
            for (TranslationItem item : items)
                if (TextUtils.isEmpty(item.translation))
                    item.translation = item.text;
            return items;
        }
    }

    /**
     * Applies only showcase entries, using position, childPosition and subChildPosition to reach
     * the same object that buildShowcaseKeys read. An index that no longer exists throws and is
     * not caught; entries before it have already been written.
     */
    public static List<ProductCollection> applyShowcaseTranslations(List<ProductCollection> showcaseList, ArrayList<TranslationItem> items) {
        for (TranslationItem translationItem : items) {
            if (translationItem.section.equals("showcase")) {
                if (translationItem.key.equals("keyName")) {
                    String val = translationItem.translation;
                    // An object attached to a Realm can only be changed inside a write
                    // transaction. One is begun when isInTransaction() is false, and
                    // commitTransaction() follows the setter.
                    if (showcaseList.get(translationItem.position).getRealm() != null) {
                        if (!showcaseList.get(translationItem.position).getRealm().isInTransaction()) {
                            showcaseList.get(translationItem.position).getRealm().beginTransaction();
                        }
                        showcaseList.get(translationItem.position).setName(val);
                        showcaseList.get(translationItem.position).getRealm().commitTransaction();
                    } else {
                        showcaseList.get(translationItem.position).setName(val);
                    }
                } else if (translationItem.key.equals("keyDesc")) {
                    String val = translationItem.translation;
                    // Each entry commits its own transaction, so a write already made stays even
                    // if a later lookup throws.
                    if (showcaseList.get(translationItem.position).getItems().get(translationItem.childPosition).getRealm() != null) {
                        if (!showcaseList.get(translationItem.position).getItems().get(translationItem.childPosition).getRealm().isInTransaction()) {
                            showcaseList.get(translationItem.position).getItems().get(translationItem.childPosition).getRealm().beginTransaction();
                        }
                        showcaseList.get(translationItem.position).getItems().get(translationItem.childPosition).setDescription(val);
                        showcaseList.get(translationItem.position).getItems().get(translationItem.childPosition).getRealm().commitTransaction();
                    } else {
                        showcaseList.get(translationItem.position).getItems().get(translationItem.childPosition).setDescription(val);
                    }
                } else if (translationItem.key.equals("children")) {
                    String val = translationItem.translation;
                    if (showcaseList.get(translationItem.position).getItems().get(translationItem.childPosition).getChildren().get(translationItem.subChildPosition).getRealm() != null) {
                        if (!showcaseList.get(translationItem.position).getItems().get(translationItem.childPosition).getChildren().get(translationItem.subChildPosition).getRealm().isInTransaction()) {
                            showcaseList.get(translationItem.position).getItems().get(translationItem.childPosition).getChildren().get(translationItem.subChildPosition).getRealm().beginTransaction();
                        }
                        showcaseList.get(translationItem.position).getItems().get(translationItem.childPosition).getChildren().get(translationItem.subChildPosition).setTitle(val);
                        showcaseList.get(translationItem.position).getItems().get(translationItem.childPosition).getChildren().get(translationItem.subChildPosition).getRealm().commitTransaction();
                    } else {
                        showcaseList.get(translationItem.position).getItems().get(translationItem.childPosition).getChildren().get(translationItem.subChildPosition).setTitle(val);
                    }
                }
            }
        }

        return showcaseList;
    }

    /**
     * Handles keyName, categoryRelation and children entries of the menu section: children use
     * childPosition into getChildren() and relations use it into getCategoryRelations(). Setters
     * are called directly, without a Realm transaction.
     */
    public static List<MenuItem> applyMenuTranslations(List<MenuItem> menuItems, ArrayList<TranslationItem> items) {
        for (TranslationItem translationItem : items) {
            if (translationItem.section.equals("menu")) {
                if (translationItem.key.equals("keyName")) {
                    String val = translationItem.translation;
                    menuItems.get(translationItem.position).setName(val);
                } else if (translationItem.key.equals("categoryRelation")) {
                    String val = translationItem.translation;
                    menuItems.get(translationItem.position).getCategoryRelations().get(translationItem.childPosition).setName(val);
                } else if (translationItem.key.equals("children")) {
                    String val = translationItem.translation;
                    menuItems.get(translationItem.position).getChildren().get(translationItem.childPosition).setName(val);
                }
            }
        }

        return menuItems;
    }

    /**
     * Sets each category name from its keyName entry; other keys in the collection section are
     * ignored.
     */
    public static List<Category2> applyCollectionTranslations(List<Category2> categories, ArrayList<TranslationItem> items) {
        for (TranslationItem translationItem : items) {
            if (translationItem.section.equals("collection")) {
                if (translationItem.key.equals("keyName")) {
                    String val = translationItem.translation;
                    categories.get(translationItem.position).setName(val);
                }
            }
        }

        return categories;
    }

    /**
     * Position 0 updates the primary social account and any other position the secondary. The
     * contact and that account must be non-null, as they were when buildFastActionKeys made the
     * entry.
     */
    public static ContactItem applyFastActionTranslations(ContactItem contact, ArrayList<TranslationItem> items) {
        for (TranslationItem translationItem : items) {
            if (translationItem.section.equals("fastAction")) {
                if (translationItem.key.equals("keyName")) {
                    if (translationItem.position == 0) {
                        String val = translationItem.translation;
                        contact.getPrimarySocialAccount().setName(val);
                    } else {
                        String val = translationItem.translation;
                        contact.getSecondarySocialAccount().setName(val);
                    }
                }
            }
        }

        return contact;
    }

    /**
     * Expects {"to_words":[...]} holding plain strings and assigns the b-th to items.get(b). A
     * non-string element throws ClassCastException, which lands in the catch. There, as when
     * to_words is missing, empty translations fall back to the original text.
     */
    public static ArrayList<TranslationItem> applyWordTranslations(JSONObject response, ArrayList<TranslationItem> items) {
        try {
            if (response.has("to_words")) {
                JSONArray translatedStrings = response.getJSONArray("to_words");
                for (int b = 0; b < translatedStrings.length(); b++) {
                    String translatedString = (String) translatedStrings.get(b);
                    items.get(b).translation = translatedString;
                }
                for (TranslationItem item : items)
                    if (TextUtils.isEmpty(item.translation))
                        item.translation = item.text;
                return items;
            } else {
                for (TranslationItem item : items)
                    if (TextUtils.isEmpty(item.translation))
                        item.translation = item.text;
                return items;
            }
        } catch (Exception e) {
            for (TranslationItem item : items)
                if (TextUtils.isEmpty(item.translation))
                    item.translation = item.text;
            return items;
        }
    }
}
