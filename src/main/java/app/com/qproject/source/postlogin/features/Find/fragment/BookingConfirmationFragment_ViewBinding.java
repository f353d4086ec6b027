/*
 * Binds BookingConfirmationFragment's five view fields. The constructor looks each id up in source
 * and assigns it to the target. findRequiredViewAsType fails if a view is missing or of the wrong
 * type, and the quoted field name is used in that failure. unbind nulls the fields and the target.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.com.qproject.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BookingConfirmationFragment_ViewBinding implements Unbinder {
  private BookingConfirmationFragment target;

  @UiThread
  public BookingConfirmationFragment_ViewBinding(BookingConfirmationFragment target, View source) {
    this.target = target;

    target.mBackgroundImage = Utils.findRequiredViewAsType(source, R.id.confirmation_background, "field 'mBackgroundImage'", RelativeLayout.class);
    target.mParentContainer = Utils.findRequiredViewAsType(source, R.id.parentView, "field 'mParentContainer'", RelativeLayout.class);
    target.mConfirmationMessage = Utils.findRequiredViewAsType(source, R.id.confrmation_message, "field 'mConfirmationMessage'", TextView.class);
    target.mCheckMarkImage = Utils.findRequiredViewAsType(source, R.id.check_mark, "field 'mCheckMarkImage'", ImageView.class);
    target.mConfirmationTitle = Utils.findRequiredViewAsType(source, R.id.checkup_booked, "field 'mConfirmationTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingConfirmationFragment target = this.target;
    // A second unbind throws because target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackgroundImage = null;
    target.mParentContainer = null;
    target.mConfirmationMessage = null;
    target.mCheckMarkImage = null;
    target.mConfirmationTitle = null;
  }
}
