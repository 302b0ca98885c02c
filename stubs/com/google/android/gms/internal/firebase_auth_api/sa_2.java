// Stand-in (declarations only) for a Tink crypto internal class, used by unreachable code.
package com.google.android.gms.internal.firebase_auth_api;

public interface sa_2 {
}
