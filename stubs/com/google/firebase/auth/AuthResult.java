// Stand-in for Firebase Auth's AuthResult (firebase-auth is not served here): the signed-in user, a BaseUser (the
// project's own copy of FirebaseUser).
package com.google.firebase.auth;

import app.auth.credential.BaseUser;

public interface AuthResult {

    BaseUser getUser();
}
