// Stand-in (declarations only) for a WorkManager internal class, used by unreachable decompiled code.
package model;

public class WorkId {
}
