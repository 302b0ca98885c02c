// Stand-in (declarations only) for the R8-shrunk FirebaseMessaging and its AutoInit that the auto-init code
// was built against (the served firebase-messaging 22.0.0 keeps these members private), used by unreachable code.
package app.messaging;

public class FirebaseMessaging {
    public static com.google.firebase.messaging.a_2 m;
    public a_2 g;
    public App a;

    public void g() { throw new UnsupportedOperationException("stand-in"); }

    public static class a_2 {
        public Boolean c;
        public FirebaseMessaging this$0;

        public void a() { throw new UnsupportedOperationException("stand-in"); }
    }

    public static class App {
        public boolean j() { throw new UnsupportedOperationException("stand-in"); }
    }
}
