// Stand-in for Firebase Realtime Database's Query, written for this app: a path in the in-memory
// tree of FirebaseDatabase, optionally limited to its last children.
package com.google.firebase.database;

import java.util.List;

/**
 * A listener added here first gets the current data, then every change. Removing a listener
 * through a reference also removes it from the limited queries at the same path.
 */
public class Query {

    final FirebaseDatabase database;
    final List<String> path;
    /** How many of the last children are seen; 0 means all. */
    final int limit;

    Query(FirebaseDatabase database, List<String> path, int limit) {
        this.database = database;
        this.path = path;
        this.limit = limit;
    }

    public Query limitToLast(int limit) {
        return new Query(database, path, limit);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(this, listener);
        return listener;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.listen(this, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(this, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.unlisten(this, listener);
    }
}
