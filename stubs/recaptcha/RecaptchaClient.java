// Stand-in for the reCAPTCHA client of Google Play services (SafetyNet's verifyWithRecaptcha), which the app
// reaches as recaptcha.RecaptchaClient (phone sign-up, phone password recovery). Without Google's services a
// check cannot run here, so verify() succeeds at once with a fresh random token per request; the backend
// stand-in takes that token as it is.
package recaptcha;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class RecaptchaClient {

    public RecaptchaClient(Activity activity) {
    }

    public Task<AuthData> verify() {
        return Tasks.forResult(new AuthData(new RecaptchaResult(UUID.randomUUID().toString())));
    }
}
