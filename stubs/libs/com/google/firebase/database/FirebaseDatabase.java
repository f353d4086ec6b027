// A stand-in for firebase-database (com.google.firebase.database), which is not served here, with
// the members this app calls. The database is an in-memory tree shared by the whole process.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * The in-memory database. A node is a String, Boolean, Long, Double or an unmodifiable map of
 * child key to node; a write builds new maps along its path, so a snapshot keeps the tree it was
 * taken from. Empty maps are never stored: writing null or an empty value removes the node.
 */
public class FirebaseDatabase {

    private static FirebaseDatabase sInstance;

    /**
     * Keys that are 32-bit integers come first in numeric order, then the others as strings.
     */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = asInt(a);
        Integer ib = asInt(b);
        if (ia != null && ib != null) {
            return ia.compareTo(ib);
        }
        if (ia != null) {
            return -1;
        }
        if (ib != null) {
            return 1;
        }
        return a.compareTo(b);
    };

    static final Gson GSON = new Gson();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<Registration> mRegistrations = new ArrayList<>();
    private Object mRoot;
    private long mPushCount;

    private FirebaseDatabase() {
        // Starts from a JSON file rather than a server: the path in firebase.seed, else this
        // default; a missing file throws.
        try (Reader reader = Files.newBufferedReader(Paths.get(System.getProperty("firebase.seed", "stubs/libs/data/firebase-database.json")))) {
            mRoot = toNode(JsonParser.parseReader(reader));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseDatabase();
        }
        return sInstance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.emptyList());
    }

    synchronized Object read(List<String> path) {
        return valueAt(mRoot, path);
    }

    /**
     * Replaces the node at path and tells every persistent listener whose node changed.
     */
    synchronized void write(List<String> path, Object value) {
        Object oldRoot = mRoot;
        mRoot = put(oldRoot, path, 0, toNode(value));
        for (Registration registration : mRegistrations) {
            Object before = valueAt(oldRoot, registration.query.getPath());
            Object after = valueAt(mRoot, registration.query.getPath());
            if (!Objects.equals(before, after)) {
                deliver(registration, registration.query.snapshot(after));
            }
        }
    }

    synchronized void addListener(Query query, ValueEventListener listener) {
        Registration registration = new Registration(query, listener);
        mRegistrations.add(registration);
        deliver(registration, query.snapshot(valueAt(mRoot, query.getPath())));
    }

    synchronized void removeListener(Query query, ValueEventListener listener) {
        for (int i = mRegistrations.size() - 1; i >= 0; i--) {
            Registration registration = mRegistrations.get(i);
            if (registration.listener == listener && registration.query.getPath().equals(query.getPath())) {
                mRegistrations.remove(i);
            }
        }
    }

    void post(Runnable runnable) {
        mMainHandler.post(runnable);
    }

    /**
     * Keys that sort after every key pushed before them: the time, then a running count.
     */
    synchronized String nextPushKey() {
        mPushCount++;
        // Unlike the SDK's 20-character ids, these are '-', 13 digits of time and 6 of count;
        // count 1 gives "-" + the millis + "000001".
        return String.format(Locale.US, "-%013d%06d", System.currentTimeMillis(), mPushCount);
    }

    private void deliver(Registration registration, DataSnapshot snapshot) {
        // A listener removed before the main thread gets to the event is not called any more.
        post(() -> {
            boolean active;
            synchronized (this) {
                active = mRegistrations.contains(registration);
            }
            if (active) {
                registration.listener.onDataChange(snapshot);
            }
        });
    }

    static Object valueAt(Object node, List<String> path) {
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    private static Object put(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        Map<String, Object> children = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                children.put((String) entry.getKey(), entry.getValue());
            }
        }
        String key = path.get(index);
        Object child = put(children.get(key), path, index + 1, value);
        if (child == null) {
            children.remove(key);
        } else {
            children.put(key, child);
        }
        return children.isEmpty() ? null : Collections.unmodifiableMap(children);
    }

    /**
     * Turns a written value into a node: strings, booleans and numbers as they are, maps key by
     * key, anything else (a bean, a list) through Gson's JSON tree.
     */
    static Object toNode(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            return toNode(new JsonPrimitive((Number) value));
        }
        if (value instanceof Map) {
            Map<String, Object> children = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = toNode(entry.getValue());
                if (child != null) {
                    children.put(String.valueOf(entry.getKey()), child);
                }
            }
            return children.isEmpty() ? null : Collections.unmodifiableMap(children);
        }
        // Gson reads a bean's fields, private ones included, where the SDK reads public getters
        // and fields.
        return toNode(GSON.toJsonTree(value));
    }

    private static Object toNode(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonPrimitive()) {
            JsonPrimitive primitive = element.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                return primitive.getAsBoolean();
            }
            if (primitive.isString()) {
                return primitive.getAsString();
            }
            BigDecimal number = primitive.getAsBigDecimal();
            try {
                return number.longValueExact();
            } catch (ArithmeticException e) {
                return number.doubleValue();
            }
        }
        // An array is stored as a map keyed by index, as the children of a node.
        Map<String, Object> children = new TreeMap<>(KEY_ORDER);
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                Object child = toNode(array.get(i));
                if (child != null) {
                    children.put(String.valueOf(i), child);
                }
            }
        } else {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                Object child = toNode(entry.getValue());
                if (child != null) {
                    children.put(entry.getKey(), child);
                }
            }
        }
        return children.isEmpty() ? null : Collections.unmodifiableMap(children);
    }

    /**
     * The JSON form of a node, for Gson to read into a class. A map keyed 0..n-1 reads as an array.
     */
    static JsonElement toJson(Object node) {
        if (node == null) {
            return JsonNull.INSTANCE;
        }
        if (node instanceof String) {
            return new JsonPrimitive((String) node);
        }
        if (node instanceof Boolean) {
            return new JsonPrimitive((Boolean) node);
        }
        if (node instanceof Number) {
            return new JsonPrimitive((Number) node);
        }
        Map<?, ?> children = (Map<?, ?>) node;
        // Only keys exactly 0..n-1 read as an array here; the SDK also accepts gaps when over half
        // the slots up to the largest key are filled.
        boolean isArray = true;
        for (int i = 0; i < children.size() && isArray; i++) {
            isArray = children.containsKey(String.valueOf(i));
        }
        if (isArray) {
            JsonArray array = new JsonArray();
            for (int i = 0; i < children.size(); i++) {
                array.add(toJson(children.get(String.valueOf(i))));
            }
            return array;
        }
        JsonObject object = new JsonObject();
        for (Map.Entry<?, ?> entry : children.entrySet()) {
            object.add((String) entry.getKey(), toJson(entry.getValue()));
        }
        return object;
    }

    private static Integer asInt(String key) {
        if (!key.matches("0|-?[1-9][0-9]{0,9}")) {
            return null;
        }
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static final class Registration {
        final Query query;
        final ValueEventListener listener;

        Registration(Query query, ValueEventListener listener) {
            this.query = query;
            this.listener = listener;
        }
    }
}
