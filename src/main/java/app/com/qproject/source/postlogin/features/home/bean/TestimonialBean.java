/*
 * Holds the image URL, title and description of one testimonial, all set through the constructor
 * and changeable later by setters. It does not implement Serializable, so it cannot be passed
 * through a Bundle as a Serializable.
 */
package app.com.qproject.source.postlogin.features.home.bean;

public class TestimonialBean{

    /**
     * The fields are package-private, so code in this package can read them without the getters.
     */
    String imgeurl;
    String tittle;
    String description;

    public TestimonialBean(String imgeurl, String tittle, String description) {
        this.imgeurl = imgeurl;
        this.tittle = tittle;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public String getImgeurl() {
        return imgeurl;
    }

    public String getTittle() {
        return tittle;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImgeurl(String imgeurl) {
        this.imgeurl = imgeurl;
    }

    public void setTittle(String tittle) {
        this.tittle = tittle;
    }
}
