// Stand-in for Firebase Realtime Database's DatabaseError (the library is not served here): the error a
// cancelled listener or a failed write reports. The in-memory database never fails, so it never makes one.
package com.google.firebase.database;

/**
 * No error code constants or toException, unlike the real class.
 */
public class DatabaseError {
    private final int code;
    private final String message;
    private final String details;

    DatabaseError(int code, String message, String details) {
        this.code = code;
        this.message = message;
        this.details = details;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDetails() {
        return details;
    }
}
