/*
 * Gson-mapped pair of string ids, serialized under the keys indiClinicId and mappedAppUserId. Both
 * fields carry @Expose, so a Gson built to keep only exposed fields still reads and writes them.
 */
package app.com.qproject.source.postlogin.features.template.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetPatientTemplateBean {

    @SerializedName("indiClinicId")
    @Expose
    private String indiClinicId;
    @SerializedName("mappedAppUserId")
    @Expose
    private String mappedAppUserId;

    public String getIndiClinicId() {
        return indiClinicId;
    }

    public String getMappedAppUserId() {
        return mappedAppUserId;
    }

    public void setIndiClinicId(String indiClinicId) {
        this.indiClinicId = indiClinicId;
    }

    public void setMappedAppUserId(String mappedAppUserId) {
        this.mappedAppUserId = mappedAppUserId;
    }

}
