/*
 * Shows the image at the URL passed under the "IMAGEVIEW" argument in a WebView that can zoom and
 * fits the page to the screen width.
 */
package app.com.qproject.source.postlogin.features.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;

public class PhotoViewFragment extends Fragment implements View.OnClickListener {
    private View mParentView;
    private MasterFragment mMasterFragment;
    private WebView webview;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registering a null listener makes the root clickable so taps do not fall through to
        // views beneath.
        mParentView = inflater.inflate(R.layout.photo_view_fragment, null);
        mParentView.setOnClickListener(null);
        initUiComponents();
        return mParentView;

    }

    private void initUiComponents() {
        webview=(WebView)mParentView.findViewById(R.id.webview);
        // Arguments must be set with the "IMAGEVIEW" key before the view is created, as
        // MyMedicalRecordFragment does when it opens this screen.
        String url= (String) getArguments().get("IMAGEVIEW");
        webview.getSettings().setJavaScriptEnabled(true);

        WebSettings settings = webview.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        // With a wide viewport and overview mode, the page is scaled out to fit the screen width
        // on first load.
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.loadUrl(url);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

}
