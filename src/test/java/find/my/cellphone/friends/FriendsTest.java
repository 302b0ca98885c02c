package find.my.cellphone.friends;

import static find.my.cellphone.friends.FriendsScreens.logIn;
import static find.my.cellphone.friends.FriendsScreens.newEmail;
import static find.my.cellphone.friends.FriendsScreens.newPhone;
import static find.my.cellphone.friends.FriendsScreens.post;
import static find.my.cellphone.friends.FriendsScreens.register;
import static find.my.cellphone.friends.FriendsScreens.registerByPhone;
import static find.my.cellphone.friends.FriendsScreens.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import find.my.cellphone.R;
import find.my.cellphone.TestBackend;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The friends screens (contacts, search, QR code, users nearby) with their dialogs, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    private final FriendsScreens screens = new FriendsScreens();

    @Before
    public void setUp() {
        TestBackend.get();
    }

    /** Two users; the second one is logged in. Returns {first id, second id}. */
    private String[] twoUsers(String firstName, String firstEmail, String secondName, String secondEmail) {
        String first = register(firstName, firstEmail);
        String second = register(secondName, secondEmail);
        logIn(secondEmail);
        return new String[]{first, second};
    }

    @Test
    public void foundByEmailAndAddedIsOutgoingThenFriendOnceAccepted() {
        String olgaEmail = newEmail(), maxEmail = newEmail();
        String[] ids = twoUsers("Olga", olgaEmail, "Max", maxEmail);

        screens.open(R.id.fragment_search_user);
        screens.click(R.id.fragment_search_user_email_title_text_view);
        ((EditText) screens.view(R.id.fragment_search_user_email_edit_text)).setText(olgaEmail);
        screens.click(R.id.fragment_search_user_search_button);
        DialogFragment found = screens.dialog("md.x0");
        assertEquals("Olga", ((TextView) found.getView().findViewById(R.id.dialog_searched_user_title_text_view)).getText().toString());
        assertEquals(View.VISIBLE, found.getView().findViewById(R.id.dialog_searched_user_not_friend_layout).getVisibility());
        FriendsScreens.click(found, R.id.dialog_searched_user_add_to_friends_button);
        screens.awaitAlert("Friend request sent to Olga");

        screens.open(R.id.fragment_contacts);
        screens.click(R.id.view_friends_category_selector_outgoing_text_view);
        assertNotNull(screens.awaitRow(R.id.fragment_contacts_app_outgoing_friends_recycler_view, "Olga"));
        assertFalse(server.user(ids[1]).friends.contains(ids[0]));

        logIn(olgaEmail);
        screens.open(R.id.fragment_contacts);
        screens.click(R.id.view_friends_category_selector_incoming_text_view);
        View request = screens.awaitRow(R.id.fragment_contacts_app_incoming_friends_recycler_view, "Max");
        request.findViewById(R.id.item_app_friend_action_image_view).performClick();
        TestBackend.await(() -> server.user(ids[0]).friends.contains(ids[1]));

        logIn(maxEmail);
        screens.open(R.id.fragment_contacts);
        assertNotNull(screens.awaitRow(R.id.fragment_contacts_app_friends_recycler_view, "Olga"));
        screens.click(R.id.view_friends_category_selector_outgoing_text_view);
        assertNull(screens.row(R.id.fragment_contacts_app_outgoing_friends_recycler_view, "Olga"));
    }

    @Test
    public void friendSwipedAndConfirmedInTheDialogIsDeleted() throws Exception {
        String[] ids = twoUsers("Vera", newEmail(), "Ivan", newEmail());
        befriend(ids[0]);

        screens.open(R.id.fragment_contacts);
        View row = screens.awaitRow(R.id.fragment_contacts_app_friends_recycler_view, "Vera");
        RecyclerView list = screens.view(R.id.fragment_contacts_app_friends_recycler_view);
        swipeCallback(list).onSwiped(list.getChildViewHolder(row), ItemTouchHelper.LEFT);
        DialogFragment dialog = screens.dialog("md.y");
        assertTrue(FriendsScreens.texts(dialog.getView()).stream().anyMatch(t -> t.contains("Vera")));
        FriendsScreens.click(dialog, R.id.dialog_delete_friend_delete_button);

        TestBackend.await(() -> !server.user(ids[1]).friends.contains(ids[0]) && !server.user(ids[0]).friends.contains(ids[1]));
        TestBackend.await(() -> screens.row(R.id.fragment_contacts_app_friends_recycler_view, "Vera") == null);
    }

    @Test
    public void typingInTheSearchFieldNarrowsTheFriendsList() {
        String veraEmail = newEmail();
        String[] ids = twoUsers("Vera", veraEmail, "Ivan", newEmail());
        befriend(ids[0]);
        befriend(register("Boris", newEmail()));

        screens.open(R.id.fragment_contacts);
        screens.awaitRow(R.id.fragment_contacts_app_friends_recycler_view, "Vera");
        assertNotNull(screens.awaitRow(R.id.fragment_contacts_app_friends_recycler_view, "Boris"));
        // the list matches names from the phone book, phone numbers and emails: the email that Vera's row shows
        ((SearchView) screens.view(R.id.fragment_contacts_search_view)).setQuery(veraEmail.substring(0, 8), false);
        assertNull(screens.row(R.id.fragment_contacts_app_friends_recycler_view, "Boris"));
        assertNotNull(screens.row(R.id.fragment_contacts_app_friends_recycler_view, "Vera"));
    }

    @Test
    public void outgoingRequestCancelledInTheDialogIsGone() {
        String[] ids = twoUsers("Lena", newEmail(), "Oleg", newEmail());
        assertEquals(2, TestBackend.await(app.util.ServiceLocator.getFriendRepository().addFriend(user(ids[0])), r -> r.status != 1).status);

        screens.open(R.id.fragment_contacts);
        screens.click(R.id.view_friends_category_selector_outgoing_text_view);
        View row = screens.awaitRow(R.id.fragment_contacts_app_outgoing_friends_recycler_view, "Lena");
        row.findViewById(R.id.item_app_friend_action_image_view).performClick();
        DialogFragment dialog = screens.dialog("md.g");
        FriendsScreens.click(dialog, R.id.dialog_cancel_outgoing_friend_request_confirm_button);

        TestBackend.await(() -> !server.user(ids[1]).requests.contains(ids[0]));
        TestBackend.await(() -> screens.row(R.id.fragment_contacts_app_outgoing_friends_recycler_view, "Lena") == null);
    }

    @Test
    public void searchedPhoneNumberWithoutUserIsInvitedBySms() {
        String email = newEmail();
        register("Gleb", email);
        logIn(email);
        String number = newPhone(), digits = number.substring(1);   // typed after the picker's default +1

        screens.open(R.id.fragment_search_user);
        ((EditText) screens.view(R.id.fragment_search_user_phone_number_edit_text)).setText(digits);
        screens.click(R.id.fragment_search_user_search_button);
        DialogFragment notFound = screens.dialog("md.x0");
        assertEquals(View.VISIBLE, notFound.getView().findViewById(R.id.dialog_searched_user_not_found_layout).getVisibility());
        FriendsScreens.click(notFound, R.id.dialog_searched_user_invite_button);

        ShadowActivity activity = shadowOf(screens.activity);
        TestBackend.await(() -> activity.peekNextStartedActivity() != null);
        Intent sms = activity.getNextStartedActivity();
        String phone = sms.getData().getSchemeSpecificPart();
        assertEquals("smsto", sms.getData().getScheme());
        assertEquals(number, phone.replaceAll("\\D", ""));
        String code = server.lastCode(number);
        assertNotNull(code);
        assertTrue(sms.getStringExtra("sms_body").contains(code));
    }

    @Test
    public void searchedEmailWithoutUserIsInvitedByMail() {
        String email = newEmail();
        register("Dina", email);
        logIn(email);
        String invited = newEmail();

        screens.open(R.id.fragment_search_user);
        screens.click(R.id.fragment_search_user_email_title_text_view);
        ((EditText) screens.view(R.id.fragment_search_user_email_edit_text)).setText(invited);
        screens.click(R.id.fragment_search_user_search_button);
        FriendsScreens.click(screens.dialog("md.x0"), R.id.dialog_searched_user_invite_button);

        ShadowActivity activity = shadowOf(screens.activity);
        TestBackend.await(() -> activity.peekNextStartedActivity() != null);
        Intent mail = activity.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:" + invited, mail.getDataString());
        String code = server.lastCode(invited);
        assertNotNull(code);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(code));
    }

    @Test
    public void phoneBookContactWhoIsAUserIsShownOnceContactsMayBeRead() {
        String phone = newPhone();
        registerByPhone("Pavel", "+" + phone);
        String email = newEmail();
        register("Anna", email);
        logIn(email);
        FriendsScreens.PhoneBook.contacts.clear();
        FriendsScreens.PhoneBook.contacts.add(new String[]{"Pasha from work",
                "+" + phone.charAt(0) + " (" + phone.substring(1, 4) + ") " + phone.substring(4, 7) + "-" + phone.substring(7), null});
        FriendsScreens.PhoneBook.contacts.add(new String[]{"Not a user", "+1 (555) 000-0000", "nobody@example.org"});
        Robolectric.setupContentProvider(FriendsScreens.PhoneBook.class, ContactsContract.AUTHORITY);

        screens.open(R.id.fragment_contacts);
        screens.click(R.id.view_friends_category_selector_contacts_text_view);
        DialogFragment ask = screens.dialog("md.w");
        FriendsScreens.click(ask, R.id.dialog_contacts_permissions_confirm_button);
        ShadowActivity.PermissionsRequest request = shadowOf(screens.activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, request.requestedPermissions[0]);
        shadowOf(screens.activity.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        screens.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        View contact = screens.awaitRow(R.id.fragment_contacts_app_contacts_recycler_view, "Pasha from work");
        assertEquals(View.VISIBLE, contact.findViewById(R.id.item_app_friend_action_image_view).getVisibility());
        assertNull(screens.row(R.id.fragment_contacts_app_contacts_recycler_view, "Not a user"));
    }

    @Test
    public void myQrCodeHoldsMyInviteAndScanningAFriendsCodeAddsThem() throws Exception {
        String oksanaEmail = newEmail(), petrEmail = newEmail();
        String[] ids = twoUsers("Petr", petrEmail, "Oksana", oksanaEmail);

        screens.open(R.id.fragment_qrcode);
        ImageView qr = screens.view(R.id.fragment_qrcode_image_view);
        TestBackend.await(() -> qr.getDrawable() instanceof BitmapDrawable);
        String invite = decode(((BitmapDrawable) qr.getDrawable()).getBitmap());
        assertTrue(invite, invite.startsWith("https://example.org/i/"));

        logIn(petrEmail);
        screens.open(R.id.fragment_qrcode);
        scan(invite);
        screens.awaitAlert("Oksana is now your friend");
        assertTrue(server.user(ids[0]).friends.contains(ids[1]));
        assertTrue(server.user(ids[1]).friends.contains(ids[0]));
    }

    @Test
    public void scannedCodeThatIsNoInviteEndsInItsError() {
        String email = newEmail();
        String id = register("Zoya", email);
        logIn(email);

        screens.open(R.id.fragment_qrcode);
        scan("https://example.org/i/nosuchcode");
        screens.awaitAlert("Invite code not found");
        assertTrue(server.user(id).friends.isEmpty());
    }

    @Test
    public void usersNearbyListsTheOneNearMeAndAddsThem() {
        double lat = 40 + Math.random() * 10, lon = 20 + Math.random() * 10;
        String ninaId = register("Nina", newEmail());
        String fedorId = register("Fedor", newEmail());
        String email = newEmail();
        String myId = register("Kira", email);
        logIn(email);
        post(myId, lat, lon);
        post(ninaId, lat + 0.001, lon);
        post(fedorId, lat + 0.5, lon);

        screens.open(R.id.fragment_users_nearby);
        View nina = screens.awaitRow(R.id.fragment_users_nearby_recycler_view, "Nina");
        assertTrue(FriendsScreens.texts(nina).contains("111 m away"));
        assertNull(screens.row(R.id.fragment_users_nearby_recycler_view, "Fedor"));

        nina.findViewById(R.id.item_nearby_user_action_image_view).performClick();
        screens.awaitAlert("Friend request sent to Nina");
        assertTrue(server.user(myId).requests.contains(ninaId));
    }

    @Test
    public void searchWithEmptyFieldShowsItsMessage() {
        String email = newEmail();
        register("Egor", email);
        logIn(email);

        screens.open(R.id.fragment_search_user);
        screens.click(R.id.fragment_search_user_search_button);
        screens.awaitAlert("Enter a valid phone number");

        screens.click(R.id.fragment_search_user_email_title_text_view);
        screens.click(R.id.fragment_search_user_search_button);
        screens.awaitAlert("Enter a valid email address");
        assertNull(screens.activity.getSupportFragmentManager().findFragmentByTag("md.x0"));
    }

    // ------------------------------------------------------------------ helpers

    private static users.User user(String id) {
        users.User user = new users.User();
        user.id = id;
        return user;
    }

    /** The logged-in user and the other become friends (the other's invite code needs no acceptance). */
    private static void befriend(String otherId) {
        users.User other = user(otherId);
        other.inviteCode = server.user(otherId).inviteCode;
        assertEquals(2, TestBackend.await(app.util.ServiceLocator.getFriendRepository().addFriend(other), r -> r.status != 1).status);
    }

    /** The swipe handler the contacts screen attached to the list. */
    private static ItemTouchHelper.Callback swipeCallback(RecyclerView list) throws Exception {
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
                callback.setAccessible(true);
                return (ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(i));
            }
        }
        throw new AssertionError("no swipe on the list");
    }

    /** Taps "scan" and hands back what the camera read, as the scanner screen does. */
    private void scan(String contents) {
        screens.click(R.id.fragment_qrcode_scan_button);
        ShadowActivity activity = shadowOf(screens.activity);
        Intent scanner = activity.getNextStartedActivityForResult().intent;
        assertEquals("com.google.zxing.client.android.SCAN", scanner.getAction());
        activity.receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", contents));
        FriendsScreens.idle();
    }

    private static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }
}
