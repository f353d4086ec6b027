/*
 * Holds one booking aggregate: the checkup types offered for a queue, the family members who can
 * be booked, and a prime-applicability string. The class has no logic, only getters and setters.
 * The four nested types are non-static inner classes, so each FamilyMemberList, RelationInfo, Link
 * or CheckupTypesForQueue instance can only be made through an enclosing
 * BookingAggregateResponseBean instance and keeps a hidden reference to it. Every type is
 * Serializable, and serializing a nested object also writes its enclosing bean. Fields stay null,
 * false or 0 until their setters run.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes that id, and copies serialized before the change will no longer read
 * back.
 */
public class BookingAggregateResponseBean implements Serializable{

    private ArrayList<CheckupTypesForQueue> checkupTypesForQueue;
    private ArrayList<FamilyMemberList> familyMemberList;
    /**
     * Kept as a String rather than a boolean, so callers must compare its text, and it is null
     * until set.
     */
    private String primeApplicabilityForBooking;

    public ArrayList<CheckupTypesForQueue> getCheckupTypesForQueue() {
        return checkupTypesForQueue;
    }

    public ArrayList<FamilyMemberList> getFamilyMemberList() {
        return familyMemberList;
    }

    public String getPrimeApplicabilityForBooking() {
        return primeApplicabilityForBooking;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getCheckupTypesForQueue; the same holds for setFamilyMemberList.
     */
    public void setCheckupTypesForQueue(ArrayList<CheckupTypesForQueue> checkupTypesForQueue) {
        this.checkupTypesForQueue = checkupTypesForQueue;
    }

    public void setFamilyMemberList(ArrayList<FamilyMemberList> familyMemberList) {
        this.familyMemberList = familyMemberList;
    }

    public void setPrimeApplicabilityForBooking(String primeApplicabilityForBooking) {
        this.primeApplicabilityForBooking = primeApplicabilityForBooking;
    }

    /**
     * A non-static inner class, so code outside the bean must create it as outer.new
     * FamilyMemberList(), and it carries the outer bean with it when serialized.
     */
    public class FamilyMemberList implements Serializable{

        private boolean active;
        private String bloodGroup;
        private String dateOfBirth;
        private String familyMemberId;
        private String firstName;
        private String gender;
        private String lastName;
        private ArrayList<Link> links;
        private String mobileNumber;
        private String parentPatientMobileNo;
        private String patientAppUserId;
        private RelationInfo relationInfo;
        private String s3FamilyMemberPhotoPath;

        /**
         * Both flags start false. They are read through isSelected and isPrimeBookingTab, so they
         * stay false unless setSelected or setPrimeBookingTab is called.
         */
        private boolean isSelected = false;
        private boolean isPrimeBookingTab = false;

        /**
         * getActive and isActive both return the same active field, so either accessor name
         * reaches it.
         */
        public boolean getActive() {
            return active;
        }

        public String getBloodGroup() {
            return bloodGroup;
        }

        public String getDateOfBirth() {
            return dateOfBirth;
        }

        public String getFamilyMemberId() {
            return familyMemberId;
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

        public ArrayList<Link> getLinks() {
            return links;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public String getParentPatientMobileNo() {
            return parentPatientMobileNo;
        }

        public String getPatientAppUserId() {
            return patientAppUserId;
        }

        public RelationInfo getRelationInfo() {
            return relationInfo;
        }

        public String getS3FamilyMemberPhotoPath() {
            return s3FamilyMemberPhotoPath;
        }

        public boolean isActive() {
            return active;
        }

        public boolean isPrimeBookingTab() {
            return isPrimeBookingTab;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        public void setBloodGroup(String bloodGroup) {
            this.bloodGroup = bloodGroup;
        }

        public void setDateOfBirth(String dateOfBirth) {
            this.dateOfBirth = dateOfBirth;
        }

        public void setFamilyMemberId(String familyMemberId) {
            this.familyMemberId = familyMemberId;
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

        public void setLinks(ArrayList<Link> links) {
            this.links = links;
        }

        public void setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
        }

        public void setParentPatientMobileNo(String parentPatientMobileNo) {
            this.parentPatientMobileNo = parentPatientMobileNo;
        }

        public void setPatientAppUserId(String patientAppUserId) {
            this.patientAppUserId = patientAppUserId;
        }

        /**
         * The parameter name drops the is prefix, so the bare assignment reaches the field.
         * Renaming the parameter to isPrimeBookingTab would make it assign to itself and leave the
         * field unchanged; setSelected relies on the same naming.
         */
        public void setPrimeBookingTab(boolean primeBookingTab) {
            isPrimeBookingTab = primeBookingTab;
        }

        public void setRelationInfo(RelationInfo relationInfo) {
            this.relationInfo = relationInfo;
        }

        public void setS3FamilyMemberPhotoPath(String s3FamilyMemberPhotoPath) {
            this.s3FamilyMemberPhotoPath = s3FamilyMemberPhotoPath;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }

    /**
     * Referenced from FamilyMemberList.relationInfo. It pairs a relation id with its name, and
     * both are null until set.
     */
    public class RelationInfo implements Serializable {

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

    /**
     * Element type of FamilyMemberList.links. It holds an href, a rel and a templated flag, and
     * the flag reads false until setTemplated(true) is called.
     */
    public class Link implements Serializable {
        private String href;
        private String rel;
        private boolean templated;

        public String getHref() {
            return href;
        }

        public String getRel() {
            return rel;
        }

        public boolean getTemplated() {
            return templated;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public void setRel(String rel) {
            this.rel = rel;
        }

        public void setTemplated(boolean templated) {
            this.templated = templated;
        }
    }

    /**
     * One checkup type that can be chosen for a queue. It keeps its own isSelected flag, which is
     * separate from FamilyMemberList's.
     */
    public class CheckupTypesForQueue implements Serializable{

        /**
         * Stored as an int. If the value counts seconds, 900 means 15 minutes (900 / 60), and an
         * unset value reads 0.
         */
        private int averageCheckUpTimeInSeconds;
        private String checkUpTypeId;
        private String description;
        private String name;

        /**
         * Not initialised explicitly, so Java's default makes it false until setSelected(true) is
         * called.
         */
        private boolean isSelected;

        public int getAverageCheckUpTimeInSeconds() {
            return averageCheckUpTimeInSeconds;
        }

        public String getCheckUpTypeId() {
            return checkUpTypeId;
        }

        public String getDescription() {
            return description;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setAverageCheckUpTimeInSeconds(int averageCheckUpTimeInSeconds) {
            this.averageCheckUpTimeInSeconds = averageCheckUpTimeInSeconds;
        }

        public void setCheckUpTypeId(String checkUpTypeId) {
            this.checkUpTypeId = checkUpTypeId;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
