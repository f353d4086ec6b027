package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

/**
 * Reply to the recommended status check; result is true when the doctor is already recommended.
 */
public class RecommendStatusResponseBean implements Serializable {

    /**
     * A primitive, so it reads false until set and is never null.
     */
    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
