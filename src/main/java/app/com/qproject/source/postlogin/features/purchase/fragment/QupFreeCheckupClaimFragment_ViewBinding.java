/*
 * Attaches the views of the free checkup claim layout to QupFreeCheckupClaimFragment's annotated
 * fields, and detaches them again. The constructor resolves each id in the root view and assigns
 * the typed view to its field. unbind nulls the same fields and drops the fragment reference, and
 * may run only once.
 */
package app.com.qproject.source.postlogin.features.purchase.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.com.qproject.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class QupFreeCheckupClaimFragment_ViewBinding implements Unbinder {
  private QupFreeCheckupClaimFragment target;

  public QupFreeCheckupClaimFragment_ViewBinding(QupFreeCheckupClaimFragment target, View source) {
    this.target = target;

    target.mNoOfCheckup = Utils.findRequiredViewAsType(source, R.id.no_of_checkup, "field 'mNoOfCheckup'", TextView.class);
    target.lblPrime = Utils.findRequiredViewAsType(source, R.id.lblPrime, "field 'lblPrime'", TextView.class);
    target.mSubscribe = Utils.findRequiredViewAsType(source, R.id.btn_subscribe, "field 'mSubscribe'", Button.class);
    target.mRemindMeLetter = Utils.findRequiredViewAsType(source, R.id.btn_remind_letter, "field 'mRemindMeLetter'", Button.class);
    target.mFeatureBookRegular = Utils.findRequiredViewAsType(source, R.id.feature_1_regular, "field 'mFeatureBookRegular'", ImageView.class);
    target.mFeatureAddMemberRegular = Utils.findRequiredViewAsType(source, R.id.feature_2_regular, "field 'mFeatureAddMemberRegular'", ImageView.class);
    target.mFeatureWaitingListRegular = Utils.findRequiredViewAsType(source, R.id.feature_3_regular, "field 'mFeatureWaitingListRegular'", ImageView.class);
    target.mFeatureRealTimeUpdateRegular = Utils.findRequiredViewAsType(source, R.id.feature_4_regular, "field 'mFeatureRealTimeUpdateRegular'", ImageView.class);
    target.mFeatureSMSRegular = Utils.findRequiredViewAsType(source, R.id.feature_5_regular, "field 'mFeatureSMSRegular'", ImageView.class);
    target.mFeatureHelplineRegular = Utils.findRequiredViewAsType(source, R.id.feature_6_regular, "field 'mFeatureHelplineRegular'", ImageView.class);
    target.mRefundPolicy = Utils.findRequiredViewAsType(source, R.id.refund_policy, "field 'mRefundPolicy'", TextView.class);
  }

  @Override
  public void unbind() {
    QupFreeCheckupClaimFragment target = this.target;
    // The reference is cleared below, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the fragment must not use these views again
    // until it is bound once more.
    target.mNoOfCheckup = null;
    target.lblPrime = null;
    target.mSubscribe = null;
    target.mRemindMeLetter = null;
    target.mFeatureBookRegular = null;
    target.mFeatureAddMemberRegular = null;
    target.mFeatureWaitingListRegular = null;
    target.mFeatureRealTimeUpdateRegular = null;
    target.mFeatureSMSRegular = null;
    target.mFeatureHelplineRegular = null;
    target.mRefundPolicy = null;
  }
}
