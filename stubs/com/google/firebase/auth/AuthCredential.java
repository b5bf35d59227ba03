// Stand-in for Firebase Auth's AuthCredential (the library is not served here): what a sign-in provider
// hands over to FirebaseAuth.signInWithCredential; here it carries the provider's id token.
package com.google.firebase.auth;

/**
 * Lacks the real class's getProvider and getSignInMethod.
 */
public class AuthCredential {
    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
