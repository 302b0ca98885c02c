// Stand-in (declarations only) for a Google Analytics for Firebase (Measurement) internal class, used by unreachable decompiled code.
package measurement;

public class SettingKeys {
    public static Object LOOKUP_SETTING;
}
