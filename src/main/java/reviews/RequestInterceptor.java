/*
 * Passes each outgoing HTTP request down the OkHttp chain as a new Request assembled from the
 * original's url, method, headers, body and tags.
 */
package reviews;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;

public final class RequestInterceptor implements Interceptor {

    // Rebuilds the request with the same url, method, headers, body and tags and proceeds with it
    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Request original = chain.request();
        String method = original.method();
        RequestBody body = original.body();
        Map originalTags = original.getTags$okhttp();
        Map tags;
        // Tags are copied into a new mutable map whether or not there are any, so the original
        // request's map is never shared.
        if (originalTags.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = MapsKt.toMutableMap(originalTags);
        }
        Headers.Builder headers = original.headers().newBuilder();
        HttpUrl url = original.url();
        // Guards the Request constructor, which needs a url; the message names the failed
        // condition.
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        Headers builtHeaders = headers.build();
        byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
        Map immutableTags;
        // Freezes the tags as a fresh unmodifiable copy, or uses the shared empty map when there
        // are none.
        if (tags.isEmpty()) {
            immutableTags = Collections.emptyMap();
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
        }

        Request request = new Request(
                url,
                method,
                builtHeaders,
                body,
                immutableTags
        );

        // The response to the rebuilt request is returned unchanged.
        return chain.proceed(request);
    }
}
