/*
 * Holds one feedback question and, once it has been shown, the patient's answer. options holds the
 * offered choices as received. QuestionsAdapter moves them into otherOption on first bind, reads
 * them back from there, and writes each answer into selectedOptions, which DoctorFeedbackFragment
 * later reads.
 */
package app.com.qproject.source.postlogin.features.Find.fragment.feedback;

import java.util.List;

public class QuestionsBean {

    String dataType = null;
    String doctorId = null;
    String formId = null;
    String labelName = null;
    /**
     * Must be non-null by the time the adapter binds the question, because its emptiness is tested
     * there.
     */
    List<String> options ;
    /**
     * Null until the question is first bound. After that it is a list with zero or one entry, or
     * several for CHECK_BOX.
     */
    List<String> selectedOptions ;

    /**
     * Rows whose options are empty read their offered choices from here.
     */
    List<String> otherOption;

    public String getDataType() {
        return dataType;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getFormId() {
        return formId;
    }

    public String getLabelName() {
        return labelName;
    }

    public List<String> getOptions() {
        return options;
    }

    public List<String> getOtherOption() {
        return otherOption;
    }

    public List<String> getSelectedOptions() {
        return selectedOptions;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

    public void setOtherOption(List<String> otherOption) {
        this.otherOption = otherOption;
    }

    public void setSelectedOptions(List<String> selectedOptions) {
        this.selectedOptions = selectedOptions;
    }
}
