package find.my.cellphone.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import backend.Backend;
import backend.BackendServer;

import config.AppConfig;
import config.ReviewListener;
import config.StyleConfig;

import find.my.cellphone.R;
import find.my.cellphone.TestBackend;

import io.dorrirel.reviews_sdk.ui.ReviewView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import review.dialog.ReviewDialogFragment;

/** The reviews SDK on its own: its sheet sends a rated review to the reviews stand-in, and refuses one without a rating. */
@RunWith(RobolectricTestRunner.class)
public class ReviewSdkTest {

    private BackendServer server;
    private ReviewView view;
    private final List<String> outcomes = new ArrayList<>();

    @Before
    public void setUp() {
        server = TestBackend.get();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ReviewDialogFragment dialog = new ReviewDialogFragment();
        dialog.setAppConfig(new AppConfig("user-1", "Find my phone", "2.4.8", "Pixel 8", "15"));
        dialog.setStyleConfig(new StyleConfig(activity));
        dialog.setReviewListener(new ReviewListener() {
            @Override
            public void onSuccess(int rating) {
                outcomes.add("success " + rating);
            }

            @Override
            public void onError(String message) {
                outcomes.add("error " + message);
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "review");
        settle();
        view = dialog.requireView().findViewById(R.id.dialog_review_view);
    }

    @Test
    public void aSubmittedReviewReachesTheReviewsBackendWithItsTextAndRating() {
        String text = "Found my phone in the sofa " + UUID.randomUUID();
        view.ratingBar.setRating(4);
        view.reviewEditText.setText(text);
        settle();
        tap(view.confirmButton);

        TestBackend.await(() -> outcomes.contains("success 4"));
        Backend.Review review = server.reviews().stream().filter(r -> text.equals(r.comment)).findFirst()
                .orElseThrow(AssertionError::new);
        assertEquals(4, (int) review.rating);
        assertEquals("user-1", review.userId);
        assertEquals("Pixel 8", review.deviceName);
        settle();
        assertEquals(View.VISIBLE, view.successLayout.getVisibility());
        assertEquals("the form keeps the sheet's height under the thank-you", View.INVISIBLE, view.idleLayout.getVisibility());
    }

    @Test
    public void anEmptyReviewIsRefused() {
        String text = "No stars " + UUID.randomUUID();
        view.reviewEditText.setText(text);
        settle();
        assertFalse("Send waits for a rating", view.confirmButton.isEnabled());

        tap(view.confirmButton);
        settle();
        assertTrue(server.reviews().stream().noneMatch(r -> text.equals(r.comment)));
        assertEquals(View.VISIBLE, view.idleLayout.getVisibility());
        assertEquals(View.INVISIBLE, view.loadingLayout.getVisibility());
        assertTrue(outcomes.isEmpty());
    }

    /** A finger's tap: down and up on the view (a disabled view takes it without a click). */
    private static void tap(View target) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0);
        target.dispatchTouchEvent(down);
        target.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the state changes and their fades run. */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
