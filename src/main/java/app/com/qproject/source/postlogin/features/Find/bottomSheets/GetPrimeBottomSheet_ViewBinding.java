package app.com.qproject.source.postlogin.features.Find.bottomSheets;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.com.qproject.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the title and message texts and the two buttons of the Prime offer sheet.
 */
public class GetPrimeBottomSheet_ViewBinding implements Unbinder {
  private GetPrimeBottomSheet target;

  /**
   * Each lookup is required: a missing id or a view of another type fails here, naming the field.
   */
  public GetPrimeBottomSheet_ViewBinding(GetPrimeBottomSheet target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", TextView.class);
    target.mNo = Utils.findRequiredViewAsType(source, R.id.no, "field 'mNo'", Button.class);
    target.mYes = Utils.findRequiredViewAsType(source, R.id.yes, "field 'mYes'", Button.class);
  }

  @Override
  public void unbind() {
    GetPrimeBottomSheet target = this.target;
    // A second unbind on the same binding throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is released before the fields are cleared, so the binding stops holding the
    // sheet.
    this.target = null;

    // After this the sheet's view fields are null and must not be touched.
    target.mTitle = null;
    target.mMessage = null;
    target.mNo = null;
    target.mYes = null;
  }
}
