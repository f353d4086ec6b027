/*
 * Holds only the name parts and mobile number needed to create the member. The fields stay null
 * until set and are sent as they are.
 */
package app.com.qproject.source.postlogin.features.home.bean;

import java.io.Serializable;

/**
 * Request body that creates the user's own "Self" family member.
 */
public class SelfMemberRequestBean implements Serializable {

    private String firstName;
    private String lastName;
    /**
     * The mobile number is a String here, while UpdateSelfRequestBean holds it as a Long.
     */
    private String mobileNumber;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobileNumber() {
        return mobileNumber;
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
}
