/*
 * Serializable search filter like the speciality request, adding a free-text search term to the
 * city, area list and speciality id. The area array is kept by reference, so the caller should not
 * change it after handing it over.
 */
package app.com.qproject.source.postlogin.features.home.bean;

import java.io.Serializable;

public class FindBySpecialitySearchBeanRD implements Serializable {
    private String city, searchTerm;
    private String[] areaList;
    private String specialityId;

    public String[] getAreaList() {
        return areaList;
    }

    public String getCity() {
        return city;
    }

    public String getSearchTerm() {
        return searchTerm;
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

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    public void setSpecialityId(String specialityId) {
        this.specialityId = specialityId;
    }
}
