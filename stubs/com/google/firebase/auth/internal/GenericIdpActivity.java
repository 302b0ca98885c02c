// Stand-in (declarations only) for Firebase Auth's GenericIdpActivity (firebase-auth is not served here), used by unreachable code.
package com.google.firebase.auth.internal;

public class GenericIdpActivity {
    public static idp.IdpActivityState c;
}
