// Stand-in for Firebase Auth's UserInfo (firebase-auth is not served here), under the name BaseUser (Firebase's
// FirebaseUser) gives it: one provider's account of a user. Only the members the app calls.
package app.auth.credential;

public interface ProviderInfo {

    String getProviderId();

    String getUid();

    String getDisplayName();

    String getEmail();
}
