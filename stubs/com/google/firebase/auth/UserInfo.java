// Stand-in for Firebase Auth's UserInfo (firebase-auth is not served here): one provider's account.
package com.google.firebase.auth;

public interface UserInfo {

    String getProviderId();

    String getUid();
}
