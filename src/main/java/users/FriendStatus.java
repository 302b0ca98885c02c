package users;

// Relation of a user to the current user; the backend sends its ordinal in UserInfo "friend".
public enum FriendStatus {
    NOT_FRIEND,
    OUTGOING_REQUEST,
    INCOMING_REQUEST,
    FRIEND,
    CURRENT_USER
}
