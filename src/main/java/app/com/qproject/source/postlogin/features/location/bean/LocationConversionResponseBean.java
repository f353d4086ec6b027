package app.com.qproject.source.postlogin.features.location.bean;

import app.com.qproject.source.postlogin.features.Find.bean.AreaDetailsResource;

import java.io.Serializable;

/**
 * Reply to the latitude/longitude lookup: the city and area the position falls in.
 */
public class LocationConversionResponseBean implements Serializable {

    /**
     * Null until set. The city and area are both read through this one object.
     */
    private AreaDetailsResource areaDetails;

    public AreaDetailsResource getAreaDetails() {
        return areaDetails;
    }

    public void setAreaDetails(AreaDetailsResource areaDetails) {
        this.areaDetails = areaDetails;
    }
}
