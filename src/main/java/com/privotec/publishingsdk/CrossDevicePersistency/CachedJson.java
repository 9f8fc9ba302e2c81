/*
 * Keeps one JSON object in memory and mirrors its text under a single key of a private preferences
 * file, so values outlive the activity. The constructor loads that text, or starts with an empty
 * object when nothing is saved or the text cannot be parsed. writeObject and setJson change the
 * object and then rewrite the whole text through save.
 */
package com.privotec.publishingsdk.CrossDevicePersistency;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JSON kept on the device, in the activity's shared preferences. Every change is saved.
 */
public class CachedJson {
    private static final String TAG = CachedJson.class.getSimpleName();
    private static final String PREFERENCES_NAME = "CrossDevicePersistency";
    private static final String JSON_KEY = "cachedJson";
    private final SharedPreferences mPreferences;
    private JSONObject mJson;

    public CachedJson(Activity activity) {
        mPreferences = activity.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        try {
            mJson = new JSONObject(mPreferences.getString(JSON_KEY, "{}"));
        } catch (JSONException e) {
            Log.e(TAG, "saved json unreadable, starting empty", e);
            mJson = new JSONObject();
        }
    }

    public JSONObject getJsonObject() {
        // Returns the live object, not a copy, so changes made through it reach the preferences
        // only when a later writeObject or setJson saves.
        return mJson;
    }

    public void setJson(JSONObject json) {
        mJson = json;
        save();
    }

    public void writeObject(String key, Object value) {
        try {
            mJson.put(key, value);
            save();
        } catch (JSONException e) {
            Log.e(TAG, "writeObject:: " + key + " not written", e);
        }
    }

    /**
     * Throws JSONException for an unknown key.
     */
    public Object get(String key) throws JSONException {
        return mJson.get(key);
    }

    private void save() {
        // apply updates the in-memory preferences at once and writes to disk in the background;
        // the full text is written on every save.
        mPreferences.edit().putString(JSON_KEY, mJson.toString()).apply();
    }

    @Override
    public String toString() {
        return mJson.toString();
    }
}
