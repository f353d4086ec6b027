/*
 * Looks up each required child view of the fragment's root view by id and stores it, cast to its
 * expected widget type, into the matching field of the fragment. unbind later sets those same
 * fields back to null. The constructor must run before the fragment reads any of these fields.
 * unbind can succeed only once per binding object, because a second call finds the target already
 * cleared and throws.
 */
package app.com.qproject.source.postlogin.features.purchase.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class QupPrimeSubscriptionFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; null afterwards marks the binding as
   * cleared.
   */
  private QupPrimeSubscriptionFragment target;

  public QupPrimeSubscriptionFragment_ViewBinding(QupPrimeSubscriptionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, with the quoted field name in its message, when the id is
    // absent or the view has another type. A layout lacking any of these ids therefore fails here
    // instead of leaving a null field.
    target.mNoOfCheckup = Utils.findRequiredViewAsType(source, R.id.no_of_checkup, "field 'mNoOfCheckup'", TextView.class);
    target.mBackNavigation = Utils.findRequiredViewAsType(source, R.id.close_prime, "field 'mBackNavigation'", ImageView.class);
    target.lblPrime = Utils.findRequiredViewAsType(source, R.id.lblPrime, "field 'lblPrime'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.plan_recycler, "field 'mRecycler'", RecyclerView.class);
    target.mSubscribe = Utils.findRequiredViewAsType(source, R.id.btn_free_checkup, "field 'mSubscribe'", Button.class);
    // The six feature rows each bind a pair of icons, one id ending in _regular and one in _prime,
    // numbered 1 to 6.
    target.mFeatureBookRegular = Utils.findRequiredViewAsType(source, R.id.feature_1_regular, "field 'mFeatureBookRegular'", ImageView.class);
    target.mFeatureBookPrime = Utils.findRequiredViewAsType(source, R.id.feature_1_prime, "field 'mFeatureBookPrime'", ImageView.class);
    target.mFeatureAddMemberRegular = Utils.findRequiredViewAsType(source, R.id.feature_2_regular, "field 'mFeatureAddMemberRegular'", ImageView.class);
    target.mFeatureAddMemberPrime = Utils.findRequiredViewAsType(source, R.id.feature_2_prime, "field 'mFeatureAddMemberPrime'", ImageView.class);
    target.mFeatureWaitingListRegular = Utils.findRequiredViewAsType(source, R.id.feature_3_regular, "field 'mFeatureWaitingListRegular'", ImageView.class);
    target.mFeatureWaitingListPrime = Utils.findRequiredViewAsType(source, R.id.feature_3_prime, "field 'mFeatureWaitingListPrime'", ImageView.class);
    target.mFeatureRealTimeUpdateRegular = Utils.findRequiredViewAsType(source, R.id.feature_4_regular, "field 'mFeatureRealTimeUpdateRegular'", ImageView.class);
    target.mFeatureRealTimeUpdatePrime = Utils.findRequiredViewAsType(source, R.id.feature_4_prime, "field 'mFeatureRealTimeUpdatePrime'", ImageView.class);
    target.mFeatureSMSRegular = Utils.findRequiredViewAsType(source, R.id.feature_5_regular, "field 'mFeatureSMSRegular'", ImageView.class);
    target.mFeatureSMSPrime = Utils.findRequiredViewAsType(source, R.id.feature_5_prime, "field 'mFeatureSMSPrime'", ImageView.class);
    target.mFeatureHelplineRegular = Utils.findRequiredViewAsType(source, R.id.feature_6_regular, "field 'mFeatureHelplineRegular'", ImageView.class);
    target.mFeatureHelplinePrime = Utils.findRequiredViewAsType(source, R.id.feature_6_prime, "field 'mFeatureHelplinePrime'", ImageView.class);
    target.mRefundPolicy = Utils.findRequiredViewAsType(source, R.id.refund_policy, "field 'mRefundPolicy'", TextView.class);
  }

  @Override
  public void unbind() {
    // The fragment is copied to a local before the field is nulled so its view fields can still be
    // cleared through it.
    QupPrimeSubscriptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is cleared so the fragment no longer holds references
    // to these views after unbinding.
    target.mNoOfCheckup = null;
    target.mBackNavigation = null;
    target.lblPrime = null;
    target.mRecycler = null;
    target.mSubscribe = null;
    target.mFeatureBookRegular = null;
    target.mFeatureBookPrime = null;
    target.mFeatureAddMemberRegular = null;
    target.mFeatureAddMemberPrime = null;
    target.mFeatureWaitingListRegular = null;
    target.mFeatureWaitingListPrime = null;
    target.mFeatureRealTimeUpdateRegular = null;
    target.mFeatureRealTimeUpdatePrime = null;
    target.mFeatureSMSRegular = null;
    target.mFeatureSMSPrime = null;
    target.mFeatureHelplineRegular = null;
    target.mFeatureHelplinePrime = null;
    target.mRefundPolicy = null;
  }
}
