/*
 * Immutable value holding an OS release string, a code name and a rooted flag, exposed through the
 * SystemInfo.OsInfo getters and compared by value against any OsInfo.
 */
package app.system;

public final class OsData extends SystemInfo.OsInfo {
    public final String osRelease;
    public final String osCodeName;
    public final boolean rooted;

    /**
     * Both strings must be non-null; a null throws NullPointerException naming the field, so
     * equals and hashCode can call methods on them without checks.
     */
    public OsData(String osRelease, String osCodeName, boolean rooted) {
        if (osRelease == null) {
            throw new NullPointerException("Null osRelease");
        } else {
            this.osRelease = osRelease;
            if (osCodeName == null) {
                throw new NullPointerException("Null osCodeName");
            } else {
                this.osCodeName = osCodeName;
                this.rooted = rooted;
            }
        }
    }

    @Override
    public final boolean isRooted() {
        return rooted;
    }

    @Override
    public final String getOsCodeName() {
        return osCodeName;
    }

    @Override
    public final String getOsRelease() {
        return osRelease;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof SystemInfo.OsInfo) {
            SystemInfo.OsInfo other = (SystemInfo.OsInfo) obj;
            // Compares through the other object's getters, so an OsInfo of a different subclass
            // with the same three values counts as equal.
            return osRelease.equals(other.getOsRelease()) && osCodeName.equals(other.getOsCodeName()) && rooted == other.isRooted();
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Mixes each field in with the multiplier 1000003; the flag adds 1231 for true and 1237
        // for false, the same values Boolean.hashCode gives.
        return (((osRelease.hashCode() ^ 1000003) * 1000003 ^ osCodeName.hashCode()) * 1000003) ^ (rooted ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "OsData{osRelease=" + osRelease + ", osCodeName=" + osCodeName + ", isRooted=" + rooted + "}";
    }
}
