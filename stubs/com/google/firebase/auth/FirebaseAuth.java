// Stand-in for Firebase Auth (com.google.firebase:firebase-auth, not served here), used only by the Apple
// sign-in of LoginMethodFragment. Only the members it calls. There is no pending result, and a sign-in
// with a provider fails with "not available".
package com.google.firebase.auth;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public Task<AuthResult> getPendingAuthResult() {
        return null;
    }

    public Task<AuthResult> startActivityForSignInWithProvider(Activity activity, OAuthProvider provider) {
        return Tasks.forException(new Exception("Sign-in with " + provider.getProviderId() + " is not available"));
    }

    public void signOut() {
    }
}
