package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

/**
 * Reply to marking a doctor as recommended; mirrors the favorite-doctor reply.
 */
public class RecommendSetStatusResponseBean implements Serializable {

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
