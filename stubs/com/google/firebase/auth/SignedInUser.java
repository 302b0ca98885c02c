// Stand-in for Firebase Auth's user (firebase-auth is not served here): the account a provider sign-in of the
// FirebaseAuth stand-in returns, as the project's BaseUser with one provider entry. Only what the app reads is
// filled; the Firebase internals stay empty.
package com.google.firebase.auth;

import android.os.Parcel;

import app.auth.credential.BaseUser;
import app.auth.credential.ProviderInfo;
import app.auth.internal.UserMetadata;

import com.google.android.gms.internal.ads.wd0;
import com.google.android.gms.internal.firebase_auth_api.m0_2;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class SignedInUser extends BaseUser {

    private final String providerId;
    private final String uid;
    private final String displayName;
    private final String email;
    private List<ProviderInfo> providers;

    SignedInUser(String providerId, String uid, String displayName, String email) {
        this.providerId = providerId;
        this.uid = uid;
        this.displayName = displayName;
        this.email = email;
        this.providers = Collections.singletonList(new ProviderInfo() {
            @Override
            public String getProviderId() {
                return providerId;
            }

            @Override
            public String getUid() {
                return uid;
            }

            @Override
            public String getDisplayName() {
                return displayName;
            }

            @Override
            public String getEmail() {
                return email;
            }
        });
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getProviderId() {
        return "firebase";
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public List<? extends ProviderInfo> getProviders() {
        return providers;
    }

    @Override
    public List getProviderInfoList() {
        return providers;
    }

    @Override
    public void setProviderInfoList(ArrayList providerInfos) {
        providers = providerInfos;
    }

    @Override
    public boolean isAnonymous() {
        return false;
    }

    @Override
    public FirebaseApp getFirebaseApp() {
        return null;
    }

    @Override
    public UserMetadata getMetadata() {
        return null;
    }

    @Override
    public String getLastAccessToken() {
        return null;
    }

    @Override
    public m0_2 getOAuthCredential() {
        return null;
    }

    @Override
    public void setOAuthCredential(m0_2 tokenResponse) {
    }

    @Override
    public String getRefreshToken() {
        return null;
    }

    @Override
    public UserMetadata linkProviders(List providers) {
        return null;
    }

    @Override
    public wd0 toUserRecord() {
        return null;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(providerId);
        parcel.writeString(uid);
        parcel.writeString(displayName);
        parcel.writeString(email);
    }
}
