// Stand-in (declarations only) for a Firebase Auth internal class under an invented name, used by unreachable code.
package idp;

public class IdpActivityState {
}
