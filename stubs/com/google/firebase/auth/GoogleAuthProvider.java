// Stand-in for Firebase Auth's GoogleAuthProvider (the library is not served here): turns the tokens of a
// Google sign-in into a credential for FirebaseAuth.signInWithCredential.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    /** Only the id token names the user; the access token is not needed here. */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        // The real credential also keeps the access token.
        return new AuthCredential(idToken);
    }
}
