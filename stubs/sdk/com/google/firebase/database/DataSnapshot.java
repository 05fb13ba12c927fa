// Stand-in for Firebase Realtime Database's DataSnapshot, written for this app: a JSON value taken
// from the in-memory tree of FirebaseDatabase.
package com.google.firebase.database;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

public class DataSnapshot {

    /** Never changed after it is taken; null when the node does not exist. */
    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    /** The children in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        for (JsonElement child : FirebaseDatabase.children(value).values()) {
            children.add(new DataSnapshot(child));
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
