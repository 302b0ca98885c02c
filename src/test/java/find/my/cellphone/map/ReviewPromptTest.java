package find.my.cellphone.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import backend.BackendServer;

import com.google.android.gms.maps.model.LatLng;
import com.hsalf.smilerating.SmileRating;

import find.my.cellphone.R;
import find.my.cellphone.TestBackend;
import find.my.cellphone.data.preferences.SavedData;
import find.my.cellphone.presentation.ui.map.MapFragment;

import maprenderer.StandInMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The map's rating prompts: a user alert that asks for a smiley rating, and the in-app review after a locate. */
@RunWith(RobolectricTestRunner.class)
public class ReviewPromptTest {

    private static final LatLng ANNA = new LatLng(55.7512, 37.6184);

    private BackendServer server;
    private MapFixture app;

    @Before
    public void setUp() {
        server = TestBackend.get();
        app = new MapFixture().owner();
        MapFixture.phone(true);
    }

    @Test
    public void aRatingAlertOpensTheSmileyDialogAndALowRatingIsMailedToSupport() {
        server.pushAlert(app.ownerId, "2", "How do you like the app?", "Pick a smiley", "https://store.example/app");
        app.start();
        TestBackend.await(() -> fragments().findFragmentByTag("md.e") != null);
        View dialog = ((DialogFragment) fragments().findFragmentByTag("md.e")).requireView();
        SmileRating smileys = dialog.findViewById(R.id.dialog_alert_rating_view);
        assertEquals(View.VISIBLE, smileys.getVisibility());

        smileys.layout(0, 0, 500, 64);
        long now = SystemClock.uptimeMillis();
        smileys.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 150, 30, 0));
        smileys.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 150, 30, 0));
        assertEquals("the second smiley (bad) is a rating of 2", 2, smileys.getRating());
        MapFixture.click(dialog.findViewById(R.id.dialog_alert_confirm_button));

        Intent chooser = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:support@example.com", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(app.ownerId));
        assertNull(fragments().findFragmentByTag("md.e"));
    }

    @Test
    public void afterASuccessfulLocateTheReviewShowsOnceAndNotAgain() {
        String anna = app.friend("Anna", ANNA.latitude, ANNA.longitude);
        MapFixture.makePremium(anna);
        StandInMap map = app.start();
        TestBackend.await(() -> map.findMarker("Anna") != null);
        app.clickRow(R.id.fragment_map_friends_recycler_view, "Anna");
        app.click(R.id.bottom_sheet_user_update_image_view);

        TestBackend.await(() -> fragments().findFragmentByTag(MapFragment.REVIEW_DIALOG_TAG) != null);
        assertTrue(SavedData.isAppReviewWasShown());
        ((DialogFragment) fragments().findFragmentByTag(MapFragment.REVIEW_DIALOG_TAG)).dismiss();
        TestBackend.await(() -> fragments().findFragmentByTag(MapFragment.REVIEW_DIALOG_TAG) == null);

        LatLng moved = new LatLng(55.6000, 37.4000);
        MapFixture.moveUser(anna, null, moved.latitude, moved.longitude);
        app.click(R.id.bottom_sheet_user_update_image_view);
        TestBackend.await(() -> map.findMarker("Anna") != null && MapFixture.near(moved, map.findMarker("Anna").getPosition()));
        long until = System.currentTimeMillis() + 500;
        TestBackend.await(() -> System.currentTimeMillis() > until);
        assertNull(fragments().findFragmentByTag(MapFragment.REVIEW_DIALOG_TAG));
    }

    private FragmentManager fragments() {
        return app.activity.getSupportFragmentManager();
    }
}
