/*
 * Stores two values and reads them in a different role in each of its three interface methods. The
 * track method treats them as parameters and an int array, the task continuation as an Rpc and a
 * request Bundle, and the stream parser as a JSON request and a source. The track method derives a
 * pixel limit from a viewport and marks each format of a group by whether it fits. The parser
 * reads a JSON response object into an h01 and returns it wrapped with the request and source.
 */
package billing.internal;

import android.graphics.Point;
import android.os.Bundle;
import android.util.JsonReader;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.ads.a7_2;
import com.google.android.gms.internal.ads.cs2;
import com.google.android.gms.internal.ads.gs2;
import com.google.android.gms.internal.ads.h01;
import com.google.android.gms.internal.ads.hs2;
import com.google.android.gms.internal.ads.hz;
import com.google.android.gms.internal.ads.lh1;
import com.google.android.gms.internal.ads.lt1;
import com.google.android.gms.internal.ads.mm1;
import com.google.android.gms.internal.ads.nu1;
import com.google.android.gms.internal.ads.qj1;
import com.google.android.gms.internal.ads.tj0;
import com.google.android.gms.internal.ads.wr2;
import com.google.android.gms.internal.ads.xz0;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import adsutil.JsonUtils;
import com.google.android.gms.common.util.IOUtils;
import com.google.android.gms.cloudmessaging.Rpc;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Holds two captured values and uses them for a task continuation, a response parser
 * or a track selection step, depending on the interface that is called.
 */
public final class MessagingAndAdsCallbacks implements Continuation, qj1, cs2 {

    /**
     * The roles depend on the method called: wr2 and int[] for b, Rpc and Bundle for then,
     * JSONObject and hz for zza_2.
     */
    public final Object first;
    public final Object second;

