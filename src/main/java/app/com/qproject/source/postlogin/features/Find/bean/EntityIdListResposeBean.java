/*
 * Carries app configuration tied to a clinic mapping. It holds app identity and download details,
 * subscription type, a free-booking limit, a sender id, a city and the array of mapped clinic ids.
 * Apart from plain accessors, toString is the only method with logic; it renders every field as
 * one string.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;
import java.util.Arrays;

public class EntityIdListResposeBean implements Serializable{

     /**
      * All values are text except the self-booking flag. This means noOfFreeBookingsAllowed must
      * be parsed by callers before numeric use, and it stays null if never set.
      */
     private String appDownloadLink;
     private String appId;
     private String appName;
     private String appSubscriptionType;
     private String indiClinicAppMappingId;
     /**
      * Held as a raw array; the getter and setter pass the same reference along with no copy.
      */
     private String[] mappedClinicIds;
     private String mappedCity;
     private String noOfFreeBookingsAllowed;
     private boolean selfBookingAllowedForNonPrime;
     private String smsSenderId;

    @Override
    public String toString() {
        // Lists the fields in an order unlike their declaration. A null string field prints as
        // 'null' inside the quotes. Arrays.toString prints the array contents, so ids {"a","b"}
        // appear as mappedClinicIds=[a, b] rather than an identity hash, and a null array as
        // mappedClinicIds=null.
        return "EntityIdListResposeBean{" +
                "appName='" + appName + '\'' +
                ", noOfFreeBookingsAllowed='" + noOfFreeBookingsAllowed + '\'' +
                ", appId='" + appId + '\'' +
                ", appDownloadLink='" + appDownloadLink + '\'' +
                ", indiClinicAppMappingId='" + indiClinicAppMappingId + '\'' +
                ", mappedClinicIds=" + Arrays.toString(mappedClinicIds) +
                ", mappedCity='" + mappedCity + '\'' +
                ", selfBookingAllowedForNonPrime=" + selfBookingAllowedForNonPrime +
                ", appSubscriptionType='" + appSubscriptionType + '\'' +
                ", smsSenderId='" + smsSenderId + '\'' +
                '}';
    }

    public String getAppDownloadLink() {
        return appDownloadLink;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppSubscriptionType() {
        return appSubscriptionType;
    }

    public String getIndiClinicAppMappingId() {
        return indiClinicAppMappingId;
    }

    public String getMappedCity() {
        return mappedCity;
    }

    public String[] getMappedClinicIds() {
        return mappedClinicIds;
    }

    public String getNoOfFreeBookingsAllowed() {
        return noOfFreeBookingsAllowed;
    }

    /**
     * The boolean read uses the get prefix rather than is, and the primitive flag reads false when
     * unset.
     */
    public boolean getSelfBookingAllowedForNonPrime() {
        return selfBookingAllowedForNonPrime;
    }

    public String getSmsSenderId() {
        return smsSenderId;
    }

    public void setAppDownloadLink(String appDownloadLink) {
        this.appDownloadLink = appDownloadLink;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppSubscriptionType(String appSubscriptionType) {
        this.appSubscriptionType = appSubscriptionType;
    }

    public void setIndiClinicAppMappingId(String indiClinicAppMappingId) {
        this.indiClinicAppMappingId = indiClinicAppMappingId;
    }

    public void setMappedCity(String mappedCity) {
        this.mappedCity = mappedCity;
    }

    public void setMappedClinicIds(String[] mappedClinicIds) {
        this.mappedClinicIds = mappedClinicIds;
    }

    public void setNoOfFreeBookingsAllowed(String noOfFreeBookingsAllowed) {
        this.noOfFreeBookingsAllowed = noOfFreeBookingsAllowed;
    }

    public void setSelfBookingAllowedForNonPrime(boolean selfBookingAllowedForNonPrime) {
        this.selfBookingAllowedForNonPrime = selfBookingAllowedForNonPrime;
    }

    public void setSmsSenderId(String smsSenderId) {
        this.smsSenderId = smsSenderId;
    }
}
