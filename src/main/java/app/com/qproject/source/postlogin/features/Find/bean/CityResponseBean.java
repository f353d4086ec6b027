package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

/**
 * One city of the city list shown in the city spinner.
 */
public class CityResponseBean implements Serializable {

    /**
     * Null until set; nothing here trims or checks the name.
     */
    private String cityName;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
