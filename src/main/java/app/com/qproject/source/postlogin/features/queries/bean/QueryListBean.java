/*
 * Models a paged server response that wraps question-and-answer records. Page metadata reuses
 * PatientTemplateBean.Page, and the records sit in a list under "_embedded" then
 * "questionAnswerResourceList". Each element is one QuestionAnswerResourceList, which despite its
 * name holds a single question with its answer, dates, patient and doctor ids and links.
 * NewQuestionFragment treats a reply of that record type to its create request as success.
 */
package app.com.qproject.source.postlogin.features.queries.bean;

import app.com.qproject.source.postlogin.features.template.bean.PatientTemplateBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QueryListBean {

    @SerializedName("page")
    @Expose
    private PatientTemplateBean.Page page;
    /**
     * The JSON key starts with an underscore, so only the annotation ties it to this field; if the
     * key does not match, embedded simply stays null.
     */
    @SerializedName("_embedded")
    @Expose
    private Embedded embedded;

    public Embedded getEmbedded() {
        return embedded;
    }

    public PatientTemplateBean.Page getPage() {
        return page;
    }

    public void setEmbedded(Embedded embedded) {
        this.embedded = embedded;
    }

    public void setPage(PatientTemplateBean.Page page) {
        this.page = page;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing QueryListBean; building one
     * by hand needs an outer instance, as in outer.new Embedded().
     */
    public class Embedded {

        @SerializedName("questionAnswerResourceList")
        @Expose
        private List<QuestionAnswerResourceList> questionAnswerResourceList = null;

        public List<QuestionAnswerResourceList> getQuestionAnswerResourceList() {
            return questionAnswerResourceList;
        }

        public void setQuestionAnswerResourceList(List<QuestionAnswerResourceList> questionAnswerResourceList) {
            this.questionAnswerResourceList = questionAnswerResourceList;
        }

    }

    /**
     * Static and Serializable so a record can be put into a Bundle with putSerializable;
     * serializing it also serializes the links object, which then must be Serializable too.
     */
    public static class QuestionAnswerResourceList implements Serializable{

        @SerializedName("answer")
        @Expose
        private String answer;
        @SerializedName("answerDate")
        @Expose
        private Long answerDate;
        @SerializedName("doctorId")
        @Expose
        private String doctorId;
        @SerializedName("indiClinicId")
        @Expose
        private String indiClinicId;
        /**
         * Link data read from the "_links" key, typed with PatientTemplateBean's Links class.
         */
        @SerializedName("_links")
        @Expose
        private PatientTemplateBean.Links links;
        @SerializedName("parentPatientId")
        @Expose
        private String parentPatientId;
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
         * Server-side id of the record; together with links, the only field here that
         * CreateQueryQuestionBean lacks.
         */
        @SerializedName("questionAnswerId")
        @Expose
        private String questionAnswerId;
        /**
         * A Long like CreateQueryQuestionBean.questionDate, which the app fills with epoch
         * milliseconds.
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

        public PatientTemplateBean.Links getLinks() {
            return links;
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

        public String getQuestionAnswerId() {
            return questionAnswerId;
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

        public void setLinks(PatientTemplateBean.Links links) {
            this.links = links;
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

        public void setQuestionAnswerId(String questionAnswerId) {
            this.questionAnswerId = questionAnswerId;
        }

        public void setQuestionDate(Long questionDate) {
            this.questionDate = questionDate;
        }

    }
}
