// Stand-in for Firebase Auth (com.google.firebase:firebase-auth, not served here), used only by the Apple
// sign-in of LoginMethodFragment. Only the members it calls. There is no pending result. A sign-in with a
// provider signs in the account the settings (system properties) name: <provider>.uid (e.g. apple.com.uid),
// <provider>.name and <provider>.email; without a uid it fails with "not available".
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
        String providerId = provider.getProviderId();
        String uid = System.getProperty(providerId + ".uid");
        if (uid == null || uid.isEmpty()) {
            return Tasks.forException(new Exception("Sign-in with " + providerId + " is not available"));
        }
        SignedInUser user = new SignedInUser(providerId, uid,
                System.getProperty(providerId + ".name"), System.getProperty(providerId + ".email"));
        AuthResult result = () -> user;
        return Tasks.forResult(result);
    }

    public void signOut() {
    }

    // Declarations only: Firebase Auth internals (obfuscated names) that the unreachable code of
    // app/auth/credential reads. Nothing sets or runs them.
    public app.core.AppInstance a;
    public com.google.android.gms.internal.firebase_auth_api.u_2 e;
    public Object h;
    public String i;

    public final void c() {
        throw new UnsupportedOperationException("stand-in");
    }

    public static void g(FirebaseAuth auth, app.auth.credential.BaseUser user, com.google.android.gms.internal.firebase_auth_api.m0_2 tokenResponse, boolean writeUser, boolean notify) {
        throw new UnsupportedOperationException("stand-in");
    }
}
