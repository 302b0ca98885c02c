// Stand-in (declarations only) for a Tink crypto internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

public class o42 {
}
