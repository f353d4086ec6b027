/*
 * Mutable holder for the reply, read through its getters once the reply has been turned into this
 * object. Every field stays null until it is set.
 */
package app.com.qproject.source.postlogin.features.family.bean;

import java.io.Serializable;

/**
 * Reply to the user profile update: the saved name and preferred language.
 */
public class MySelfUpdateResponseBean implements Serializable {

    private String firstName;
    private String lastName;
    /**
     * The language comes as both an id and a display name. The two setters are independent, so
     * nothing here keeps the pair matching.
     */
    private String preferredLanguageId;
    private String preferredLanguageName;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPreferredLanguageId() {
        return preferredLanguageId;
    }

    public String getPreferredLanguageName() {
        return preferredLanguageName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPreferredLanguageId(String preferredLanguageId) {
        this.preferredLanguageId = preferredLanguageId;
    }

    public void setPreferredLanguageName(String preferredLanguageName) {
        this.preferredLanguageName = preferredLanguageName;
    }
}
