package find.my.cellphone.data.api.models;

import na.a_2;
import na.c_2;

public class TrackingStatus {

    @a_2
    @c_2("Id")
    private String id;
    @a_2
    @c_2("show")
    private int show;

    public TrackingStatus(String id, boolean show) {
        this.id = id;
        this.show = show ? 1 : 0;
    }
}
