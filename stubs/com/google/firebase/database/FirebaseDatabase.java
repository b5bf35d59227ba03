// Stand-in for Firebase Realtime Database's entry class (the library is not served here): one in-memory
// database per process, held in this JVM.
package com.google.firebase.database;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private boolean persistenceEnabled;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    /** The real database keeps a disk cache; this one lives in memory only and just records the switch. */
    public synchronized void setPersistenceEnabled(boolean enabled) {
        persistenceEnabled = enabled;
    }
}
