/*
 * Gathers unrelated static helpers and a few stateless instances that stand in for several
 * interfaces at once. The helpers cover an HTTP GET with an optional ETag, building small sets,
 * reading caption data from SEI messages, reading a seek table, choosing a Custom Tabs browser
 * package and typed reads and writes on a Bundle. The only mutable shared state is
 * cachedPackageName, which getPreferredPackage fills and later calls return without querying the
 * PackageManager again. The interface methods at the bottom either delegate, return a constant or
 * pass their input through unchanged.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.ads.c20;
import com.google.android.gms.internal.ads.e0_2;
import com.google.android.gms.internal.ads.jq;
import com.google.android.gms.internal.ads.l42;
import com.google.android.gms.internal.ads.n_2;
import com.google.android.gms.internal.ads.qb1;
import com.google.android.gms.internal.ads.qj1;
import com.google.android.gms.internal.ads.ug1;
import com.google.android.gms.internal.ads.ui0;
import com.google.android.gms.internal.ads.wd0;
import com.google.android.gms.internal.ads.wk0;
import com.google.android.gms.internal.ads.xu2;
import com.google.android.gms.internal.measurement.va_2;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.yandex.metrica.network.NetworkClient$Builder;
import com.yandex.metrica.network.Request$Builder;
import com.yandex.metrica.network.Response;

import measurement.FlagValueSupplier;
import measurement.MeasurementFlags;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.net.ssl.SSLSocketFactory;

public class AppUtils implements ValueParser, wk0, qj1, FlagValueSupplier, transcode.ResourceTranscoder {
    public static final AppUtils INSTANCE = new AppUtils();
    /**
     * Holds the package chosen by getPreferredPackage; while it is null, each call repeats the
     * full lookup.
     */
    public static String cachedPackageName;
    public static final jq lock = new jq(1);

    /**
     * Distinct instances share no state, since the class declares no instance fields, so any of
     * them behaves the same in every role.
     */
    public static final AppUtils PARSER = new AppUtils();
    public static final AppUtils LISTENER = new AppUtils();
    public static final AppUtils FUNCTION = new AppUtils();
    /**
     * One shared zero-length array, so callers need not allocate a new empty array each time.
     */
    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final AppUtils FLAG_SUPPLIER = new AppUtils();
    public static final AppUtils TRANSCODER = new AppUtils();

    public AppUtils() {
    }

    public AppUtils(int unused) {
    }

    /**
     * Sends a GET and returns the response; when etag is null or empty, no If-None-Match header is
     * sent, so the request is unconditional.
     */
    public static Response requestWithEtag(final String etag, final String url, final SSLSocketFactory sslSocketFactory) {
        Request$Builder request$Builder = new Request$Builder(url);
        request$Builder.b = "GET";
        if (!TextUtils.isEmpty(etag)) {
            request$Builder.a("If-None-Match", etag);
        }
        final NetworkClient$Builder networkClient$Builder = new NetworkClient$Builder();
        networkClient$Builder.e = true;
        networkClient$Builder.c = sslSocketFactory;
        final int timeout = com.yandex.metrica.networktasks.impl.a_2.a;
        // The same shared value goes into both a and b.
        networkClient$Builder.a = timeout;
        networkClient$Builder.b = timeout;
        return networkClient$Builder.a().a(request$Builder.b()).b();
    }

    /**
     * Freezes the builder in place instead of copying it: the returned object is the same builder,
     * with its backing map flagged read-only after the mutability check.
     */
    public static final builders.SetBuilder buildSet(builders.SetBuilder builder) {
        final builders.MapBuilder backing = builder.backing;
        backing.checkIsMutable();
        backing.isReadOnly = true;
        return builder;
    }

    /**
     * Zero arguments give the shared EmptySet instance, one gives a singleton, and more give a
     * LinkedHashSet that keeps first-seen order and drops duplicates, so setOf("a", "b", "a")
     * yields [a, b].
     */
    public static final Set setOf(final Object... array) {
        final int length = array.length;
        Set result = collections.EmptySet.INSTANCE;
        if (length > 0) {
            if (length == 0) {
                return result;
            }
            if (length != 1) {
                final LinkedHashSet set = new LinkedHashSet(mapping.MapCapacity.forSize(array.length));
                for (int i = 0; i < length; ++i) {
                    set.add(array[i]);
                }
                result = set;
            }
            else {
                result = Collections.singleton(array[0]);
                checks.NullChecks.checkExpressionNotNull(result, "singleton(element)");
            }
        }
        return result;
    }

    /**
     * The fallback is passed only when noFallback is false; a null result or one whose a array is
     * empty both come back as null.
     */
    public static c20 resolveAdResponse(final xu2 source, final boolean noFallback) {
        final com.google.android.gms.internal.ads.i_2 fallback = noFallback ? null : com.google.android.gms.internal.ads.i_2.a;
        final c20 response = new com.google.android.gms.common.api.i_2(1).c(source, fallback);
        if (response != null && response.a.length != 0) {
            return response;
        }
        return null;
    }

    /**
     * Walks SEI messages until at most one unit is left between b and c, and hands each supported
     * caption payload to outputCaptionPayload.
     */
    public static void consumeSeiMessages(final long presentationTimeUs, final ug1 seiBuffer, final e0_2[] outputs) {
        while (seiBuffer.c - seiBuffer.b > 1) {
            int payloadType = 0;
            int typeByte;
            // The type is a running sum that goes on while each unit read equals 255, so the
            // values 255, 255, 10 give 520; running out of data marks it -1.
            do {
                if (seiBuffer.c - seiBuffer.b == 0) {
                    payloadType = -1;
                    break;
                }
                typeByte = seiBuffer.m();
                payloadType += typeByte;
            } while (typeByte == 255);
            int payloadSize = 0;
            int sizeByte;
            // The size uses the same sum, so 255 then 3 gives 258.
            do {
                if (seiBuffer.c - seiBuffer.b == 0) {
                    payloadSize = -1;
                    break;
                }
                sizeByte = seiBuffer.m();
                payloadSize += sizeByte;
            } while (sizeByte == 255);
            final int start = seiBuffer.b;
            int next = start + payloadSize;
            // A size past the remaining data, or data running out while reading the size, makes
            // the loop jump to c and drop the rest of this unit.
            if (payloadSize == -1 || payloadSize > seiBuffer.c - start) {
                qb1.d("CeaUtil", "Skipping remainder of malformed SEI NAL unit.");
                next = seiBuffer.c;
            }
            else if (payloadType == 4 && payloadSize >= 8) {
                final int countryCode = seiBuffer.m();
                final int providerCode = seiBuffer.p();
                int userIdentifier = 0;
                if (providerCode == 49) {
                    userIdentifier = seiBuffer.h();
                }
                final int userDataTypeCode = seiBuffer.m();
                if (providerCode == 47) {
                    seiBuffer.f(1);
                }
                // A payload counts only with country code 181, provider 49 or 47, and user data
                // type 3; provider 49 must also carry the expected identifier.
                boolean supported = countryCode == 181 && (providerCode == 49 || providerCode == 47) && userDataTypeCode == 3;
                if (providerCode == 49) {
                    // 1195456820 is the "GA94" user identifier
                    supported &= userIdentifier == 1195456820;
                }
                if (supported) {
                    outputCaptionPayload(presentationTimeUs, seiBuffer, outputs);
                }
            }
            // Jumping to start plus size, not to where reading stopped, keeps the next message
            // aligned however much of this payload was read.
            seiBuffer.e(next);
        }
    }

    /**
     * Reads a table whose byte length follows one skipped unit; each point takes 18 bytes, so a
     * length of 54 gives three points.
     */
    public static n_2 parseSeekTable(final ug1 data) {
        data.f(1);
        final int length = data.n();
        final long startPosition = data.b;
        final long tableLength = length;
        final int pointCount = length / 18;
        long[] sampleNumbers = new long[pointCount];
        long[] offsets = new long[pointCount];
        for (int i = 0; i < pointCount; ++i) {
            final long sampleNumber = data.s();
            // A sample number of -1 ends the table early, and both arrays are cut to the points
            // read so far.
            if (sampleNumber != -1L) {
                sampleNumbers[i] = sampleNumber;
                offsets[i] = data.s();
                data.f(2);
            }
            else {
                sampleNumbers = Arrays.copyOf(sampleNumbers, i);
                offsets = Arrays.copyOf(offsets, i);
                break;
            }
        }
        // Skips to startPosition plus length, so after an early stop the reader still lands just
        // past the table.
        data.f((int)(startPosition + tableLength - data.b));
        return new n_2(sampleNumbers, offsets);
    }

    /**
     * Payloads whose first value lacks the 0x40 bit are ignored; the low five bits give the count,
     * so 0x45 gives 5 entries and a sample length of 15.
     */
    public static void outputCaptionPayload(final long presentationTimeUs, final ug1 ccDataBuffer, final e0_2[] outputs) {
        final int firstByte = ccDataBuffer.m();
        if ((firstByte & 0x40) != 0x0) {
            final int ccCount = firstByte & 0x1F;
            ccDataBuffer.f(1);
            final int start = ccDataBuffer.b;
            for (int length = outputs.length, i = 0; i < length; ++i) {
                final e0_2 output = outputs[i];
                final int sampleLength = ccCount * 3;
                // Rewinding to the same start for each output gives every output the same bytes.
                ccDataBuffer.e(start);
                output.b(sampleLength, ccDataBuffer);
                // Metadata is written only when the timestamp differs from this fixed value; data
                // is passed either way.
                if (presentationTimeUs != -9223372036854775807L) {
                    output.c(presentationTimeUs, 1, sampleLength, 0, null);
                }
            }
        }
    }

    @Override
    public Object get() {
        // Reading the flag list makes sure its class is initialized first.
        final List allFlags = MeasurementFlags.allFlags;
        return (int) va_2.b.zza_3().zzh();
    }

    @Override
    public engine.Resource transcode(final engine.Resource resource, final options.Options options) {
        return resource;
    }

    @Override
    public Object parse(final json.JsonReader reader, final float scale) throws json.JsonReadException {
        // Passes scale through to JsonUtils.readPoint and returns its result as is.
        return JsonUtils.readPoint(reader, scale);
    }

    @Override
    public Object zza_2(final Object o) {
        // Returns an empty string whatever the input.
        return "";
    }

    @Override
    public void zza(final Object o) {
        ((ui0)o).e();
    }

    /**
     * The connection is opened before it is wrapped, so IOExceptions from the URL, opening or
     * connecting reach the caller.
     */
    public static network.FetchResult openGetConnection(final String url) throws IOException {
        final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("GET");
        connection.connect();
        return new network.FetchResult(connection);
    }

    /**
     * Maps 0 through 8 to 1 through 9; any other input, such as 9 or -1, maps to 0.
     */
    public static int toOneBased(int index) {
        switch (index) {
            default: {
                return 0;
            }
            case 8: {
                return 9;
            }
            case 7: {
                return 8;
            }
            case 6: {
                return 7;
            }
            case 5: {
                return 6;
            }
            case 4: {
                return 5;
            }
            case 3: {
                return 4;
            }
            case 2: {
                return 3;
            }
            case 1: {
                return 2;
            }
            case 0: {
                return 1;
            }
        }
    }

    /**
     * A missing key or null value gives defaultValue; subtypes pass, so an Integer is accepted for
     * Number.class, while a String there throws with both type names.
     */
    public static Object getTypedValue(final Bundle bundle, final String key, final Class clazz, final Object defaultValue) {
        final Object value = bundle.get(key);
        if (value == null) {
            return defaultValue;
        }
        if (clazz.isAssignableFrom(value.getClass())) {
            return value;
        }
        throw new IllegalStateException(String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]", key, clazz.getCanonicalName(), value.getClass().getCanonicalName()));
    }

    /**
     * Probes a generic http URL to find browsers, keeps those that also resolve the Custom Tabs
     * service, then picks one and caches it.
     */
    public static String getPreferredPackage(final Context context) {
        final String cachedPackageName = AppUtils.cachedPackageName;
        if (cachedPackageName != null) {
            return cachedPackageName;
        }
        final PackageManager packageManager = context.getPackageManager();
        final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.example.com"));
        final ResolveInfo resolveActivity = packageManager.resolveActivity(intent, 0);
        String packageName;
        if (resolveActivity != null) {
            packageName = resolveActivity.activityInfo.packageName;
        }
        else {
            packageName = null;
        }
        // A browser qualifies only if its own package resolves the Custom Tabs service action.
        final List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, 0);
        final ArrayList<String> list = new ArrayList<>();
        for (ResolveInfo resolveInfo : queryIntentActivities) {
            final Intent serviceIntent = new Intent();
            serviceIntent.setAction("android.support.customtabs.action.CustomTabsService");
            serviceIntent.setPackage(resolveInfo.activityInfo.packageName);
            if (packageManager.resolveService(serviceIntent, 0) != null) {
                list.add(resolveInfo.activityInfo.packageName);
            }
        }
        // With no candidate the result is null, and the next call runs the whole lookup again.
        if (list.isEmpty()) {
            AppUtils.cachedPackageName = null;
        }
        else if (list.size() == 1) {
            AppUtils.cachedPackageName = list.get(0);
        }
        else {
            if (!TextUtils.isEmpty(packageName)) {
                // The default handler is skipped when some app handles specific hosts and paths.
                boolean hasSpecializedHandler = false;
                try {
                    // Flag 64 is PackageManager.GET_RESOLVED_FILTER, so each ResolveInfo carries
                    // the filter examined below.
                    final List<ResolveInfo> handlers = context.getPackageManager().queryIntentActivities(intent, 64);
                    if (handlers != null && handlers.size() != 0) {
                        for (ResolveInfo handler : handlers) {
                            final IntentFilter filter = handler.filter;
                            // A filter with both data authorities and data paths marks a handler
                            // for specific links, not a general browser.
                            if (filter != null && filter.countDataAuthorities() != 0
                                    && filter.countDataPaths() != 0 && handler.activityInfo != null) {
                                hasSpecializedHandler = true;
                                break;
                            }
                        }
                    }
                }
                catch (RuntimeException ex) {
                    // A failed query is logged and treated as finding no specialized handler, so
                    // the default can still be chosen.
                    Log.e("CustomTabsHelper", "Runtime exception while getting specialized handlers");
                }
                // The system default wins only when no specialized handler exists and it supports
                // Custom Tabs.
                if (!hasSpecializedHandler && list.contains(packageName)) {
                    AppUtils.cachedPackageName = packageName;
                    return AppUtils.cachedPackageName;
                }
            }
            // Otherwise Chrome channels are tried in this fixed order; if none is present the
            // cache stays null and null is returned.
            if (list.contains("com.android.chrome")) {
                AppUtils.cachedPackageName = "com.android.chrome";
            }
            else if (list.contains("com.chrome.beta")) {
                AppUtils.cachedPackageName = "com.chrome.beta";
            }
            else if (list.contains("com.chrome.dev")) {
                AppUtils.cachedPackageName = "com.chrome.dev";
            }
            else if (list.contains("com.google.android.apps.chrome")) {
                AppUtils.cachedPackageName = "com.google.android.apps.chrome";
            }
        }
        return AppUtils.cachedPackageName;
    }

    /**
     * Same reference, including both null, gives true; a null value with a non-null other gives
     * false; otherwise equals decides.
     */
    public static boolean equalsNullable(Object value, final String other) {
        boolean equal = true;
        if (value != other) {
            if (value == null) {
                return false;
            }
            equal = (value.equals(other) ? equal : false);
        }
        return equal;
    }

    /**
     * Doubles and Longs keep their type under the key "value"; other types are stored as their
     * toString text, so Integer 5 becomes "5", and a null value throws NullPointerException.
     */
    public static void putValue(final Bundle bundle, final Object value) {
        if (value instanceof Double) {
            bundle.putDouble("value", ((Number)value).doubleValue());
            return;
        }
        if (value instanceof Long) {
            bundle.putLong("value", ((Number)value).longValue());
            return;
        }
        bundle.putString("value", value.toString());
    }
}
