package app.com.qproject.source.prelogin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import app.com.qproject.R;
import app.com.qproject.framework.BaseActivity;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.framework.storage.NetworkCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.prelogin.Fragment.PreLoginMasterFragment;

/**
 * Pre-login activity
 */

public class PreLoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
          /*
            Places PreLogin Container View on content view
         */
        setContentView(R.layout.pre_login_activity);
        //Store boolean value to check session logged in or logged out
        DataCacheManager.getInstance(this).storeBooleanData("isLogin", true);
        // A non-empty stored token skips the login UI entirely; both a null token and an empty one
        // fall through to the login screens.
        if (NetworkCacheManager.getInstance(this).getData("access_sec_token") != null && NetworkCacheManager.getInstance(this).getData("access_sec_token").length() > 0) {
            Intent intent = new Intent(this, QupHomeActivity.class);
            // Deep-link extras are only forwarded when the launching intent carries any, so a
            // plain launch opens home with no navigation target.
            if (getIntent().getExtras() != null) {
                String primaryId = getIntent().getStringExtra("deepLinkPrimaryKey");
                String nextIntentToLoad = getIntent().getStringExtra("screenToOpen");
                Bundle bundle = new Bundle();
                bundle.putString("navigate_to", nextIntentToLoad);
                bundle.putString("navigate_to_id", primaryId);
                intent.putExtras(bundle);
                // Reorder-to-front brings an existing home activity forward instead of stacking a
                // second copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            }
            startActivity(intent);
            // Finishing removes this activity from the back stack, so Back from home does not
            // return here.
            finish();
        } else {
            initUiComponents();
        }

    }

    /*
       This call will be used to initialize user interecae components
     */
    private void initUiComponents() {
        //Hide top Toolbar bar from this activity
        if (getToolbar() != null) {
            getToolbar().setVisibility(View.GONE);
        }
        //Place Front Fragment
        makeFragmentTransaction(new PreLoginMasterFragment(), true);


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        //Allow back navigation only when the stored flag permits it

        if (DataCacheManager.getInstance(PreLoginActivity.this).getBooleanData("IsOK")) {
            // Back is swallowed unless the "IsOK" flag has been stored as true, so the flag must
            // be set before leaving is allowed.
            super.onBackPressed();
        }

    }


    /**
     * The colour argument is never applied; this method only changes the layout flags.
     */
    public void setStatusBarColor(int p_bgcolor) {
        Window l_objWindow = getWindow();
        // lay content out behind the status bar
        l_objWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

    }


}
