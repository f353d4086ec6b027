package app.com.qproject.source.postlogin.utils;

/**
 * Callback for presses of the device HOME button.
 */
public interface OnHomePressedListener {
    // Called when your HOME button has been pressed once.
    void onHomePressed();

    // Called when your HOME button has been pressed & held.
    void onHomeLongPressed();

}
