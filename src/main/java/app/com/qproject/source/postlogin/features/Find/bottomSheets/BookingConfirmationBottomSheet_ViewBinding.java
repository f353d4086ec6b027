/*
 * Connects BookingConfirmationBottomSheet's four view fields to the views with ids no, yes, header
 * and message inside the given root, and clears them again. Each lookup requires the view to exist
 * with the stated class and throws otherwise, instead of leaving a null field. unbind may run only
 * once: it drops its stored target first and throws IllegalStateException on a second call.
 */
package app.com.qproject.source.postlogin.features.Find.bottomSheets;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.com.qproject.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BookingConfirmationBottomSheet_ViewBinding implements Unbinder {
  private BookingConfirmationBottomSheet target;

  public BookingConfirmationBottomSheet_ViewBinding(BookingConfirmationBottomSheet target,
                                                    View source) {
    this.target = target;

    target.mNo = Utils.findRequiredViewAsType(source, R.id.no, "field 'mNo'", Button.class);
    target.mYes = Utils.findRequiredViewAsType(source, R.id.yes, "field 'mYes'", Button.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", TextView.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    BookingConfirmationBottomSheet target = this.target;
    // A second unbind finds target already null and fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNo = null;
    target.mYes = null;
    target.mHeader = null;
    target.mMessage = null;
  }
}
