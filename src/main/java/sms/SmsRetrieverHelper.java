package sms;

import android.content.Context;

import com.google.android.gms.auth.api.phone.SmsRetriever;

// Starts Google Play services' listening for the SMS with a verification code; the result comes as an
// SmsRetriever.SMS_RETRIEVED_ACTION broadcast. Play services 17.0.0 (served here) has no user-consent call,
// so both ways start the SMS retriever.
public final class SmsRetrieverHelper {

    private final Context context;

    public SmsRetrieverHelper(Context context) {
        this.context = context;
    }

    // Listening while a sign-up code is awaited
    public void startListening() {
        SmsRetriever.getClient(context).startSmsRetriever();
    }

    // Listening while a password recovery code is awaited
    public void startSmsRetriever() {
        SmsRetriever.getClient(context).startSmsRetriever();
    }
}
