package app.com.qproject.framework.network;

import app.com.qproject.framework.network.Interface.NetworkResponseHandler;

/**
 * Network manager of the clinic's content (CMS) calls, /Hospital_api/..., served beside the REST
 * API on the base_url.
 */
public class QupPostLoginCMSNetworkManager extends QupNetworkManager {

    /**
     * Adds no headers, so its calls carry no access token, unlike those of
     * QupPostLoginNetworkManager.
     */
    public QupPostLoginCMSNetworkManager(NetworkResponseHandler handler) {
        super(handler);
    }
}
