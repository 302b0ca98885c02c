// Stand-in (declarations only) for the R8-shrunk FirebaseMessaging and its AutoInit that the auto-init code
// was built against (the served firebase-messaging 22.0.0 keeps these members private), used by unreachable code.
package app.messaging;

public class FirebaseMessaging {
    public AutoInit autoInit;
    public com.google.firebase.FirebaseApp firebaseApp;

    public void startSyncIfNecessary() { throw new UnsupportedOperationException("stand-in"); }

    public static class AutoInit {
        public Boolean autoInitEnabled;
        public FirebaseMessaging messaging;

        public void initialize() { throw new UnsupportedOperationException("stand-in"); }
    }
}
