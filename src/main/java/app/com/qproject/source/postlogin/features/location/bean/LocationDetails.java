package app.com.qproject.source.postlogin.features.location.bean;

import java.io.Serializable;

/**
 * One city or area entry of the CITY and AREA location lists. Serializable because the
 * Serializable location response beans hold lists of these.
 */
public class LocationDetails implements Serializable {

    private String areaName;
    private String cityName;
    /**
     * Tells a city entry from an area entry. Nothing here ties it to which of areaName or cityName
     * is filled.
     */
    private String type;

    public String getAreaName() {
        return areaName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getType() {
        return type;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setType(String type) {
        this.type = type;
    }
}
