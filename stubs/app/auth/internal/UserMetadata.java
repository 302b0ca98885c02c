// Stand-in for an obfuscated Firebase Auth internal (firebase-auth is not served here) that BaseUser names: the
// user's metadata. Declaration only: nothing reads it.
package app.auth.internal;

public class UserMetadata {
}
