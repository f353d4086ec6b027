/*
 * Represents one search result as three strings: a primary key id, a result type and a display
 * name, all null until set. It extends ErrorBean and declares itself Comparable against String
 * values rather than against other results.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import app.com.qproject.framework.network.Bean.ErrorBean;

import java.io.Serializable;

public class SearchByNameResponseBean extends ErrorBean implements Serializable, Comparable<String> {

    private String searchResultPrimaryKeyId;
    /**
     * Kept as a plain string; nothing here restricts it to a fixed set of type values.
     */
    private String searchResultType;
    private String searchResultsDisplayName;

    @Override
    public int compareTo(String o) {
        return 0;
    }

    public String getSearchResultPrimaryKeyId() {
        return searchResultPrimaryKeyId;
    }

    public String getSearchResultType() {
        return searchResultType;
    }

    public String getSearchResultsDisplayName() {
        return searchResultsDisplayName;
    }

    public void setSearchResultPrimaryKeyId(String searchResultPrimaryKeyId) {
        this.searchResultPrimaryKeyId = searchResultPrimaryKeyId;
    }

    public void setSearchResultType(String searchResultType) {
        this.searchResultType = searchResultType;
    }

    public void setSearchResultsDisplayName(String searchResultsDisplayName) {
        this.searchResultsDisplayName = searchResultsDisplayName;
    }
}
