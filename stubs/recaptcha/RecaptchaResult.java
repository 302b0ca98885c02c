// Stand-in for the reCAPTCHA client's result (see RecaptchaClient): the token of one check.
package recaptcha;

public class RecaptchaResult {

    private final String token;

    public RecaptchaResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
