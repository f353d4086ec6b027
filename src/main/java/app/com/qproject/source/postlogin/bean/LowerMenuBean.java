/*
 * Serializable holder for one menu entry: an id, a label, and two image values for the unselected
 * and selected states. Each value is set and read through plain accessors with no checks, and an
 * unset field reads as null.
 */
package app.com.qproject.source.postlogin.bean;

import java.io.Serializable;

public class LowerMenuBean implements Serializable {
    private String id;
    private String image_unselected;
    private String image_selected;
    private String lable;

    public String getId() {
        return id;
    }
    public String getImage_selected() {
        return image_selected;
    }



    public String getImage_unselected() {
        return image_unselected;
    }

    public String getLable() {
        return lable;
    }

public void setId(String id){
        this.id=id;
}

    public void setImage_selected(String image_selected) {
        this.image_selected = image_selected;
    }

    public void setImage_unselected(String image_unselected) {
        this.image_unselected = image_unselected;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }
}