    public MessagingAndAdsCallbacks(Object first,
                              Object second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Builds one gs2 entry per format of the group, in group order, each carrying whether the
     * format fits the pixel limit derived from the viewport in params.a and params.b.
     */
    @Override
    public final nu1 b(int      rendererIndex,
                        tj0 group, int[] supports) {
        var params = ((wr2) first);
        var array  = ((int[]) second);

        var defaults = hs2.j;

        var support  = array[rendererIndex];

        int maxWidth = params.a;
        int maxHeight;
        int maxPixels;

        // No limit applies when either viewport side is Integer.MAX_VALUE; maxPixels then stays
        // MAX_VALUE and every format counts as fitting.
        if (maxWidth != Integer.MAX_VALUE && (maxHeight = params.b) != Integer.MAX_VALUE) {

            int index    = 0;
            int smallest = Integer.MAX_VALUE;

            while (true) {
                // Every format of the group is examined.
                if (index >= group.c.length) {
                    break;
                }

                a7_2 format = group.c[index];

                int width = format.p;
                // Formats with a zero or negative width or height are skipped here.
                if (width > 0) {
                    int height = format.q;
                    if (height > 0) {
                        int viewportWidth;
                        int viewportHeight;
                        // Swap the viewport when its orientation differs from the format's.
                        if (params.c && (width <= height ? 0 : 1) != (maxWidth <= maxHeight ? 0 : 1)) {
                            viewportHeight = maxWidth;
                            viewportWidth  = maxHeight;
                        } else {
                            viewportWidth  = maxWidth;
                            viewportHeight = maxHeight;
                        }

                        // Cross-multiplying compares aspect ratios without division; the
                        // relatively wider side is fixed to the viewport and the other side is
                        // rounded up with (a + b - 1) / b. For a 1920x1080 viewport and a
                        // 1920x1080 format both products are 2,073,600, giving the point
                        // 1920x1080.
                        int scaledWidth  = width * viewportHeight;
                        int scaledHeight = height * viewportWidth;

                        Point point;
                        if (scaledWidth >= scaledHeight) {
                            var ignored = mm1.a;
                            point = new Point(viewportWidth, (scaledHeight + width - 1) / width);
                        } else {
                            var ignored = mm1.a;
                            point = new Point((scaledWidth + height - 1) / height, viewportHeight);
                        }

                        int formatWidth = format.p;
                        int pixels      = formatWidth * height;
                        // A format counts when both sides reach 98% of the point, truncated, and
                        // its area is below the best so far; 1920x1080 passes because 1920 >= 1881
                        // and 1080 >= 1058.
                        if (formatWidth >= (int) (point.x * 0.98F) && height >= (int) (point.y * 0.98F) && pixels < smallest) {
                            smallest = pixels;
                        }
                    }
                }
                index++;
            }
            // If no format qualifies, smallest is still MAX_VALUE and the limit is effectively
            // lifted.
            maxPixels = smallest;
        } else {
            maxPixels = Integer.MAX_VALUE;
        }

        var builder = new lt1();

        var index = 0;

        while (true) {

            if (index >= group.c.length) {
                return builder.R();
            }

            a7_2 format = group.c[index];

            int width = format.p;
            int height;
            int pixels;
            // A side of -1 makes the area unknown, and such a format fits only when there is no
            // limit.
            if (width != -1 && (height = format.q) != -1) {
                pixels = width * height;
            } else {
                pixels = -1;
            }

            boolean withinViewport = maxPixels == Integer.MAX_VALUE || pixels != -1 && pixels <= maxPixels;

            var formatSupport = supports[index];
            var track = new gs2(rendererIndex, group, index, params, formatSupport, withinViewport);
            builder.O(track);

            index++;
        }
    }

    /**
     * Sends the request through the Rpc only when the task succeeded with a result containing
     * "google.messenger"; otherwise the original task is returned unchanged.
     */
    @Override public final Object then(Task task) {

        var rpc       = ((Rpc) first);
        var request = ((Bundle) second);

        var isSuccessful = task.isSuccessful();
        if (isSuccessful) {

            var result     = ((Bundle) task.getResult());
            var containsKey = result != null && result.containsKey("google.messenger");

            if (containsKey) {
                var pending    = rpc.send(request);

                var continuation = androidx.room.s_2.e;

                // Runnable::run as the executor makes the continuation run directly on the thread
                // that completes the send task.
                var next  = pending.onSuccessTask(Runnable::run, continuation);

                return next;
            }

        }

        return task;
    }

    /**
     * Reads one JSON object from the stream, taking response, body, latency and headers, skipping
     * any other name, and keeping the last value when a name repeats. Missing fields default to
     * code 0, an empty body, latency -1 and an empty header map.
     */
    @Override public final Object zza_2(Object inputStream) throws lh1 {

        var request = ((JSONObject) first);
        var source  = ((hz) second);

        var stream = ((InputStream) inputStream);

        var inputStreamReader = new InputStreamReader(stream);

        h01 response;

        try {
            var reader = new JsonReader(inputStreamReader);

            var headers = new HashMap();
            var body    = "";

            reader.beginObject();

            var latency = -1L;
            var code    = 0;

            while (reader.hasNext()) {

                var name       = reader.nextName();

                if ("response".equals(name)) {

                    code = reader.nextInt();

                } else if ("body".equals(name)) {

                    body = reader.nextString();

                } else if ("latency".equals(name)) {

                    latency = reader.nextLong();

                } else if ("headers".equals(name)) {

                    var headerMap = new HashMap();
                    headers = headerMap;

                    reader.beginObject();

                    while (reader.hasNext()) {

                        var nextName = reader.nextName();

                        // Each header name maps to whatever JsonUtils.readHeaderValues reads at
                        // that position.
                        var values = JsonUtils.readHeaderValues(reader);
                        headerMap.put(nextName, values);
                    }

                    reader.endObject();

                } else {

                    reader.skipValue();
                }
            }

            reader.endObject();

            response = new h01();

            response.a = code;
            if (body != null) {
                response.c = body;
            }
            response.d = latency;
            response.b = headers;

        } catch (IOException | IllegalStateException | NumberFormatException | AssertionError e) {
            // Parse failures of these four types surface as lh1, keeping the original exception as
            // the cause.
            throw new lh1("Unable to parse Response", e);
        } finally {
            // Closing the reader also closes the stream, whether parsing succeeded or failed, and
            // any close error is ignored.
            IOUtils.closeQuietly(inputStreamReader);
        }

        // The parsed response is returned together with the request and source held by this
        // instance.
        return new xz0(response, request, source);
    }

    /**
     * Stores the list as first and the result as second, the reverse of the parameter order.
     */
    public MessagingAndAdsCallbacks(BillingResult result, ArrayList list) {
        first = list;
        second = result;
    }
}
