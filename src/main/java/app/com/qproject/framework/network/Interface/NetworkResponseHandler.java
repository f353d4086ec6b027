package app.com.qproject.framework.network.Interface;

/**
 * Receives the outcome of a network call: the parsed response bean, or the error.
 */
public interface NetworkResponseHandler {

    /**
     * The bean parsed from the response body, typed by the Callback of the service method.
     */
    void onSuccess(Object responseBean);

    /**
     * @param errorBean an {@link app.com.qproject.framework.network.Bean.ErrorBean} when the server
     *                  answered with an error body, else the {@link retrofit.RetrofitError} itself
     */
    void onError(Object errorBean);
}
