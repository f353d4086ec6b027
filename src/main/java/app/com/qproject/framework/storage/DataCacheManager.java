package app.com.qproject.framework.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;

import app.com.qproject.source.prelogin.bean.AccoladesResponseBean;

/**
 * Key/value cache of the user's data. Strings and flags are stored as they are; beans, lists and
 * maps as their JSON.
 */
public class DataCacheManager {

    private final SharedPreferences mPreferences;
    private final Gson mGson = new Gson();

    private DataCacheManager(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences("qup_data_cache", Context.MODE_PRIVATE);
    }

    /**
     * The preferences behind it are the application's own, so every instance sees the same data.
     */
    public static DataCacheManager getInstance(Context context) {
        return new DataCacheManager(context);
    }

    /**
     * @return the stored text, or "" when nothing is stored under the key
     */
    public String getData(String key) {
        return mPreferences.getString(key, "");
    }

    public void storeData(String key, String value) {
        // apply writes to disk in the background; the new value can be read from memory at once.
        mPreferences.edit().putString(key, value).apply();
    }

    /**
     * @return the object stored under the key as the given type, or null when nothing is stored
     */
    public <T> T getData(String key, Class<T> type) {
        String json = mPreferences.getString(key, null);
        // Gson fills the given class. For a raw generic type such as ArrayList, the elements come
        // back as Gson's own maps, not beans.
        return json == null ? null : mGson.fromJson(json, type);
    }

    public void storeData(String key, Object value, Class<?> type) {
        mPreferences.edit().putString(key, mGson.toJson(value, type)).apply();
    }

    public void storeBooleanData(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBooleanData(String key) {
        return mPreferences.getBoolean(key, false);
    }

    public void clearData(String key) {
        mPreferences.edit().remove(key).apply();
    }

    public void clearAllData() {
        // Clears every key of this cache but not the session tokens, which NetworkCacheManager
        // keeps.
        mPreferences.edit().clear().apply();
    }

    /**
     * Caches the active accolades under "accolades".
     */
    public void setDoctorAccoldes(ArrayList<AccoladesResponseBean> accolades) {
        // Stored as a raw ArrayList, so reading it back with getData("accolades", ArrayList.class)
        // yields maps, not AccoladesResponseBean items.
        storeData("accolades", accolades, ArrayList.class);
    }
}
