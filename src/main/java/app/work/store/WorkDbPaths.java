package app.work.store;

import androidx.work.Logger;

public final class WorkDbPaths {

    /**
     * This log tag is built with the logger's shared prefix instead of being used as a raw string.
     */
    public static final String TAG = Logger.tagWithPrefix("WrkDbPathHelper");
    // Suffixes of the SQLite side files kept next to a database file.
    public static final String[] SUFFIXES = new String[]{"-journal", "-shm", "-wal"};
}
