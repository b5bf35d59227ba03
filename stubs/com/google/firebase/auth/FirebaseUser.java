// Stand-in for Firebase Auth's FirebaseUser (the library is not served here): the signed-in user's profile
// as the sign-in credential named it.
package com.google.firebase.auth;

import android.net.Uri;

/**
 * Lacks most of the real class's methods, such as getIdToken.
 */
public class FirebaseUser {
    private final String uid;
    private final String email;
    private final String displayName;
    private final Uri photoUrl;

    FirebaseUser(String uid, String email, String displayName, Uri photoUrl) {
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
