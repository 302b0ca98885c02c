package find.my.cellphone.presentation.android.firebase;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import find.my.cellphone.data.preferences.SavedData;

import push.PushMessage;

// Receives the app's push messages and hands them to the screens through messages; keeps the token
// that the launch screen sends to the server (updateFirebaseToken)
public class FirebaseService extends FirebaseMessagingService {

    public static final MutableLiveData<PushMessage> messages = new MutableLiveData<>();

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        PushMessage message = PushMessage.fromData(remoteMessage.getData());
        if (message != null) {
            messages.postValue(message);
        }
    }

    @Override
    public void onNewToken(@NonNull String token) {
        SavedData.setFCMToken(token);
    }
}
