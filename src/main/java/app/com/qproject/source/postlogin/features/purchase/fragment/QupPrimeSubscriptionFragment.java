/*
 * Shows the prime subscription screen: a plan list fetched from the server, a regular-versus-prime
 * feature comparison and a subscribe button that starts a payment. onResume requests the plans;
 * the SubscriptionPlan reply builds the adapter and pre-selects one plan. Subscribing opens a
 * gateway bottom sheet whose choice leads to an order request; the order reply opens Razorpay
 * checkout, and the checkout result arrives through the activity's RozerPayInterface hook, leading
 * to a verify or cancel call. Every reply comes back through onSuccess or onError, which tell the
 * calls apart by response type and by callIndex, set before the payment steps.
 */
package app.com.qproject.source.postlogin.features.purchase.fragment;

import android.app.Activity;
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.framework.Widgets.InAppBrowser;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.Find.bean.EntityIdListResposeBean;
import app.com.qproject.source.postlogin.features.Find.bean.PayTmRequestBean;
import app.com.qproject.source.postlogin.features.family.Interface.PaymentInterface;
import app.com.qproject.source.postlogin.features.family.Interface.RozerPayInterface;
import app.com.qproject.source.postlogin.features.family.bean.PaymentConfirmBean;
import app.com.qproject.source.postlogin.features.family.bean.PaymentOrderBean;
import app.com.qproject.source.postlogin.features.favorites.bean.SubscriptionBean;
import app.com.qproject.source.postlogin.features.home.fragment.HomeMasterFragment;
import app.com.qproject.source.postlogin.features.purchase.fragment.adapter.SubscriptionPlanAdapter;
import app.com.qproject.source.postlogin.features.purchase.fragment.bean.ApplicablePlan;
import app.com.qproject.source.postlogin.features.purchase.fragment.bean.SubscriptionPlan;
import app.com.qproject.source.postlogin.features.purchase.fragment.dialogfragment.PaymentGetwayBottomsheetFragment;
import app.com.qproject.source.postlogin.features.purchase.fragment.dialogfragment.PaymentMessageDialogeFragment;
import app.com.qproject.source.prelogin.Interface.PreLoginServiceInterface;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.internal.LinkedTreeMap;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Acts as the network callback for every request it sends, the click handler for its own views,
 * the listener for the gateway bottom sheet and the receiver of payment results forwarded by
 * QupHomeActivity.
 */
public class QupPrimeSubscriptionFragment extends Fragment implements NetworkResponseHandler, View.OnClickListener, PaymentGetwayBottomsheetFragment.gatewayEvent, RozerPayInterface {

    private View mParentView;
    @BindView(R.id.plan_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.close_prime)
    ImageView mBackNavigation;
    @BindView(R.id.btn_free_checkup)
    Button mSubscribe;
    @BindView(R.id.refund_policy)
    TextView mRefundPolicy;
    @BindView(R.id.lblPrime)
    TextView lblPrime;

    private SubscriptionPlanAdapter mPlanAdapter;
    /**
     * subscriptionAPI is true from the moment the plan request is sent until a SubscriptionPlan
     * reply arrives, so onResume does not send a second plan request while one is pending.
     */
    private boolean subscription, subscriptionAPI;
    /**
     * Set from the adapter when a gateway is chosen; startPayment reads it later, when the order
     * reply arrives, so it must still hold the plan the order was made for.
     */
    private ApplicablePlan mPrimePlan;

