// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

public interface tr1 {
    Object zza(String name) throws java.security.NoSuchAlgorithmException, javax.crypto.NoSuchPaddingException;
}
