package push;

// Kinds of push messages the app shows; the message data names its kind under "type"
public enum PushType {
    NEW_MESSAGE,
    LOCATION_UPDATED
}
