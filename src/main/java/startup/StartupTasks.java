package startup;

import android.content.Context;

import app.util.ServiceLocator;

// Work that starts with every authorized launch: the background location tracking, whose fixes are stored
// and synced to the server (the same start as after a sign-in)
public final class StartupTasks {

    private StartupTasks() {
    }

    public static void run(Context context) {
        ServiceLocator.getInstance().getLocationTracker().start();
    }
}
