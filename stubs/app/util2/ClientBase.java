// Stand-in (declarations only) for a Google Play services internal class under an invented name, used by unreachable code.
package app.util2;

public abstract class ClientBase {
}
