/*
 * Mutable request holder whose fields are filled by setters before it is sent; any field left
 * unset stays null.
 */
package app.com.qproject.source.postlogin.features.family.bean;

import java.io.Serializable;

/**
 * Request body that updates the user's own family member entry.
 */
public class UpdateSelfRequestBean implements Serializable {

    private String bloodGroup;
    /**
     * The date of birth travels as text in whatever format the caller puts in, since nothing here
     * parses or checks it.
     */
    private String dateOfBirth;
    private String firstName;
    private String gender;
    private String lastName;
    private String location;
    /**
     * A boxed Long, unlike the String mobile number of SelfMemberRequestBean and
     * UserProfileresponseBean, so copying from the profile needs a parse, and null means not set.
     */
    private Long mobileNumber;

    public String getBloodGroup() {
        return bloodGroup;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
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

    public String getLocation() {
        return location;
    }

    public Long getMobileNumber() {
        return mobileNumber;
    }

    public void setBloodGroup(String bloodGroup) {
        this.bloodGroup = bloodGroup;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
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

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMobileNumber(Long mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
