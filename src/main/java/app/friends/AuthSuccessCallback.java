/*
 * Serves two callback APIs with one object. As a CallHandler listener it posts success carrying
 * value to a MutableLiveData. As a Play services OnSuccessListener it passes value and the
 * AuthData result to AuthFragment.handleRecaptchaResult. Each method casts target to the type it
 * needs, so target must match the API in use or a ClassCastException is thrown.
 */
package app.friends;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.OnSuccessListener;

import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.presentation.ui.auth.AuthFragment;

import recaptcha.AuthData;

public final class AuthSuccessCallback implements CallHandler.OnSuccessListener, OnSuccessListener
{
    // Either the live data to post to or the AuthFragment to notify
    public final Object target;

    public final String value;

    public AuthSuccessCallback(Object target, String value)
    {
        this.target = target;
        this.value = value;
    }

    @Override
    public void result(Object o)
    {
        ((MutableLiveData) target).setValue(Resource.success(value));
    }

    @Override
    public void onSuccess(Object data)
    {
        AuthFragment.handleRecaptchaResult((AuthFragment) target, value, (AuthData) data);
    }
}
