package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in backend's state: the seed data as a JSON tree that the handlers read and change,
 * plus the sessions it has issued.
 */
public class Data {

    final JsonObject root;
    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int lastId = 1000;
    private MqttClient broker;
    private final Set<String> topics = new HashSet<>();
    /** Uploaded files by their record's id. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** How far the server's clock is from the real one, in milliseconds (a test may set it). */
    public long clockSkew;

    Data(JsonObject root) {
        this.root = root;
    }

    public synchronized JsonArray list(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    public synchronized JsonObject object(String name) {
        return root.getAsJsonObject(name);
    }

    /** The first element of a list whose field has the value, or null. */
    synchronized JsonObject find(String list, String field, String value) {
        for (JsonElement element : list(list)) {
            JsonObject item = element.getAsJsonObject();
            if (item.has(field) && !item.get(field).isJsonNull() && item.get(field).getAsString().equals(value)) {
                return item;
            }
        }
        return null;
    }

    /** The elements of a list whose field has the value, in the list's order. */
    synchronized JsonArray findAll(String list, String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement element : list(list)) {
            if (element.getAsJsonObject().get(field).getAsString().equals(value)) {
                found.add(element);
            }
        }
        return found;
    }

    /** The user of the call's session. */
    synchronized JsonObject user(Backend.Call call) {
        return find("users", "mobileNumber", sessionMobile(call));
    }

    /** The family members of a user, the user's own "Self" member among them. */
    synchronized JsonArray family(String userId) {
        return findAll("family", "owner", userId);
    }

    /** A new id with the prefix, unused in this state. */
    synchronized String newId(String prefix) {
        return prefix + (++lastId);
    }

    /** A new six-digit OTP for the number, delivered as an SMS gateway would: printed. */
    public synchronized String newOtp(String mobile) {
        String otp = String.format("%06d", random.nextInt(1_000_000));
        otps.put(mobile, otp);
        System.out.println("backend: SMS to " + mobile + ": your OTP is " + otp);
        return otp;
    }

    /** The OTP last sent to the number; what a user reads off the SMS. */
    public synchronized String lastOtp(String mobile) {
        return otps.get(mobile);
    }

    /** Takes the OTP if it is the one sent to the number, and opens a session: its access token. */
    public synchronized String login(String mobile, String otp) {
        if (otp == null || !otp.equals(otps.get(mobile))) {
            return null;
        }
        otps.remove(mobile);
        String token = UUID.randomUUID().toString();
        sessions.put(token, mobile);
        return token;
    }

    /** The mobile number of the session the call's bearer token belongs to. */
    synchronized String sessionMobile(Backend.Call call) {
        String auth = call.headers.getOrDefault("authorization", "");
        String mobile = sessions.get(auth.replaceFirst("^Bearer ", ""));
        if (mobile == null) {
            throw new Backend.ApiError(401, "AUTH401", "unauthorized:::Please sign in again");
        }
        return mobile;
    }

    /**
     * Publishes a live event to the app's MQTT broker (mosquitto on localhost:1883). The broker keeps
     * a topic's last event, so a screen that subscribes late still hears of the change.
     */
    public synchronized void publish(String topic, JsonObject event) {
        send(topic, event.toString().getBytes(StandardCharsets.UTF_8));
        topics.add(topic);
    }

    /** Takes back the events this state left on the broker. */
    synchronized void clearEvents() {
        for (String topic : topics) {
            send(topic, new byte[0]);
        }
        topics.clear();
    }

    private void send(String topic, byte[] payload) {
        try {
            if (broker == null || !broker.isConnected()) {
                broker = new MqttClient("tcp://localhost:1883", MqttClient.generateClientId(), new MemoryPersistence());
                broker.connect();
            }
            broker.publish(topic, payload, 1, true);
        } catch (MqttException e) {
            System.out.println("backend: cannot publish on " + topic + ": " + e);
        }
    }
}
