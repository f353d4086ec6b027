package app.com.qproject.framework.network.Interface;

import android.content.Context;
import android.util.Base64;

import app.com.qproject.R;

import retrofit.RestAdapter;

/**
 * Builds services for the OAuth token endpoint, which authenticates the app itself with its client
 * credentials (HTTP Basic).
 */
public class QupServiceGenerator {

    public static <S> S createService(Class<S> serviceClass, String clientId, String clientSecret, Context context) {
        // NO_WRAP keeps the header value on one line; the default flags end it with a newline. For
        // example, "id:secret" becomes "aWQ6c2VjcmV0".
        String credentials = Base64.encodeToString((clientId + ":" + clientSecret).getBytes(), Base64.NO_WRAP);
        return new RestAdapter.Builder()
                .setEndpoint(context.getString(R.string.base_url))
                .setRequestInterceptor(request -> request.addHeader("Authorization", "Basic " + credentials))
                .build()
                .create(serviceClass);
    }
}
