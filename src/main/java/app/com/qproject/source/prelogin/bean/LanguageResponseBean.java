package app.com.qproject.source.prelogin.bean;

import java.io.Serializable;

/**
 * One language of the master language list. defaultLanguage is also used by the language lists
 * to mark the row that is currently selected.
 */
public class LanguageResponseBean implements Serializable {

    private String languageId;
    private String languageName;
    private String displayName;
    /**
     * The language lists reuse this flag as the selection mark, so setting it changes which row
     * shows as selected.
     */
    private boolean defaultLanguage;

    public String getDisplayName() {
        return displayName;
    }

    public String getLanguageId() {
        return languageId;
    }

    public String getLanguageName() {
        return languageName;
    }

    public boolean isDefaultLanguage() {
        return defaultLanguage;
    }

    /**
     * To keep a single selected row, the flag has to be cleared on the other rows.
     */
    public void setDefaultLanguage(boolean defaultLanguage) {
        this.defaultLanguage = defaultLanguage;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }
}
