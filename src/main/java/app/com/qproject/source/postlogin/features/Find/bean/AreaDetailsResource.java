/*
 * Serializable holder of a location's area and city names, filled through setters; each field
 * stays null until set, and neither is checked.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

/**
 * City and area names of a resolved location.
 */
public class AreaDetailsResource implements Serializable {

    private String area;
    private String city;

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
