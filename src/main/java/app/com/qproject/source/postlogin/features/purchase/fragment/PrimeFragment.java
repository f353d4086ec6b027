/*
 * Shows the card for an active prime subscription: a gradient-painted title, the plan period, and
 * three tappable views. The SubscriptionBean must be handed in through setSubscriptionBean before
 * the view is created, since init reads its start and expiry dates while building the view.
 * onResume adjusts the hosting QupHomeActivity's header, menus and status bar, and looks up the
 * purchase master fragment by tag. Both close controls go back through the activity.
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
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.Widgets.InAppBrowser;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.favorites.bean.SubscriptionBean;

import butterknife.BindView;
import butterknife.ButterKnife;

public class PrimeFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.prime_period)
    TextView mPrimePeriod;
    @BindView(R.id.prime_card_title)
    TextView mPrimeCardTitle;
    @BindView(R.id.close_prime)
    ImageView mBackNavigation;
    @BindView(R.id.btnOk)
    Button mButtonOk;
    @BindView(R.id.refund_policy)
    TextView mRefundPolicy;


    private View mParentView;
    /**
     * Must be non-null before onCreateView runs; it is set only through setSubscriptionBean.
     */
    private SubscriptionBean subscriptionBean;
    MasterFragment mMasterFragment;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.prime_purchase_layout, container, false);
        // Views are bound before init runs, because init reads and configures them.
        ButterKnife.bind(this, mParentView);
        mParentView.setOnTouchListener(new TouchSupressListner());
        init();
        return mParentView;
    }

    private void init() {
        // Paint the card title with a horizontal gradient across half its text width
        Rect bounds = new Rect();
        TextPaint textPaint = mPrimeCardTitle.getPaint();
        String text = getResources().getString(R.string.sub_prime_benefit);
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        // The gradient runs from x=0 to half the measured width, and CLAMP holds the end colour
        // beyond that. For text 300 px wide the blend ends at 150 px and the rest is drawn in the
        // end colour. Integer division drops the half pixel for odd widths.
        Shader textShader = new LinearGradient(0, 0, bounds.width() / 2, 0,
                new int[]{getResources().getColor(R.color.bg_gradient_start),
                        getResources().getColor(R.color.bg_gradient_end)},
                new float[]{0, 1}, Shader.TileMode.CLAMP);
        mPrimeCardTitle.getPaint().setShader(textShader);
        mBackNavigation.setOnClickListener(this);
        mRefundPolicy.setOnClickListener(this);
        mButtonOk.setOnClickListener(this);
        // Both dates go through Utils.convertUTCProfile and are joined as "start - expiry".
        String text_period = Utils.convertUTCProfile(subscriptionBean.getPrimePlanStartDate()) + " - " + Utils.convertUTCProfile(subscriptionBean.getPrimePlanExpiryDate());
        mPrimePeriod.setText(text_period);
    }

    @Override
    public void onResume() {
        // The casts that follow require the host to be a QupHomeActivity; any other host throws
        // ClassCastException.
        super.onResume();
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).hideRightMenu();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
        ((QupHomeActivity) getActivity()).setStatusBarColor(Color.TRANSPARENT);
        // The cast requires the fragment tagged "PurchaseMasterFragment" to be a
        // PurchaseMasterFragment. If no fragment has that tag, the field is simply null.
        mMasterFragment = (PurchaseMasterFragment) getActivity().getSupportFragmentManager().findFragmentByTag("PurchaseMasterFragment");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // OK and the close icon behave the same, returning through the activity's back
            // handling.
            case R.id.btnOk:
                getActivity().onBackPressed();
                break;
            case R.id.close_prime:
                getActivity().onBackPressed();
                break;
            case R.id.refund_policy:
                // The refund page opens in the in-app browser, with its address passed under the
                // "payload" extra.
                Intent intent = new Intent(getActivity(), InAppBrowser.class);
                intent.putExtra("payload", "http://clinic-app.example/Refund.html");
                startActivity(intent);
                break;
        }
    }

    public SubscriptionBean getSubscriptionBean() {
        return subscriptionBean;
    }

    public void setSubscriptionBean(SubscriptionBean subscriptionBean) {
        this.subscriptionBean = subscriptionBean;
    }

}
