/*
 * Builds a comparison of regular and prime features for the signed-in user, entirely from cached
 * data: the first name, the subscription bean and the entity configuration. The regular column's
 * icons are chosen from the configuration's subscription type and its self-booking flag. The free
 * checkup line comes from the subscription's remaining count. Tapping subscribe sets a shared flag
 * and asks the current home master fragment to load the home screen, which relies on onResume
 * having stored that fragment first.
 */
package app.com.qproject.source.postlogin.features.purchase.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Interfaces.QupBackEventListner;
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.framework.Widgets.InAppBrowser;
import app.com.qproject.framework.storage.Constants;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.bean.EntityIdListResposeBean;
import app.com.qproject.source.postlogin.features.favorites.bean.SubscriptionBean;
import app.com.qproject.source.postlogin.features.home.bean.CityListResponseBean;
import app.com.qproject.source.postlogin.features.home.fragment.HomeMasterFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

public class PurchaseLandingFragment extends Fragment implements View.OnClickListener, QupBackEventListner {

    @BindView(R.id.lblPrime)
    TextView lblPrime;

    CityListResponseBean userCityPrimeData;

    @BindView(R.id.no_of_checkup)
    TextView mNoOfCheckup;

    @BindView(R.id.btn_free_checkup)
    Button mSubscribe;

    @BindView(R.id.feature_1_regular)
    ImageView mFeatureBookRegular;

    @BindView(R.id.feature_2_regular)
    ImageView mFeatureAddMemberRegular;

    @BindView(R.id.feature_3_regular)
    ImageView mFeatureWaitingListRegular;
    @BindView(R.id.feature_4_regular)
    ImageView mFeatureRealTimeUpdateRegular;
    @BindView(R.id.feature_5_regular)
    ImageView mFeatureSMSRegular;
    @BindView(R.id.feature_6_regular)
    ImageView mFeatureHelplineRegular;
    @BindView(R.id.feature_1_prime)
    ImageView mFeatureBookPrime;

    @BindView(R.id.feature_2_prime)
    ImageView mFeatureAddMemberPrime;

