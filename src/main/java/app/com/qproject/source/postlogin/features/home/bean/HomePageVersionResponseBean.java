package app.com.qproject.source.postlogin.features.home.bean;

import java.io.Serializable;

/**
 * Current version of the dynamic home content; the same count HomeDynamicContentBean carries and
 * that is cached as "home_content_version".
 */
public class HomePageVersionResponseBean implements Serializable {

    /**
     * Kept as text, whose order differs from number order: "10" sorts before "9".
     */
    private String version_count;

    public String getVersion_count() {
        return version_count;
    }

    public void setVersion_count(String version_count) {
        this.version_count = version_count;
    }
}
