/*
 * Carries the getLocalitiesForCity response: CITY and AREA lists of LocationDetails, plus error
 * and error_description strings describing a failure. It is a plain Serializable holder with a
 * getter and setter per field, and any list the response does not fill stays null, so callers
 * check before iterating.
 */
package app.com.qproject.source.postlogin.features.location.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ExistingLocationResponseBean implements Serializable {
    private ArrayList<LocationDetails> CITY;
    private ArrayList<LocationDetails> AREA;

    private String error;
    private String error_description;

    public ArrayList<LocationDetails> getAREA() {
        return AREA;
    }

    public ArrayList<LocationDetails> getCITY() {
        return CITY;
    }

    public String getError() {
        return error;
    }

    public String getError_description() {
        return error_description;
    }

    public void setAREA(ArrayList<LocationDetails> AREA) {
        this.AREA = AREA;
    }

    public void setCITY(ArrayList<LocationDetails> CITY) {
        this.CITY = CITY;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setError_description(String error_description) {
        this.error_description = error_description;
    }
}
