// Stand-in for an obfuscated Firebase Auth internal (firebase-auth is not served here): the token response that
// BaseUser names. Declaration only: nothing reads it.
package com.google.android.gms.internal.firebase_auth_api;

public class m0_2 {
}
