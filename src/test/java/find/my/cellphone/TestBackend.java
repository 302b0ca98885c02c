package find.my.cellphone;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import backend.BackendServer;

import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * The backend stand-in, started once per Robolectric sandbox (each has its own copy of this class) and set as the app's
 * API url (and the reviews SDK's) before the app first calls it: at every get(), since another sandbox's copy may have
 * pointed the properties at its own server meanwhile.
 */
public final class TestBackend {

    private static BackendServer server;

    public static synchronized BackendServer get() {
        if (server == null) {
            server = BackendServer.start(0);
        }
        System.setProperty("api.url", server.url());
        System.setProperty("reviews.url", server.url() + "api/");
        return server;
    }

    /** Runs the main looper until the condition holds (requests run on Rx's io threads, results on the main thread). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for a value of the LiveData that the predicate accepts, and returns it. */
    public static <T> T await(LiveData<T> liveData, Predicate<T> accepted) {
        await(() -> liveData.getValue() != null && accepted.test(liveData.getValue()));
        return liveData.getValue();
    }

    private TestBackend() {
    }
}
