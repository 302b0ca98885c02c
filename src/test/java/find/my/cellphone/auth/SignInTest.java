package find.my.cellphone.auth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import backend.Backend;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import find.my.cellphone.R;
import find.my.cellphone.TestBackend;
import find.my.cellphone.data.preferences.SavedData;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Sign-in, sign-up and password recovery, through the screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @After
    public void tearDown() {
        System.clearProperty("apple.com.uid");
        System.clearProperty("apple.com.name");
        System.clearProperty("apple.com.email");
    }

    /** Email, then password: the app saves the session and goes on to the map. */
    private void logInByEmail(AuthScreens app, String email, String password) {
        app.openAuth();
        app.click(R.id.fragment_auth_email_title_text_view);
        app.type(R.id.fragment_auth_email_edit_text, email);
        app.click(R.id.fragment_auth_next_button);
        TestBackend.await(() -> app.visible(R.id.fragment_auth_password_input_layout));
        app.type(R.id.fragment_auth_password_edit_text, password);
        app.click(R.id.fragment_auth_next_button);
    }

    @Test
    public void emailAndPasswordLogInLandsOnTheMap() {
        AuthScreens app = new AuthScreens();
        String email = AuthScreens.newEmail();
        String id = app.registerAccount("Ann", email, null, "secret1");
        app.openAuth();
        app.click(R.id.fragment_auth_email_title_text_view);
        app.type(R.id.fragment_auth_email_edit_text, email);
        app.server.failNext("RestServiceImpl.svc/checkIfEmailExist");
        app.click(R.id.fragment_auth_next_button);
        app.awaitAlert("HTTP 503");
        assertTrue(app.view(R.id.fragment_auth_next_button).isEnabled());

        logInByEmail(app, email, "secret1");

        app.awaitDestination(R.id.fragment_map);
        assertEquals(id, SavedData.getProfileId());
        assertEquals(app.server.user(id).sign, SavedData.getSign());
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStaysSignedOut() {
        AuthScreens app = new AuthScreens();
        String email = AuthScreens.newEmail();
        app.registerAccount("Ann", email, null, "secret1");

        logInByEmail(app, email, "secret2");

        app.awaitAlert("Wrong password");
        assertEquals(R.id.fragment_auth, app.destination());
        assertTrue(app.visible(R.id.fragment_auth_password_input_layout));
        assertNull(SavedData.getProfileId());
    }

    @Test
    public void phoneNumberLogInLandsOnTheMap() {
        AuthScreens app = new AuthScreens();
        String national = AuthScreens.newNationalNumber();
        String id = app.registerAccount("Bob", null, "+1" + national, "secret1");
        app.openAuth();

        app.type(R.id.fragment_auth_phone_number_edit_text, national);
        // a failed existence check shows its error and leaves Next to try again
        app.server.failNext("RestServiceImpl.svc/checkIfPhoneExist");
        app.click(R.id.fragment_auth_next_button);
        app.awaitAlert("HTTP 503");
        assertTrue(app.view(R.id.fragment_auth_next_button).isEnabled());
        app.click(R.id.fragment_auth_next_button);
        TestBackend.await(() -> app.visible(R.id.fragment_auth_password_input_layout));
        app.type(R.id.fragment_auth_password_edit_text, "secret1");
        app.click(R.id.fragment_auth_next_button);

        app.awaitDestination(R.id.fragment_map);
        assertEquals(id, SavedData.getProfileId());
    }

    /** A new email: the not-registered dialog, the emailed code, the profile; the new account is signed in. */
    private void signUpByEmailUpToTheCode(AuthScreens app, String email) {
        app.openAuth();
        app.click(R.id.fragment_auth_email_title_text_view);
        app.type(R.id.fragment_auth_email_edit_text, email);
        app.click(R.id.fragment_auth_next_button);
        app.dialog("md.o0").getView().findViewById(R.id.dialog_login_not_exist_register_button).performClick();
        app.awaitDestination(R.id.fragment_sign_up_verification);
        TestBackend.await(() -> app.visible(R.id.fragment_sign_up_verification_code_timer_layout));
    }

    @Test
    public void emailSignUpWithTheRightCodeAndANameEndsSignedIn() {
        AuthScreens app = new AuthScreens();
        String email = AuthScreens.newEmail();
        signUpByEmailUpToTheCode(app, email);

        app.typeCode(R.id.fragment_sign_up_verification_code_view, app.server.lastCode(email));
        app.awaitDestination(R.id.fragment_sign_up_user_info);
        app.type(R.id.fragment_sign_up_user_info_name_edit_text, "Carol");
        app.type(R.id.fragment_sign_up_user_info_password_edit_text, "secret1");
        app.type(R.id.fragment_sign_up_user_info_password_repeat_edit_text, "secret1");
        // a failed registration shows its error in place of the loading alert
        app.server.failNext("RestServiceImpl.svc/NewUser");
        app.click(R.id.fragment_sign_up_user_info_create_button);
        app.awaitAlert("HTTP 503");
        assertFalse(app.alerts().contains(app.string(R.string.loading)));
        app.click(R.id.fragment_sign_up_user_info_create_button);

        app.awaitDestination(R.id.fragment_map);
        Backend.User user = app.server.userByEmail(email);
        assertEquals("Carol", user.name);
        assertEquals("secret1", user.pass);
        assertEquals(user.id, SavedData.getProfileId());
        assertEquals(user.sign, SavedData.getSign());
    }

    /** The profile photo taken with the camera (ChoosePhotoDialog) is uploaded after the account is made. */
    @Test
    public void signUpWithACameraPhotoUploadsIt() throws Exception {
        AuthScreens app = new AuthScreens();
        String email = AuthScreens.newEmail();
        signUpByEmailUpToTheCode(app, email);
        app.typeCode(R.id.fragment_sign_up_verification_code_view, app.server.lastCode(email));
        app.awaitDestination(R.id.fragment_sign_up_user_info);
        shadowOf(app.activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        app.click(R.id.fragment_sign_up_user_info_photo_image_view);
        app.dialog("md.t").getView().findViewById(R.id.dialog_choose_photo_camera_button).performClick();
        app.idle();
        // The camera writes the picture into the file the app offered, and answers OK
        ShadowActivity.IntentForResult camera = shadowOf(app.activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        File[] files = app.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, files.length);
        File photo = files[0];
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(app.activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        app.type(R.id.fragment_sign_up_user_info_name_edit_text, "Ida");
        app.type(R.id.fragment_sign_up_user_info_password_edit_text, "secret1");
        app.type(R.id.fragment_sign_up_user_info_password_repeat_edit_text, "secret1");
        app.click(R.id.fragment_sign_up_user_info_create_button);

        app.awaitDestination(R.id.fragment_map);
        Backend.User user = app.server.userByEmail(email);
        assertNotNull(user.picUrl);
        assertArrayEquals(Files.readAllBytes(photo.toPath()), app.download(user.picUrl));
    }

    /** A photo from the gallery: without the profile to upload it to, the sign-up goes on all the same. */
    @Test
    public void signUpGoesOnWhenTheProfileForThePhotoFailsToLoad() throws Exception {
        AuthScreens app = new AuthScreens();
        String email = AuthScreens.newEmail();
        signUpByEmailUpToTheCode(app, email);
        app.typeCode(R.id.fragment_sign_up_verification_code_view, app.server.lastCode(email));
        app.awaitDestination(R.id.fragment_sign_up_user_info);
        shadowOf(app.activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        app.click(R.id.fragment_sign_up_user_info_photo_image_view);
        app.dialog("md.t").getView().findViewById(R.id.dialog_choose_photo_gallery_button).performClick();
        app.idle();
        File picked = new File(app.activity.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ShadowActivity.IntentForResult gallery = shadowOf(app.activity).getNextStartedActivityForResult();
        shadowOf(app.activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        app.type(R.id.fragment_sign_up_user_info_name_edit_text, "Lea");
        app.type(R.id.fragment_sign_up_user_info_password_edit_text, "secret1");
        app.type(R.id.fragment_sign_up_user_info_password_repeat_edit_text, "secret1");
        app.server.failNext("RestServiceImpl.svc/getUserNew2");
        app.click(R.id.fragment_sign_up_user_info_create_button);

        app.awaitDestination(R.id.fragment_map);
        assertNull(app.server.userByEmail(email).picUrl);
    }

    @Test
    public void aWrongCodeAndAnEmptyNameAreRefused() {
        AuthScreens app = new AuthScreens();
        String email = AuthScreens.newEmail();
        signUpByEmailUpToTheCode(app, email);
        String code = app.server.lastCode(email);
        String wrong = code.substring(0, 4) + (char) ('0' + (code.charAt(4) - '0' + 1) % 10);

        app.typeCode(R.id.fragment_sign_up_verification_code_view, wrong);
        assertEquals(R.id.fragment_sign_up_verification, app.destination());

        app.typeCode(R.id.fragment_sign_up_verification_code_view, code);
        app.awaitDestination(R.id.fragment_sign_up_user_info);
        app.type(R.id.fragment_sign_up_user_info_password_edit_text, "secret1");
        app.type(R.id.fragment_sign_up_user_info_password_repeat_edit_text, "secret1");
        app.click(R.id.fragment_sign_up_user_info_create_button);

        app.awaitAlert(app.string(R.string.fragment_sign_up_user_info_not_filled));
        assertEquals(R.id.fragment_sign_up_user_info, app.destination());
        assertNull(app.server.userByEmail(email));
        assertNull(SavedData.getProfileId());
    }

    /** A new phone number: reCAPTCHA, then the SMS with the code the app made, then the profile. */
    @Test
    public void phoneSignUpWithTheSmsCodeEndsSignedIn() {
        AuthScreens app = new AuthScreens();
        String phone = "+1" + AuthScreens.newNationalNumber();
        app.openAuth();
        app.type(R.id.fragment_auth_phone_number_edit_text, phone.substring(2));
        app.click(R.id.fragment_auth_next_button);
        app.dialog("md.o0").getView().findViewById(R.id.dialog_login_not_exist_register_button).performClick();
        app.awaitDestination(R.id.fragment_sign_up_verification);
        TestBackend.await(() -> app.visible(R.id.fragment_sign_up_verification_code_timer_layout));
        // after the minute the code can be sent again: a new one, which the number alone does not give
        String first = app.server.lastCode(phone);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        app.click(R.id.fragment_sign_up_verification_send_code_button);
        TestBackend.await(() -> app.visible(R.id.fragment_sign_up_verification_code_timer_layout));
        assertNotEquals(first, app.server.lastCode(phone));

        app.typeCode(R.id.fragment_sign_up_verification_code_view, app.server.lastCode(phone));
        app.awaitDestination(R.id.fragment_sign_up_user_info);
        app.type(R.id.fragment_sign_up_user_info_name_edit_text, "Hal");
        app.type(R.id.fragment_sign_up_user_info_password_edit_text, "secret1");
        app.type(R.id.fragment_sign_up_user_info_password_repeat_edit_text, "secret1");
        app.click(R.id.fragment_sign_up_user_info_create_button);

        app.awaitDestination(R.id.fragment_map);
        Backend.User user = app.server.user(SavedData.getProfileId());
        assertEquals("Hal", user.name);
        assertEquals(phone, user.phone);
    }

    @Test
    public void googleSignInLogsIn() throws Exception {
        AuthScreens app = new AuthScreens();
        app.click(R.id.fragment_login_method_google_card_view);

        // Google's sign-in activity answers with the account (what GoogleSignIn reads from the result)
        ShadowActivity.IntentForResult started = shadowOf(app.activity).getNextStartedActivityForResult();
        assertNotNull(started);
        String token = "google-token-" + System.nanoTime();
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"g1\",\"tokenId\":\"" + token + "\",\"email\":\"dan@example.org\","
                + "\"displayName\":\"Dan\",\"obfuscatedIdentifier\":\"g1\",\"expirationTime\":" + (System.currentTimeMillis() / 1000 + 3600)
                + ",\"grantedScopes\":[\"email\",\"profile\"]}");
        Intent data = new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        shadowOf(app.activity).receiveResult(started.intent, Activity.RESULT_OK, data);

        app.awaitDestination(R.id.fragment_map);
        Backend.User user = app.server.user(SavedData.getProfileId());
        assertEquals(token, user.googleId);
        assertEquals("Dan", user.name);
    }

    @Test
    public void appleSignInLogsIn() {
        String email = AuthScreens.newEmail();
        System.setProperty("apple.com.uid", "apple-" + email);
        System.setProperty("apple.com.name", "Eve");
        System.setProperty("apple.com.email", email);
        AuthScreens app = new AuthScreens();

        app.click(R.id.fragment_login_method_apple_card_view);

        app.awaitDestination(R.id.fragment_map);
        Backend.User user = app.server.userByEmail(email);
        assertEquals(user.id, SavedData.getProfileId());
        assertEquals("apple-" + email, user.appleId);
        assertEquals("Eve", user.name);
    }

    @Test
    public void appleSignInWithoutAnAccountShowsTheError() {
        AuthScreens app = new AuthScreens();

        app.click(R.id.fragment_login_method_apple_card_view);

        app.awaitAlert("not available");
        assertEquals(R.id.fragment_login_method, app.destination());
        assertNull(SavedData.getProfileId());
    }

    @Test
    public void emailRecoverySetsANewPasswordThatThenLogsIn() {
        AuthScreens app = new AuthScreens();
        String email = AuthScreens.newEmail();
        String id = app.registerAccount("Fay", email, null, "secret1");
        app.openAuth();
        app.click(R.id.fragment_auth_email_title_text_view);
        app.type(R.id.fragment_auth_email_edit_text, email);
        app.click(R.id.fragment_auth_next_button);
        TestBackend.await(() -> app.visible(R.id.fragment_auth_forgot_password_button));
        app.click(R.id.fragment_auth_forgot_password_button);
        app.awaitDestination(R.id.fragment_password_recovery);

        app.server.failNext("emails/" + email + "/start-password-recovery");
        app.click(R.id.fragment_password_recovery_next_button);
        app.awaitAlert(app.string(R.string.fragment_password_recovery_start_error));
        assertTrue(app.view(R.id.fragment_password_recovery_next_button).isEnabled());
        app.click(R.id.fragment_password_recovery_next_button);
        TestBackend.await(() -> app.visible(R.id.fragment_password_recovery_check_layout));
        assertFalse(app.view(R.id.fragment_password_recovery_next_button).isEnabled());
        app.typeCode(R.id.fragment_password_recovery_verification_code_view, app.server.lastCode(email));
        app.click(R.id.fragment_password_recovery_next_button);
        TestBackend.await(() -> app.visible(R.id.fragment_password_recovery_finish_layout));
        app.type(R.id.fragment_password_recovery_new_password_edit_text, "secret9");
        app.type(R.id.fragment_password_recovery_new_password_repeat_edit_text, "secret9");
        app.click(R.id.fragment_password_recovery_next_button);

        app.awaitDestination(R.id.fragment_login_method);
        assertEquals("secret9", app.server.user(id).pass);
        logInByEmail(app, email, "secret9");
        app.awaitDestination(R.id.fragment_map);
        assertEquals(id, SavedData.getProfileId());
    }

    /** By phone the recovery starts with a reCAPTCHA check, then the SMS code. */
    @Test
    public void phoneRecoverySetsANewPassword() {
        AuthScreens app = new AuthScreens();
        String national = AuthScreens.newNationalNumber();
        String id = app.registerAccount("Jo", null, "+1" + national, "secret1");
        app.openAuth();
        app.type(R.id.fragment_auth_phone_number_edit_text, national);
        app.click(R.id.fragment_auth_next_button);
        TestBackend.await(() -> app.visible(R.id.fragment_auth_forgot_password_button));
        app.click(R.id.fragment_auth_forgot_password_button);
        app.awaitDestination(R.id.fragment_password_recovery);

        app.click(R.id.fragment_password_recovery_next_button);
        TestBackend.await(() -> app.visible(R.id.fragment_password_recovery_check_layout));
        app.typeCode(R.id.fragment_password_recovery_verification_code_view, app.server.lastCode("+1" + national));
        app.click(R.id.fragment_password_recovery_next_button);
        TestBackend.await(() -> app.visible(R.id.fragment_password_recovery_finish_layout));
        app.type(R.id.fragment_password_recovery_new_password_edit_text, "secret8");
        app.type(R.id.fragment_password_recovery_new_password_repeat_edit_text, "secret8");
        app.click(R.id.fragment_password_recovery_next_button);

        app.awaitDestination(R.id.fragment_login_method);
        assertEquals("secret8", app.server.user(id).pass);
    }

    @Test
    public void aWrongRecoveryCodeIsRefusedWithItsMessage() {
        AuthScreens app = new AuthScreens();
        String email = AuthScreens.newEmail();
        app.registerAccount("Gus", email, null, "secret1");
        app.openAuth();
        app.click(R.id.fragment_auth_email_title_text_view);
        app.type(R.id.fragment_auth_email_edit_text, email);
        app.click(R.id.fragment_auth_next_button);
        TestBackend.await(() -> app.visible(R.id.fragment_auth_forgot_password_button));
        app.click(R.id.fragment_auth_forgot_password_button);
        app.click(R.id.fragment_password_recovery_next_button);
        TestBackend.await(() -> app.visible(R.id.fragment_password_recovery_check_layout));

        app.typeCode(R.id.fragment_password_recovery_verification_code_view, "000000".equals(app.server.lastCode(email)) ? "111111" : "000000");
        app.click(R.id.fragment_password_recovery_next_button);

        app.awaitAlert(app.string(R.string.fragment_password_recovery_check_error));
        assertTrue(app.visible(R.id.fragment_password_recovery_check_layout));
        assertEquals("secret1", app.server.userByEmail(email).pass);
    }
}
