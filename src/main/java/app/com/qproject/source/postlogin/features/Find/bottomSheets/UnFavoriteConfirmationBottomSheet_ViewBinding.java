/*
 * Assigns the sheet's no and yes Buttons and its docotor_name TextView from the inflated view,
 * failing if any view is missing or has the wrong type. unbind clears all three fields and does
 * not allow a second call.
 */
package app.com.qproject.source.postlogin.features.Find.bottomSheets;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.com.qproject.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UnFavoriteConfirmationBottomSheet_ViewBinding implements Unbinder {
  private UnFavoriteConfirmationBottomSheet target;

  public UnFavoriteConfirmationBottomSheet_ViewBinding(UnFavoriteConfirmationBottomSheet target,
      View source) {
    this.target = target;

    target.mNo = Utils.findRequiredViewAsType(source, R.id.no, "field 'mNo'", Button.class);
    target.mYes = Utils.findRequiredViewAsType(source, R.id.yes, "field 'mYes'", Button.class);
    target.mDoctorName = Utils.findRequiredViewAsType(source, R.id.docotor_name, "field 'mDoctorName'", TextView.class);
  }

  @Override
  public void unbind() {
    UnFavoriteConfirmationBottomSheet target = this.target;
    // target is cleared before the fields, so repeating unbind throws instead of silently running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNo = null;
    target.mYes = null;
    target.mDoctorName = null;
  }
}
