/*
 * Binds the no, yes and doctor-name fields of a FavoriteConfirmationBottomSheet to views found by
 * id under the given root view, and clears them on unbind. A second unbind call throws, because
 * the target reference is already null.
 */
package app.com.qproject.source.postlogin.features.Find.bottomSheets;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.com.qproject.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FavoriteConfirmationBottomSheet_ViewBinding implements Unbinder {
  private FavoriteConfirmationBottomSheet target;

  public FavoriteConfirmationBottomSheet_ViewBinding(FavoriteConfirmationBottomSheet target,
      View source) {
    this.target = target;

    target.mNo = Utils.findRequiredViewAsType(source, R.id.no, "field 'mNo'", Button.class);
    target.mYes = Utils.findRequiredViewAsType(source, R.id.yes, "field 'mYes'", Button.class);
    target.mDoctorName = Utils.findRequiredViewAsType(source, R.id.docotor_name, "field 'mDoctorName'", TextView.class);
  }

  @Override
  public void unbind() {
    FavoriteConfirmationBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any repeated unbind fail fast at the check above.
    this.target = null;

    target.mNo = null;
    target.mYes = null;
    target.mDoctorName = null;
  }
}
