package push;

import java.util.Map;

// A push message as the screens read it. shown: an alert was shown for it; handled: the map acted on it.
public class PushMessage {

    public PushType type;
    public String name;
    public String text;
    public String userId;
    public String userName;

    public boolean shown;
    public boolean handled;

    // Reads the message data ("type", "name", "text", "userId", "userName"); null for a type the app
    // does not know
    public static PushMessage fromData(Map<String, String> data) {
        PushType type;
        try {
            type = PushType.valueOf(data.get("type"));
        } catch (IllegalArgumentException | NullPointerException e) {
            return null;
        }
        PushMessage message = new PushMessage();
        message.type = type;
        message.name = data.get("name");
        message.text = data.get("text");
        message.userId = data.get("userId");
        message.userName = data.get("userName");
        return message;
    }
}
