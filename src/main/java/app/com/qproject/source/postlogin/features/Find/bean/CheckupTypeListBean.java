/*
 * Wraps a list of CheckupTypeBean items in one Serializable object, so the whole list passes as a
 * single value.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;
import java.util.List;

public class CheckupTypeListBean implements Serializable {
    /**
     * This field is package-private, so classes in the same package can reach it without the
     * accessors.
     */
    List<CheckupTypeBean> checkupTypeBeans;

    public List<CheckupTypeBean> getCheckupTypeBeans() {
        return checkupTypeBeans;
    }

    public void setCheckupTypeBeans(List<CheckupTypeBean> checkupTypeBeans) {
        this.checkupTypeBeans = checkupTypeBeans;
    }
}
