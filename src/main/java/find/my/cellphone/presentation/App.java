package find.my.cellphone.presentation;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import app.util.ServiceLocator;

import find.my.cellphone.data.preferences.SavedData;

public class App extends Application {

    public static App instance;
    public static Application context;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this;

        SavedData.init(this);
        ServiceLocator.init(this);

        // Placeholder project: no google-services.json here, so Firebase (messaging, analytics) gets its
        // options in code. These are not keys of any real project.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this, new FirebaseOptions.Builder()
                    .setApplicationId("1:000000000000:android:0000000000000000")
                    .setApiKey("YOUR_FIREBASE_API_KEY")
                    .setProjectId("your-firebase-project")
                    .setGcmSenderId("000000000000")
                    .build());
        }
    }
}
