/*
 * Maps a paged JSON response of patient templates in the HAL layout. The records sit in a list
 * under _embedded, the request link under _links.self.href, and the paging counters under page.
 * Gson fills each field from the key named in its @SerializedName, so a key absent from the JSON
 * leaves the field null, including the boxed numbers. Each record pairs the doctor and entity
 * fields with a nested Template describing a file. Page and Links are also the types
 * PrescriptionResponseBean uses for its own paging and item links.
 */
package app.com.qproject.source.postlogin.features.template.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PatientTemplateBean {

    /**
     * Wrapper for the record list; it is null when the response has no _embedded key, and chaining
     * getEmbedded().getPatientTemplateMappingResourceList() then throws.
     */
    @SerializedName("_embedded")
    @Expose
    private Embedded embedded;
    @SerializedName("_links")
    @Expose
    private Links links;
    @SerializedName("page")
    @Expose
    private Page page;

    public Embedded getEmbedded() {
        return embedded;
    }

    public Links getLinks() {
        return links;
    }

    public Page getPage() {
        return page;
    }

    public void setEmbedded(Embedded embedded) {
        this.embedded = embedded;
    }

    public void setLinks(Links links) {
        this.links = links;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    /**
     * Non-static, like Links, Page and Self, so building one in Java code needs an enclosing
     * PatientTemplateBean instance.
     */
    public class Embedded {

        /**
         * Stays null when this key is absent, so callers need a null check before iterating.
         */
        @SerializedName("patientTemplateMappingResourceList")
        @Expose
        private List<PatientTemplateMappingResourceList> patientTemplateMappingResourceList = null;

        public List<PatientTemplateMappingResourceList> getPatientTemplateMappingResourceList() {
            return patientTemplateMappingResourceList;
        }

        public void setPatientTemplateMappingResourceList(List<PatientTemplateMappingResourceList> patientTemplateMappingResourceList) {
            this.patientTemplateMappingResourceList = patientTemplateMappingResourceList;
        }

    }

    public class Links {

        /**
         * Holds the href of the self link, and this type is also reused as the _links type of each
         * prescription item.
         */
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
     * The paging counters are boxed Integers, so unboxing one the JSON left out throws a
     * NullPointerException. For {"number":0,"size":20}, number is 0, size is 20 and both totals
     * are null.
     */
    public class Page {

        /**
         * Values are taken as sent, and nothing in this class derives one counter from another.
         */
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

        public Integer getSize() {
            return size;
        }

        public Integer getTotalElements() {
            return totalElements;
        }

        public Integer getTotalPages() {
            return totalPages;
        }

        public void setNumber(Integer number) {
            this.number = number;
        }

        public void setSize(Integer size) {
            this.size = size;
        }

        public void setTotalElements(Integer totalElements) {
            this.totalElements = totalElements;
        }

        public void setTotalPages(Integer totalPages) {
            this.totalPages = totalPages;
        }

    }

    public class Self {

        /**
         * Read from _links.self.href and stored as given.
         */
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

    /**
     * Static, unlike the wrapper classes above, so records can be created on their own without an
     * outer instance.
     */
    public static class PatientTemplateMappingResourceList {

        /**
         * Every record string is copied as sent, and a missing key gives null.
         */
        @SerializedName("doctorFullName")
        @Expose
        private String doctorFullName;
        @SerializedName("doctorId")
        @Expose
        private String doctorId;
        @SerializedName("entityName")
        @Expose
        private String entityName;
        @SerializedName("mappedAppUserId")
        @Expose
        private String mappedAppUserId;
        @SerializedName("patientTemplateId")
        @Expose
        private String patientTemplateId;
        /**
         * Boxed Long, so it is null when the key is absent; this class does not interpret its
         * unit.
         */
        @SerializedName("sendDate")
        @Expose
        private Long sendDate;
        /**
         * Nested object holding the file details; it is null when the record carries no template
         * key.
         */
        @SerializedName("template")
        @Expose
        private Template template;

        public String getDoctorFullName() {
            return doctorFullName;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public String getEntityName() {
            return entityName;
        }

        public String getMappedAppUserId() {
            return mappedAppUserId;
        }

        public String getPatientTemplateId() {
            return patientTemplateId;
        }

        public Long getSendDate() {
            return sendDate;
        }

        public Template getTemplate() {
            return template;
        }

        public void setDoctorFullName(String doctorFullName) {
            this.doctorFullName = doctorFullName;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public void setEntityName(String entityName) {
            this.entityName = entityName;
        }

        public void setMappedAppUserId(String mappedAppUserId) {
            this.mappedAppUserId = mappedAppUserId;
        }

        public void setPatientTemplateId(String patientTemplateId) {
            this.patientTemplateId = patientTemplateId;
        }

        public void setSendDate(Long sendDate) {
            this.sendDate = sendDate;
        }

        public void setTemplate(Template template) {
            this.template = template;
        }

    }

    public static class Template {

        /**
         * Fields typed Object take whatever JSON value arrives. Gson yields a String, a Double for
         * any number, a Boolean, a List or a Map, so callers must check the type before casting.
         */
        @SerializedName("createdAt")
        @Expose
        private Object createdAt;
        @SerializedName("createdBy")
        @Expose
        private Object createdBy;
        /**
         * Unlike the record's own doctorId, which is a String, this one is an Object and follows
         * the rule above.
         */
        @SerializedName("doctorId")
        @Expose
        private Object doctorId;
        @SerializedName("fileName")
        @Expose
        private String fileName;
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("label")
        @Expose
        private String label;
        @SerializedName("language")
        @Expose
        private String language;
        @SerializedName("lastModified")
        @Expose
        private Object lastModified;
        @SerializedName("lastModifiedBy")
        @Expose
        private Object lastModifiedBy;
        /**
         * link and fileName are plain strings copied from the JSON, and nothing here checks their
         * form.
         */
        @SerializedName("link")
        @Expose
        private String link;
        @SerializedName("templateDescription")
        @Expose
        private String templateDescription;
        /**
         * Boxed Integer, so an absent version reads as null rather than zero.
         */
        @SerializedName("version")
        @Expose
        private Integer version;

        public Object getCreatedAt() {
            return createdAt;
        }

        public Object getCreatedBy() {
            return createdBy;
        }

        public Object getDoctorId() {
            return doctorId;
        }

        public String getFileName() {
            return fileName;
        }

        public String getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }

        public String getLanguage() {
            return language;
        }

        public Object getLastModified() {
            return lastModified;
        }

        public Object getLastModifiedBy() {
            return lastModifiedBy;
        }

        public String getLink() {
            return link;
        }

        public String getTemplateDescription() {
            return templateDescription;
        }

        public Integer getVersion() {
            return version;
        }

        public void setCreatedAt(Object createdAt) {
            this.createdAt = createdAt;
        }

        public void setCreatedBy(Object createdBy) {
            this.createdBy = createdBy;
        }

        public void setDoctorId(Object doctorId) {
            this.doctorId = doctorId;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setLastModified(Object lastModified) {
            this.lastModified = lastModified;
        }

        public void setLastModifiedBy(Object lastModifiedBy) {
            this.lastModifiedBy = lastModifiedBy;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setTemplateDescription(String templateDescription) {
            this.templateDescription = templateDescription;
        }

        public void setVersion(Integer version) {
            this.version = version;
        }

    }

}
