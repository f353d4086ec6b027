/*
 * Holds one patient's answer to a feedback label as a mutable bean. The constructor fills all six
 * fields, and each getter or setter reads or replaces one field, keeping list references as given.
 */
package app.com.qproject.source.postlogin.features.Find.fragment.feedback;

import java.util.List;

public class ResponseOfPatient {
    String dataType;
    String doctorId;
    String id;
    String labelName;
    /**
     * Answer strings for this label. The list is stored by reference, so later changes made
     * through the caller's list are visible here.
     */
    List<String> value;
    /**
     * A second list of strings kept apart from value. Like value, it is stored without copying and
     * may be null if the caller passed null.
     */
    List<String> otherOption;

    /**
     * Assigns every field directly with no checks, so null arguments stay null and the matching
     * getters then return null.
     */
    public ResponseOfPatient(String dataType, String doctorId, String id, String labelName, List<String> value, List<String> otherOption) {
        this.dataType = dataType;
        this.doctorId = doctorId;
        this.id = id;
        this.labelName = labelName;
        this.value = value;
        this.otherOption = otherOption;
    }

    public String getDataType() {
        return dataType;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getId() {
        return id;
    }

    public String getLabelName() {
        return labelName;
    }

    public List<String> getOtherOption() {
        return otherOption;
    }

    public List<String> getValue() {
        return value;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setOtherOption(List<String> otherOption) {
        this.otherOption = otherOption;
    }

    public void setValue(List<String> value) {
        this.value = value;
    }


}
