/*
 * Carries a new patient question to the server as JSON, with each field written under the key
 * given by its @SerializedName. NewQuestionFragment fills every field except answer and
 * answerDate, using the cached doctor and user data, the typed text and the current time. It then
 * passes the object to HomeServiceClass.createQuestion.
 */
package app.com.qproject.source.postlogin.features.queries.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateQueryQuestionBean {

    /**
     * Left unset when a question is created, so it stays null in that request.
     */
    @SerializedName("answer")
    @Expose
    private String answer;
    @SerializedName("answerDate")
    @Expose
    private Long answerDate;
    @SerializedName("doctorId")
    @Expose
    private String doctorId;
    /**
     * Filled from the doctor bean's getIndividualCliniAppId, not from a separate clinic lookup.
     */
    @SerializedName("indiClinicId")
    @Expose
    private String indiClinicId;
    @SerializedName("parentPatientId")
    @Expose
    private String parentPatientId;
    /**
     * Boxed Long built with Long.valueOf from the cached mobile number string, so a leading zero
     * is lost, e.g. "0987" becomes 987.
     */
    @SerializedName("patientMobileNumber")
    @Expose
    private Long patientMobileNumber;
    @SerializedName("patientName")
    @Expose
    private String patientName;
    @SerializedName("question")
    @Expose
    private String question;
    /**
     * Milliseconds since the epoch, taken from Joda DateTime.now().getMillis() at send time.
     */
    @SerializedName("questionDate")
    @Expose
    private Long questionDate;

    public String getAnswer() {
        return answer;
    }

    public Long getAnswerDate() {
        return answerDate;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getIndiClinicId() {
        return indiClinicId;
    }

    public String getParentPatientId() {
        return parentPatientId;
    }

    public Long getPatientMobileNumber() {
        return patientMobileNumber;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getQuestion() {
        return question;
    }

    public Long getQuestionDate() {
        return questionDate;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAnswerDate(Long answerDate) {
        this.answerDate = answerDate;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setIndiClinicId(String indiClinicId) {
        this.indiClinicId = indiClinicId;
    }

    public void setParentPatientId(String parentPatientId) {
        this.parentPatientId = parentPatientId;
    }

    public void setPatientMobileNumber(Long patientMobileNumber) {
        this.patientMobileNumber = patientMobileNumber;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionDate(Long questionDate) {
        this.questionDate = questionDate;
    }
}
