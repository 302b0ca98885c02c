package cd;

import java.util.HashMap;

// Kinds of user alert; RatingDialog tells them apart by ordinal. The backend sends the id.
public enum AlertTypes {
    RATE_APP(1),
    RATE_WITH_STARS(2),
    NOTICE(3),
    FEATURE_NOT_AVAILABLE(4),
    CONFIRM(5);

    public static final HashMap<Integer, AlertTypes> byId = new HashMap<>();
    public final int id;

    static {
        for (AlertTypes type : values()) {
            byId.put(type.id, type);
        }
    }

    AlertTypes(int id) {
        this.id = id;
    }
}
