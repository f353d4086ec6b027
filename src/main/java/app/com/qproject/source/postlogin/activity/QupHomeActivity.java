/*
 * Hosts the screen shown after login. It finishes at once when no access token is cached.
 * Otherwise it binds a bottom tab bar that swaps master fragments into one container, and a call
 * panel whose web view can be shrunk to a draggable box. Notification extras found in the
 * activity's intent on each resume open the matching fragment or a timer activity. Razorpay
 * results are passed on to whichever RozerPayInterface was last registered. The tab views must be
 * bound before any highlight or navigation runs, and setupVideoCall must run before the minimize
 * button is used, because it supplies the layout params that button edits.
 */
package app.com.qproject.source.postlogin.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.DownloadListener;
import android.webkit.PermissionRequest;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.com.qproject.R;
import app.com.qproject.framework.BaseActivity;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.notification.NotificationUtils;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.framework.storage.NetworkCacheManager;
import app.com.qproject.source.postlogin.bean.LowerMenuBean;
import app.com.qproject.source.postlogin.features.Find.Interface.BookingService;
import app.com.qproject.source.postlogin.features.Find.fragment.CustomBookingTimerFragmentActivity;
import app.com.qproject.source.postlogin.features.Find.fragment.FindMasterFragment;
import app.com.qproject.source.postlogin.features.Find.fragment.WaitlistTimerFragment;
import app.com.qproject.source.postlogin.features.consult_doctor.fragments.ConsultationMasterFragment;
import app.com.qproject.source.postlogin.features.family.Interface.RozerPayInterface;
import app.com.qproject.source.postlogin.features.family.fragment.MyFamilyMasterFragment;
import app.com.qproject.source.postlogin.features.fragment.MyMedicalRecordFragment;
import app.com.qproject.source.postlogin.features.home.fragment.HomeMasterFragment;
import app.com.qproject.source.postlogin.features.home.fragment.NotificationCategoriesFragment;
import app.com.qproject.source.postlogin.features.more.fragment.MoreMasterFragment;
import app.com.qproject.source.postlogin.features.purchase.fragment.PurchaseMasterFragment;
import app.com.qproject.source.postlogin.features.template.fragments.FromYourDoctorForYou;
import app.com.qproject.source.postlogin.features.template.fragments.PresriptionFragment;
import app.com.qproject.source.postlogin.features.template.fragments.ReceiptFragment;
import app.com.qproject.source.postlogin.features.video_consultation.ChatFragment;
import app.com.qproject.source.postlogin.features.video_consultation.ConsultationModel;
import app.com.qproject.source.postlogin.utils.HomeWatcher;
import app.com.qproject.source.postlogin.utils.OnHomePressedListener;

import com.bumptech.glide.Glide;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * Launch activity for Qup post login flow.
 * All the cards, screens, fragments, bottom sheets are attached to this.
 * Bottom navigation, top navigation will be in this screen.
 */

public class QupHomeActivity extends BaseActivity implements View.OnClickListener, PaymentResultWithDataListener, NetworkResponseHandler {

    /**
     * Keys for mNavigationMap and for highlightLowerMenu; PRIME has its own map entry but no
     * highlight case, so selecting it leaves every tab drawn as unselected.
     */
    private enum TABS_NAMES {
        HOME, SEARCH, PROFILE, PRIME, CHECKUPS
    }

    /**
     * Created in initPushNotification, registered for two actions in onResume and unregistered in
     * onPause, so it only reacts while this activity is in the foreground.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;

    /**
     * Tab buttons whose icons highlightLowerMenu swaps between selected and unselected drawables;
     * all except the book-now tab are image buttons.
     */
    private ImageButton mHomeTab, mSearchTab, mCheckupTab, mProfileTab, mPrimePlaceHolder;

    private LinearLayout mBookNowTab;
    /**
     * Maps each TABS_NAMES value to a fragment instance created once in prepareNavigationMap;
     * home, checkups, profile and prime navigation reuse these same instances on every tap.
     */
    private HashMap<Object, Object> mNavigationMap;
    private ArrayList<LowerMenuBean> listData;
    /**
     * Container of the bottom tab bar, hidden and shown by hideBottomMenu and showBottomMenu.
     */
    private LinearLayout mLowerMenuContainer;
    /**
     * Watches for the home key; a press cancels any cached booking, which also finishes this
     * activity.
     */
    private HomeWatcher mHomeWatcher;
    private TextView mHomeLabel, mSearchLabel, mCheckupLabel, mProfileLabel;
    private TextView book_title;
    private TextView mBookNowTitle;

    /**
     * Receiver of payment results, set through setmRozerPayInterface; while it is null, results
     * from the payment callbacks are dropped.
     */
    private RozerPayInterface mRozerPayInterface;

    /**
     * Request code passed by the openFileChooser helpers; it is kept distinct from
     * REQUEST_SELECT_FILE, which is the only code onActivityResult answers.
     */
    private final static int FILECHOOSER_RESULTCODE = 1;

    /**
     * True while the call panel fills the screen; false while it is the 250dp draggable box. Both
     * the touch listener and the minimize button branch on it.
     */
    public boolean isMaximize = true;
    /**
     * Set true by setupVideoCall and false when the call is ended or the activity is destroyed;
     * onBackPressed reads it to block leaving the last fragment during a call.
     */
    public boolean isCallActive = false;
    public WebView mWebView;
    /**
     * Filled from lvCall inside a post queued by setupVideoCall; until then it is null, and the
     * minimize button and drag handler write margins and sizes into it.
     */
    public ConstraintLayout.LayoutParams layoutParams;
    public ConstraintLayout lvCall;
    public ImageView btnCallEnd, btnMinimize;
    public static boolean flagHome = false;

