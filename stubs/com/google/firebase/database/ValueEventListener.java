// Stand-in for Firebase Realtime Database's ValueEventListener (the library is not served here): hears the
// whole data at a location, once or on every change.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
