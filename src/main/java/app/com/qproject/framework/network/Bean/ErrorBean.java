package app.com.qproject.framework.network.Bean;

import java.io.Serializable;

/**
 * The error body the server answers with.
 */
public class ErrorBean implements Serializable {

    /**
     * Field names match the body's JSON keys, so renaming any of them breaks parsing.
     */
    private String error;
    private String error_code;
    private String error_description;

    public String getError() {
        return error;
    }

    public String getError_code() {
        return error_code;
    }

    /**
     * @return the description, in the form "part:::message"
     */
    public String getError_description() {
        return error_description;
    }
}
