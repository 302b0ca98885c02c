/*
 * Builds the Bundle of sign-in parameters for the "apple.com" provider from a FirebaseAuth,
 * filling the public params field once, in the constructor. It stores the API key and app name
 * from the auth's AppInstance field a, an empty custom-parameter bundle, a client version string
 * and the value of field i under the tenant id key.
 */
package app.auth.credential;

import android.os.Bundle;

import app.core.AppInstance;

import com.google.android.gms.internal.firebase_auth_api.o_2;
import com.google.firebase.auth.FirebaseAuth;

public final class AppleSignInParams {
    public final Bundle params = new Bundle();

    public AppleSignInParams(FirebaseAuth firebaseAuth) {
        Bundle bundle = new Bundle();
        AppInstance app = firebaseAuth.a;
        app.ensureNotDeleted();
        this.params.putString("com.google.firebase.auth.KEY_API_KEY", app.options.apiKey);
        this.params.putString("com.google.firebase.auth.KEY_PROVIDER_ID", "apple.com");
        this.params.putBundle("com.google.firebase.auth.KEY_PROVIDER_CUSTOM_PARAMS", bundle);
        this.params.putString("com.google.firebase.auth.internal.CLIENT_VERSION", o_2.a().b());
        String tenantId = null;
        // Field i is read while holding the monitor of h, so the read is ordered with any writer
        // that locks the same object; a null value is stored as null.
        synchronized (firebaseAuth.h) {
            tenantId = firebaseAuth.i;
        }
        this.params.putString("com.google.firebase.auth.KEY_TENANT_ID", tenantId);
        AppInstance app2 = firebaseAuth.a;
        app2.ensureNotDeleted();
        this.params.putString("com.google.firebase.auth.KEY_FIREBASE_APP_NAME", app2.name);
    }
}
