package app.work.store;

import android.content.Context;

import java.io.File;

public final class NoBackupDirProvider {

    public static final NoBackupDirProvider INSTANCE = new NoBackupDirProvider();

    /**
     * Returns the app's directory for files that are excluded from backups.
     */
    public final File getNoBackupDir(final Context context) {
        // The directory is looked up on every call from the given context, and nothing is cached.
        return context.getNoBackupFilesDir();
    }
}
