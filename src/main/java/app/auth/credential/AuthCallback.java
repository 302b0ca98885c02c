/*
 * Forwards auth errors and token updates to a FirebaseAuth: three user-state error codes lead to a
 * call to auth.c(), and each token update is passed with its user to FirebaseAuth.g with both
 * boolean flags true.
 */
package app.auth.credential;

import app.auth.internal.AuthErrorListener;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.m0_2;
import com.google.firebase.FirebaseError;
import com.google.firebase.auth.FirebaseAuth;

import app.auth.internal.TokenUpdateListener;

public final class AuthCallback implements AuthErrorListener, TokenUpdateListener {
    public final FirebaseAuth auth;

    public AuthCallback(FirebaseAuth auth) {
        this.auth = auth;
    }

    @Override
    public final void onError(Status status) {
        int statusCode = status.getStatusCode();
        if (statusCode == FirebaseError.ERROR_USER_NOT_FOUND || statusCode == FirebaseError.ERROR_USER_TOKEN_EXPIRED || statusCode == FirebaseError.ERROR_USER_DISABLED) {
            this.auth.c();
        }
    }

    @Override
    public final void onTokenUpdated(m0_2 tokenResponse, BaseUser baseUser) {
        FirebaseAuth firebaseAuth = this.auth;
        FirebaseAuth.g(firebaseAuth, baseUser, tokenResponse, true, true);
    }
}
