package find.my.cellphone.notifications;

import static find.my.cellphone.notifications.NotificationsScreens.addFriend;
import static find.my.cellphone.notifications.NotificationsScreens.click;
import static find.my.cellphone.notifications.NotificationsScreens.logIn;
import static find.my.cellphone.notifications.NotificationsScreens.register;
import static find.my.cellphone.notifications.NotificationsScreens.requestLocation;
import static find.my.cellphone.notifications.NotificationsScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import find.my.cellphone.R;
import find.my.cellphone.TestBackend;
import find.my.cellphone.data.preferences.SavedData;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The notifications screen and a notification's details, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private static final int LIST = R.id.fragment_notifications_recycler_view;
    private static final int MESSAGES = R.id.fragment_notification_details_recycler_view;

    private final NotificationsScreens app = new NotificationsScreens();
    private NotificationsScreens.Person me;
    private NotificationsScreens.Person friend;

    @Before
    public void setUp() {
        TestBackend.get();
        me = register("Me " + System.nanoTime());
        friend = register("Anna " + System.nanoTime());
        logIn(friend);
        made[0] = System.currentTimeMillis();
        addFriend(me);
        made[1] = System.currentTimeMillis();
        logIn(me);
    }

    /** Just before and just after the friend request was made. */
    private final long[] made = new long[2];

    @Test
    public void aFriendsRequestShowsInTheList() {
        app.open(R.id.fragment_notifications);

        View row = app.awaitRow(LIST, friend.name);
        assertTrue(texts(row).toString(), texts(row).contains(friend.name + " added you as a friend"));
        SimpleDateFormat local = new SimpleDateFormat("dd MMM yyyy HH:mm");
        String time = ((TextView) row.findViewById(R.id.item_notification_message_time_text_view)).getText().toString();
        assertTrue(time, time.equals(local.format(new Date(made[0]))) || time.equals(local.format(new Date(made[1]))));
        assertEquals(1, app.rows(LIST).size());
        assertEquals(View.GONE, app.view(R.id.fragment_notifications_empty_list_layout).getVisibility());
    }

    @Test
    public void openingANotificationShowsItsMessagesAndTheFriend() {
        logIn(friend);
        requestLocation(me);
        logIn(me);
        String sign = SavedData.getSign();
        app.open(R.id.fragment_notifications);

        app.awaitRow(LIST, friend.name + " requested your location").performClick();
        app.awaitScreen(R.id.fragment_notification_details);

        TestBackend.await(() -> app.rows(MESSAGES).size() == 2);
        assertEquals(friend.name, ((TextView) app.view(R.id.fragment_notification_details_title_text_view)).getText().toString());
        List<List<String>> messages = app.rowTexts(MESSAGES);
        assertEquals(friend.name + " requested your location", messages.get(0).get(0));
        assertEquals(friend.name + " added you as a friend", messages.get(1).get(0));
        // the messages go to the list, not to the session: the sign stays
        assertEquals(sign, SavedData.getSign());

        app.view(R.id.fragment_notification_details_back_image_view).performClick();
        app.awaitScreen(R.id.fragment_notifications);
    }

    @Test
    public void deletingWithTheDialogEmptiesTheList() throws ReflectiveOperationException {
        app.open(R.id.fragment_notifications);

        app.swipe(LIST, app.awaitRow(LIST, friend.name));
        DialogFragment dialog = app.dialog("md.b0");
        assertTrue(texts(dialog.getView()).toString(), texts(dialog.getView()).toString().contains(friend.name));
        click(dialog, R.id.dialog_delete_notifications_delete_button);

        TestBackend.await(() -> app.rows(LIST).isEmpty());
        app.pullToRefresh(R.id.fragment_notifications_swipe_refresh_layout);
        TestBackend.await(() -> app.view(R.id.fragment_notifications_empty_list_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, app.view(LIST).getVisibility());
    }

    @Test
    public void cancellingTheDialogKeepsTheNotification() throws ReflectiveOperationException {
        app.open(R.id.fragment_notifications);

        app.swipe(LIST, app.awaitRow(LIST, friend.name));
        click(app.dialog("md.b0"), R.id.dialog_delete_notifications_cancel_button);

        assertNotNull(app.row(LIST, friend.name));
        app.pullToRefresh(R.id.fragment_notifications_swipe_refresh_layout);
        TestBackend.await(() -> !((SwipeRefreshLayout) app.view(R.id.fragment_notifications_swipe_refresh_layout)).isRefreshing());
        assertNotNull(app.row(LIST, friend.name));
    }

    @Test
    public void refreshLoadsNewNotifications() throws ReflectiveOperationException {
        app.open(R.id.fragment_notifications);
        app.awaitRow(LIST, friend.name);

        NotificationsScreens.Person other = register("Boris " + System.nanoTime());
        logIn(other);
        addFriend(me);
        logIn(me);
        assertEquals(1, app.rows(LIST).size());

        app.pullToRefresh(R.id.fragment_notifications_swipe_refresh_layout);
        app.awaitRow(LIST, other.name);
        // both came within the same second: their order is the server's tie-break
        assertEquals(new HashSet<>(Arrays.asList(other.name, friend.name)), new HashSet<>(Arrays.asList(
                texts(app.rows(LIST).get(0)).get(0), texts(app.rows(LIST).get(1)).get(0))));
        assertFalse(((SwipeRefreshLayout) app.view(R.id.fragment_notifications_swipe_refresh_layout)).isRefreshing());
    }
}
