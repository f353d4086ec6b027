package app.com.qproject.source.prelogin.bean;

import java.io.Serializable;

/**
 * Reply to the OTP regeneration request; only its arrival is checked, so it carries no fields.
 */
public class OTPResponseBean implements Serializable {
}
