/*
 * Holds the length of one day in milliseconds, 86,400,000.
 */
package app.work.store;

import java.util.concurrent.TimeUnit;

public final class DurationConstants {

    public static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1);
}
