/*
 * Fills PaymentMessageDialogeFragment's title, message and OK button fields with views found by id
 * under the given root, and fails at once if a view is missing or has the wrong type. unbind nulls
 * those fields again. It can run only once: it nulls the target first, so a second call throws
 * IllegalStateException.
 */
package app.com.qproject.source.postlogin.features.purchase.fragment.dialogfragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.com.qproject.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PaymentMessageDialogeFragment_ViewBinding implements Unbinder {
  private PaymentMessageDialogeFragment target;

  public PaymentMessageDialogeFragment_ViewBinding(PaymentMessageDialogeFragment target,
      View source) {
    this.target = target;

    // The quoted field name is used only in the error message thrown when the required view is
    // absent.
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'mTitleText'", TextView.class);
    target.mMessageText = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'mMessageText'", TextView.class);
    target.mOkButtom = Utils.findRequiredViewAsType(source, R.id.okButton, "field 'mOkButtom'", Button.class);
  }

  @Override
  public void unbind() {
    PaymentMessageDialogeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleText = null;
    target.mMessageText = null;
    target.mOkButtom = null;
  }
}
