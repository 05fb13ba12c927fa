// Stand-in for Firebase Realtime Database's ChildEventListener, written for this app: the
// in-memory database orders children by key, so onChildMoved is never called.
package com.google.firebase.database;

public interface ChildEventListener {

    void onChildAdded(DataSnapshot snapshot, String previousChildKey);

    void onChildChanged(DataSnapshot snapshot, String previousChildKey);

    void onChildRemoved(DataSnapshot snapshot);

    void onChildMoved(DataSnapshot snapshot, String previousChildKey);

    void onCancelled(DatabaseError error);
}
