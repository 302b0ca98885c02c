package chat;

import java.io.Serializable;
import java.util.Date;

// A dialog with another user, mapped from the api model Dialog by DialogsCallback.
public class ChatDialog implements Serializable {
    public String userId;
    public String userName;
    public String photoUrl;
    public String lastMessage;
    public Date date;
}
