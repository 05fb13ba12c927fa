// Stand-in for Firebase Realtime Database (com.google.firebase.database), written for this app:
// one in-memory JSON tree kept in this process, with listeners told of changes on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The database of this process. Values written with setValue are kept as a Gson JSON tree; an
 * empty object or a null value removes its node, as in the real service. Children are ordered by
 * key, compared as plain strings. Every callback is posted to the main looper.
 */
public class FirebaseDatabase {

    static final Gson GSON = new Gson();

    private static FirebaseDatabase instance;

    private JsonObject root = new JsonObject();
    private final List<Registration> registrations = new ArrayList<>();
    private long lastPushTime;
    private int pushCounter;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.<String>emptyList());
    }

    /**
     * A key made of the zero-padded time in milliseconds and a counter, so keys sort in the order
     * they were made, even within one millisecond or if the clock steps back.
     */
    synchronized String nextPushKey() {
        long now = Math.max(System.currentTimeMillis(), lastPushTime);
        if (now == lastPushTime) {
            pushCounter++;
            if (pushCounter > 9999) {
                now++;
                pushCounter = 0;
            }
        } else {
            pushCounter = 0;
        }
        lastPushTime = now;
        return String.format("-%013d-%04d", now, pushCounter);
    }

    /** Replaces the node at path with value (null removes it), then tells every listener. */
    synchronized void write(List<String> path, Object value) {
        JsonElement tree = value == null ? null : prune(GSON.toJsonTree(value));
        JsonElement newRoot = replace(root, path, 0, tree);
        root = newRoot == null ? new JsonObject() : newRoot.getAsJsonObject();
        for (Registration registration : new ArrayList<>(registrations)) {
            registration.refresh(view(registration.path, registration.limit));
        }
    }

    synchronized void listen(Query query, Object listener) {
        Registration registration = new Registration(query.path, query.limit, listener);
        registrations.add(registration);
        registration.refresh(view(query.path, query.limit));
    }

    /**
     * Removes the listener at the query's path. Removing through a reference (no limit) also
     * removes it from every limited query at that path.
     */
    synchronized void unlisten(Query query, Object listener) {
        for (Registration registration : new ArrayList<>(registrations)) {
            if (registration.listener == listener && registration.path.equals(query.path)
                    && (query.limit == 0 || query.limit == registration.limit)) {
                registration.active = false;
                registrations.remove(registration);
            }
        }
    }

    /** The node at path, cut to its last children when limit is above zero; null if absent. */
    private JsonElement view(List<String> path, int limit) {
        JsonElement node = root;
        for (String key : path) {
            if (node == null || !node.isJsonObject()) {
                return null;
            }
            node = node.getAsJsonObject().get(key);
        }
        if (limit <= 0 || node == null || !node.isJsonObject()) {
            return node;
        }
        TreeMap<String, JsonElement> children = children(node);
        JsonObject window = new JsonObject();
        int skip = children.size() - limit;
        for (Map.Entry<String, JsonElement> child : children.entrySet()) {
            if (skip-- <= 0) {
                window.add(child.getKey(), child.getValue());
            }
        }
        return window;
    }

    /** Copies the objects along the path, so trees already handed out never change. */
    private static JsonElement replace(JsonElement node, List<String> path, int depth,
            JsonElement value) {
        if (depth == path.size()) {
            return value;
        }
        JsonObject copy = new JsonObject();
        if (node != null && node.isJsonObject()) {
            for (Map.Entry<String, JsonElement> child : node.getAsJsonObject().entrySet()) {
                copy.add(child.getKey(), child.getValue());
            }
        }
        String key = path.get(depth);
        JsonElement child = replace(copy.get(key), path, depth + 1, value);
        if (child == null) {
            copy.remove(key);
        } else {
            copy.add(key, child);
        }
        return copy.entrySet().isEmpty() ? null : copy;
    }

    /** Drops JSON nulls and empty objects, which the database does not keep. */
    private static JsonElement prune(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (!element.isJsonObject()) {
            return element;
        }
        JsonObject pruned = new JsonObject();
        for (Map.Entry<String, JsonElement> child : element.getAsJsonObject().entrySet()) {
            JsonElement value = prune(child.getValue());
            if (value != null) {
                pruned.add(child.getKey(), value);
            }
        }
        return pruned.entrySet().isEmpty() ? null : pruned;
    }

    /** The children of a node by key; empty for a missing node or a leaf. */
    static TreeMap<String, JsonElement> children(JsonElement node) {
        TreeMap<String, JsonElement> children = new TreeMap<>();
        if (node != null && node.isJsonObject()) {
            for (Map.Entry<String, JsonElement> child : node.getAsJsonObject().entrySet()) {
                children.put(child.getKey(), child.getValue());
            }
        }
        return children;
    }

    /** One listener on one path; remembers what it was last told so it can be told the changes. */
    private static final class Registration {

        final List<String> path;
        final int limit;
        final Object listener;
        volatile boolean active = true;
        private boolean told;
        private JsonElement last;

        Registration(List<String> path, int limit, Object listener) {
            this.path = path;
            this.limit = limit;
            this.listener = listener;
        }

        void refresh(JsonElement now) {
            JsonElement before = last;
            boolean first = !told;
            last = now;
            told = true;
            if (listener instanceof ValueEventListener) {
                if (first || (now == null ? before != null : !now.equals(before))) {
                    DataSnapshot snapshot = new DataSnapshot(now);
                    post(() -> ((ValueEventListener) listener).onDataChange(snapshot));
                }
                return;
            }
            ChildEventListener childListener = (ChildEventListener) listener;
            TreeMap<String, JsonElement> oldChildren = children(before);
            TreeMap<String, JsonElement> newChildren = children(now);
            for (Map.Entry<String, JsonElement> child : oldChildren.entrySet()) {
                if (!newChildren.containsKey(child.getKey())) {
                    DataSnapshot snapshot = new DataSnapshot(child.getValue());
                    post(() -> childListener.onChildRemoved(snapshot));
                }
            }
            String previousKey = null;
            for (Map.Entry<String, JsonElement> child : newChildren.entrySet()) {
                DataSnapshot snapshot = new DataSnapshot(child.getValue());
                JsonElement old = oldChildren.get(child.getKey());
                String prevKey = previousKey;
                if (old == null) {
                    post(() -> childListener.onChildAdded(snapshot, prevKey));
                } else if (!old.equals(child.getValue())) {
                    post(() -> childListener.onChildChanged(snapshot, prevKey));
                }
                previousKey = child.getKey();
            }
        }

        /** Nothing reaches a listener after it was removed, even if already queued. */
        private void post(Runnable event) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (active) {
                    event.run();
                }
            });
        }
    }
}
