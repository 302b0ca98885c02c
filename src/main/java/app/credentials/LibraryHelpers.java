/*
 * Gathers unrelated static helpers and three single-method callbacks in one class, with one shared
 * instance in INSTANCE. The static helpers take everything they need as arguments: converting auth
 * credentials to a request object, picking HPKE primitives from numeric identifiers, escaping byte
 * sequences, sniffing text in Okio buffers, and small Kotlin-style list and string utilities. The
 * only shared mutable state is the pair appContext and instantAppCache, which isInstantApp reads
 * and writes under the class lock. The callbacks are encode for Glide, get for flags and then for
 * tasks, and none of them keeps state between calls.
 */
package app.credentials;

import android.content.Context;
import android.util.Log;

import auth.GenericOAuthCredential;
import auth.GithubCredential;
import auth.GoogleCredential;
import auth.PlayGamesCredential;
import auth.TwitterCredential;

import okio.Buffer;

import checks.Checks;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.h_2;
import com.google.android.gms.internal.firebase_auth_api.dg_2;
import com.google.android.gms.internal.firebase_auth_api.ma_2;
import com.google.android.gms.internal.firebase_auth_api.na_2;
import com.google.android.gms.internal.firebase_auth_api.oa_2;
import com.google.android.gms.internal.firebase_auth_api.sa_2;
import com.google.android.gms.internal.firebase_auth_api.v0_2;
import com.google.android.gms.internal.firebase_auth_api.xa_2;
import com.google.android.gms.internal.measurement.e7_2;
import com.google.android.gms.internal.measurement.va_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import descriptors.InlineDescriptor;
import descriptors.InlineSerializerWrapper;

import find.my.cellphone.R;

import flags.FlagRegistry;
import flags.FlagSupplier;

import kotlin.jvm.functions.Function1;

import intrinsics.NullChecks;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.util.Collections;
import java.util.List;

import com.google.android.gms.common.util.PlatformVersion;

/**
 * Helpers and callbacks of the bundled libraries, kept in one class: among them a measurement flag supplier,
 * a task continuation, a Glide byte-buffer encoder, Firebase Auth's credential conversion, Tink's HPKE
 * parameters, protobuf's byte escaping, Okio's UTF-8 check, Kotlin's list helpers and the instant-app check.
 */
