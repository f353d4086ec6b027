package app.com.qproject.framework.storage;

/**
 * Values shared between screens for the life of the process.
 */
public class Constants {

    /**
     * Set after a prime purchase; home shows its coach message once and resets it.
     */
    public static boolean HOME_SCREEN_COTCH_MESSAGE = false;
}
