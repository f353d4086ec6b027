package app.com.qproject.framework.network;

import android.content.Context;

import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.storage.NetworkCacheManager;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

/**
 * Network manager of the signed-in calls: they carry the session's access token.
 */
public class QupPostLoginNetworkManager extends QupNetworkManager {

    public QupPostLoginNetworkManager(NetworkResponseHandler handler) {
        super(handler);
    }

    /**
     * The multipart upload's adapter; the tag only names the call.
     */
    public RestAdapter getBaseAdapter(Context context, String tag) {
        // The tag is ignored. This returns the same adapter, with loader and token, as the
        // one-argument form.
        return getBaseAdapter(context);
    }

    @Override
    protected void addHeaders(RequestInterceptor.RequestFacade request, Context context) {
        // The token is read on each request, so a token stored after the adapter was built is
        // still sent.
        request.addHeader("Authorization", "Bearer " + NetworkCacheManager.getInstance(context).getData("access_sec_token"));
    }
}
