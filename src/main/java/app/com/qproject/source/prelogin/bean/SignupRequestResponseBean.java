/*
 * Carries the sign-up fields both ways: the app fills the setters before sending, and the server's
 * answer is read through the getters of the same class. No field is validated or defaulted here,
 * so any field never set stays null.
 */
package app.com.qproject.source.prelogin.bean;

import java.io.Serializable;

/**
 * Sign-up request body; the server answers with the same shape.
 */
public class SignupRequestResponseBean implements Serializable {

    private String firstName;
    private String lastName;
    private String mobileNumber;
    private String preferredLanguageId;
    private String requestedRole;
    private String token;

    public String getFirstName() {
        return firstName;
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

    public String getRequestedRole() {
        return requestedRole;
    }

    public String getToken() {
        return token;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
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

    public void setRequestedRole(String requestedRole) {
        this.requestedRole = requestedRole;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
