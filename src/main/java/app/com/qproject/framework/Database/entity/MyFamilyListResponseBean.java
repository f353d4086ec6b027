/*
 * Holds one family member both as a Room row of the family_member table and as a Serializable
 * object, keyed by familyMemberId. The nested relation is flattened into that same row through
 * @Embedded. Room reads and writes the columns through the plain getters and setters. The
 * row-selection flag is kept out of both the table and serialization.
 */
package app.com.qproject.framework.Database.entity;

import androidx.annotation.NonNull;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A family member of the user (the user's own record included), as the patient service sends it
 * and as it is kept in the local database.
 */
@Entity(tableName = "family_member")
public class MyFamilyListResponseBean implements Serializable {

    /**
     * The table's primary key; inserting a member whose id is already stored replaces that row
     * under the DAO's REPLACE strategy.
     */
    @NonNull
    @PrimaryKey
    private String familyMemberId;

    private String firstName;

    private String lastName;

    private String mobileNumber;

    /**
     * Epoch milliseconds as text.
     */
    private String dateOfBirth;

    private String gender;

    private String bloodGroup;

    private String location;

    private String email;

    private String emailId;

    private String patientAppUserId;

    private String preferredLanguageId;

    private String volunteerForBloodDonation;

    /**
     * Embedded, so relationId and relationName become columns of family_member itself; when both
     * columns are null, Room reads relationInfo back as null.
     */
    @Embedded
    private RelationInfo relationInfo;

    /**
     * Selection state of a list row; neither stored nor sent.
     */
    @Ignore
    private transient boolean selected;

    @NonNull
    public String getFamilyMemberId() {
        return familyMemberId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getGender() {
        return gender;
    }

    public String getBloodGroup() {
        return bloodGroup;
    }

    public String getLocation() {
        return location;
    }

    public String getEmail() {
        return email;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getPatientAppUserId() {
        return patientAppUserId;
    }

    public String getPreferredLanguageId() {
        return preferredLanguageId;
    }

    public String getVolunteerForBloodDonation() {
        return volunteerForBloodDonation;
    }

    public RelationInfo getRelationInfo() {
        return relationInfo;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * The key column is NOT NULL, so inserting a member whose id was never set, or set to null,
     * fails.
     */
    public void setFamilyMemberId(@NonNull String familyMemberId) {
        this.familyMemberId = familyMemberId;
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

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setBloodGroup(String bloodGroup) {
        this.bloodGroup = bloodGroup;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setPatientAppUserId(String patientAppUserId) {
        this.patientAppUserId = patientAppUserId;
    }

    public void setPreferredLanguageId(String preferredLanguageId) {
        this.preferredLanguageId = preferredLanguageId;
    }

    public void setVolunteerForBloodDonation(String volunteerForBloodDonation) {
        this.volunteerForBloodDonation = volunteerForBloodDonation;
    }

    public void setRelationInfo(RelationInfo relationInfo) {
        this.relationInfo = relationInfo;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The member's relation to the user, e.g. "Self" or "Mother".
     */
    public static class RelationInfo implements Serializable {

        /**
         * RelationInfo is Serializable because serializing the outer member serializes this object
         * with it; Room stores its two fields as columns of the outer row, not as a table of their
         * own.
         */
        private String relationId;

        private String relationName;

        public String getRelationId() {
            return relationId;
        }

        public String getRelationName() {
            return relationName;
        }

        public void setRelationId(String relationId) {
            this.relationId = relationId;
        }

        public void setRelationName(String relationName) {
            this.relationName = relationName;
        }
    }
}
