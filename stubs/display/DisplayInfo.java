// Stand-in (declarations only) for a Google Mobile Ads internal class under an invented name, used by unreachable code.
package display;

public class DisplayInfo {
    public Object listener;
}
