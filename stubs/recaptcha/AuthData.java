// Stand-in for the reCAPTCHA client's response (see RecaptchaClient): holds the result of one check.
package recaptcha;

public class AuthData {

    public final RecaptchaResult result;

    public AuthData(RecaptchaResult result) {
        this.result = result;
    }
}
