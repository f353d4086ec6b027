package app.com.qproject.framework.network;

import android.content.Context;

import app.com.qproject.framework.network.Bean.ErrorBean;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;

import retrofit.RetrofitError;

/**
 * Routes a network manager's outcome to the screen that asked: the response as it is, an error
 * as the {@link ErrorBean} of its body, or as the RetrofitError when the body carries none. The
 * context is the screen's, as every caller passes it.
 */
public class GenericResponseHandler implements NetworkResponseHandler {

    private final NetworkResponseHandler mTarget;

    public GenericResponseHandler(NetworkResponseHandler target, Context context) {
        mTarget = target;
    }

    @Override
    public void onSuccess(Object responseBean) {
        mTarget.onSuccess(responseBean);
    }

    @Override
    public void onError(Object errorBean) {
        // Only a RetrofitError can carry a server body; any other error object passes through
        // unchanged.
        if (errorBean instanceof RetrofitError) {
            ErrorBean bean = readErrorBody((RetrofitError) errorBean);
            if (bean != null) {
                mTarget.onError(bean);
                return;
            }
        }
        mTarget.onError(errorBean);
    }

    private ErrorBean readErrorBody(RetrofitError error) {
        try {
            ErrorBean bean = (ErrorBean) error.getBodyAs(ErrorBean.class);
            // A body that parses but has neither error_code nor error is not an error body, so the
            // screen gets the RetrofitError instead.
            if (bean != null && (bean.getError_code() != null || bean.getError() != null)) {
                return bean;
            }
        } catch (RuntimeException e) {
            // no body, or not an error body
        }
        return null;
    }
}
