/*
 * Holds one entity's contact numbers, split into landline and mobile lists, plus its id, name,
 * area and city.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class EntityContactBean implements Serializable {
    private String entityId;
    /**
     * Lists of strings keep order and allow duplicates; numbers are not normalised, so the same
     * number could appear twice or in different formats.
     */
    private ArrayList<String> landlineNumber;
    private ArrayList<String> mobileNumber;
    private String area;
    private String city;
    private String name;

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public String getEntityId() {
        return entityId;
    }

    public ArrayList<String> getLandlineNumber() {
        return landlineNumber;
    }

    public ArrayList<String> getMobileNumber() {
        return mobileNumber;
    }

    public String getName() {
        return name;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    /**
     * Keeps the passed list itself; later changes by the caller show through this bean, and null
     * means no list was set.
     */
    public void setLandlineNumber(ArrayList<String> landlineNumber) {
        this.landlineNumber = landlineNumber;
    }

    public void setMobileNumber(ArrayList<String> mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setName(String name) {
        this.name = name;
    }
}
