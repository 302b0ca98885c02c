/*
 * Wraps a user id, a sign and a list of Contact objects into one JSON body, with the list under
 * the key contacts.
 */
package find.my.cellphone.data.api.requests;

import find.my.cellphone.data.api.models.Contact;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetContactsRequest {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("sign")
    @Expose
    private String sign;

    @SerializedName("contacts")
    @Expose
    private List<Contact> contacts;

    /**
     * Stores the list reference as given, so changes the caller makes to that list before
     * serialization are included. A null list stays null.
     */
    public GetContactsRequest(String id, String sign, List<Contact> contacts) {
        this.id = id;
        this.sign = sign;
        this.contacts = contacts;
    }

    public List<Contact> getContacts() {
        return contacts;
    }

    public void setContacts(List<Contact> contacts) {
        this.contacts = contacts;
    }
}
