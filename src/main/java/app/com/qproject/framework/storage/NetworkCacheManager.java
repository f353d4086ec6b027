package app.com.qproject.framework.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores the session tokens ("access_sec_token", "qup_refresh_token").
 */
public class NetworkCacheManager {

    private final SharedPreferences mPreferences;

    private NetworkCacheManager(Context context) {
        // This file is separate from DataCacheManager's, so clearing the user data keeps the
        // tokens and clearing the tokens keeps the user data.
        mPreferences = context.getApplicationContext().getSharedPreferences("qup_network_cache", Context.MODE_PRIVATE);
    }

    /**
     * The preferences behind it are the application's own, so every instance sees the same data.
     */
    public static NetworkCacheManager getInstance(Context context) {
        return new NetworkCacheManager(context);
    }

    /**
     * @return the stored value, or "" when nothing is stored under the key
     */
    public String getData(String key) {
        return mPreferences.getString(key, "");
    }

    public void storeData(String key, String value) {
        // With apply, the next getData sees the value at once; the write to disk happens later.
        mPreferences.edit().putString(key, value).apply();
    }

    public void clearAllData() {
        mPreferences.edit().clear().apply();
    }
}
