// Stand-in (declarations only) for a Google Play services internal class under an invented name, used by unreachable code.
package location.internal;

import com.google.android.gms.common.api.internal.i_2;

public class CallbackRegistration implements ListenerRegistration {
    public boolean active;
    public i_2 holder;
    public Api api;

    public i_2 getHolder() { throw new UnsupportedOperationException("stand-in"); }

    public static class Api {
        public Object c(i_2.a_2 listenerKey, int methodKey) { throw new UnsupportedOperationException("stand-in"); }
    }
}
