/*
 * Serializable search filter of a city, a list of areas and a speciality id. setAreaList stores
 * the caller's array itself, so later changes to that array show through here.
 */
package app.com.qproject.source.postlogin.features.home.bean;

import java.io.Serializable;

public class FindBySpecialityRequestBeanRD implements Serializable {
    private String[] areaList;
    private String city, specialityId;


    public String[] getAreaList() {
        return areaList;
    }

    public String getCity() {
        return city;
    }

    public String getSpecialityId() {
        return specialityId;
    }

    public void setAreaList(String[] areaList) {
        this.areaList = areaList;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setSpecialityId(String specialityId) {
        this.specialityId = specialityId;
    }
}
