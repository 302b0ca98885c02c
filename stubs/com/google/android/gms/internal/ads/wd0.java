// Stand-in for an obfuscated Firebase Auth internal (firebase-auth is not served here) that BaseUser names under
// this name (the user's record). Declaration only: nothing reads it.
package com.google.android.gms.internal.ads;

public class wd0 {
}