    @BindView(R.id.feature_1_regular)
    ImageView mFeatureBookRegular;
    @BindView(R.id.feature_1_prime)
    ImageView mFeatureBookPrime;
    @BindView(R.id.feature_2_regular)
    ImageView mFeatureAddMemberRegular;
    @BindView(R.id.feature_2_prime)
    ImageView mFeatureAddMemberPrime;
    @BindView(R.id.feature_3_regular)
    ImageView mFeatureWaitingListRegular;
    @BindView(R.id.feature_3_prime)
    ImageView mFeatureWaitingListPrime;
    @BindView(R.id.feature_4_regular)
    ImageView mFeatureRealTimeUpdateRegular;
    @BindView(R.id.feature_4_prime)
    ImageView mFeatureRealTimeUpdatePrime;
    @BindView(R.id.feature_5_regular)
    ImageView mFeatureSMSRegular;
    @BindView(R.id.feature_5_prime)
    ImageView mFeatureSMSPrime;
    @BindView(R.id.feature_6_regular)
    ImageView mFeatureHelplineRegular;
    @BindView(R.id.feature_6_prime)
    ImageView mFeatureHelplinePrime;
    @BindView(R.id.no_of_checkup)
    TextView mNoOfCheckup;
    /**
     * Kept after the plan reply because the price rules need isUserEarlyBirdApplicable when a
     * gateway is chosen and again when checkout opens.
     */
    private SubscriptionPlan subscriptionPlanResponse;
    private HomeMasterFragment mMasterFragment;
    /**
     * Must be supplied through setSubscriptionBean before the view is created, since init reads
     * its free-booking count; a later SubscriptionBean reply replaces it and is also written to
     * the cache.
     */
    private SubscriptionBean subscriptionBean;
    /**
     * Marks which payment step the next reply belongs to: 0 before any payment, 1 after a success
     * that is being verified, 2 after a cancelled checkout. onSuccess and onError pick their
     * dialog from it, so with 0 a failed plan request shows nothing.
     */
    private int callIndex = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        QupHomeActivity.flagHome = false;

        mParentView = inflater.inflate(R.layout.eraly_bird_purchase_layout, container, false);

        // Binding has to happen before init, which uses the bound views and would otherwise hit
        // null fields.
        ButterKnife.bind(this, mParentView);

        mParentView.setOnTouchListener(new TouchSupressListner());

        init();

