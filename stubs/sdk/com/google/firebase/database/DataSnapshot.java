// Stand-in for Firebase Realtime Database's DataSnapshot, written for this app: a key and a JSON
// value taken from the in-memory tree of FirebaseDatabase.
package com.google.firebase.database;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    /** Never changed after it is taken; null when the node does not exist. */
    private final JsonElement value;

    DataSnapshot(String key, JsonElement value) {
        this.key = key;
        this.value = value;
    }

    /** The last part of the path; null for the root. */
    public String getKey() {
        return key;
    }

    /** The children in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        for (Map.Entry<String, JsonElement> child : FirebaseDatabase.children(value).entrySet()) {
            children.add(new DataSnapshot(child.getKey(), child.getValue()));
        }
        return children;
    }

    public long getChildrenCount() {
        return FirebaseDatabase.children(value).size();
    }

    /** The value read back through Gson; null when the node does not exist. */
    public <T> T getValue(Class<T> valueType) {
        return value == null ? null : FirebaseDatabase.GSON.fromJson(value, valueType);
    }
}
