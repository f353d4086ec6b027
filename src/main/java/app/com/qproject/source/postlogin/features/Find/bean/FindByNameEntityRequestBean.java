/*
 * Carries the request for a find-by-name entity lookup: a city and a list of entity IDs, stored
 * and returned as the same references without copying.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FindByNameEntityRequestBean implements Serializable {
    private String city;
    private ArrayList<String> entityIds;

    public String getCity() {
        return city;
    }

    public ArrayList<String> getEntityIds() {
        return entityIds;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setEntityIds(ArrayList<String> entityIds) {
        this.entityIds = entityIds;
    }
}
