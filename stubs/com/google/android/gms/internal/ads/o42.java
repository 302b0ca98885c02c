// Stand-in (declarations only) for a Tink crypto internal class, used by unreachable decompiled code.
package com.google.android.gms.internal.ads;

public class o42 {
}
