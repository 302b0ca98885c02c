// Stand-in (declarations only) for a Tink crypto internal class, used by unreachable code.
package kem;

public class KdfBasedKem implements com.google.android.gms.internal.firebase_auth_api.sa_2 {
    public KdfBasedKem(kdf.MacKdf kdf, int kemId) { throw new UnsupportedOperationException("stand-in"); }
}
