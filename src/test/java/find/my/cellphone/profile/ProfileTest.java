package find.my.cellphone.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import find.my.cellphone.R;
import find.my.cellphone.TestBackend;
import find.my.cellphone.data.preferences.SavedData;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import maprenderer.StandInRenderer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The profile tab and what it leads to: account settings (name, password, photo, removal), the tracking
 * settings and logout, each checked on the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() {
        TestBackend.get();
    }

    @Test
    public void mapBottomNavOpensProfileWithTheUser() {
        ProfileScreens app = new ProfileScreens().loggedIn("Pat");
        StandInRenderer.lastMap = null;
        app.open(R.id.fragment_map);
        TestBackend.await(() -> StandInRenderer.lastMap != null);

        app.activity.findViewById(R.id.bottom_nav_profile).performClick();

        app.awaitDestination(R.id.fragment_profile);
        app.awaitText(R.id.fragment_profile_name_text_view, "Pat");
        app.awaitText(R.id.fragment_profile_login_text_view, app.email);
        // the bottom navigation now shows the profile's tabs
        assertNotNull(app.activity.findViewById(R.id.profile_nav_map));
    }

    @Test
    public void changedNameIsSavedOnServer() {
        ProfileScreens app = new ProfileScreens().loggedIn("Pat").openAccountSettings("Pat");
        app.type(R.id.fragment_profile_account_settings_name_edit_text, "Patricia");
        app.click(R.id.fragment_profile_account_settings_save_button);

        app.awaitAlert(app.string(R.string.fragment_profile_account_settings_saved));
        assertEquals("Patricia", app.server.user(app.userId).name);
        assertEquals("Patricia", SavedData.getProfileName());
    }

    @Test
    public void passwordChangeRefusesMismatchThenLogsInWithTheNewOne() {
        ProfileScreens app = new ProfileScreens().loggedIn("Pat").openAccountSettings("Pat");
        app.click(R.id.fragment_profile_account_settings_change_password_button);
        View dialog = app.dialog("ChangePasswordDialog").getView();
        ((EditText) dialog.findViewById(R.id.dialog_change_password_new_password_edit_text)).setText("secret1");
        ((EditText) dialog.findViewById(R.id.dialog_change_password_new_password_repeat_edit_text)).setText("secret2");
        app.clickInDialog("ChangePasswordDialog", R.id.dialog_change_password_confirm_button);

        app.awaitAlert(app.string(R.string.dialog_change_password_passwords_not_equals));
        assertEquals("pw", app.server.user(app.userId).pass);

        ((EditText) dialog.findViewById(R.id.dialog_change_password_new_password_repeat_edit_text)).setText("secret1");
        app.clickInDialog("ChangePasswordDialog", R.id.dialog_change_password_confirm_button);

        app.awaitAlert(app.string(R.string.dialog_change_password_success));
        assertEquals("secret1", app.server.user(app.userId).pass);
        assertEquals(4, ProfileScreens.logIn(app.email, "pw"));
        assertEquals(2, ProfileScreens.logIn(app.email, "secret1"));
    }

    @Test
    public void emptyPasswordIsRefusedWithItsMessage() {
        ProfileScreens app = new ProfileScreens().loggedIn("Pat").openAccountSettings("Pat");
        app.click(R.id.fragment_profile_account_settings_change_password_button);
        app.clickInDialog("ChangePasswordDialog", R.id.dialog_change_password_confirm_button);

        app.awaitAlert(app.string(R.string.dialog_change_password_new_password_empty));
        assertEquals("pw", app.server.user(app.userId).pass);
    }

    @Test
    public void photoFromGalleryIsUploadedAndSavedAsTheUsersPhoto() throws Exception {
        ProfileScreens app = new ProfileScreens().loggedIn("Pat").openAccountSettings("Pat");
        app.click(R.id.fragment_profile_account_settings_photo_image_view);
        app.clickInDialog("ChoosePhotoDialog", R.id.dialog_choose_photo_gallery_button);

        // the gallery answers with a picture, as the system's picker returns it to the activity
        ShadowActivity.IntentForResult started = shadowOf(app.activity).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());
        Uri picture = Uri.parse("content://gallery.example/photos/1");
        shadowOf(app.activity.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png()));
        shadowOf(app.activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(picture));

        TestBackend.await(() -> app.server.user(app.userId).picUrl != null);
        app.awaitAlert(app.string(R.string.fragment_profile_account_settings_photo_uploaded));
        String url = app.server.user(app.userId).picUrl;
        assertTrue(url, url.startsWith(app.server.url() + "files/"));
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
    }

    @Test
    public void friendWithTrackingTurnedOffNoLongerSeesTheUser() {
        String friendEmail = ProfileScreens.newEmail();
        String friendId = ProfileScreens.register("Kim", friendEmail);
        ProfileScreens app = new ProfileScreens().loggedIn("Pat");
        ProfileScreens.addFriend(friendId);
        ProfileScreens.logIn(friendEmail, "pw");
        ProfileScreens.addFriend(app.userId);
        ProfileScreens.logIn(app.email, "pw");

        app.openProfile("Pat");
        app.click(R.id.fragment_profile_tracking_settings_text_view);
        app.awaitDestination(R.id.fragment_tracking_settings);
        RecyclerView friends = app.view(R.id.fragment_profile_tracking_settings_friends_recycler_view);
        TestBackend.await(() -> friends.getChildCount() == 1);
        View row = friends.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_tracking_friend_selected_image_image).getVisibility());

        row.performClick();
        assertEquals(View.GONE, row.findViewById(R.id.item_tracking_friend_selected_image_image).getVisibility());
        app.click(R.id.fragment_profile_tracking_settings_save_button);

        app.awaitAlert(app.string(R.string.fragment_profile_tracking_settings_update_success));
        assertTrue(app.server.user(app.userId).hiddenFrom.contains(friendId));
        app.awaitDestination(R.id.fragment_profile);
    }

    @Test
    public void logoutReturnsToLaunchAndLogsTheDeviceOut() {
        ProfileScreens app = new ProfileScreens().loggedIn("Pat").openProfile("Pat");
        app.click(R.id.fragment_profile_logout_button);
        app.clickInDialog("LogoutDialog", R.id.dialog_logout_confirm_button);

        TestBackend.await(() -> app.destination() == R.id.fragment_launch || app.destination() == R.id.fragment_login_method);
        assertNull(SavedData.getProfileId());
        assertTrue(app.server.isDeviceLoggedOut(app.deviceId));
        // launch, without a profile, goes on to sign-in
        app.awaitDestination(R.id.fragment_login_method);
    }

    @Test
    public void logoutCancelledKeepsTheSession() {
        ProfileScreens app = new ProfileScreens().loggedIn("Pat").openProfile("Pat");
        app.click(R.id.fragment_profile_logout_button);
        app.clickInDialog("LogoutDialog", R.id.dialog_logout_cancel_button);

        assertNull(app.activity.getSupportFragmentManager().findFragmentByTag("LogoutDialog"));
        assertEquals(R.id.fragment_profile, app.destination());
        assertEquals(app.userId, SavedData.getProfileId());
        assertFalse(app.server.isDeviceLoggedOut(app.deviceId));
    }

    @Test
    public void removeAccountWithItsDialogDeletesTheAccount() {
        ProfileScreens app = new ProfileScreens().loggedIn("Pat").openAccountSettings("Pat");
        app.click(R.id.fragment_profile_account_settings_remove_account_button);
        app.clickInDialog("RemoveAccountDialog", R.id.dialog_remove_account_remove_button);

        TestBackend.await(() -> app.server.user(app.userId) == null);
        app.awaitDestination(R.id.fragment_login_method);
        assertNull(SavedData.getProfileId());
        assertNull(app.server.userByEmail(app.email));
    }

    @Test
    public void premiumUserCancelsTheSubscriptionInTheStore() {
        ProfileScreens app = new ProfileScreens().loggedIn("Pat");
        app.makePremium();
        app.openProfile("Pat");
        app.awaitText(R.id.fragment_profile_subscription_text_view, app.string(R.string.fragment_profile_subscription_active));
        app.click(R.id.fragment_profile_subscription_text_view);
        app.clickInDialog("CancelSubscriptionDialog", R.id.dialog_cancel_subscription_confirm_button);

        Intent store = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("package=find.my.cellphone", store.getData().getQuery());
        assertNull(app.activity.getSupportFragmentManager().findFragmentByTag("CancelSubscriptionDialog"));
    }

    private static byte[] png() throws Exception {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        image.setRGB(2, 2, 0xFF0000);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        return bytes.toByteArray();
    }
}
