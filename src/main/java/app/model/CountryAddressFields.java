/*
 * Describes which address fields a country's checkout form shows and how they are labelled. The
 * constructor finds the country in the bundled countries.json asset and sets hasZip, hasProvince,
 * their translated labels and the province list. Exceptions thrown while reading, parsing or
 * translating are caught, so the object is still built with whatever was set before the failure.
 * The three static getters read address and postal-code requirement strings from the Realm Config
 * and map them through parseRequirement to 1, 0 or -1.
 */
package app.model;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import app.checkout.RealmQueries;
import com.belrito.base.util.AppUtils;
import io.realm.Realm;

public class CountryAddressFields {

    /**
     * Needed by both translate methods to resolve string resources; the constructor assigns it
     * before parsing starts.
     */
    public Context context;
    public String zipLabel;
    public String provinceLabel;
    public boolean hasProvince, hasZip;
    public String countryCode;

    /**
     * Stays null when the country has no province field or that field has no options. Otherwise it
     * holds only entries with a non-empty label and value whose label is not "--".
     */
    public ArrayList<Province> provinces;

    /**
     * Opens the default Realm and closes it in finally, so it is released even if reading the
     * config throws. Only the parsed int leaves the method.
     */
    public static int getAddress1Requirement() {
        Realm realm = Realm.getDefaultInstance();
        try {
            Config strs = RealmQueries.getConfig(realm);
            String address = strs.getAddress1Requirement();
            return parseRequirement(address);
        } finally {
            realm.close();
        }
    }

    public static int getAddress2Requirement() {
        Realm realm = Realm.getDefaultInstance();
        try {
            Config strs = RealmQueries.getConfig(realm);

            String address = strs.getAddress2Requirement();
            return parseRequirement(address);
        } finally {
            realm.close();
        }
    }

    public static int getPostalCodeRequirement() {
        Realm realm = Realm.getDefaultInstance();
        try {
            Config strs = RealmQueries.getConfig(realm);

            String postalCode = strs.getPostalCodeRequirement();
            return parseRequirement(postalCode);
        } finally {
            realm.close();
        }
    }

    /**
     * The match is case-sensitive: "REQUIRED" gives 1, "OPTIONAL" 0 and "DISABLED" -1. Null, empty
     * or any other text, such as "required", falls back to 0, the same as optional.
     */
    public static int parseRequirement(String requirement) {
        if (TextUtils.isEmpty(requirement)) return 0;
        switch (requirement) {
            case "REQUIRED":
                return 1;
            case "OPTIONAL":
                return 0;
            case "DISABLED":
                return -1;
        }
        return 0;
    }

    public CountryAddressFields(Context context, String countryCode) {
        this.context = context;
        this.countryCode = countryCode;
        try
        {
            String jss = AppUtils.readAssetFile("countries.json");
            JSONArray data = null;
            try
            {
                // A malformed asset leaves data null, which skips the loop and leaves every field
                // at its default.
                data = new JSONArray(jss);
            } catch (Throwable e)
            {
                //do nothing
            }

            if (data != null)
            {
                for (int i = 0; i < data.length(); i++)
                {
                    JSONObject country = (JSONObject) data.get(i);

                    // Only the first entry whose code matches is used, because the break below
                    // ends the search. A null countryCode never matches.
                    if (((String) country.get("country")).equals(this.countryCode))
                    {
                        JSONArray fields = (JSONArray) country.get("fields");
                        for (int j = 0; j < fields.length(); j++)
                        {
                            JSONObject field = (JSONObject) fields.get(j);
                            // Each field is tested against both types, and a later field of the
                            // same type overwrites an earlier label.
                            if (field.get("type").equals("zip"))
                            {
                                hasZip = true;
                                this.zipLabel = translateZipLabel((String) field.get("label"));
                            }
                            if (field.get("type").equals("province"))
                            {
                                hasProvince = true;
                                this.provinceLabel = translateProvinceLabel((String) field.get("label"));
                                if (field.has("options"))
                                {
                                    ArrayList<Province> stateList = new ArrayList<>();
                                    JSONArray stateOptions = field.getJSONArray("options");
                                    for (int l = 0; l < stateOptions.length(); l++)
                                    {
                                        JSONObject stateValueObj = (JSONObject) stateOptions.get(l);
                                        // getString throws when a key is absent, and the outer
                                        // catch then abandons the rest of the parse while keeping
                                        // fields already set.
                                        if(TextUtils.isEmpty(stateValueObj.getString("label")) || TextUtils.isEmpty(stateValueObj.getString("value"))
                                                || stateValueObj.getString("label").equals("--")){
                                            continue;
                                        }
                                        Province province = new Province();
                                        province.label = stateValueObj.getString("label");
                                        stateValueObj.getString("value");
                                        stateList.add(province);
                                    }
                                    // Each province field replaces the list, so a later one
                                    // without options resets it to null.
                                    provinces = stateList;
                                } else
                                {
                                    provinces = null;
                                }
                            }
                        }
                        break;
                    }
                }
            }
        } catch (Exception e)
        {
            //do nothing
        }
    }

    /**
     * Builds a resource name from the JSON label, lowercased with an English locale so the result
     * does not depend on the device locale, with spaces turned into underscores. For example,
     * "Postal Code" gives checkout_title_address_postal_code. An unknown name yields id 0, so
     * getString throws, and the constructor's catch absorbs that.
     */
    public final String translateProvinceLabel(String label)
    {
        //getting the resource text from resources using the label key
        String correspondingJsonId = "checkout_title_address_" + label.toLowerCase(new Locale("en")).replace(" ", "_");
        int id = context.getResources().getIdentifier(correspondingJsonId, "string", context.getApplicationContext().getPackageName());
        return context.getString(id);
    }

    /**
     * Uses the same lookup as translateProvinceLabel, and a label with no matching string resource
     * throws in the same way.
     */
    public final String translateZipLabel(String label)
    {
        //getting the resource text from resources using the label key
        String correspondingJsonId = "checkout_title_address_" + label.toLowerCase(new Locale("en")).replace(" ", "_");
        int id = context.getResources().getIdentifier(correspondingJsonId, "string", context.getApplicationContext().getPackageName());
        return context.getString(id);
    }

    /**
     * This is a non-static inner class, so each Province needs an enclosing CountryAddressFields;
     * it keeps only the label.
     */
    public class Province
    {
        public String label;
    }
}
