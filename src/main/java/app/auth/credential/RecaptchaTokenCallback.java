/*
 * Uses a reCAPTCHA token to send a request for the stored ProviderCredential through the auth's
 * u_2 field e. With emailLink true it builds a dj request, passes the app and the stored user to
 * its d and e methods and sets an EmailLinkCallback on both its e and f fields. Otherwise it
 * builds an ij request with the app and a SignInCallback. In both cases the Task from u_2.a is
 * returned.
 */
package app.auth.credential;

import android.text.TextUtils;
import android.util.Log;

import app.auth.internal.RecaptchaTokenHandler;
import app.util2.Preconditions;

import com.google.android.gms.internal.firebase_auth_api.dj;
import com.google.android.gms.internal.firebase_auth_api.ij;
import com.google.android.gms.internal.firebase_auth_api.u_2;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

public final class RecaptchaTokenCallback extends RecaptchaTokenHandler {
    public final FirebaseAuth auth;
    public final ProviderCredential credential;
    public final boolean emailLink;
    public final BaseUser user;

    public RecaptchaTokenCallback(FirebaseAuth firebaseAuth, boolean emailLink, BaseUser baseUser, ProviderCredential providerCredential) {
        this.auth = firebaseAuth;
        this.emailLink = emailLink;
        this.user = baseUser;
        this.credential = providerCredential;
    }

    @Override
    public final Task onToken(String token) {
        // An empty or null token is still sent; only the log message differs.
        Log.i("FirebaseAuth", TextUtils.isEmpty(token) ? "Email link login/reauth with empty reCAPTCHA token" : "Got reCAPTCHA token for login/reauth with email link");
        if (this.emailLink) {
            u_2 api = this.auth.e;
            BaseUser baseUser = this.user;
            // The user is required only on the emailLink path; the other path never reads it.
            Preconditions.checkNotNull(baseUser);
            EmailLinkCallback emailLinkCallback = new EmailLinkCallback(this.auth);
            api.getClass();
            dj reauthRequest = new dj(this.credential, token);
            reauthRequest.d(this.auth.a);
            reauthRequest.e(baseUser);
            reauthRequest.e = emailLinkCallback;
            reauthRequest.f = emailLinkCallback;
            return api.a(reauthRequest);
        }
        u_2 api = this.auth.e;
        SignInCallback signInCallback = new SignInCallback(this.auth);
        api.getClass();
        ij signInRequest = new ij(this.credential, token);
        signInRequest.d(this.auth.a);
        signInRequest.e = signInCallback;
        return api.a(signInRequest);
    }
}
