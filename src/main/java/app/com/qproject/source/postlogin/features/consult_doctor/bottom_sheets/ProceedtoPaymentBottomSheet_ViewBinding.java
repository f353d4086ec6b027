package app.com.qproject.source.postlogin.features.consult_doctor.bottom_sheets;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.com.qproject.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the two buttons and the title and message texts of the payment confirmation sheet.
 */
public class ProceedtoPaymentBottomSheet_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind clears it.
   */
  private ProceedtoPaymentBottomSheet target;

  /**
   * Each lookup is required: a missing id or a view of another type fails here, naming the field.
   */
  public ProceedtoPaymentBottomSheet_ViewBinding(ProceedtoPaymentBottomSheet target, View source) {
    this.target = target;

    target.mNo = Utils.findRequiredViewAsType(source, R.id.no, "field 'mNo'", Button.class);
    target.mYes = Utils.findRequiredViewAsType(source, R.id.yes, "field 'mYes'", Button.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    ProceedtoPaymentBottomSheet target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The views are dropped so the sheet holds none of them once its view is gone.
    target.mNo = null;
    target.mYes = null;
    target.mTitle = null;
    target.mMessage = null;
  }
}
