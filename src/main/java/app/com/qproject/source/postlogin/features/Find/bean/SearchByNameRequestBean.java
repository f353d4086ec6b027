/*
 * Holds a city and a search term for a name search, set together through the constructor and
 * changeable later by setters, alongside whatever ErrorBean declares.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import app.com.qproject.framework.network.Bean.ErrorBean;

import java.io.Serializable;

public class SearchByNameRequestBean extends ErrorBean implements Serializable {

    private String city;
    private String searchTerm;

    /**
     * Stores both arguments as given, so null or empty values pass through unchecked; declaring
     * this constructor means the class has no no-argument constructor.
     */
    public SearchByNameRequestBean(String city, String searchTerm) {
        this.city = city;
        this.searchTerm = searchTerm;
    }

    public String getCity() {
        return city;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }
}
