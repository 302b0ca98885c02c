// Stand-in (declarations only) for an obfuscated Google Play services internal class, used by unreachable code.
package a6;

public class d_2 {
}
