// Stand-in (declarations only) for a Google Play services internal class under an invented name, used by unreachable code.
package location.internal;

public interface ImmutableCollection {
    ImmutableList asImmutableList();
}
