/*
 * Holds one document-type entry with its medical record id and a list of links, mapped to JSON
 * keys by Gson annotations and read or written through plain accessors.
 */
package app.com.qproject.source.postlogin.features.fragment.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SelectDocumentTypeBean {
    @SerializedName("documentType")
    @Expose
    private String documentType;
    @SerializedName("medicalRecordId")
    @Expose
    private String medicalRecordId;
    /**
     * Declared as List<Object>, so Gson fills it with generic values such as maps, strings and
     * doubles rather than typed objects; it stays null when the key is absent.
     */
    @SerializedName("links")
    @Expose
    private List<Object> links = null;

    public String getDocumentType() {
        return documentType;
    }

    public List<Object> getLinks() {
        return links;
    }

    public String getMedicalRecordId() {
        return medicalRecordId;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public void setLinks(List<Object> links) {
        this.links = links;
    }

    public void setMedicalRecordId(String medicalRecordId) {
        this.medicalRecordId = medicalRecordId;
    }

}
