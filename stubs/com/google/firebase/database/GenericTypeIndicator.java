// Stand-in for Firebase Realtime Database's GenericTypeIndicator (the library is not served here): a
// subclass names a generic type (for example ArrayList<String>) that DataSnapshot.getValue reads.
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
