package app.com.qproject.framework.Interfaces;

/**
 * Implemented by a child screen of a master fragment that wants a say in back navigation.
 */
public interface QupBackEventListner {

    /**
     * @return true when the screen consumed the back event, false to leave it to the master
     * fragment and the activity
     */
    boolean onBackPressed();
}
