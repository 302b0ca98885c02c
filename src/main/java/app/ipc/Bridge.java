/*
 * Subclasses implement dispatch; asFuture passes the BridgeTask delegate, built over this
 * instance, to a40.
 */
package app.ipc;

import com.google.android.gms.internal.ads.a40;
import com.google.android.gms.internal.ads.bx1;

public abstract class Bridge {
    public final BridgeTask delegate = new BridgeTask(this);

    public bx1 asFuture() {
        return a40.a.w0(this.delegate);
    }

    public abstract void dispatch();

}
