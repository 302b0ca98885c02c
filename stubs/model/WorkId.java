// Stand-in (declarations only) for a WorkManager internal class, used by unreachable code.
package model;

public class WorkId {
}
