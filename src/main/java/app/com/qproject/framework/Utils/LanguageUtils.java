package app.com.qproject.framework.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Keeps the user's app language and applies it to the resources.
 */
public class LanguageUtils {

    public enum LANGUAGES_SUPPORTED {
        /**
         * The constant's name() is what is stored, so renaming a constant makes the stored value
         * fail valueOf. Labels must match the server's names.
         */
        ENGLISH("English", "en"), MARATHI("Marathi", "mr"), HINDI("Hindi", "hi"), GUJRATI("Gujrati", "gu");

        private final String label;
        private final String code;

        LANGUAGES_SUPPORTED(String label, String code) {
            this.label = label;
            this.code = code;
        }
    }

    private final Context mContext;
    private final SharedPreferences mPreferences;

    private LanguageUtils(Context context) {
        mContext = context.getApplicationContext();
        // A private file: only this app reads it.
        mPreferences = mContext.getSharedPreferences("qup_language", Context.MODE_PRIVATE);
    }

    /**
     * The preferences behind it are the application's own, so every instance sees the same data.
     */
    public static LanguageUtils getInstance(Context context) {
        return new LanguageUtils(context);
    }

    public void setLanguage(LANGUAGES_SUPPORTED language) {
        // apply writes to disk in the background, but the new value is readable from the
        // preferences at once.
        mPreferences.edit().putString("language", language.name()).apply();
    }

    /**
     * Takes a language name as the server spells it ("English", "Hindi", ...); an unknown or
     * missing name selects English.
     */
    public void setLanguage(String languageName) {
        LANGUAGES_SUPPORTED selected = LANGUAGES_SUPPORTED.ENGLISH;
        for (LANGUAGES_SUPPORTED language : LANGUAGES_SUPPORTED.values()) {
            // equalsIgnoreCase(null) is false, so a null name keeps English. The labels are
            // distinct, so at most one can match.
            if (language.label.equalsIgnoreCase(languageName)) {
                selected = language;
            }
        }
        setLanguage(selected);
    }

    /**
     * Applies the stored language to the app's resources.
     */
    public void setSavedLanguage() {
        Locale locale = new Locale(getSelectedLanguage().code);
        // Also sets the JVM default locale, which Utils.getInitial uses to upper-case initials.
        Locale.setDefault(locale);
        Resources resources = mContext.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * @return the label of the stored language: "English", "Marathi", "Hindi" or "Gujrati"
     */
    public String getSelectedLanguageLabel() {
        return getSelectedLanguage().label;
    }

    private LANGUAGES_SUPPORTED getSelectedLanguage() {
        // A stored value that is no constant's name makes valueOf throw IllegalArgumentException.
        return LANGUAGES_SUPPORTED.valueOf(mPreferences.getString("language", LANGUAGES_SUPPORTED.ENGLISH.name()));
    }
}
