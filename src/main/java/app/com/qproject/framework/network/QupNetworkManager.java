package app.com.qproject.framework.network;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import app.com.qproject.R;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;

import retrofit.Callback;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Network manager of the pre-login calls: builds the REST adapter on the app's base_url and, as the
 * call's Callback, hands the outcome to its handler. While a call runs, a progress loader covers
 * the screen, unless the caller asks for none.
 */
public class QupNetworkManager implements Callback {

    private final NetworkResponseHandler mHandler;
    private Dialog mLoader;

    public QupNetworkManager(NetworkResponseHandler handler) {
        mHandler = handler;
    }

    public RestAdapter getBaseAdapter(Context context) {
        return getBaseAdapter(context, true);
    }

    /**
     * @param showLoader false for calls that run in the background. The loader shows when a call
     *                   is made (Retrofit runs the interceptor on the calling thread), so an adapter
     *                   a screen builds and then sends nothing on (a form it refuses) leaves none.
     */
    public RestAdapter getBaseAdapter(Context context, boolean showLoader) {
        return new RestAdapter.Builder()
                .setEndpoint(context.getString(R.string.base_url))
                .setRequestInterceptor(request -> {
                    if (showLoader) {
                        showLoader(context);
                    }
                    addHeaders(request, context);
                })
                .build();
    }

    /**
     * Headers every call of this manager carries; none before login.
     */
    protected void addHeaders(RequestInterceptor.RequestFacade request, Context context) {
    }

    @Override
    public void success(Object responseBean, Response response) {
        // The loader is hidden before the handler runs, so a handler that starts another call on
        // this manager gets a fresh loader.
        hideLoader();
        mHandler.onSuccess(responseBean);
    }

    @Override
    public void failure(RetrofitError error) {
        hideLoader();
        mHandler.onError(error);
    }

    private void showLoader(Context context) {
        // Only an Activity that is not finishing can host the dialog, so a service or application
        // context gets no loader. Requiring mLoader to be null keeps a second call from stacking a
        // second dialog.
        if (context instanceof Activity && !((Activity) context).isFinishing() && mLoader == null) {
            mLoader = new Dialog(context);
            mLoader.setContentView(new ProgressBar(context));
            // Not cancelable, so the back key cannot remove the loader while the call runs.
            mLoader.setCancelable(false);
            mLoader.show();
        }
    }

    private void hideLoader() {
        if (mLoader != null && mLoader.isShowing()) {
            mLoader.dismiss();
        }
        // Cleared even when the dialog was already gone, so the next call can show a new one.
        mLoader = null;
    }
}
