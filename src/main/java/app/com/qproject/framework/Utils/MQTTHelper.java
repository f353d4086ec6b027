package app.com.qproject.framework.Utils;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import app.com.qproject.R;

/**
 * Live queue events over MQTT. The broker listens on port 1883 of the backend's host (the host of
 * R.string.base_url).
 * <p>
 * Topics may be subscribed before the connection is up: they are subscribed once it is. The
 * callback is always called on the main thread, and only for the connection in use, so nothing
 * arrives after {@link #disconnect()}. A disconnect drops every topic; the screens subscribe
 * again after they reconnect. A topic's retained event already heard is not delivered again when
 * the topic is subscribed again (the timer does so on each refresh), and an empty payload (a
 * retained event taken back) is no event.
 */
public class MQTTHelper {

    private static final String TAG = "MQTTHelper";
    /**
     * QoS 1 delivers each event at least once, so the same event may arrive twice.
     */
    private static final int QOS = 1;

    /**
     * Receives the events of the subscribed topics, on the main thread.
     */
    public interface MQTTCallback {

        void onConnectionLost();

        /**
         * @param message the payload as UTF-8 text (JSON)
         */
        void onMessageReceived(String topic, String message);
    }

    /**
     * True from the moment the connection is up until it is lost or {@link #disconnect()} is
     * called.
     */
    public boolean isConnected = false;

    private final String mServerUri;
    private final MQTTCallback mCallback;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Insertion-ordered, so topics are subscribed in the order they were asked for; adding a topic
     * twice keeps a single entry.
     */
    private final Set<String> mTopics = new LinkedHashSet<>();
    /** The last event heard on each topic. */
    private final Map<String, String> mHeard = new HashMap<>();
    /**
     * The client connecting or connected, null when there is none. Only touched on the main
     * thread.
     */
    private MqttAsyncClient mClient;

    public MQTTHelper(Context context, MQTTCallback callback) {
        mServerUri = "tcp://" + Uri.parse(context.getString(R.string.base_url)).getHost() + ":1883";
        mCallback = callback;
    }

    /**
     * Connects unless connected or connecting already.
     */
    public void connect() {
        // Also non-null while connecting, so a second call before the first finishes makes no
        // second client.
        if (mClient != null) {
            return;
        }
        final MqttAsyncClient client;
        try {
            // The client id is random per client, and with memory persistence and a clean session
            // nothing carries over to a later connection. This is why screens subscribe again.
            client = new MqttAsyncClient(mServerUri, MqttAsyncClient.generateClientId(), new MemoryPersistence());
        } catch (MqttException e) {
            Log.e(TAG, "Cannot create the client for " + mServerUri, e);
            return;
        }
        // Set before connecting, so disconnect() during the attempt can clear it and onSuccess
        // then sees that the client is no longer current.
        mClient = client;
        client.setCallback(new MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {
                // Paho calls back on its own threads; posting moves every state change onto the
                // main thread, the only thread that touches mClient.
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A lost connection of a client already replaced or disconnected is
                        // ignored.
                        if (mClient == client) {
                            mClient = null;
                            isConnected = false;
                            close(client);
                            mCallback.onConnectionLost();
                        }
                    }
                });
            }

            @Override
            public void messageArrived(final String topic, final MqttMessage message) {
                // The payload is decoded on the callback thread; the message object is kept only
                // for isRetained.
                final String payload = new String(message.getPayload(), StandardCharsets.UTF_8);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Recorded before the checks, even for an empty payload, so a cleared
                        // retained event makes the same event count as new later. Example: after
                        // retained "A" has been heard, a retained "A" on resubscribe is dropped,
                        // but a live "A" is delivered.
                        String last = mHeard.put(topic, payload);
                        if (mClient == client && !payload.isEmpty() && !(message.isRetained() && payload.equals(last))) {
                            mCallback.onMessageReceived(topic, payload);
                        }
                    }
                });
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
        MqttConnectOptions options = new MqttConnectOptions();
        // With a clean session, the broker keeps no subscriptions between connections.
        options.setCleanSession(true);
        try {
            client.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mClient != client) {
                                // disconnect() was called while connecting.
                                disconnect(client);
                                return;
                            }
                            // Set before subscribing, so topics added from here on go straight to
                            // the client.
                            isConnected = true;
                            for (String topic : mTopics) {
                                subscribe(client, topic);
                            }
                        }
                    });
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, final Throwable exception) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.e(TAG, "Cannot connect to " + mServerUri, exception);
                            // A newer client that took over is left alone; this one is closed in
                            // either case.
                            if (mClient == client) {
                                mClient = null;
                            }
                            close(client);
                        }
                    });
                }
            });
        } catch (MqttException e) {
            Log.e(TAG, "Cannot connect to " + mServerUri, e);
            // connect threw at once, so no listener callback will follow.
            mClient = null;
            close(client);
        }
    }

    /**
     * Closes the connection, or the connection being made, and forgets every topic.
     */
    public void disconnect() {
        MqttAsyncClient client = mClient;
        // Cleared before closing, so callbacks of this client that are already posted find mClient
        // changed and do nothing.
        mClient = null;
        isConnected = false;
        mTopics.clear();
        // A client still connecting is not disconnected here: its onSuccess finds it is no longer
        // current and disconnects it, and its onFailure closes it.
        if (client != null && client.isConnected()) {
            disconnect(client);
        }
    }

    public void subscribeToTopic(String topic) {
        // add is false for a topic already held, so it is never subscribed twice. Before the
        // connection is up, the topic only waits in mTopics.
        if (mTopics.add(topic) && isConnected) {
            subscribe(mClient, topic);
        }
    }

    /**
     * A null topic, or one never subscribed, is ignored.
     */
    public void unSubscribeToTopic(String topic) {
        // The topic is removed from mTopics even when not connected, so it is not subscribed at
        // the next connect.
        if (!mTopics.remove(topic) || !isConnected) {
            return;
        }
        try {
            mClient.unsubscribe(topic);
        } catch (MqttException e) {
            Log.e(TAG, "Cannot unsubscribe from " + topic, e);
        }
    }

    private void subscribe(MqttAsyncClient client, String topic) {
        try {
            client.subscribe(topic, QOS);
        } catch (MqttException e) {
            Log.e(TAG, "Cannot subscribe to " + topic, e);
        }
    }

    private void disconnect(final MqttAsyncClient client) {
        try {
            // The disconnect is asynchronous; the client is closed once it ends, whether it
            // succeeds or fails.
            client.disconnect(null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    close(client);
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    close(client);
                }
            });
        } catch (MqttException e) {
            close(client);
        }
    }

    private static void close(MqttAsyncClient client) {
        try {
            client.close();
        } catch (MqttException e) {
            Log.e(TAG, "Cannot close the client", e);
        }
    }
}
