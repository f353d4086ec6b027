package app.com.qproject.source.postlogin.features.family.bean;

import java.io.Serializable;

/**
 * One entry of the blood group map: key is what gets saved, value is what is shown.
 */
public class BloodGroupBean implements Serializable {

    /**
     * Both stay null until set; nothing here checks that a key has a value.
     */
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
