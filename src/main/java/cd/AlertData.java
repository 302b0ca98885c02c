package cd;

import java.io.Serializable;

// A user alert, built by AlertCallback and shown by RatingDialog.
public class AlertData implements Serializable {
    public String id;
    public String title;
    public String message;
    public String url;
    public AlertTypes type;
}
