// Stand-in for Firebase Realtime Database's OnDisconnect, written for this app: the database lives
// in this same process, which never loses its connection to it, so nothing here ever runs.
package com.google.firebase.database;

import java.util.List;

public class OnDisconnect {

    private final List<String> path;
    private boolean removeOnDisconnect;

    OnDisconnect(List<String> path) {
        this.path = path;
    }

    /** Remembers that the node at this path would go on a disconnect, which never happens here. */
    public void removeValue() {
        removeOnDisconnect = true;
    }
}
