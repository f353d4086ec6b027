/*
 * Flat mutable holder of the profile in which every field is a String. Dates, flags and numbers
 * therefore come back exactly as the server wrote them, and any parsing happens in the callers.
 */
package app.com.qproject.source.postlogin.features.home.bean;

import java.io.Serializable;

/**
 * The signed-in user's profile. Cached under "user_data" and read back from the cache, and passed
 * in a Bundle, so it is Serializable.
 */
public class UserProfileresponseBean implements Serializable {

    private String userId;
    private String firstName;
    private String lastName;
    /**
     * Text rather than a number, unlike the Long mobile number of UpdateSelfRequestBean, so
     * copying it into an update request needs a parse.
     */
    private String mobileNumber;
    private String emailId;
    /**
     * Kept as the server's text; nothing here parses or validates the date.
     */
    private String dateOfBirth;
    private String gender;
    private String bloodGroup;
    /**
     * The volunteer flag is a String, not a boolean, so its values are whatever text the server
     * sends and any check on it compares strings.
     */
    private String volunteerForBloodDonation;
    /**
     * The language id and name are set separately. MySelfUpdateResponseBean returns the same pair
     * after a profile update, so keeping a cached profile current means copying both together.
     */
    private String preferredLanguageId;
    private String preferredLanguageName;

    public String getBloodGroup() {
        return bloodGroup;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getPreferredLanguageId() {
        return preferredLanguageId;
    }

    public String getPreferredLanguageName() {
        return preferredLanguageName;
    }

    public String getUserId() {
        return userId;
    }

    public String getVolunteerForBloodDonation() {
        return volunteerForBloodDonation;
    }

    public void setBloodGroup(String bloodGroup) {
        this.bloodGroup = bloodGroup;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setPreferredLanguageId(String preferredLanguageId) {
        this.preferredLanguageId = preferredLanguageId;
    }

    public void setPreferredLanguageName(String preferredLanguageName) {
        this.preferredLanguageName = preferredLanguageName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVolunteerForBloodDonation(String volunteerForBloodDonation) {
        this.volunteerForBloodDonation = volunteerForBloodDonation;
    }
}
