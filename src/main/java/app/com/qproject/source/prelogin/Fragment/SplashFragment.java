/*
 * Shows the splash screen, clears cached data, resets the language to English, and requests
 * accolades and theme data. After a 2 second delay it moves to the mobile number entry screen
 * through the master fragment. The delayed move is posted in onResume and withdrawn in onPause
 * while still pending, so leaving and returning restarts the full delay. Both network replies
 * arrive in onSuccess, which stores whichever kind it recognises in the data cache.
 */
package app.com.qproject.source.prelogin.Fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.LanguageUtils;
import app.com.qproject.framework.Utils.ThemeValuesBean;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupNetworkManager;
import app.com.qproject.framework.network.QupPostLoginCMSNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.framework.storage.NetworkCacheManager;
import app.com.qproject.source.postlogin.features.home.Interface.HomeDynamicPageInterface;
import app.com.qproject.source.prelogin.Interface.PreLoginServiceInterface;
import app.com.qproject.source.prelogin.bean.AccoladesResponseBean;

import java.util.ArrayList;

/**
 *
 * Welcome screen once pre-login starts
 *
 */
public class SplashFragment extends Fragment implements NetworkResponseHandler {
    private PreLoginMasterFragment mMasterFragment;
    /**
     * The delay in milliseconds, measured afresh from each resume while the move is still pending.
     */
    private static int SPLASH_TIME_OUT = 2000;
    /**
     * A Handler built without arguments uses the Looper of the thread that constructs the
     * fragment.
     */
    private final Handler mHandler = new Handler();
    private Runnable mSplashRunnable;
    /**
     * Stays true until the runnable has run. It stops onResume from reposting, so navigation
     * happens only once.
     */
    private boolean mSplashPending;


    public SplashFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.splash_fragment, container, false);
        // Both caches are cleared before the requests below, whose results onSuccess writes back
        // into DataCacheManager.
        DataCacheManager.getInstance(getActivity()).clearAllData();
        NetworkCacheManager.getInstance(getActivity()).clearAllData();
        // The language is set to English and then saved.
        LanguageUtils.getInstance(getActivity()).setLanguage(LanguageUtils.LANGUAGES_SUPPORTED.ENGLISH);
        LanguageUtils.getInstance(getActivity()).setSavedLanguage();
        getAccolades();
        getThemeData();
        // When this runs, mMasterFragment must already have been set by onResume. The callback is
        // posted in onResume and withdrawn in onPause while still pending.
        mSplashRunnable = new Runnable() {
            @Override
            public void run() {
                mSplashPending = false;
                mMasterFragment.loadFragment(new EnterMobileFragment(), true);
            }
        };
        // Only marks the move as pending; onResume does the actual posting.
        mSplashPending = true;
        return view;
    }

    private void getThemeData() {
        // Theme data goes through the CMS network manager, while accolades use QupNetworkManager.
        QupPostLoginCMSNetworkManager mNetworkManager = new QupPostLoginCMSNetworkManager(new GenericResponseHandler(this, getActivity()));
        mNetworkManager.getBaseAdapter(getActivity()).create(HomeDynamicPageInterface.class).getAppThemeDetails(mNetworkManager);
    }

    @Override
    public void onResume() {
        super.onResume();
        mMasterFragment = (PreLoginMasterFragment) getActivity().getSupportFragmentManager().findFragmentByTag("PreLoginMasterFragment");
        if (mSplashPending) {
            // Any earlier copy is removed before posting, so at most one delayed move is queued.
            mHandler.removeCallbacks(mSplashRunnable);
            mHandler.postDelayed(mSplashRunnable, SPLASH_TIME_OUT);
        }
        Window window =getActivity().getWindow();
        // setStatusBarColor takes effect only while the window draws the system bar backgrounds,
        // so that flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSplashPending) {
            // The pending move is withdrawn while paused; onResume posts it again with the full
            // 2000 ms delay.
            mHandler.removeCallbacks(mSplashRunnable);
        }
    }

    private void getAccolades() {
        QupNetworkManager mNetworkManager = new QupNetworkManager(new GenericResponseHandler(this, getActivity()));
        mNetworkManager.getBaseAdapter(getActivity()).
                create(PreLoginServiceInterface.class).getActiveAccolades(mNetworkManager);
    }

    @Override
    public void onSuccess(Object response) {
        // The accolade list is stored only while attached and when its first element is an
        // accolade bean. Returning early then skips the theme check.
        if (getContext() != null) {
            if (response instanceof ArrayList) {
                ArrayList<AccoladesResponseBean> mBean = (ArrayList<AccoladesResponseBean>) response;
                if (mBean.size() > 0) {
                    if (mBean.get(0) instanceof AccoladesResponseBean) {
                        DataCacheManager.getInstance(getActivity()).setDoctorAccoldes(mBean);
                        return;
                    }
                }
            }
        }

        // Reached for any reply that was not stored as accolades, including ones that arrive while
        // detached; a theme bean is stored under the key app_theme_data_bean.
        if (response instanceof ThemeValuesBean) {
            DataCacheManager.getInstance(getActivity()).storeData("app_theme_data_bean", response, ThemeValuesBean.class);
        }
    }

    @Override
    public void onError(Object errorBean) {
    }
}
