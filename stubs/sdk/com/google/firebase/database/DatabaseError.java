// Stand-in for Firebase Realtime Database's DatabaseError, written for this app: the in-memory
// database never cancels a listener, so none is ever made; it exists for onCancelled.
package com.google.firebase.database;

public class DatabaseError {

    private DatabaseError() {
    }
}
