/*
 * Describes one practice location of a doctor, with address parts, ids and app-link details, all
 * stored and returned unchanged.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

public class DoctorPracticesResponseBean implements Serializable {
    /**
     * The full address is kept alongside area, city and landmark as separate strings; none is
     * built from the others, so they can disagree if set inconsistently.
     */
    private String entityFullAddress;
    private String area;
    private String landmark;
    private String doctorId;
    private String city;
    private String name;
    /**
     * Shares its name with the entityId field of the address and contact beans in this package; no
     * link between them is enforced here.
     */
    private String entityId;


    /**
     * Primitive boolean, so an absent value reads as false; appId and appDownloadLink stay null
     * unless set, whatever this flag holds.
     */
    private boolean entityMappedToIndividualApp;
    private String appId;
    private String appDownloadLink;

    public String getTimeDetails() {
        return "";
    }

    public String getAppDownloadLink() {
        return appDownloadLink;
    }

    public String getAppId() {
        return appId;
    }

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getEntityFullAddress() {
        return entityFullAddress;
    }

    public String getEntityId() {
        return entityId;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getName() {
        return name;
    }

    public boolean isEntityMappedToIndividualApp() {
        return entityMappedToIndividualApp;
    }

    /**
     * Stores the text as given; no URL parsing or validation happens here.
     */
    public void setAppDownloadLink(String appDownloadLink) {
        this.appDownloadLink = appDownloadLink;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setEntityFullAddress(String entityFullAddress) {
        this.entityFullAddress = entityFullAddress;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setEntityMappedToIndividualApp(boolean entityMappedToIndividualApp) {
        this.entityMappedToIndividualApp = entityMappedToIndividualApp;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setName(String name) {
        this.name = name;
    }
}
