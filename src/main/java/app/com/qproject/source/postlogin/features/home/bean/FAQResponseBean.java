/*
 * Gson model of an FAQ response: a status flag, a message, a type and a list of question/answer
 * entries. Each entry also carries app id, creator, timestamps and an order value, all as strings.
 * No field is parsed or checked here. The list and status stay null when their keys are missing,
 * so callers test for null before use.
 */
package app.com.qproject.source.postlogin.features.home.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FAQResponseBean implements Serializable {
    @SerializedName("faq")
    @Expose
    private List<Faq> faq = null;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("type")
    @Expose
    private String type;

    public List<Faq> getFaq() {
        return faq;
    }

    public void setFaq(List<Faq> faq) {
        this.faq = faq;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    /**
     * An inner, non-static class, so Java serialization of an entry also writes its enclosing
     * FAQResponseBean.
     */
    public class Faq implements Serializable {

        @SerializedName("answer")
        @Expose
        private String answer;
        @SerializedName("app_id")
        @Expose
        private String appId;
        @SerializedName("created_by")
        @Expose
        private String createdBy;
        @SerializedName("created_on")
        @Expose
        private String createdOn;
        @SerializedName("faq_id")
        @Expose
        private String faqId;
        /**
         * A string, so sorting by it is lexicographic: "10" comes before "2" unless it is parsed
         * to a number first.
         */
        @SerializedName("faq_order")
        @Expose
        private String faqOrder;
        @SerializedName("modified_by")
        @Expose
        private String modifiedBy;
        /**
         * The JSON key is "modify_on", not "modified_on".
         */
        @SerializedName("modify_on")
        @Expose
        private String modifyOn;
        @SerializedName("question")
        @Expose
        private String question;

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }

        public String getCreatedOn() {
            return createdOn;
        }

        public void setCreatedOn(String createdOn) {
            this.createdOn = createdOn;
        }

        public String getFaqId() {
            return faqId;
        }

        public void setFaqId(String faqId) {
            this.faqId = faqId;
        }

        public String getFaqOrder() {
            return faqOrder;
        }

        public void setFaqOrder(String faqOrder) {
            this.faqOrder = faqOrder;
        }

        public String getModifiedBy() {
            return modifiedBy;
        }

        public void setModifiedBy(String modifiedBy) {
            this.modifiedBy = modifiedBy;
        }

        public String getModifyOn() {
            return modifyOn;
        }

        public void setModifyOn(String modifyOn) {
            this.modifyOn = modifyOn;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

    }
}
