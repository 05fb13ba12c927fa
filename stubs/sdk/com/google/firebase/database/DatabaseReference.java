// Stand-in for Firebase Realtime Database's DatabaseReference, written for this app: a path in the
// in-memory tree of FirebaseDatabase that can be written.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, 0);
    }

    /** A child path; "a/b" goes two levels down. */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) {
                childPath.add(key);
            }
        }
        return new DatabaseReference(database, Collections.unmodifiableList(childPath));
    }

    /** A new child whose key sorts after every key pushed before it. */
    public DatabaseReference push() {
        return child(database.nextPushKey());
    }

    /** Stores the value as JSON (through Gson); null removes the node. */
    public void setValue(Object value) {
        database.write(path, value);
    }

    public void removeValue() {
        database.write(path, null);
    }

    public OnDisconnect onDisconnect() {
        return new OnDisconnect();
    }
}
