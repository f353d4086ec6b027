/*
 * Carries the fields of an other-checkup request: start and end dates, family member id and mobile
 * number, clinic app id, parent patient id and relation name. Every field is a String, no check is
 * done on any value, and the class is Serializable so it can be put in a Bundle or Intent.
 */
package app.com.qproject.source.postlogin.features.home.bean;

import java.io.Serializable;

public class OtherCheckupRequestBean implements Serializable {

    /**
     * The dates are stored as plain text with no parsing. The caller decides their format and that
     * startDate comes before endDate.
     */
    private String endDate;
    private String familyMemberId;
    private String familyMemberMobileNumber;
    private String indiClinicAppId;
    private String parentPatientId;
    private String relationName;
    private String startDate;

    /**
     * The no-argument constructor leaves every field null until its setter is called.
     */
    public OtherCheckupRequestBean() {
    }

    public String getEndDate() {
        return endDate;
    }

    public String getFamilyMemberId() {
        return familyMemberId;
    }

    public String getFamilyMemberMobileNumber() {
        return familyMemberMobileNumber;
    }

    public String getIndiClinicAppId() {
        return indiClinicAppId;
    }

    public String getParentPatientId() {
        return parentPatientId;
    }

    public String getRelationName() {
        return relationName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFamilyMemberId(String familyMemberId) {
        this.familyMemberId = familyMemberId;
    }

    public void setFamilyMemberMobileNumber(String familyMemberMobileNumber) {
        this.familyMemberMobileNumber = familyMemberMobileNumber;
    }

    public void setIndiClinicAppId(String indiClinicAppId) {
        this.indiClinicAppId = indiClinicAppId;
    }

    public void setParentPatientId(String parentPatientId) {
        this.parentPatientId = parentPatientId;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