public class LibraryHelpers
        implements FlagSupplier,
        Continuation,
        com.bumptech.glide.load.Encoder {

    public static final LibraryHelpers INSTANCE = new LibraryHelpers();

    /**
     * Two framework size attributes come first, then the app's card and padding attributes, in a
     * fixed order.
     */
    public static final int[] cardViewAttrs = {android.R.attr.minWidth, android.R.attr.minHeight, R.attr.cardBackgroundColor, R.attr.cardCornerRadius, R.attr.cardElevation, R.attr.cardMaxElevation, R.attr.cardPreventCornerOverlap, R.attr.cardUseCompatPadding, R.attr.contentPadding, R.attr.contentPaddingBottom, R.attr.contentPaddingLeft, R.attr.contentPaddingRight, R.attr.contentPaddingTop};

    /**
     * Holds the application context that instantAppCache was computed for, so the cache is reused
     * only for that same context.
     */
    public static Context appContext;
    public static Boolean instantAppCache;
    public static LibraryHelpers instance;

    /**
     * A status that carries a resolution becomes an h_2, and any other status becomes a plain b_2;
     * the return type requires h_2 to be assignable to b_2.
     */
    public static  com.google.android.gms.common.api.b_2 statusToException(Status status) {
        return status.getResolution() != null ? new h_2(status) : new com.google.android.gms.common.api.b_2(status);
    }

    /**
     * Inspects only a copy of the first 64 bytes, so the caller's buffer is not consumed.
     */
    public static final boolean isProbablyUtf8(Buffer buffer) {
        NullChecks.requireParameter(buffer, "$this$isProbablyUtf8");

        try {
            Buffer prefix = new Buffer();
            long size = buffer.size();
            long byteCount;
             // A 10-byte buffer copies all 10 bytes, while a 1000-byte buffer copies only 64.
             if (size     < 64L) byteCount = size     ;
            else byteCount = 64L;

            buffer.copyTo(prefix, 0L, byteCount);

            // Decodes at most 16 code points, and an input that ends sooner counts as text.
            for(int i = 0; i < 16; ++i) {
                if (prefix.exhausted()) return true;

                int codePoint = prefix.readUtf8CodePoint();
                // Tab, newline and carriage return pass because they are whitespace, while other
                // control code points mark the data as binary.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) return false;

            }

            return true;
        } catch (EOFException e) {
            // Okio throws EOFException when a multi-byte sequence is cut off by the 64-byte
            // prefix, and that case is treated as not text.
            return false;
        }
    }


    /**
     * The type checks run in order and the first match wins; because isAssignableFrom also accepts
     * subclasses, a subclass of a listed credential takes that branch.
     */
    public static v0_2 toAuthCredential(auth.Credential credential, String tenantId) {
        Checks.notNull(credential);

        if (GoogleCredential.class.isAssignableFrom(credential.getClass())) {
            GoogleCredential google = (GoogleCredential)credential;
            return new v0_2(google.idToken, google.accessToken, "google.com", null, null, tenantId, null, null);
        }

        if (auth.FacebookCredential.class.isAssignableFrom(credential.getClass())) {
            auth.FacebookCredential facebook = (auth.FacebookCredential)credential;
            return new v0_2(null, facebook.accessToken, "facebook.com", null, null, tenantId, null, null);
        }

        if (TwitterCredential.class.isAssignableFrom(credential.getClass())) {
            TwitterCredential twitter = (TwitterCredential)credential;
            return new v0_2(null, twitter.token, "twitter.com", twitter.secret, null, tenantId, null, null);
        }

        if (GithubCredential.class.isAssignableFrom(credential.getClass())) {
            GithubCredential github = (GithubCredential)credential;
            return new v0_2(null, github.token, "github.com", null, null, tenantId, null, null);
        }

        if (PlayGamesCredential.class.isAssignableFrom(credential.getClass())) {
            PlayGamesCredential playGames = (PlayGamesCredential)credential;
            // Play Games passes its auth code in the fifth position and sends no id token or
            // access token.
            return new v0_2(null, null, "playgames.google.com", null, playGames.authCode, tenantId, null, null);
        }

        if (GenericOAuthCredential.class.isAssignableFrom(credential.getClass())) {
            GenericOAuthCredential oauth = (GenericOAuthCredential)credential;
            v0_2 request = oauth.request;
            // A prebuilt request is returned unchanged, so tenantId is not applied to it;
            // otherwise every field, including nonce and pending token, is copied from the
            // credential.
            return request == null ? new v0_2(oauth.idToken, oauth.accessToken, oauth.providerId, oauth.secret, null, tenantId, oauth.nonce, oauth.pendingToken) : request;
        }

        // Any credential type not matched above is rejected here.
        throw new IllegalArgumentException("Unsupported credential type.");
    }

    @Override
    public boolean encode(Object data, File file, com.bumptech.glide.load.Options options) {
        boolean written;
        try {
            com.bumptech.glide.util.ByteBufferUtil.toFile((ByteBuffer)data, file);
            written = true;
        } catch (IOException e) {
            if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e);
            }

            written = false;
        }

        return written;
    }

    @Override
    public Object get() {
                List flagList = FlagRegistry.entries;
        return va_2.b.zza_3().g();
    }

    /**
     * Builds an inline descriptor under the given name, with the serializer wrapped in
     * InlineSerializerWrapper.
     */
    public static final InlineDescriptor createScope(String name, final kotlinx.serialization.KSerializer serializer) {
        return new InlineDescriptor(name, new InlineSerializerWrapper(serializer));
    }

    @Override
    public Object then(Task task) {
        return null;
    }

    /**
     * A non-null transform takes priority for every value, null included, and its result must be a
     * CharSequence.
     */
    public static final void appendValue(StringBuilder builder, Object value, Function1 transform) throws IOException {
        Object text;
        if (transform != null) {
            text = (CharSequence)transform.invoke(value);
            builder.append((CharSequence)text);
        } else if (value == null) {
            text = "null";
            builder.append((CharSequence)text);
        } else if (value instanceof CharSequence) {
            text = (CharSequence)value;
            builder.append((CharSequence)text);
        } else if (value instanceof Character) {
            // A Character is appended as one char rather than through String.valueOf.
            builder.append(((Character)value).charValue());
        } else {
            text = String.valueOf(value);
            builder.append((CharSequence)text);
        }

    }

    /**
     * Android rounds the dimension to whole pixels and keeps any non-zero size at least one pixel.
     */
    public static final int resolveDimenPixelSize(ui.ResourceContext component, int resId) {
        NullChecks.requireArgument(component, "$this$getDimenPixelSize");
        return component.getResources().getDimensionPixelSize(resId);
    }

    public static final int lastIndex(List list) {
                NullChecks.requireParameter(list, "<this>");
        // An empty list yields -1, so a loop up to this index runs zero times.
        return list.size() - 1;
    }

    public static final List singletonList(Object element) {
        List list = Collections.singletonList(element);
                NullChecks.requireValue(  list, "singletonList(element)");
        return list;
    }

    /**
     * An empty argument array returns the shared empty-list instance; otherwise the list is a view
     * over the same array.
     */
    public static final List listOf(Object... elements) {
                NullChecks.requireParameter(elements, "elements");
        return elements.length > 0 ? collect.ArrayViews.asList(elements) : collect.EmptyListObject.INSTANCE;
    }

    /**
     * Reduces lists to their smallest form: size 0 gives the shared empty list, size 1 gives a new
     * singleton, and larger lists are returned as the same instance.
     */
    public static final List normalizeList(List list) {
        List empty;
        switch (list.size()) {
            case 0:
                empty = collect.EmptyListObject.INSTANCE;
                return empty;
            case 1:
                Object element = list.get(0);
                List single = singletonList(element);
                list = single;
                break;
            default:
        }

        return list;
    }

    public static final void throwIndexOverflow() {
        // Always throws, so a call to it never returns.
        throw new ArithmeticException("Index overflow has happened.");
    }

    /**
     * Only the identifiers 3, 4 and 5 from w() are accepted; 3 and 4 both build ma_2 and differ
     * only in the argument, 16 or 32.
     */
    public static oa_2 createHpkeAead(dg_2 params) throws InvalidAlgorithmParameterException {
        oa_2 aead;
        if (params.w() == 3) {
            aead = new ma_2(16);
        } else if (params.w() == 4) {
            aead = new ma_2(32);
        } else {
            if (params.w() != 5) {
                throw new IllegalArgumentException("Unrecognized HPKE AEAD identifier");
            }

            aead = new na_2();
        }

        return aead;
    }

    /**
     * Synchronized because the check and the update of the two static cache fields must happen
     * together.
     */
    public static synchronized boolean isInstantApp(Context context) {
        Context applicationContext = context.getApplicationContext();
        Context cachedContext = appContext;
        if (cachedContext != null) {
            Boolean cached = instantAppCache;
            // The cache is used only when it was filled for the same application context object,
            // compared by reference.
            if (cached != null && cachedContext == applicationContext) {
                return cached;
            }
        }

        // Clears the cached answer before recomputing, so a different context never receives a
        // stale result.
        instantAppCache = null;
        if (PlatformVersion.isAtLeastO()) {
            instantAppCache = applicationContext.getPackageManager().isInstantApp();
        } else {
            // Older platforms expose instant apps through the supervisor runtime class.
            try {
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                instantAppCache = Boolean.TRUE;
            } catch (ClassNotFoundException e) {
                instantAppCache = Boolean.FALSE;
            }
        }

        // The context is stored only after the new answer is set, so the cached pair always
        // matches.
        appContext = applicationContext;
        return instantAppCache;
    }

    public static String escapeBytes(e7_2 bytes) {
        // Starts with a capacity of one char per byte, which escapes can exceed.
        StringBuilder builder = new StringBuilder(bytes.c());

        for(int i = 0; i < bytes.c(); ++i) {
            int value = bytes.a(i);
            String escaped;
            // Common control bytes, both quote characters and the backslash get short escapes such
            // as \n or \'.
            switch (value) {
                case 7:
                    escaped = "\\a";
                    break;
                case 8:
                    escaped = "\\b";
                    break;
                case 9:
                    escaped = "\\t";
                    break;
                case 10:
                    escaped = "\\n";
                    break;
                case 11:
                    escaped = "\\v";
                    break;
                case 12:
                    escaped = "\\f";
                    break;
                case 13:
                    escaped = "\\r";
                    break;
                case 34:
                    escaped = "\\\"";
                    break;
                case 39:
                    escaped = "\\'";
                    break;
                case 92:
                    escaped = "\\\\";
                    break;
                default:
                    // Non-printable bytes are written as three-digit octal escapes.
                    if (value < 32 || value > 126) {
                        builder.append('\\');
                        // Writes three octal digits, high bits first: 200 becomes 3, 1 and 0,
                        // giving \310.
                        builder.append((char)((value >>> 6 & 3) + 48));
                        builder.append((char)((value >>> 3 & 7) + 48));
                        value = (value & 7) + 48;
                    }

                    builder.append((char)value);
                    // The continue skips the append of escaped below, which this branch never
                    // sets.
                    continue;
            }

            builder.append(escaped);
        }

        return builder.toString();
    }

    /**
     * Identifier 3 from y() uses an HmacSha256 MAC KDF with the argument 9, identifiers 4 to 6
     * each pass 1 to 3 to xa_2.a, and any other value is rejected.
     */
    public static sa_2 createHpkeKem(dg_2 params) {
         if (params.y() == 3) {
            return new kem.KdfBasedKem(new kdf.MacKdf("HmacSha256"), 9);
        }
        else if (params.y() == 4) return xa_2.a(1);

        else if (params.y() == 5) return xa_2.a(2);

        else if (params.y() == 6) return xa_2.a(3);

        else throw new IllegalArgumentException("Unrecognized HPKE KEM identifier");

    }

    /**
     * Identifier 3 from x() selects HmacSha256, 4 selects HmacSha384 and 5 selects HmacSha512, and
     * any other value throws.
     */
    public static kdf.MacKdf createHpkeKdf(dg_2 params) {
        kdf.MacKdf macKdf;
        if (params.x() == 3) {
            macKdf = new kdf.MacKdf("HmacSha256");
        } else if (params.x() == 4) {
            macKdf = new kdf.MacKdf("HmacSha384");
        } else {
            if (params.x() != 5) {
                throw new IllegalArgumentException("Unrecognized HPKE KDF identifier");
            }

            macKdf = new kdf.MacKdf("HmacSha512");
        }

        return macKdf;
    }
}
