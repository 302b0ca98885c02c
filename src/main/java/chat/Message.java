package chat;

import java.io.Serializable;
import java.util.Date;

// A message of a dialog, mapped from ChatMessage by TokenTask.
public class Message implements Serializable {
    public String text;
    public Date date;
}
