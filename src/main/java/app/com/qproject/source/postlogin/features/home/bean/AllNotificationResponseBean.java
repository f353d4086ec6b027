/*
 * Gson model of a paged notifications response. It holds an "_embedded" wrapper with the
 * notification list, a "_links" wrapper with the self link, and "page" metadata. The class only
 * stores what was parsed and computes nothing. Nested wrappers follow the JSON nesting, so callers
 * walk getEmbedded() then getNotificationForPatientResourceList() to reach items. Any wrapper or
 * list is null when its key is missing from the response. @Expose only matters when Gson is built
 * to exclude fields that lack it.
 */
package app.com.qproject.source.postlogin.features.home.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllNotificationResponseBean {

    /**
     * JSON key "_embedded" maps to this field; the underscore name cannot be a plain Java field
     * name here.
     */
    @SerializedName("_embedded")
    @Expose
    private Embedded embedded;
    @SerializedName("_links")
    @Expose
    private Links links;
    /**
     * Paging data exactly as the server sends it; none of it is recomputed from the list size.
     */
    @SerializedName("page")
    @Expose
    private Page page;

    public Embedded getEmbedded() {
        return embedded;
    }

    public void setEmbedded(Embedded embedded) {
        this.embedded = embedded;
    }

    public Links getLinks() {
        return links;
    }

    public void setLinks(Links links) {
        this.links = links;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    /**
     * Wraps the list so the JSON path "_embedded.notificationForPatientResourceList" maps
     * directly.
     */
    public class Embedded {

        @SerializedName("notificationForPatientResourceList")
        @Expose
        private List<NotificationForPatientResourceList> notificationForPatientResourceList = null;

        public List<NotificationForPatientResourceList> getNotificationForPatientResourceList() {
            return notificationForPatientResourceList;
        }

        public void setNotificationForPatientResourceList(List<NotificationForPatientResourceList> notificationForPatientResourceList) {
            this.notificationForPatientResourceList = notificationForPatientResourceList;
        }

    }

    public class Links {

        @SerializedName("self")
        @Expose
        private Self self;

        public Self getSelf() {
            return self;
        }

        public void setSelf(Self self) {
            this.self = self;
        }

    }
    /**
     * All four values are boxed Integers. They are null when the key is missing, and unboxing a
     * null throws NullPointerException.
     */
    public class Page {

        @SerializedName("number")
        @Expose
        private Integer number;
        @SerializedName("size")
        @Expose
        private Integer size;
        @SerializedName("totalElements")
        @Expose
        private Integer totalElements;
        @SerializedName("totalPages")
        @Expose
        private Integer totalPages;

        public Integer getNumber() {
            return number;
        }

        public void setNumber(Integer number) {
            this.number = number;
        }

        public Integer getSize() {
            return size;
        }

        public void setSize(Integer size) {
            this.size = size;
        }

        public Integer getTotalElements() {
            return totalElements;
        }

        public void setTotalElements(Integer totalElements) {
            this.totalElements = totalElements;
        }

        public Integer getTotalPages() {
            return totalPages;
        }

        public void setTotalPages(Integer totalPages) {
            this.totalPages = totalPages;
        }

    }
    public class NotificationForPatientResourceList {

        @SerializedName("doctorName")
        @Expose
        private String doctorName;
        @SerializedName("entityName")
        @Expose
        private String entityName;
        @SerializedName("mappedAppUserId")
        @Expose
        private String mappedAppUserId;
        @SerializedName("messageBody")
        @Expose
        private String messageBody;
        /**
         * Held as a Long, so any leading zeros in the number are not kept.
         */
        @SerializedName("mobileNumber")
        @Expose
        private Long mobileNumber;
        @SerializedName("notificationForPatientId")
        @Expose
        private String notificationForPatientId;
        @SerializedName("notificationType")
        @Expose
        private String notificationType;
        /**
         * Boxed Boolean: a missing "read" key leaves null, and using it directly in a condition
         * throws on unboxing.
         */
        @SerializedName("read")
        @Expose
        private Boolean read;
        /**
         * Kept as a raw number; this class does not convert it to a date.
         */
        @SerializedName("sentDate")
        @Expose
        private Long sentDate;

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getEntityName() {
            return entityName;
        }

        public void setEntityName(String entityName) {
            this.entityName = entityName;
        }

        public String getMappedAppUserId() {
            return mappedAppUserId;
        }

        public void setMappedAppUserId(String mappedAppUserId) {
            this.mappedAppUserId = mappedAppUserId;
        }

        public String getMessageBody() {
            return messageBody;
        }

        public void setMessageBody(String messageBody) {
            this.messageBody = messageBody;
        }

        public Long getMobileNumber() {
            return mobileNumber;
        }

        public void setMobileNumber(Long mobileNumber) {
            this.mobileNumber = mobileNumber;
        }

        public String getNotificationForPatientId() {
            return notificationForPatientId;
        }

        public void setNotificationForPatientId(String notificationForPatientId) {
            this.notificationForPatientId = notificationForPatientId;
        }

        public String getNotificationType() {
            return notificationType;
        }

        public void setNotificationType(String notificationType) {
            this.notificationType = notificationType;
        }

        public Boolean getRead() {
            return read;
        }

        public void setRead(Boolean read) {
            this.read = read;
        }

        public Long getSentDate() {
            return sentDate;
        }

        public void setSentDate(Long sentDate) {
            this.sentDate = sentDate;
        }

    }

    /**
     * Holds only the "href" string of the self link.
     */
    public class Self {

        @SerializedName("href")
        @Expose
        private String href;

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }

    }
}
