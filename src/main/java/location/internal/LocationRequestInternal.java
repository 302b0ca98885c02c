/*
 * Parcelable request record with numeric settings, identifying strings, a list of y5.d_2 client
 * entries and an optional nested request of the same type. The constructor stores the client list
 * as an ImmutableList. writeToParcel emits safe-parcel fields 1 to 8, which
 * LocationRequestInternalCreator reads back by id. equals compares all eight fields, and hashCode
 * uses four of them.
 */
package location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Arrays;
import java.util.List;

public final class LocationRequestInternal extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LocationRequestInternal> CREATOR = new LocationRequestInternalCreator();
    public final ImmutableList clients;
    public final LocationRequestInternal legacyRequest;
    public final String moduleId;
    public final int numUpdates;
    public final int priority;
    public final String tag;
    public final int versionCode;
    public final String packageName;

    static {
        int myUid = android.os.Process.myUid();
        int myPid = android.os.Process.myPid();
    }

    public LocationRequestInternal(int versionCode, int priority, String tag, String packageName, String moduleId, int numUpdates, List list, LocationRequestInternal legacyRequest) {
        ImmutableList immutableList;
        this.versionCode = versionCode;
        this.priority = priority;
        this.tag = tag;
        this.packageName = packageName;
        this.moduleId = moduleId;
        this.numUpdates = numUpdates;
        ImmutableListIterator emptyIterator = ImmutableList.EMPTY_ITERATOR;
        // An immutable input is reused through asImmutableList. It is copied only when that list
        // is a partial view, so the stored list never remains a view into a larger backing array.
        if (list instanceof ImmutableCollection) {
            immutableList = ((ImmutableCollection) list).asImmutableList();
            if (immutableList.isPartialView()) {
                // toArray yields just the visible elements. An empty result maps to the shared
                // EMPTY instance.
                Object[] array = immutableList.toArray();
                int length = array.length;
                if (length != 0) {
                    immutableList = new RegularImmutableList(length, array);
                } else {
                    immutableList = RegularImmutableList.EMPTY;
                }
            }
        } else {
            // Any other list is copied to an array and scanned. The first null element throws
            // NullPointerException with a message built from "at index " and its position.
            Object[] array = list.toArray();
            int length = array.length;
            for (int index = 0; index < length; index++) {
                if (array[index] == null) {
                    throw new NullPointerException(e.a_2.b("at index ", index));
                }
            }
            if (length != 0) {
                immutableList = new RegularImmutableList(length, array);
            } else {
                immutableList = RegularImmutableList.EMPTY;
            }
        }
        this.clients = immutableList;
        this.legacyRequest = legacyRequest;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field ids must match the cases in LocationRequestInternalCreator. Because writeNull is
        // false, null strings and a null nested request are left out of the parcel, and the reader
        // keeps its defaults for them.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.versionCode);
        SafeParcelWriter.writeInt(parcel, 2, this.priority);
        SafeParcelWriter.writeString(parcel, 3, this.tag, false);
        SafeParcelWriter.writeString(parcel, 4, this.packageName, false);
        SafeParcelWriter.writeInt(parcel, 5, this.numUpdates);
        SafeParcelWriter.writeString(parcel, 6, this.moduleId, false);
        SafeParcelWriter.writeParcelable(parcel, 7, this.legacyRequest, flags, false);
        SafeParcelWriter.writeTypedList(parcel, 8, this.clients, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof LocationRequestInternal)) {
            return false;
        }
        LocationRequestInternal request = (LocationRequestInternal) other;
        // Package name, module id and nested request may be null, so they are compared through
        // ObjectUtil.equal. Clients are compared by list equality.
        if (this.versionCode != request.versionCode || this.priority != request.priority || this.numUpdates != request.numUpdates || !this.tag.equals(request.tag) || !ObjectUtil.equal(this.packageName, request.packageName) || !ObjectUtil.equal(this.moduleId, request.moduleId) || !ObjectUtil.equal(this.legacyRequest, request.legacyRequest) || !this.clients.equals(request.clients)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Only version, tag, package name and module id are hashed. These are a subset of the
        // fields equals checks, so equal objects still get equal hashes.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.versionCode), this.tag, this.packageName, this.moduleId});
    }

    @Override
    public final String toString() {
        String tag = this.tag;
        int versionCode = this.versionCode;
        // The capacity is only a presizing hint: the tag length, plus 18, plus the package name
        // length. The builder grows if the text is longer.
        int length = tag.length() + 18;
        String packageName = this.packageName;
        if (packageName != null) {
            length += packageName.length();
        }
        StringBuilder builder = new StringBuilder(length);
        builder.append(versionCode);
        builder.append("/");
        builder.append(tag);
        if (packageName != null) {
            builder.append("[");
            // Example: version 1, tag "abc" and package "abc.def" give "1/abc[.def]". A package
            // that does not start with the tag is shown in full.
            if (packageName.startsWith(tag)) {
                builder.append(packageName, tag.length(), packageName.length());
            } else {
                builder.append(packageName);
            }
            builder.append("]");
        }
        String moduleId = this.moduleId;
        if (moduleId != null) {
            builder.append("/");
            // The module id appears only as the hex form of its String hashCode, never as its
            // text.
            builder.append(Integer.toHexString(moduleId.hashCode()));
        }
        return builder.toString();
    }
}
