// Stand-in for Firebase Auth's FirebaseUser (firebase-auth is not served here): only the members
// LoginMethodFragment reads.
package com.google.firebase.auth;

import java.util.List;

public abstract class FirebaseUser {

    public abstract String getDisplayName();

    public abstract String getEmail();

    public abstract List<? extends UserInfo> getProviderData();
}
