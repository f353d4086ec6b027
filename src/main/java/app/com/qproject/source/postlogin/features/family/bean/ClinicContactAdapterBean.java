/*
 * Holds one row of a clinic contact list: a hospital name, a number, and a flag that marks the row
 * as a header rather than a contact. Being Serializable, an instance can be put in a Bundle or an
 * Intent extra.
 */
package app.com.qproject.source.postlogin.features.family.bean;

import java.io.Serializable;

public class ClinicContactAdapterBean implements Serializable {

    private String hospitalName;
    private String number;
    /**
     * When true, the row is treated as a header, so the hospital name and number may describe a
     * section label rather than a callable contact.
     */
    private boolean isHeader;

    public String getHospitalName() {
        return hospitalName;
    }

    public String getNumber() {
        return number;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
