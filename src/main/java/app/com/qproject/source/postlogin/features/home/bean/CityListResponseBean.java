/*
 * Serializable entry for one city or area in a location list, carrying a name, type, id, count and
 * prime flag. It also holds two UI flags: selected starts false and clickable starts true, so a
 * new entry is unselected but tappable.
 */
package app.com.qproject.source.postlogin.features.home.bean;

import java.io.Serializable;

public class CityListResponseBean implements Serializable {
    private String areaName;
    private String cityName,type;
    private String locationId;
    private int count;
    /**
     * Field initializers run on construction, so isSelected=false and isclickable=true are the
     * starting state unless a setter changes them.
     */
    private boolean primeApplicable, isSelected=false, isclickable = true;

    public String getAreaName() {
        return areaName;
    }

    public String getCityName() {
        return cityName;
    }

    public int getCount() {
        return count;
    }

    public String getLocationId() {
        return locationId;
    }

    public boolean isPrimeApplicable() {
        return primeApplicable;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setPrimeApplicable(boolean primeApplicable) {
        this.primeApplicable = primeApplicable;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Getter name keeps the field's "is" prefix, giving isIsclickable.
     */
    public boolean isIsclickable() {
        return isclickable;
    }

    public void setIsclickable(boolean isclickable) {
        this.isclickable = isclickable;
    }
}
