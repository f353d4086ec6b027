/*
 * Shows a screen comparing the features available without a prime subscription, with buttons to
 * subscribe, to go back, or to open the refund policy. onCreateView inflates the layout, binds the
 * annotated views and calls init. init paints the prime label with a gradient, registers this
 * fragment as click listener, and picks each feature's icon from the cached entity configuration.
 * onResume adjusts the host QupHomeActivity's toolbar and menus and looks up HomeMasterFragment,
 * which onClick then uses to open the subscription screen.
 */
package app.com.qproject.source.postlogin.features.purchase.fragment;

import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.framework.Widgets.InAppBrowser;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.bean.EntityIdListResposeBean;
import app.com.qproject.source.postlogin.features.favorites.bean.SubscriptionBean;
import app.com.qproject.source.postlogin.features.home.fragment.HomeMasterFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

public class QupFreeCheckupClaimFragment extends Fragment implements View.OnClickListener {


    /**
     * These fields are filled by ButterKnife.bind in onCreateView from the ids in the annotations,
     * and are null before that call.
     */
    @BindView(R.id.no_of_checkup)
    TextView mNoOfCheckup;

    @BindView(R.id.lblPrime)
    TextView lblPrime;

    @BindView(R.id.btn_subscribe)
    Button mSubscribe;

    @BindView(R.id.btn_remind_letter)
    Button mRemindMeLetter;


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

    @BindView(R.id.refund_policy)
    TextView mRefundPolicy;


    private View mParentView;

    /**
     * Found by tag in onResume; the subscribe click depends on that lookup having succeeded.
     */
    private HomeMasterFragment mMasterFragment;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.qup_free_checkup_claim_fagment, container, false);
        ButterKnife.bind(this,mParentView);
        mParentView.setOnTouchListener(new TouchSupressListner());
        // init reads the bound views, so it must run after ButterKnife.bind.
        init();
        return mParentView;
    }

    private void init()
    {
        // Measures the drawn width of the sub_prime text with the label's own paint, so the
        // gradient can be sized to it. The gradient spans x from 0 to half that width, and CLAMP
        // keeps the end colour beyond it. For example, text 200 px wide reaches the end colour at
        // 100 px and keeps it for the rest.
        Rect bounds = new Rect();
        Paint textPaint = lblPrime.getPaint();
        String text = getResources().getString(R.string.sub_prime);
        textPaint.getTextBounds(text, 0, getResources().getString(R.string.sub_prime).length(), bounds);

        Shader textShader=new LinearGradient(0, 0, bounds.width()/2, 0,
                new int[]{getResources().getColor(R.color.bg_gradient_start),getResources().getColor(R.color.bg_gradient_end)},
                new float[]{0, 1}, Shader.TileMode.CLAMP);
        // Setting the shader on the TextView's paint is what colours the label's glyphs.
        lblPrime.getPaint().setShader(textShader);
        mSubscribe.setOnClickListener(this);
        mRemindMeLetter.setOnClickListener(this);
        mRefundPolicy.setOnClickListener(this);

        // Reads the entity configuration cached under entity_config_details_bean, so this screen
        // depends on that entry having been stored earlier.
        EntityIdListResposeBean entityDetailsBean = DataCacheManager.getInstance(getActivity()).getData("entity_config_details_bean", EntityIdListResposeBean.class);


        // Three cases set the six icons. If the subscription type is FREE (case ignored), booking,
        // add member, real-time update and SMS get group7, while helpline and waiting list get
        // group6. Otherwise, if self booking is allowed for non-prime users, only booking gets
        // group7. In every other case all six get group6.
        if(entityDetailsBean.getAppSubscriptionType().equalsIgnoreCase("FREE"))
        {
            mFeatureAddMemberRegular.setImageResource(R.drawable.group7);
            mFeatureRealTimeUpdateRegular.setImageResource(R.drawable.group7);
            mFeatureSMSRegular.setImageResource(R.drawable.group7);
            mFeatureBookRegular.setImageResource(R.drawable.group7);
            mFeatureHelplineRegular.setImageResource(R.drawable.group6);
            mFeatureWaitingListRegular.setImageResource(R.drawable.group6);


        }


        else if(entityDetailsBean.getSelfBookingAllowedForNonPrime())
        {
            mFeatureHelplineRegular.setImageResource(R.drawable.group6);
            mFeatureAddMemberRegular.setImageResource(R.drawable.group6);
            mFeatureWaitingListRegular.setImageResource(R.drawable.group6);
            mFeatureRealTimeUpdateRegular.setImageResource(R.drawable.group6);
            mFeatureSMSRegular.setImageResource(R.drawable.group6);
            mFeatureBookRegular.setImageResource(R.drawable.group7);
        }
        else
        {
            mFeatureHelplineRegular.setImageResource(R.drawable.group6);
            mFeatureAddMemberRegular.setImageResource(R.drawable.group6);
            mFeatureWaitingListRegular.setImageResource(R.drawable.group6);
            mFeatureRealTimeUpdateRegular.setImageResource(R.drawable.group6);
            mFeatureSMSRegular.setImageResource(R.drawable.group6);
            mFeatureBookRegular.setImageResource(R.drawable.group6);
        }


        // The checkup text is always the fixed sub_free_checlup_consume string, whichever branch
        // ran above.
        mNoOfCheckup.setText(getString(((R.string.sub_free_checlup_consume))));

    }

    /**
     * Runs on every return to this screen, so the left chevron, the hidden right and bottom menus
     * and status bar colour 0 are restored each time. The casts require the host to be a
     * QupHomeActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).hideRightMenu();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
        ((QupHomeActivity) getActivity()).setStatusBarColor(0);
        // Looked up again on each resume, so the reference follows whichever instance is currently
        // attached under that tag.
        mMasterFragment = ((HomeMasterFragment) getActivity().getSupportFragmentManager().findFragmentByTag("HomeMasterFragment"));

    }

    @Override
    public void onClick(View view) {

        switch (view.getId())
        {
            case R.id.btn_remind_letter:
                getActivity().onBackPressed();
                break;
            // navigateToLanding runs first, then the subscription fragment, built from the bean
            // cached under user_subscription_bean, is loaded through the same master on top of
            // whatever state that call leaves.
            case R.id.btn_subscribe:

                mMasterFragment.navigateToLanding();
                SubscriptionBean subscriptionBean = DataCacheManager.getInstance(getActivity()).getData("user_subscription_bean",SubscriptionBean.class);
                QupPrimeSubscriptionFragment primeFragment = new QupPrimeSubscriptionFragment();
                primeFragment.setSubscriptionBean(subscriptionBean);
                mMasterFragment.loadFragment(primeFragment,true);
                break;
            case R.id.refund_policy:
                // The policy page's address travels to InAppBrowser in the payload extra.
                Intent inAppBrowser = new Intent(getActivity(), InAppBrowser.class);
                inAppBrowser.putExtra("payload","http://policy.example/Refund.html");
                startActivity(inAppBrowser);
                break;

        }

    }
}
