/*
 * Pairs area details with a country. Both fields are private with no setters, so they are fixed at
 * construction, and only areaDetails can be read back.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

public class AreaResource {

    private AreaDetailsResource areaDetails;

    private String country;

    public AreaResource(AreaDetailsResource areaDetails, String country){
        this.areaDetails = areaDetails;
        this.country = country;
    }

    public AreaDetailsResource getAreaDetails() {
        return areaDetails;
    }
}
