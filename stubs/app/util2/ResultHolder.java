// Stand-in (declarations only) for a Google Play services internal class under an invented name, used by unreachable code.
package app.util2;

import java.util.ArrayList;

public class ResultHolder {
    public ResultHolder(int version, ArrayList list) { throw new UnsupportedOperationException("stand-in"); }
}
