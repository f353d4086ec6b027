/*
 * Groups an area, a city and an array of doctor ids into one serializable request object with no
 * logic.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

public class DoctorPracticeRequestBean implements Serializable {

    private String area;

    private String city;

    private String[] doctorIds;

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    /**
     * Returns the stored array itself, so writing into it changes this bean's contents.
     */
    public String[] getDoctorIds() {
        return doctorIds;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDoctorIds(String[] doctorIds) {
        this.doctorIds = doctorIds;
    }
}
