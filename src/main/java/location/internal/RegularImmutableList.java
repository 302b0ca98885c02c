/*
 * Array-backed immutable list made of the first size slots of the given array, starting at index
 * 0. It reports itself as not a partial view, so LocationRequestInternal keeps it without copying.
 * EMPTY is the shared zero-length instance.
 */
package location.internal;

import com.google.android.gms.internal.firebase_auth_api.y7_2;

public final class RegularImmutableList extends ImmutableList {
    public static final RegularImmutableList EMPTY = new RegularImmutableList(0, new Object[0]);
    public final transient Object[] elements;
    public final transient int size;

    /**
     * The array is stored as given and not copied, so changing it afterwards changes the list.
     */
    public RegularImmutableList(int size, Object[] elements) {
        this.elements = elements;
        this.size = size;
    }

    @Override
    public final void copyIntoArray(Object[] destination) {
        int count = this.size;
        System.arraycopy(this.elements, 0, destination, 0, count);
    }

    @Override
    public final int arrayEnd() {
        return this.size;
    }

    @Override
    public final int arrayStart() {
        return 0;
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final Object[] backingArray() {
        return this.elements;
    }

    @Override
    public final Object get(int index) {
        y7_2.h(index, this.size);
        Object element = this.elements[index];
        // getClass throws NullPointerException on a null slot, so get never returns null.
        element.getClass();
        return element;
    }

    @Override
    public final int size() {
        return this.size;
    }
}
