package app.com.qproject.framework.Utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * Set on a screen's root view: consumes every touch on it, so touches do not reach the views of
 * the screens stacked beneath.
 */
public class TouchSupressListner implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Child views of the root still receive touches first; only touches they leave unhandled
        // reach this listener and stop here.
        return true;
    }
}