        return mParentView;
    }

    private void init() {

        mSubscribe.setOnClickListener(this);
        mBackNavigation.setOnClickListener(this);
        mRefundPolicy.setOnClickListener(this);

        // Measures the title string so the gradient can be sized to the text rather than to the
        // view.
        Rect bounds = new Rect();
        Paint textPaint = lblPrime.getPaint();
        String text = getResources().getString(R.string.sub_prime);
        textPaint.getTextBounds(text, 0, text.length(), bounds);

        // The gradient runs from x 0 to half the text width and CLAMP holds the end colour beyond
        // that; for text 200px wide, the colours blend over the first 100px and the rest is the
        // end colour.
        textPaint.setShader(new LinearGradient(0, 0,
                bounds.width() / 2, 0, new int[]{
                getResources().getColor(R.color.bg_gradient_start),
                getResources().getColor(R.color.bg_gradient_end)
        }, new float[]{0, 1}, Shader.TileMode.CLAMP));
        subscription = false;
        subscriptionAPI = false;

        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        mRecycler.setLayoutManager(layoutManager);

        // Reads the entity configuration cached elsewhere; init assumes it is present, and only
        // the regular column icons depend on it, the prime column being left as laid out.
        EntityIdListResposeBean bean = (EntityIdListResposeBean) DataCacheManager.getInstance(getActivity()).getData("entity_config_details_bean", EntityIdListResposeBean.class);

        // With type FREE, book, add member, real-time update and SMS get group7 while helpline and
        // waiting list get group6; when self booking is allowed for non-prime users only book gets
        // group7; otherwise all six regular icons get group6. The type comparison ignores case.
        if (bean.getAppSubscriptionType().equalsIgnoreCase("FREE")) {
            mFeatureAddMemberRegular.setImageResource(R.drawable.group7);
            mFeatureRealTimeUpdateRegular.setImageResource(R.drawable.group7);
            mFeatureSMSRegular.setImageResource(R.drawable.group7);
            mFeatureBookRegular.setImageResource(R.drawable.group7);
            mFeatureHelplineRegular.setImageResource(R.drawable.group6);
            mFeatureWaitingListRegular.setImageResource(R.drawable.group6);
        } else if (bean.getSelfBookingAllowedForNonPrime()) {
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

        // The count arrives as a string, so a non-numeric value throws NumberFormatException here
        // and stops the screen from being built.
        int available = Integer.parseInt(subscriptionBean.getNoOfFreeBookingsAllowed());

        // Zero or a negative count shows the consumed message; for example "3" parses to 3 and is
        // formatted into the prime checkup string.
        if (available <= 0) {
            mNoOfCheckup.setText(getString(R.string.sub_free_checlup_consume));
        } else {
            mNoOfCheckup.setText(getString(R.string.sub_free_prime_checkup, String.valueOf(available)));
        }

        ((QupHomeActivity) getActivity()).setmRozerPayInterface(this);

        //To make a slight preload when Razerpay screen is to show
        Checkout.preload(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).hideRightMenu();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
        ((QupHomeActivity) getActivity()).setStatusBarColor(0);
        // Skips the request while an earlier plan request is still pending, so returning to this
        // screen does not send it twice.
        if (!subscriptionAPI)
            getMySubscriptionPlan();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Opens the gateway chooser with this fragment as its listener; the choice comes back
            // through onPaytmClick or onRozerPayClick.
            case R.id.btn_free_checkup:
                PaymentGetwayBottomsheetFragment paymentGetwayBottomsheetFragment = new PaymentGetwayBottomsheetFragment();
                paymentGetwayBottomsheetFragment.setmListener(this);
                paymentGetwayBottomsheetFragment.show(getChildFragmentManager(), paymentGetwayBottomsheetFragment.getTag());
                break;
            case R.id.close_prime:
                // Leaves the screen through the activity's back handling rather than popping the
                // fragment directly.
                getActivity().onBackPressed();
                break;

            case R.id.refund_policy:
                intent = new Intent(getActivity(), InAppBrowser.class);
                intent.putExtra("payload", "http://clinicapp.example/Refund.html");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onSuccess(Object responseBean) {
        // Replies that arrive after the fragment is detached are dropped, since the cache, dialogs
        // and adapter all need a context.
        if (getContext() != null) {
            // A SubscriptionBean is the reply to a subscription fetch or a payment step; it is
            // cached under user_subscription_bean before any dialog is shown.
            if (responseBean instanceof SubscriptionBean) {
                subscription = false;
                subscriptionBean = (SubscriptionBean) responseBean;
                DataCacheManager.getInstance(getActivity()).storeData("user_subscription_bean",
                        subscriptionBean, SubscriptionBean.class);
                // callIndex 2 means checkout was cancelled, so the cancel dialog is shown whatever
                // the bean says.
                if (callIndex == 2) {

                    PaymentMessageDialogeFragment paymentMessageDialogeFragment = new PaymentMessageDialogeFragment();
                    paymentMessageDialogeFragment.setMessageText(R.string.paymentCancel);
                    paymentMessageDialogeFragment.setCancelable(false);
                    paymentMessageDialogeFragment.setMessageTitle(R.string.paymentCancelBSHeader);
                    paymentMessageDialogeFragment.show(getChildFragmentManager(), paymentMessageDialogeFragment.getTag());

                } else if (callIndex == 1) {
                    // After verification the success dialog appears only when the refreshed bean
                    // reports an active prime user; otherwise no dialog is shown.
                    if (subscriptionBean.isActivePrimeUser()) {
                        PaymentMessageDialogeFragment paymentMessageFragment = new PaymentMessageDialogeFragment();
                        paymentMessageFragment.setMessageText(R.string.paymentSuccessfulBSText);
                        paymentMessageFragment.setCancelable(false);
                        paymentMessageFragment.setMessageTitle(R.string.paymentSucessfulBSHeader);
                        paymentMessageFragment.show(getChildFragmentManager(), paymentMessageFragment.getTag());
                    }
                }
            } else if (responseBean instanceof SubscriptionPlan) {
                // Clearing the flag lets a later onResume ask for the plans again.
                subscriptionAPI = false;
                subscriptionPlanResponse = (SubscriptionPlan) responseBean;

                if (subscriptionPlanResponse != null) {
                    ApplicablePlan[] applicablePlans = subscriptionPlanResponse.getApplicablePlans();
                    // An empty plan array selects nothing but still gets an adapter, so the list
                    // is shown empty.
                    if (applicablePlans.length > 0) {
                        ApplicablePlan applicablePlan;
                        // Early-bird users get the first plan pre-selected, others the last; with
                        // three plans that is index 0 or index 2.
                        if (subscriptionPlanResponse.isUserEarlyBirdApplicable()) {
                            applicablePlan = applicablePlans[0];
                        } else {
                            applicablePlan = applicablePlans[applicablePlans.length - 1];
                        }
                        applicablePlan.setPlanSelected(true);
                    }
                    // The adapter also gets the early-bird flag and expiry date from the same
                    // reply.
                    mPlanAdapter = new SubscriptionPlanAdapter(applicablePlans, getContext(), subscriptionPlanResponse.isUserEarlyBirdApplicable(), subscriptionPlanResponse.getEarlyBirdOfferExpiryDate());
                    mRecycler.setAdapter(mPlanAdapter);
                }

            } else if (responseBean instanceof LinkedTreeMap && ((LinkedTreeMap) responseBean).containsKey("applicablePlans")) {
                // Plan data that arrives as a raw map rather than a SubscriptionPlan is handled
                // here; this check has to stay ahead of the plain map branch below, which would
                // otherwise treat it as an order reply. Any exception in this block is swallowed,
                // leaving the list unchanged.
                try {
                    LinkedTreeMap linkedTreeMap = (LinkedTreeMap) responseBean;

                    ArrayList<LinkedTreeMap<Object, Object>> newPlanList = (ArrayList<LinkedTreeMap<Object, Object>>) linkedTreeMap.get("applicablePlans");
                    ArrayList<ApplicablePlan> applicablePlans = new ArrayList<>();

                    for (int i = 0; i < newPlanList.size(); i++) {
                        ApplicablePlan applicablePlan = new ApplicablePlan();
                        applicablePlan.setName((String) newPlanList.get(i).get("name"));
                    }

                    ApplicablePlan[] applicablePlans1 = (ApplicablePlan[]) newPlanList.toArray(new ApplicablePlan[newPlanList.size()]);
                    ApplicablePlan applicablePlan;
                    // Applies the same selection rule as the typed branch: first plan for
                    // early-bird users, last plan otherwise.
                    if ((boolean) linkedTreeMap.get("userEarlyBirdApplicable")) {
                        applicablePlan = applicablePlans1[0];
                    } else {
                        applicablePlan = applicablePlans1[applicablePlans1.length - 1];
                    }
                    applicablePlan.setPlanSelected(true);
                    mPlanAdapter = new SubscriptionPlanAdapter(applicablePlans1, getContext(), (boolean) linkedTreeMap.get("userEarlyBirdApplicable"), (String) linkedTreeMap.get("earlyBirdOfferExpiryDate"));
                    mRecycler.setAdapter(mPlanAdapter);
                } catch (Exception ex) {

                }
            } else if (responseBean instanceof LinkedTreeMap) {
                // Any other map is taken as the order reply; its razorpay_order_id is cached under
                // order_id and passed to checkout, and a failure here is swallowed so no checkout
                // opens.
                try {
                    LinkedTreeMap linkedTreeMap = (LinkedTreeMap) responseBean;
                    String orderId = (String) linkedTreeMap.get("razorpay_order_id");
                    DataCacheManager.getInstance(getActivity()).storeData("order_id", orderId);
                    startPayment(orderId);
                } catch (Exception e) {

                }
            } else if (getContext() != null && responseBean instanceof HashMap) {
                // The reply is copied into a new String map before being passed on.
                HashMap<String, String> paramMap = (HashMap<String, String>) responseBean;
                HashMap<String, String> paramMap2 = new HashMap<>();
                paramMap2.putAll(paramMap);
                startPaytmPayment(paramMap2);
            }
        }
    }

    private void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Object errorBean) {
        // Failures are shown only for payment steps: callIndex 2 shows the cancel dialog, 1 the
        // failure dialog, and 0 shows nothing.
        if (callIndex == 2) {

            PaymentMessageDialogeFragment paymentMessageDialogeFragment = new PaymentMessageDialogeFragment();
            paymentMessageDialogeFragment.setMessageText(R.string.paymentCancel);
            paymentMessageDialogeFragment.setCancelable(false);
            paymentMessageDialogeFragment.setMessageTitle(R.string.paymentCancelBSHeader);
            paymentMessageDialogeFragment.show(getChildFragmentManager(), paymentMessageDialogeFragment.getTag());

        } else if (callIndex == 1) {
            PaymentMessageDialogeFragment paymentMessageDialogeFragment = new PaymentMessageDialogeFragment();
            paymentMessageDialogeFragment.setMessageText(R.string.paymentFailureBSText);
            paymentMessageDialogeFragment.setCancelable(false);
            paymentMessageDialogeFragment.setMessageTitle(R.string.paymentFailureBSHeader);
            paymentMessageDialogeFragment.show(getChildFragmentManager(), paymentMessageDialogeFragment.getTag());
        }
    }

    private void getMySubscription() {
        subscription = true;
        QupPostLoginNetworkManager qupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        PreLoginServiceInterface preLoginServiceInterface = qupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(PreLoginServiceInterface.class);
        preLoginServiceInterface.getMySubcription("com.example.clinicapp", qupPostLoginNetworkManager);
    }

    private void getMySubscriptionPlan() {
        // Set before the call so onResume will not send the plan request again until the reply
        // clears it.
        subscriptionAPI = true;
        QupPostLoginNetworkManager qupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        PreLoginServiceInterface preLoginServiceInterface = qupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(PreLoginServiceInterface.class);
        preLoginServiceInterface.getMySubcriptionPlan("com.example.clinicapp", DataCacheManager.getInstance(getActivity()).getData("user_qup_id"), qupPostLoginNetworkManager);
    }

    @Override
    public void onPaytmClick() {
        initiatePaytmPayment();
    }

    private void initiatePaytmPayment() {
        QupPostLoginNetworkManager qupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        PreLoginServiceInterface preLoginServiceInterface = qupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(PreLoginServiceInterface.class);
        String qupId = DataCacheManager.getInstance(getActivity()).getData("user_qup_id");
        PayTmRequestBean payTmRequestBean = new PayTmRequestBean();

        if (mPlanAdapter != null) {
            // If no adapter exists yet, because the plan reply has not arrived, the whole branch
            // is skipped and no request is sent.
            mPrimePlan = mPlanAdapter.getSelectedPlan();

            payTmRequestBean.setPrimePlanId(mPrimePlan.getPlanId());

            // Price rule: an early-bird plan uses its early-bird price; otherwise early-bird users
            // pay the regular price and everyone else the discounted price. Unlike the Razorpay
            // path, this one checks that the plan reply is present.
            if (mPrimePlan.isEarlyBirdPlan()) {
                payTmRequestBean.setPurchasePrice(mPrimePlan.getEarlyBirdPrice());
            } else {
                if (subscriptionPlanResponse != null && subscriptionPlanResponse.isUserEarlyBirdApplicable()) {
                    payTmRequestBean.setPurchasePrice(mPrimePlan.getRegularPrice());
                } else {
                    payTmRequestBean.setPurchasePrice(mPrimePlan.getDiscountedPrice());
                }
            }

            // The reply comes back to onSuccess and is handled by the HashMap branch.
            preLoginServiceInterface.initiatePaytmPayment("com.example.clinicapp", qupId, payTmRequestBean, qupPostLoginNetworkManager);
        }
    }

    @Override
    public void onRozerPayClick() {

        // Without an adapter nothing happens, so tapping before the plans load has no effect.
        if (mPlanAdapter != null) {
            mPrimePlan = mPlanAdapter.getSelectedPlan();

            // Starts from the discounted price and overrides it with the same early-bird and
            // regular rules used for Paytm.
            int price = mPrimePlan.getDiscountedPrice();
            if (mPrimePlan.isEarlyBirdPlan()) {
                price = mPrimePlan.getEarlyBirdPrice();
            } else {
                if (subscriptionPlanResponse.isUserEarlyBirdApplicable()) {
                    price = mPrimePlan.getRegularPrice();
                }
            }

            PaymentOrderBean bean = new PaymentOrderBean();
            bean.setPrimePlanId(mPrimePlan.getPlanId());
            // The price is sent as a string; for example 499 becomes "499".
            bean.setPurchasePrice("" + price);

            // The order reply goes through onSuccess to startPayment, which reads mPrimePlan
            // again, so it must not change in between.
            getOrderId(bean);

        }

    }

    @Override
    public void onPaymentSuccess(String s, PaymentData paymentData) {
        // An empty or null first argument is ignored, so no verification request is sent.
        if (s != null && !s.isEmpty()) {
            callIndex = 1;
            PaymentConfirmBean orderBean = new PaymentConfirmBean();
            orderBean.setRazorpayOrderId(paymentData.getOrderId());
            orderBean.setRazorpayPaymentId(paymentData.getPaymentId());
            orderBean.setRazorpaySignature(paymentData.getSignature());
            verifyPayment(orderBean);
        }
    }

    @Override
    public void onPaymentError(int i, String s, PaymentData paymentData) {
        try {
            // A non-zero code shows the failure dialog on the UI thread, since the callback may
            // arrive off it; code 0 marks the step as cancelled and tells the server, whose reply
            // then shows the cancel dialog. Exceptions, such as a missing activity, are swallowed.
            if (i != 0) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PaymentMessageDialogeFragment paymentMessageDialogeFragment = new PaymentMessageDialogeFragment();
                        paymentMessageDialogeFragment.setMessageText(R.string.paymentFailureBSText);
                        paymentMessageDialogeFragment.setCancelable(false);
                        paymentMessageDialogeFragment.setMessageTitle(R.string.paymentFailureBSHeader);
                        paymentMessageDialogeFragment.show(getChildFragmentManager(), paymentMessageDialogeFragment.getTag());
                    }
                });
            } else {
                // Must be set before cancelOrder so its reply is recognised as a cancellation.
                callIndex = 2;
                cancelOrder();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sends the chosen plan and price for the cached user; the reply with razorpay_order_id is
     * what triggers checkout.
     */
    private void getOrderId(PaymentOrderBean orderBean) {
        QupPostLoginNetworkManager qupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        PaymentInterface paymentInterface = qupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(PaymentInterface.class);
        paymentInterface.getOrderId("com.example.clinicapp", DataCacheManager.getInstance(getActivity()).getData("user_qup_id"), orderBean, qupPostLoginNetworkManager);
    }

    /**
     * Sends the order id, payment id and signature from checkout; the reply is expected to be a
     * refreshed SubscriptionBean that decides whether the success dialog appears.
     */
    private void verifyPayment(PaymentConfirmBean orderBean) {
        QupPostLoginNetworkManager qupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        PaymentInterface paymentInterface = qupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(PaymentInterface.class);
        paymentInterface.verifyPayment("com.example.clinicapp", DataCacheManager.getInstance(getActivity()).getData("user_qup_id"), orderBean, qupPostLoginNetworkManager);
    }

    /**
     * Sets callIndex to 1 first so the reply is treated like a verification result.
     */
    private void confirmPaytmPayment(HashMap<String, String> requestMap) {
        callIndex = 1;
        QupPostLoginNetworkManager qupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        PaymentInterface paymentInterface = qupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(PaymentInterface.class);
        paymentInterface.confirmPaytmPayment("com.example.clinicapp", DataCacheManager.getInstance(getActivity()).getData("user_qup_id"), requestMap, qupPostLoginNetworkManager);
    }

    /**
     * Needs no order data; only the package name and cached user id are sent.
     */
    private void cancelOrder() {
        QupPostLoginNetworkManager qupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        PaymentInterface paymentInterface = qupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(PaymentInterface.class);
        paymentInterface.cancelOrder("com.example.clinicapp", DataCacheManager.getInstance(getActivity()).getData("user_qup_id"), qupPostLoginNetworkManager);
    }


    /**
     * Opens Razorpay checkout for the given order; the result returns through the activity to
     * onPaymentSuccess or onPaymentError.
     */
    public void startPayment(final String orderId) {
        final Checkout co = new Checkout();

        try {
            // The amount is recomputed with the same rules as onRozerPayClick and multiplied by
            // 100 into the smallest currency unit; a discounted price of 499 becomes 49900.0.
            float finalPrice = (float) mPrimePlan.getDiscountedPrice();
            finalPrice *= 100;
            // Each branch overwrites the value and multiplies again, so the earlier multiplication
            // is never applied twice.
            if (mPrimePlan.isEarlyBirdPlan()) {
                finalPrice = mPrimePlan.getEarlyBirdPrice();
                finalPrice *= 100;
            } else {
                if (subscriptionPlanResponse.isUserEarlyBirdApplicable()) {
                    finalPrice = mPrimePlan.getRegularPrice();
                    finalPrice *= 100;
                }
            }

            DataCacheManager dataCacheManager = DataCacheManager.getInstance(getActivity());
            String mobileNumber = dataCacheManager.getData("mobile_number");

            final Activity activity = getActivity();

            String imageUrl = getString(R.string.logoPath, getString(R.string.base_url));

            String title = getString(R.string.titlePassedToRazorPay);
            String description = getString(R.string.descriptionRozerpay);

            final String CHECKOUT_IMAGE_URL = imageUrl;

            // Fails early with MalformedURLException if the logo URL is invalid
            URL url = new URL(imageUrl);

            JSONObject options = new JSONObject();
            options.put("name", title);
            options.put("description", description);
            options.put("order_id", orderId);
            options.put("image", CHECKOUT_IMAGE_URL);
            options.put("currency", "INR");
            // Goes in as a float, so the JSON value keeps its decimal part.
            options.put("amount", finalPrice);

            JSONObject preFill = new JSONObject();
            preFill.put("email", "");
            preFill.put("contact", String.valueOf(mobileNumber));
            options.put("prefill", preFill);

            co.setImage(R.drawable.qup_logo_rozerpay);

            // Any exception while building the options or opening checkout is only printed, so the
            // user sees no dialog in that case.
            co.open(activity, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Paytm checkout is not wired up; the initiated order parameters are ignored
    private void startPaytmPayment(HashMap<String, String> requestMap) {
    }

    public SubscriptionBean getSubscriptionBean() {
        return subscriptionBean;
    }

    /**
     * Must be called before the fragment's view is created, because init parses the free-booking
     * count from this bean.
     */
    public void setSubscriptionBean(SubscriptionBean subscriptionBean) {
        this.subscriptionBean = subscriptionBean;
    }
}
