// Stand-in for Firebase Auth's AuthResult (the library is not served here): the outcome of a sign-in, the
// signed-in user and the credential used.
package com.google.firebase.auth;

/**
 * Lacks getAdditionalUserInfo, which the real interface has.
 */
public interface AuthResult {
    FirebaseUser getUser();

    AuthCredential getCredential();
}
