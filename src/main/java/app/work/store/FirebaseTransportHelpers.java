/*
 * Groups small helpers behind several single-method interfaces: a cursor reader, a JSON parser
 * that delegates to JsonParsing, a device-kind extractor, and a component factory that starts the
 * transport runtime. The static methods do integer arithmetic and map numeric codes to names.
 */
package app.work.store;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.util.JsonReader;

import com.google.android.datatransport.cct.CCTDestination;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import json.JsonParsing;

import java.io.IOException;

import v4.SqlStore;

public final class FirebaseTransportHelpers implements ComponentFactory, LibraryVersionComponent.VersionExtractor<Context>, SqlStore.Function, JsonParsing.Parser {

    // Reads the first column of the next row as a long, or null when no row is left.
    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        // Each call advances the cursor by one row, so repeated calls walk the result set in
        // order.
        return !cursor.moveToNext() ? null : Long.valueOf(cursor.getLong(0));
    }

    public static int scaleAndOffset(int value, int multiplier, int divisor, int offset) {
        // Multiplies before dividing, so truncation happens once: scaleAndOffset(7, 3, 2, 1) gives
        // 21 / 2 + 1 = 11; the product can wrap before the division.
        return value * multiplier / divisor + offset;
    }

    public static int hashWithSeed(String s, int seed, int multiplier) {
        // The sum and the product wrap on int overflow; equal strings with equal arguments always
        // give equal results.
        return (s.hashCode() + seed) * multiplier;
    }

    public static String stateName(int state) {
        // Codes outside 1 to 4 yield the four-letter text "null", not a null reference.
        if (state == 1) {
            return "IDLE";
        }
        if (state == 2) {
            return "QUEUING";
        }
        if (state == 3) {
            return "QUEUED";
        }
        if (state == 4) {
            return "RUNNING";
        }
        return "null";
    }

    public static String statusName(int status) {
        // Same fallback as stateName: statusName(0) returns the string "null".
        if (status == 1) {
            return "OK";
        }
        if (status == 2) {
            return "TRANSIENT_ERROR";
        }
        if (status == 3) {
            return "FATAL_ERROR";
        }
        if (status == 4) {
            return "INVALID_PAYLOAD";
        }
        return "null";
    }

    @Override
    public Object parse(JsonReader reader) throws IOException {
        return JsonParsing.read(reader);
    }

    // Describes the kind of device from its system features.
    @Override
    public String extract(Context context) {
        int sdk = Build.VERSION.SDK_INT;
        // Checks run in a fixed order and the first match wins, so a device with both television
        // and watch features gives "tv"; automotive is checked only from API 23, embedded only
        // from API 26, and no match gives an empty string.
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv"
                : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch"
                : sdk >= Build.VERSION_CODES.M && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto"
                : sdk >= Build.VERSION_CODES.O && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded"
                : "";
    }

    @Override
    public Object create(ComponentContainer container) {
        // initialize must run before getInstance, which needs the runtime set up with the
        // container's Context.
        TransportRuntime.initialize(container.get(Context.class));
        return TransportRuntime.getInstance().newFactory(CCTDestination.LEGACY_INSTANCE);
    }
}
