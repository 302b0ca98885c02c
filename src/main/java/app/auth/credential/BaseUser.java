/*
 * Declares the abstract user type that AuthCallback and RecaptchaTokenCallback receive: a
 * parcelable ProviderInfo that exposes its FirebaseApp, metadata, uid, refresh and access tokens,
 * provider lists and anonymous flag. It also declares setters for its stored m0_2 value and
 * provider info list and a conversion to wd0, all left to subclasses.
 */
package app.auth.credential;

import com.google.android.gms.internal.ads.wd0;
import com.google.android.gms.internal.firebase_auth_api.m0_2;

import java.util.ArrayList;
import java.util.List;

import app.auth.internal.UserMetadata;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.firebase.FirebaseApp;

public abstract class BaseUser extends AbstractSafeParcelable implements ProviderInfo {
    public abstract FirebaseApp getFirebaseApp();

    public abstract UserMetadata getMetadata();

    public abstract String getLastAccessToken();

    public abstract m0_2 getOAuthCredential();

    public abstract String getRefreshToken();

    public abstract List<? extends ProviderInfo> getProviders();

    public abstract List getProviderInfoList();

    public abstract String getUid();

    @Override
    public abstract String getProviderId();

    public abstract boolean isAnonymous();

    public abstract UserMetadata linkProviders(List providers);

    public abstract void setOAuthCredential(m0_2 tokenResponse);

    public abstract void setProviderInfoList(ArrayList providerInfos);

    public abstract wd0 toUserRecord();
}
