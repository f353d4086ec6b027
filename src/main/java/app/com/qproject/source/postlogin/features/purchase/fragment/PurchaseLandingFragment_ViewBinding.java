/*
 * Attaches the views of a purchase landing layout to a PurchaseLandingFragment's fields and later
 * detaches them. The constructor looks up each id in the given root view and assigns the view,
 * cast to its expected type, to the matching field. unbind undoes this by nulling every field the
 * constructor set and dropping the reference to the fragment. Binding happens once, with an
 * already inflated root, and unbind may be called only once after it, because a second call
 * throws.
 */
package app.com.qproject.source.postlogin.features.purchase.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.com.qproject.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PurchaseLandingFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private PurchaseLandingFragment target;

  /**
   * Each lookup uses ButterKnife's findRequiredViewAsType, which throws if the id is absent from
   * source or the view is not of the given class; the quoted text names the field in that error. A
   * layout change that drops or retypes any of these ids therefore fails here, at bind time.
   */
  public PurchaseLandingFragment_ViewBinding(PurchaseLandingFragment target, View source) {
    this.target = target;

    target.mNoOfCheckup = Utils.findRequiredViewAsType(source, R.id.no_of_checkup, "field 'mNoOfCheckup'", TextView.class);
    target.lblPrime = Utils.findRequiredViewAsType(source, R.id.lblPrime, "field 'lblPrime'", TextView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    // The field named mSubscribe is bound to the btn_free_checkup id.
    target.mSubscribe = Utils.findRequiredViewAsType(source, R.id.btn_free_checkup, "field 'mSubscribe'", Button.class);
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
    PurchaseLandingFragment target = this.target;
    // The local copy is taken before the reference is cleared, so the fields below can still be
    // nulled. The null check turns a second unbind into an exception instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no views from this hierarchy, so its code must not touch these
    // fields until it is bound again.
    target.mNoOfCheckup = null;
    target.lblPrime = null;
    target.mUserName = null;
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