    /**
     * Callback used by the single-Uri openFileChooser helpers.
     */
    public ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback from onShowFileChooser; at most one is held at a time, and it is answered
     * and cleared in onActivityResult.
     */
    public ValueCallback<Uri[]> uploadMessage;
    /**
     * Also passed as the request code of the storage permission request in
     * checkDownloadPermission.
     */
    public static final int REQUEST_SELECT_FILE = 100;

    /**
     * Function to get notified when razorpay payment success
     *
     * @param s Razor pay id
     * @param paymentData Payment status payload
     */
    @Override
    public void onPaymentSuccess(String s, PaymentData paymentData) {
        // With no registered interface, the success result is ignored.
        if (mRozerPayInterface != null) {
            mRozerPayInterface.onPaymentSuccess(s, paymentData);
        }
    }

    /**
     * This Function to get notified when razorpay payment done with any error
     *
     * @param i          If error what type of error
     * @param s          Error description
     * @param paymentData Razorpay payload
     */
    @Override
    public void onPaymentError(int i, String s, PaymentData paymentData) {
        // Same null rule as onPaymentSuccess: an error with no registered interface is ignored.
        if (mRozerPayInterface != null) {
            mRozerPayInterface.onPaymentError(i, s, paymentData);
        }
    }

    /**
     * Function called when activity the activity is first created.
     *
     * @param savedInstanceState Message bundle which got passed before the activity destroyed from its previous instance
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qup_activity_layout);
        // The token is read twice from the cache; a null or empty value skips all UI binding and
        // finishes the activity.
        if (NetworkCacheManager.getInstance(this).getData("access_sec_token") != null && NetworkCacheManager.getInstance(this).getData("access_sec_token").length() > 0) {
            initUiComponents();

            // A one-shot read of the consultation link from Firebase. The stored value is what
            // isTrustedDomain and isConsultationOrigin later compare against. The read is
            // asynchronous, so a call set up before it returns sees whatever value the cache
            // already held.
            FirebaseDatabase.getInstance().getReference().child("Online Consultation").child("More").child("Q UP Link").child("url").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // A missing node stores nothing, so any earlier cached link stays in place.
                    if (dataSnapshot.exists()) {
                        // storing consultation web link
                        DataCacheManager.getInstance(QupHomeActivity.this).storeData("CONSULTATION_WEB_URL", Objects.requireNonNull(dataSnapshot.getValue()).toString());
                    }
                }

                // A cancelled read stores nothing and shows nothing to the user.
                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
        } else {
            // Leaves the screen without a session; onDestroy null-checks the views for this path.
            finish();
        }
    }

    /**
     * Binds the call views, the home key watcher, the lower menu and push notification handling.
     */
    private void initUiComponents() {
        mLowerMenuContainer = findViewById(R.id.lower_menu_container);
        mWebView = findViewById(R.id.web_view);

        btnCallEnd = findViewById(R.id.btn_call_end);
        btnMinimize = findViewById(R.id.btn_minimize);
        lvCall = findViewById(R.id.lv_call);

        // Ending the call asks for confirmation first; cancel closes the dialog and leaves the
        // call running.
        btnCallEnd.setOnClickListener(v -> {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle("Are you sure you want to End ongoing call?");
            alertDialog.setPositiveButton(getString(R.string.ok), (dialog, which) -> {
                // Ending the call unloads the call page, so setupVideoCall can reuse mWebView
                // afterwards within this activity.
                isCallActive = false;
                mWebView.loadUrl("about:blank");
                lvCall.setVisibility(View.GONE);
            });
            alertDialog.setNegativeButton(getString(R.string.cancel), null);
            alertDialog.create().show();
        });
        // isMaximize starts true, so the end button is visible until the panel is first minimized.
        btnCallEnd.setVisibility(isMaximize ? View.VISIBLE : View.GONE);

        btnMinimize.setOnClickListener(v -> {
            // Shrinks the panel to a 250dp square using the params captured by setupVideoCall,
            // hides the end button and swaps the button icon to the maximize drawable through
            // Glide.
            if (isMaximize) { // minimize
                layoutParams.width = getResources().getDimensionPixelSize(R.dimen._250dp);
                layoutParams.height = getResources().getDimensionPixelSize(R.dimen._250dp);
                lvCall.setLayoutParams(layoutParams);
                btnCallEnd.setVisibility(View.GONE);
                isMaximize = false;
                Glide.with(this).load(R.drawable.ic_pip_maximize).into(btnMinimize);
            } else { // maximize
                btnCallEnd.setVisibility(View.VISIBLE);
                isMaximize = true;
                // Margins left over from dragging the small box are reset before the panel is
                // stretched back to match_parent in both directions.
                layoutParams.leftMargin = 0;
                layoutParams.topMargin = 0;
                layoutParams.rightMargin = 0;
                layoutParams.bottomMargin = 0;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                lvCall.setLayoutParams(layoutParams);
                Glide.with(this).load(R.drawable.ic_pip_minimize).into(btnMinimize);
            }
        });

        // Lets the user drag the minimized call box by moving its margins along with the finger.
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            private float initialX, initialY;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Returning false while maximized leaves touches to the web view itself, so the
                // call page stays usable at full size.
                if (isMaximize) return false;

                float newX = event.getRawX();
                float newY = event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Stores the finger's offset from the box's top-left corner. For example,
                        // a touch at rawX 400 on a box with left margin 100 gives initialX 300;
                        // moving to rawX 450 then yields margin 150, so the box moves exactly as
                        // far as the finger.
                        initialX = newX - layoutParams.leftMargin;
                        initialY = newY - layoutParams.topMargin;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int marginLeft = (int) (event.getRawX() - initialX);
                        int marginTop = (int) (event.getRawY() - initialY);
                        // The far edges come from the current size plus the new near margin; with
                        // width 250 and left margin 150, the right margin becomes -400.
                        int marginRight = (lvCall.getWidth() + marginLeft);
                        int marginBottom = (lvCall.getHeight() + marginTop);
                        layoutParams.leftMargin = marginLeft;
                        layoutParams.topMargin = marginTop;
                        layoutParams.rightMargin = -marginRight;
                        layoutParams.bottomMargin = -marginBottom;
                        lvCall.setLayoutParams(layoutParams);
                        break;

                }
                // Consuming every event while minimized means taps inside the small box move it
                // rather than reaching the page.
                return true;
            }
        });


        // Pressing home cancels a pending booking request.
        mHomeWatcher = new HomeWatcher(this);
        mHomeWatcher.setOnHomePressedListener(new OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                cancelBookingIfExists();
            }

            @Override
            public void onHomeLongPressed() {
            }
        });
        mHomeWatcher.startWatch();

        // Order matters: the map must exist before loadDefaultFragment reads it, and the tab views
        // must be bound before it calls highlightLowerMenu.
        prepareNavigationMap();
        loadLowerStaticMenu();
        loadDefaultFragment();
        initPushNotification();


    }

    /**
     * Call when back key is pressed.
     */
    @Override
    public void onBackPressed() {
        // Back is blocked with a toast only when the fragment in the container is a MasterFragment
        // reporting it is the last one and a call is active; every other case takes the default
        // back behaviour.
        Fragment mFragment = getSupportFragmentManager().findFragmentById(R.id.child_app_container);
        if (mFragment instanceof MasterFragment && ((MasterFragment) mFragment).isLastFragment())
            if (isCallActive) {
                Toast.makeText(this, "Call is Active", Toast.LENGTH_SHORT).show();
            } else
                super.onBackPressed();
        else
            super.onBackPressed();

    }

    /**
     * Binds the lower tab views and their click listeners.
     */
    private void loadLowerStaticMenu() {

        mHomeTab = findViewById(R.id.home_tab);
        mSearchTab = findViewById(R.id.search_tab);
        mCheckupTab = findViewById(R.id.checkups_tab);
        mProfileTab = findViewById(R.id.profile_tab);
        mBookNowTab = findViewById(R.id.book_now_tab);

        mBookNowTitle = findViewById(R.id.title);
        mHomeLabel = findViewById(R.id.home_title);
        mSearchLabel = findViewById(R.id.search_title);
        mProfileLabel = findViewById(R.id.profile_title);
        mCheckupLabel = findViewById(R.id.checkups_title);


        // Every tab, including book-now, is routed through onClick.
        mHomeTab.setOnClickListener(this);
        mSearchTab.setOnClickListener(this);
        mCheckupTab.setOnClickListener(this);
        mBookNowTab.setOnClickListener(this);
        mProfileTab.setOnClickListener(this);
    }

    /**
     * Handles incoming push notification from FCM.
     */
    private void initPushNotification() {
        // Only builds the receiver; registration happens in onResume.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A "registrationComplete" broadcast subscribes this device to the "global"
                // messaging topic; "pushNotification" shows a local notification instead.
                if (intent.getAction().equals("registrationComplete")) {
                    FirebaseMessaging.getInstance().subscribeToTopic("global");
                } else if (intent.getAction().equals("pushNotification")) {
                    //get the message
                    String notificationMessage = intent.getStringExtra("message");
                    String navigation = intent.getStringExtra("navigate_to");
                    String navigationId = intent.getStringExtra("navigate_to_id");
                    NotificationUtils mNotificationUtils = new NotificationUtils(getApplicationContext());

                    // The notification reopens this activity with the same extra keys that
                    // handleDeeplinkNavigation reads, so tapping it leads to the screen named by
                    // "navigate_to".
                    Intent resultIntent = new Intent(context, QupHomeActivity.class);
                    resultIntent.putExtra("navigation_message", notificationMessage);
                    resultIntent.putExtra("navigate_to", navigation);
                    resultIntent.putExtra("navigate_to_id", navigationId);
                    mNotificationUtils.showNotificationMessage(getString(R.string.app_name), notificationMessage, "", resultIntent);
                    Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    // On API 26 and later the vibration uses a VibrationEffect one-shot; older
                    // versions use the plain 500 ms overload.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        v.vibrate(500);
                    }

                }
            }
        };
    }

    /**
     * If any intent is passed when activity in background and again resumes from background
     *
     * @param intent Intent passed from background part
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets handleDeeplinkNavigation, which runs in onResume, see
        // the new extras; without it getIntent would keep returning the launch intent.
        setIntent(intent);
    }


    /**
     * Default fragment which is displayed by default as entry fragment
     */
    private void loadDefaultFragment() {
        // The HOME tab is highlighted and its cached fragment shown before the back stack listener
        // is added, so the initial transaction is handled before the listener exists.
        highlightLowerMenu(TABS_NAMES.HOME);
        MasterFragment mFragment = (MasterFragment) mNavigationMap.get(TABS_NAMES.HOME);
        makeFragmentTransactionForMasterFrag(mFragment);
        getSupportFragmentManager().addOnBackStackChangedListener(getListener());
    }

    /**
     * Map for referring menu id with fragment object.
     *
     * @return Hash map of IDs and fragment object
     */
    private HashMap prepareNavigationMap() {
        // Built only once, so every later lookup returns the same fragment objects; CHECKUPS maps
        // to MoreMasterFragment, PROFILE to MyFamilyMasterFragment and PRIME to
        // PurchaseMasterFragment.
        if (mNavigationMap == null) {
            mNavigationMap = new HashMap<>();
            mNavigationMap.put(TABS_NAMES.SEARCH, new FindMasterFragment());
            mNavigationMap.put(TABS_NAMES.HOME, new HomeMasterFragment());
            mNavigationMap.put(TABS_NAMES.CHECKUPS, new MoreMasterFragment());
            mNavigationMap.put(TABS_NAMES.PROFILE, new MyFamilyMasterFragment());
            mNavigationMap.put(TABS_NAMES.PRIME, new PurchaseMasterFragment());

        }
        return mNavigationMap;
    }

    /**
     * Highlight menu
     *
     * @param mTabName tab to highlight
     */
    private void highlightLowerMenu(TABS_NAMES mTabName) {
        // All four tabs are reset to unselected icons and the light text colour first, so exactly
        // one tab ends up highlighted, or none for PRIME.
        mHomeTab.setImageResource(R.drawable.home_unselected_rd);
        mSearchTab.setImageResource(R.drawable.search_black);
        mCheckupTab.setImageResource(R.drawable.tools_unfilled);
        mProfileTab.setImageResource(R.drawable.profile_unselected_rd);

        mHomeLabel.setTextColor(getResources().getColor(R.color.light_text_color));
        mSearchLabel.setTextColor(getResources().getColor(R.color.light_text_color));
        mProfileLabel.setTextColor(getResources().getColor(R.color.light_text_color));
        mCheckupLabel.setTextColor(getResources().getColor(R.color.light_text_color));

        switch (mTabName) {

            case HOME:
                mHomeTab.setImageResource(R.drawable.home_selected_rd);
                mHomeLabel.setTextColor(getResources().getColor(R.color.light_text_color_rd));
                break;
            case SEARCH:
                mSearchTab.setImageResource(R.drawable.search_selected_rd);
                mSearchLabel.setTextColor(getResources().getColor(R.color.light_text_color_rd));
                break;
            case PROFILE:
                mProfileTab.setImageResource(R.drawable.profile_selected_rd);
                mProfileLabel.setTextColor(getResources().getColor(R.color.light_text_color_rd));
                break;
            case CHECKUPS:
                mCheckupTab.setImageResource(R.drawable.tools_filled);
                mCheckupLabel.setTextColor(getResources().getColor(R.color.light_text_color_rd));
                break;
        }

    }

    /**
     * Listen for fragment transaction
     *
     * @return on backstack listener reference
     */
    private FragmentManager.OnBackStackChangedListener getListener() {
        // Keeps the tab highlight in step with the fragment on top of the back stack, for example
        // after the back key pops a tab.
        FragmentManager.OnBackStackChangedListener result = new FragmentManager.OnBackStackChangedListener() {
            public void onBackStackChanged() {
                FragmentManager manager = getSupportFragmentManager();
                if (manager != null) {
                    // Subtracting one gives the index of the top entry; an empty back stack gives
                    // -1 and the highlight is left as it is.
                    int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount() - 1;
                    if (backStackEntryCount >= 0) {
                        // The top entry's name is used as a fragment tag, so the lookup only works
                        // when master fragments are added with their back stack name equal to
                        // their tag.
                        String tag = getSupportFragmentManager().getBackStackEntryAt(backStackEntryCount).getName();
                        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);

                        // Fragment types not listed here, such as a consultation fragment, leave
                        // the current highlight unchanged.
                        if (fragment instanceof HomeMasterFragment) {
                            highlightLowerMenu(TABS_NAMES.HOME);
                        } else if (fragment instanceof MoreMasterFragment) {
                            highlightLowerMenu(TABS_NAMES.CHECKUPS);
                        } else if (fragment instanceof FindMasterFragment) {
                            highlightLowerMenu(TABS_NAMES.SEARCH);
                        } else if (fragment instanceof MyFamilyMasterFragment) {
                            highlightLowerMenu(TABS_NAMES.PROFILE);
                        }
                    }
                }
            }

        };
        return result;
    }


    // Delegate functions for master fragments
    public void setTitle(String title) {
        // Passes the title to BaseActivity.setAppTitle on behalf of the master fragments.
        super.setAppTitle(title);
    }

    @Override
    public void setLeftChevron() {
        super.setLeftChevron();
    }

    @Override
    public void setLeftChevron(Runnable function) {
        super.setLeftChevron(function);
    }

    @Override
    public void clearLeftMenu() {
        super.clearLeftMenu();
    }


    @Override
    public void setLeftMenu(String menuTitle, Runnable function) {
        super.setLeftMenu(menuTitle, function);
    }

    /**
     * Navigate to Find master fragment
     */
    public void navigateToFind() {
        // Unlike the other tabs, Find is built fresh on every call, so its earlier state is not
        // reused.
        MasterFragment mFragment = new FindMasterFragment();
        makeFragmentTransactionForMasterFrag(mFragment);
    }

    /**
     * Navigate to consultation master fragment
     */
    public void navigateToConsultation() {
        // Consultation has no tab, so no highlight changes here.
        ConsultationMasterFragment mFragment = new ConsultationMasterFragment();
        makeFragmentTransactionForMasterFrag(mFragment);
    }

    /**
     * Navigate to more master fragment
     */
    public void navigateToCheckups() {
        // Reuses the instance from mNavigationMap, so the same fragment object is shown each time
        // the tab is tapped.
        Fragment mFragment = (Fragment) mNavigationMap.get(TABS_NAMES.CHECKUPS);
        makeFragmentTransactionForMasterFrag(mFragment);
    }

    /**
     * Navigate to home master fragment
     */
    public void navigateToHome() {
        Fragment mFragment = (Fragment) mNavigationMap.get(TABS_NAMES.HOME);
        makeFragmentTransactionForMasterFrag(mFragment);
    }

    /**
     * Function which called when activity returns foreground,
     * registering notification receiver actions.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // The same receiver is registered once per action; a single unregisterReceiver call in
        // onPause removes both registrations.
        LocalBroadcastManager.getInstance(this).
                registerReceiver(mRegistrationBroadcastReceiver,
                        new IntentFilter("registrationComplete"));

        LocalBroadcastManager.getInstance(this).
                registerReceiver(mRegistrationBroadcastReceiver,
                        new IntentFilter("pushNotification"));
        // Runs on every resume; each handled case replaces the intent, so the same notification
        // does not navigate twice.
        handleDeeplinkNavigation();
    }

    /**
     * Stops listening for notification actions while the activity is in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
    }

    /**
     * Ends any ongoing call, releases the call web view and stops watching the home key.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so no later check still sees a call as running after the activity is gone.
        isCallActive = false;
        // the web view and the home key watcher are only bound when the user was logged in
        if (mWebView != null) {
            mWebView.destroy();
        }
        if (mHomeWatcher != null) mHomeWatcher.stopWatch();
    }

    public void handleTranslationsData() {
        // Reloads the tab and book-now labels from string resources; it needs loadLowerStaticMenu
        // to have bound the views first.
        mSearchLabel.setText(R.string.search);
        mHomeLabel.setText(R.string.home);
        mCheckupLabel.setText(R.string.medical_records);
        mProfileLabel.setText(R.string.profile);
        mBookNowTitle.setText(R.string.book_appointment);
    }

    private void handleDeeplinkNavigation() {
        // Turns notification extras into navigation. "navigate_to" picks the target,
        // "navigate_to_id" is the payload, and a null target does nothing. Each case loads its
        // screen through the current MasterFragment, then replaces the intent.
        Intent targetIntent = getIntent();
        String navigateTo = targetIntent.getStringExtra("navigate_to");
        String payload = targetIntent.getStringExtra("navigate_to_id");

        if (navigateTo != null) {
            String notificationMessage = targetIntent.getStringExtra("navigation_message");
            // An unrecognised value matches the default case and leaves the intent as it is, so it
            // is checked again on the next resume.
            switch (navigateTo) {
                case "PRESCRIPTION": {
                    FromYourDoctorForYou mFragment = new FromYourDoctorForYou();
                    Bundle bundle = new Bundle();
                    // The payload and message go in as Serializable strings under "payload" and
                    // "navigation_message", which the receiving fragment reads back.
                    bundle.putSerializable("payload", payload);
                    bundle.putSerializable("navigation_message", notificationMessage);
                    mFragment.setArguments(bundle);
                    getCurrentFragment().loadFragment(mFragment, true);
                    // Both the extras and the stored intent are cleared; either alone would stop a
                    // repeat, since getIntent is read again on every resume.
                    getIntent().getExtras().clear();

                    // Runs after the new screen is loaded, so any bottom sheet left open does not
                    // cover it.
                    getCurrentFragment().dismissBottomSheetIfAny();
                    setIntent(new Intent());
                    break;

                }
                case "BILL": {
                    ReceiptFragment mFragment = new ReceiptFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("payload", payload);
                    bundle.putSerializable("navigation_message", notificationMessage);
                    mFragment.setArguments(bundle);
                    getCurrentFragment().loadFragment(mFragment, true);
                    getIntent().getExtras().clear();

                    getCurrentFragment().dismissBottomSheetIfAny();
                    setIntent(new Intent());
                    break;
                }

                case "NOTIFICATION": {
                    Bundle bundle = new Bundle();
                    // The notification screen reads its payload as a plain string under
                    // "notification_category" rather than "payload".
                    bundle.putString("notification_category", payload);
                    NotificationCategoriesFragment mFragment = new NotificationCategoriesFragment();
                    mFragment.setArguments(bundle);
                    getCurrentFragment().loadFragment(mFragment, true);
                    getIntent().getExtras().clear();

                    getCurrentFragment().dismissBottomSheetIfAny();
                    setIntent(new Intent());
                    break;
                }

                // The timer cases start a new activity; the intent is replaced as well, so coming
                // back here does not start the timer again.
                case "TIMER": {
                    // Opens the timer screen as a separate activity for a normal booking; this
                    // activity stays open underneath.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("payload", payload);
                    bundle.putBoolean("flag_is_custom_booking", false);
                    Intent intent1 = new Intent(this, CustomBookingTimerFragmentActivity.class);
                    intent1.putExtras(bundle);
                    startActivity(intent1);
                    setIntent(new Intent());
                    break;
                }

                // Same as TIMER, but the flag marks the booking as custom.
                case "CUSTOM_TIMER": {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("payload", payload);
                    bundle.putBoolean("flag_is_custom_booking", true);
                    Intent intent = new Intent(this, CustomBookingTimerFragmentActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    setIntent(new Intent());
                    break;
                }
                case "MEDICAL_RECORD": {
                    MyMedicalRecordFragment mFragment = new MyMedicalRecordFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("payload", payload);
                    bundle.putSerializable("navigation_message", notificationMessage);
                    mFragment.setArguments(bundle);
                    getCurrentFragment().loadFragment(mFragment, true);
                    getIntent().getExtras().clear();

                    getCurrentFragment().dismissBottomSheetIfAny();
                    setIntent(new Intent());
                    break;
                }
                case "WAITLIST": {
                    Bundle bundle = new Bundle();
                    // The waitlist payload is stored with putString, unlike the Serializable
                    // payloads of most other cases.
                    bundle.putString("payload", payload);
                    WaitlistTimerFragment mFragment = new WaitlistTimerFragment();
                    mFragment.setArguments(bundle);
                    getCurrentFragment().loadFragment(mFragment, true);
                    getIntent().getExtras().clear();

                    getCurrentFragment().dismissBottomSheetIfAny();
                    setIntent(new Intent());
                    break;
                }
                case "RX_BY_YOUR_DOCTOR": {
                    PresriptionFragment mFragment = new PresriptionFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("payload", payload);
                    bundle.putSerializable("navigation_message", notificationMessage);
                    mFragment.setArguments(bundle);
                    getCurrentFragment().loadFragment(mFragment, true);
                    getIntent().getExtras().clear();

                    getCurrentFragment().dismissBottomSheetIfAny();
                    setIntent(new Intent());
                    break;
                }
                case "VIDEO_CONSULTATION": {
                    // The sender extras describe the doctor whose chat is opened.
                    String senderId = targetIntent.getStringExtra("sender_id");
                    String senderName = targetIntent.getStringExtra("sender_name");
                    String doctorId = targetIntent.getStringExtra("doctorId");
                    ConsultationModel consultationModel = new ConsultationModel();
                    // The "+91" prefix is removed before parsing; a missing or non-numeric sender
                    // cannot open the chat, so only the intent is cleared.
                    Long doctorMobileNumber;
                    try {
                        // String.valueOf turns a null sender into "null", which fails to parse and
                        // lands in the catch; "+9112345" becomes 12345.
                        doctorMobileNumber = Long.valueOf(String.valueOf(senderId).replace("+91", ""));
                    } catch (NumberFormatException e) {
                        setIntent(new Intent());
                        break;
                    }
                    consultationModel.setDoctorMobileNumber(doctorMobileNumber);
                    consultationModel.setDoctorName(senderName);
                    consultationModel.setDoctorId(doctorId);

                    ChatFragment mFragment = new ChatFragment();
                    Bundle bundle = new Bundle();
                    // The ChatFragment reads the doctor's number, name and id from this model
                    // under "CONSULTATION_PAYLOAD".
                    bundle.putSerializable("CONSULTATION_PAYLOAD", consultationModel);
                    mFragment.setArguments(bundle);
                    getCurrentFragment().loadFragment(mFragment, true);
                    getIntent().getExtras().clear();

                    getCurrentFragment().dismissBottomSheetIfAny();
                    setIntent(new Intent());
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    /**
     * Hide keyboard for hiding soft keyboard on tap outside editText area.
     */
    public void hideKeyboard() {
        // With no focused view, getCurrentFocus returns null; the resulting exception is caught
        // and only its stack trace is printed.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setRightMenuFromCache() {

    }


    @Override
    public MasterFragment getCurrentFragment() {
        // Callers such as handleDeeplinkNavigation rely on the shown fragment being a
        // MasterFragment; any other type makes this cast throw.
        return (MasterFragment) super.getCurrentFragment();
    }

    public void hideBookNow() {
        mBookNowTab.setVisibility(View.GONE);
    }


    public void showBookNow() {
        mBookNowTab.setVisibility(View.VISIBLE);
    }

    public void hideBottomMenu(){
        // The book-now tab is hidden along with the bar, but showBottomMenu does not restore it;
        // call showBookNow separately when it is needed.
        mLowerMenuContainer.setVisibility(View.GONE);
        mBookNowTab.setVisibility(View.GONE);
    }

    public void showBottomMenu(){
        mLowerMenuContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Book-now highlights the search tab and opens Find, just like the search tab itself.
        switch (v.getId()) {

            case R.id.home_tab:
                highlightLowerMenu(TABS_NAMES.HOME);
                navigateToHome();
                break;
            case R.id.search_tab:
                highlightLowerMenu(TABS_NAMES.SEARCH);
                navigateToFind();
                break;
            case R.id.checkups_tab:
                highlightLowerMenu(TABS_NAMES.CHECKUPS);
                navigateToCheckups();
                break;
            case R.id.book_now_tab:
                highlightLowerMenu(TABS_NAMES.SEARCH);
                navigateToFind();
                break;
            case R.id.profile_tab:
                highlightLowerMenu(TABS_NAMES.PROFILE);
                navigateToProfile();
                break;
        }
    }


    public void setStatusBarColor(int color) {
        // Lays the content out behind the system bars with stable insets.
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

    }

    private void navigateToProfile() {
        // Reuses the cached profile fragment from mNavigationMap.
        Fragment myFamilyMasterFragment = (Fragment) mNavigationMap.get(TABS_NAMES.PROFILE);
        makeFragmentTransactionForMasterFrag(myFamilyMasterFragment);
    }

    public void navigateToPrime() {
        // Shows the cached prime fragment; no tab is highlighted, because PRIME has no highlight
        // case.
        Fragment primeMasterFragment = (Fragment) mNavigationMap.get(TABS_NAMES.PRIME);
        makeFragmentTransactionForMasterFrag(primeMasterFragment);
    }

    private void cancelBookingIfExists() {
        // A non-empty cached request id means a booking is pending; an empty id leaves everything
        // untouched.
        if (DataCacheManager.getInstance(this).getData("patient booking request id").length() > 0) {
            cancelBooking(DataCacheManager.getInstance(this).getData("patient booking request id"));
        }
    }

    /**
     * Opens the timer screen and finishes this activity, so back from the timer does not return
     * here.
     */
    public void openTimerPage(String payload, boolean isCustom) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("payload", payload);
        bundle.putBoolean("flag_is_custom_booking", isCustom);
        Intent intent = new Intent(QupHomeActivity.this, CustomBookingTimerFragmentActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public void onSuccess(Object responseBean) {

    }

    @Override
    public void onError(Object errorBean) {

    }

    private void cancelBooking(String requestId) {
        // Builds a booking service whose responses go through a GenericResponseHandler bound to
        // this activity.
        QupPostLoginNetworkManager mNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(QupHomeActivity.this, this));
        BookingService mBookingService = mNetworkManager.getBaseAdapter(QupHomeActivity.this).create(BookingService.class);
        // The cached flag chooses between the normal and the custom cancel endpoint; an unset flag
        // counts as false and takes the normal one.
        if (!DataCacheManager.getInstance(this).getBooleanData("flag_is_custom_booking")) {
            mBookingService.cancelBooking(requestId, mNetworkManager);
        } else {
            mBookingService.cancelCustomBooking(requestId, mNetworkManager);
        }
        // Both cache entries are cleared and the activity finished right after the request is
        // issued, so the next home press finds no booking to cancel.
        DataCacheManager.getInstance(this).clearData("patient booking request id");
        DataCacheManager.getInstance(this).clearData("flag_is_custom_booking");
        finish();
    }

    public boolean isCallActiveStatus() {
        return isCallActive;
    }

    public void restartActivity() {
        // Restarts with the current intent; handled notifications have already replaced it, so
        // they are not replayed.
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    public void setupVideoCall(String videoUrl) {
        // Nothing happens unless isValidUrl accepts the URL, so the call panel stays hidden for
        // any link outside the cached consultation prefix.
        if (isValidUrl(videoUrl)) {
            isCallActive = true;
            // The params are read inside a post, after lvCall has been queued for layout; the
            // minimize button and drag handler depend on this value.
            lvCall.post(() -> layoutParams = (ConstraintLayout.LayoutParams) lvCall.getLayoutParams());
            lvCall.setVisibility(View.VISIBLE);
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setBuiltInZoomControls(true);     //displays zoom control on web
            mWebView.setWebViewClient(new WebViewClient());   //stops going to the android default web browser
            webSettings.setSupportZoom(false);
            mWebView.canGoBack();
            // Appends a bracketed tag to the default agent, giving "<default agent> [App
            // Android/1.10020008]".
            webSettings.setUserAgentString(String.format("%s [%s/%s]", webSettings.getUserAgentString(), "App Android", "1.10020008"));
            mWebView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return true;
                }
            });

            // A translucent, untitled, non-cancelable overlay shown while a page loads and
            // dismissed when the page finishes or fails.
            final Dialog progressDialog = new Dialog(this, android.R.style.Theme_Translucent);

            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.progress_layout);
            progressDialog.setCancelable(false);

            mWebView.setLongClickable(false);
            // The call page needs JavaScript, media autoplay without a tap, and DOM storage
            // enabled.
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            mWebView.getSettings().setDomStorageEnabled(true);
            mWebView.getSettings().setAllowContentAccess(true);
            mWebView.getSettings().setAllowFileAccess(true);

            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setAllowFileAccess(true);
            // Every page is fetched from the network instead of the cache.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // load online by default
            mWebView.loadUrl(videoUrl);
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    view.loadUrl("about:blank");
                    isInterentConnection();
                    Toast.makeText(QupHomeActivity.this, "Error occurred, please check network connectivity", Toast.LENGTH_SHORT).show();
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }
            });
            // Downloads started by the page are handed to DownloadManager, saved in the public
            // Downloads folder under a filename guessed from the URL, content disposition and MIME
            // type.
            mWebView.setDownloadListener(new DownloadListener() {

                private BroadcastReceiver onComplete = new BroadcastReceiver() {
                    public void onReceive(Context ctxt, Intent intent) {
                        Toast.makeText(getApplicationContext(), "Download Completed", Toast.LENGTH_SHORT).show();
                    }
                };

                public void onDownloadStart(String url, String userAgent,
                                            String contentDisposition, String mimetype,
                                            long contentLength) {
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                    request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimetype));
                    request.setDescription("Downloading file...");
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimetype));
                    DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                    dm.enqueue(request);
                    Toast.makeText(getApplicationContext(), "Downloading...", Toast.LENGTH_SHORT).show(); //Tell on screen you are downloading
                    // The completion receiver is registered when each download starts and shows a
                    // toast when it finishes.
                    registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                }
            });
            // setWebViewClient replaces any client set earlier, so from here on this client
            // handles page start, finish and error events.
            mWebView.setWebViewClient(new WebViewClient() {

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // Not cancelable, so only onPageFinished or onReceivedError can remove the
                    // overlay.
                    progressDialog.show();
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

            });
            mWebView.setWebChromeClient(new WebChromeClient() {

                @Override
                public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                    // WebView expects each file chooser callback to be answered once; answering an
                    // older pending one with null frees it before the new one is stored.
                    if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(null);
                        uploadMessage = null;
                    }

                    uploadMessage = filePathCallback;

                    // The chooser intent is built from the page's own accept types and is answered
                    // in onActivityResult under REQUEST_SELECT_FILE.
                    Intent intent = fileChooserParams.createIntent();
                    try {
                        startActivityForResult(intent, REQUEST_SELECT_FILE);
                    } catch (ActivityNotFoundException e) {
                        // Clearing the callback and returning false tells WebView no chooser was
                        // shown.
                        uploadMessage = null;
                        Toast.makeText(QupHomeActivity.this, "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                        return false;
                    }
                    return true;
                }

                private void openFileChooser(ValueCallback uploadMsg, String AcceptType) {
                    // Stores the single-Uri callback and opens an image-only picker under
                    // FILECHOOSER_RESULTCODE.
                    mUploadMessage = uploadMsg;
                    Intent fileChooserIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    fileChooserIntent.addCategory(Intent.CATEGORY_OPENABLE);
                    fileChooserIntent.setType("image/*");
                    startActivityForResult(Intent.createChooser(fileChooserIntent, "File Chooser"), FILECHOOSER_RESULTCODE);
                }

                public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType, String capture) {
                    // Same image picker flow as the two-argument form; the capture argument is not
                    // used.
                    mUploadMessage = uploadMsg;
                    Intent fileChooserIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    fileChooserIntent.addCategory(Intent.CATEGORY_OPENABLE);
                    fileChooserIntent.setType("image/*");
                    startActivityForResult(Intent.createChooser(fileChooserIntent, "File Chooser"), FILECHOOSER_RESULTCODE);
                }

                private void openFileChooser(ValueCallback<Uri> uploadMsg) {
                    // Same image picker flow, with no accept type supplied.
                    mUploadMessage = uploadMsg;
                    Intent fileChooserIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    fileChooserIntent.addCategory(Intent.CATEGORY_OPENABLE);
                    fileChooserIntent.setType("image/*");
                    startActivityForResult(Intent.createChooser(fileChooserIntent, "File Chooser"), FILECHOOSER_RESULTCODE);

                }

                @Override
                public void onPermissionRequest(final PermissionRequest request) {
                    // Camera and microphone style requests are granted in full only when the
                    // page's origin matches the consultation link; every other origin is denied.
                    if (isConsultationOrigin(request.getOrigin())) {
                        request.grant(request.getResources());
                    } else {
                        request.deny();
                    }
                }
            });
        }
    }

    /**
     * Validating if the current request can access the host or not.
     * @param url Webview url
     * @return true if trusted uri else false
     */
    private boolean isTrustedDomain(String url) {
        String trustedUrl = DataCacheManager.getInstance(this).getData("CONSULTATION_WEB_URL");
        // an empty prefix would match every url
        return trustedUrl != null && !trustedUrl.isEmpty() && url.startsWith(trustedUrl);
    }

    /**
     * Checks that a page origin has the scheme, host and port of the consultation web link.
     * @param origin origin of the requesting page
     * @return true if the origin belongs to the consultation web link else false
     */
    private boolean isConsultationOrigin(Uri origin) {
        String consultationUrl = DataCacheManager.getInstance(this).getData("CONSULTATION_WEB_URL");
        if (origin == null || consultationUrl == null || consultationUrl.isEmpty()) {
            return false;
        }
        Uri consultationUri = Uri.parse(consultationUrl);
        return consultationUri.getScheme() != null && consultationUri.getScheme().equalsIgnoreCase(origin.getScheme())
                && consultationUri.getHost() != null && consultationUri.getHost().equalsIgnoreCase(origin.getHost())
                && consultationUri.getPort() == origin.getPort();
    }

    private boolean isValidUrl(String url) {
        // A URL must first pass the prefix check, then parse as both java.net.URL and URI; any
        // parsing exception returns false.
        if (isTrustedDomain(url)) {
            try {
                URL tempUrl = new URL(url);
                tempUrl.toURI();
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the chooser started by onShowFileChooser is answered here; parseResult yields null
        // when the user cancels, which still completes the callback.
        if (requestCode == REQUEST_SELECT_FILE) {
            if (uploadMessage == null) return;
            // Answering the callback and then clearing it lets the page open the chooser again
            // later.
            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            uploadMessage = null;
        }
    }

    public boolean isInterentConnection() {
        ConnectivityManager connectivity = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            // Returns true as soon as any network reports CONNECTED; no manager or no info list
            // gives false.
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }

        }
        return false;
    }

    private void checkDownloadPermission() {
        // When the system asks for a rationale, a toast points the user to App Settings; otherwise
        // the storage permission is requested under REQUEST_SELECT_FILE.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(this, "Write External Storage permission allows us to save files. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_SELECT_FILE);
        }
    }

    public void setbottomMenuColor() {

    }

    public void hideRightMenu() {

    }

    public void navigateToFamily() {

    }

    public void reloadLowerMenu() {

    }

    public void hideShowSubscriptionMenu(boolean showSubscriptionMenu) {

    }

    public void navigateToMyProfile() {

    }
    public RozerPayInterface getmRozerPayInterface() {
        // Returns the interface currently receiving payment results, or null.
        return mRozerPayInterface;
    }

    public void setmRozerPayInterface(RozerPayInterface mRozerPayInterface) {
        // Replaces any earlier receiver; passing null stops payment results from being forwarded.
        this.mRozerPayInterface = mRozerPayInterface;
    }
}
