// Stand-in for Firebase Realtime Database's OnDisconnect, written for this app: the database lives
// in this same process, which never loses its connection to it, so nothing here ever runs.
package com.google.firebase.database;

public class OnDisconnect {

    OnDisconnect() {
    }

    /** The node would go on a disconnect, which never happens here. */
    public void removeValue() {
    }
}
