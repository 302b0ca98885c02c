// Stand-in (declarations only) for an obfuscated Google Play services internal class, used by unreachable code.
package y6;

public interface m_2 {
    void zzf();
}
