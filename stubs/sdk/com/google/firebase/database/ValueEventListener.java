// Stand-in for Firebase Realtime Database's ValueEventListener, written for this app.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError error);
}
