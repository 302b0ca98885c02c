// Stand-in (declarations only) for a Firebase Crashlytics internal class (the session OS description) under an invented name, used by unreachable code.
package app.system;

public abstract class SystemInfo {
    public abstract static class OsInfo {
        public abstract boolean isRooted();

        public abstract String getOsCodeName();

        public abstract String getOsRelease();
    }
}
