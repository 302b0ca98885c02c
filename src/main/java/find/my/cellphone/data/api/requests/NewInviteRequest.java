/*
 * Builds an invite body made of a user id, a sign and a contacts list, through three static
 * factories: by email, by phone number, or by invite code alone. Each factory puts exactly one
 * Contact in the list, fills only the contact fields its case needs, and always sets the invite
 * code. Values go in through the class's own setters, and those setters stay public, so a factory
 * result can still be changed later.
 */
package find.my.cellphone.data.api.requests;

import find.my.cellphone.data.api.models.Contact;

import java.util.Arrays;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewInviteRequest {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("sign")
    @Expose
    private String sign;

    @SerializedName("contacts")
    @Expose
    private List<Contact> contactList;

    /**
     * Private, so new instances come only from the three factories.
     */
    private NewInviteRequest(){}

    /**
     * Produces a one-element contacts list. Its Contact holds the name, a one-element email list
     * and the invite code; this factory does not set phones.
     */
    public static NewInviteRequest inviteByEmail(
            String userId,
            String sign,
            String name,
            String email,
            String inviteCode
    ) {
        NewInviteRequest request = new NewInviteRequest();
        request.setId(userId);
        request.setSign(sign);
        final Contact contact = new Contact();
        contact.setName(name);
        // Arrays.asList returns a fixed-size list: elements can be replaced, but adding or
        // removing throws UnsupportedOperationException. The same holds for the contacts list
        // built below.
        contact.setEmails(Arrays.asList(email));
        contact.setInviteCode(inviteCode);
        request.setContactList(Arrays.asList(contact));
        return request;
    }

    /**
     * Same as inviteByEmail, except the single Contact gets a one-element phone list instead of
     * emails.
     */
    public static NewInviteRequest inviteByPhoneNumber(
            String userId,
            String sign,
            String name,
            String phone,
            String inviteCode
    ) {
        NewInviteRequest request = new NewInviteRequest();
        request.setId(userId);
        request.setSign(sign);
        final Contact contact = new Contact();
        contact.setName(name);
        contact.setPhones(Arrays.asList(phone));
        contact.setInviteCode(inviteCode);
        request.setContactList(Arrays.asList(contact));
        return request;
    }

    /**
     * Only the invite code is set on the Contact; name, emails and phones are not set here.
     */
    public static NewInviteRequest inviteByQRCode(
            String userId,
            String sign,
            String inviteCode
    ) {
        NewInviteRequest request = new NewInviteRequest();
        request.setId(userId);
        request.setSign(sign);
        final Contact contact = new Contact();
        contact.setInviteCode(inviteCode);
        request.setContactList(Arrays.asList(contact));
        return request;
    }

    public List<Contact> getContactList() {
        return contactList;
    }

    public String getId() {
        return id;
    }

    public String getSign() {
        return sign;
    }

    public void setContactList(List<Contact> contactList) {
        this.contactList = contactList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
