package app.com.qproject.source.postlogin.features.consult_doctor.utils;

import android.content.Context;

/**
 * Static access to the consultation preferences.
 */
public final class SharedPreferenceHelper {

    private static final String PREFERENCES_NAME = "qup_consult_doctor";
    private static final String KEY_VISITED_SEARCH_DOCT_CLICK_COUNT = "visited_search_doct_click_count";

    private SharedPreferenceHelper() {
    }

    /**
     * Stores the count as given, replacing any earlier value.
     */
    public static void setVisitedSearchDoctClickCount(Context context, int count) {
        // The application context keeps a passed Activity from being retained. apply() writes in
        // the background, but reads in this process see the new value at once.
        context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
                .edit().putInt(KEY_VISITED_SEARCH_DOCT_CLICK_COUNT, count).apply();
    }
}
