// Stand-in (declarations only) for a Google Play services internal class under an invented name, used by unreachable code.
package location.internal;

public abstract class ImmutableList extends java.util.AbstractList implements ImmutableCollection {
    public static ImmutableListIterator EMPTY_ITERATOR;

    public abstract void copyIntoArray(Object[] destination);

    public abstract int arrayEnd();

    public abstract int arrayStart();

    public abstract boolean isPartialView();

    public abstract Object[] backingArray();

    @Override
    public ImmutableList asImmutableList() { throw new UnsupportedOperationException("stand-in"); }
}