    @BindView(R.id.feature_3_prime)
    ImageView mFeatureWaitingListPrime;
    @BindView(R.id.feature_4_prime)
    ImageView mFeatureRealTimeUpdatePrime;
    @BindView(R.id.feature_5_prime)
    ImageView mFeatureSMSPrime;
    @BindView(R.id.feature_6_prime)
    ImageView mFeatureHelplinePrime;

    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.refund_policy)
    TextView mRefundPolicy;

    /**
     * Filled in onResume from the activity's current fragment and used by onClick, which casts it
     * to HomeMasterFragment.
     */
    private MasterFragment mMasterFragment;
    private View mParentView;
    private SubscriptionBean mSubscriptionBean;
    private Unbinder unbinder;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.purchase_landing_layout, container, false);
        // Binding happens before init because init reads every bound view; the returned Unbinder
        // is kept in unbinder.
        unbinder = ButterKnife.bind(this, mParentView);
        mParentView.setOnTouchListener(new TouchSupressListner());
        init();
        return mParentView;
    }


    private void init() {
        // Paint the label with a horizontal gradient across half its text width
        Rect bounds = new Rect();
        TextPaint textPaint = lblPrime.getPaint();
        String text = getResources().getString(R.string.sub_prime);
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        // The blend ends at half the measured width of the sub_prime text, and CLAMP keeps the end
        // colour past it. For a 240 px label the blend spans 0 to 120 px.
        Shader textShader = new LinearGradient(0, 0, bounds.width() / 2, 0,
                new int[]{getResources().getColor(R.color.bg_gradient_start),
                        getResources().getColor(R.color.bg_gradient_end)},
                new float[]{0, 1}, Shader.TileMode.CLAMP);
        lblPrime.getPaint().setShader(textShader);

        // The cached name is trimmed, split on single spaces, and the first piece kept: "First
        // Last " becomes "First", and "A  B" still gives "A" since the empty middle piece is not
        // element 0. The "qup_user_name" entry must be cached, because trim on a null value throws
        // NullPointerException. An empty name yields an empty string.
        String userName = DataCacheManager.getInstance(getActivity()).getData("qup_user_name").trim().split(" ")[0];
        mUserName.setText(getString(R.string.sub_you_get, userName));

        mSubscribe.setOnClickListener(this);
        mRefundPolicy.setOnClickListener(this);
        // May be null when no subscription is cached; the free checkup text below is then left as
        // the layout's default.
        mSubscriptionBean = DataCacheManager.getInstance(getActivity()).getData("user_subscription_bean", SubscriptionBean.class);
        // Unlike the subscription bean, this is used without a null check, so
        // "entity_config_details_bean" must be cached and must have a subscription type.
        EntityIdListResposeBean data = DataCacheManager.getInstance(getActivity()).getData("entity_config_details_bean", EntityIdListResposeBean.class);
        // The FREE match ignores case. In that branch four regular features get group7, and the
        // helpline and waiting-list features get group6.
        if (data.getAppSubscriptionType().equalsIgnoreCase("FREE")) {
            mFeatureAddMemberRegular.setImageResource(R.drawable.group7);
            mFeatureRealTimeUpdateRegular.setImageResource(R.drawable.group7);
            mFeatureSMSRegular.setImageResource(R.drawable.group7);
            mFeatureBookRegular.setImageResource(R.drawable.group7);
            mFeatureHelplineRegular.setImageResource(R.drawable.group6);
            mFeatureWaitingListRegular.setImageResource(R.drawable.group6);
        } else {
            // Otherwise the self-booking flag decides. When it is set, only the booking feature
            // gets group7; when it is clear, all six get group6.
            if (data.getSelfBookingAllowedForNonPrime()) {
                mFeatureHelplineRegular.setImageResource(R.drawable.group6);
                mFeatureAddMemberRegular.setImageResource(R.drawable.group6);
                mFeatureWaitingListRegular.setImageResource(R.drawable.group6);
                mFeatureRealTimeUpdateRegular.setImageResource(R.drawable.group6);
                mFeatureSMSRegular.setImageResource(R.drawable.group6);
                mFeatureBookRegular.setImageResource(R.drawable.group7);
            } else {
                mFeatureHelplineRegular.setImageResource(R.drawable.group6);
                mFeatureAddMemberRegular.setImageResource(R.drawable.group6);
                mFeatureWaitingListRegular.setImageResource(R.drawable.group6);
                mFeatureRealTimeUpdateRegular.setImageResource(R.drawable.group6);
                mFeatureSMSRegular.setImageResource(R.drawable.group6);
                mFeatureBookRegular.setImageResource(R.drawable.group6);
            }
        }
        if (mSubscriptionBean != null) {
            // The count is stored as text, so a non-numeric value throws an uncaught
            // NumberFormatException here.
            int noOfFreeCHeckup = Integer.parseInt(mSubscriptionBean.getNoOfFreeBookingsAllowed());
            // Zero or below shows the consumed message. A count of "3" instead formats the prime
            // checkup string with "3".
            if (noOfFreeCHeckup <= 0) {
                mNoOfCheckup.setText(getString(R.string.sub_free_checlup_consume));
            } else {
                mNoOfCheckup.setText(getString(R.string.sub_free_prime_checkup, String.valueOf(noOfFreeCHeckup)));
            }
        }
    }

    @Override
    public void onResume() {
        // The casts that follow need the host to be a QupHomeActivity. The current fragment stored
        // here is what the subscribe click later relies on.
        super.onResume();
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).hideRightMenu();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
        ((QupHomeActivity) getActivity()).setStatusBarColor(Color.TRANSPARENT);
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_free_checkup:
                // The flag is set first so it is already true when loadHomeFragment runs. The cast
                // below requires the fragment stored in onResume to be a HomeMasterFragment, or
                // the click throws ClassCastException.
                Constants.HOME_SCREEN_COTCH_MESSAGE = true;
                ((HomeMasterFragment) mMasterFragment).loadHomeFragment();
                break;
            case R.id.refund_policy:
                // The same refund page as in PrimeFragment, opened in the in-app browser through
                // the "payload" extra.
                Intent intent = new Intent(getActivity(), InAppBrowser.class);
                intent.putExtra("payload", "http://clinic-app.example/Refund.html");
                startActivity(intent);
                break;
        }

    }

    @Override
    public boolean onBackPressed() {
        // Every back press is reported as handled, with nothing else done here.
        return true;
    }

}
