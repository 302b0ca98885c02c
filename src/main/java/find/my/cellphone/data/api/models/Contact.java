/*
 * Describes an address-book entry with a name, two Uris, phone and email lists and an invite code,
 * each mapped to a JSON key by Gson annotations. The nested comparator orders entries by name.
 */
package find.my.cellphone.data.api.models;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Contact {

    /**
     * Set only from the JSON key "code" or through setInviteCode; neither constructor sets it.
     */
    @Expose
    @SerializedName("code")
    private String inviteCode;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("contactUri")
    private Uri contactUri;
    @Expose
    @SerializedName("thumbnailPhotoUri")
    private Uri thumbnailPhotoUri;
    @Expose
    @SerializedName("phones")
    private List<String> phones;
    @Expose
    @SerializedName("emails")
    private List<String> emails;

    public Contact() {
    }

    /**
     * Stores the given lists by reference, so later changes to those lists show through this
     * object.
     */
    public Contact(String name, Uri contactUri, Uri thumbnailPhotoUri, List<String> phones, List<String> emails) {
        this.name = name;
        this.contactUri = contactUri;
        this.thumbnailPhotoUri = thumbnailPhotoUri;
        this.phones = phones;
        this.emails = emails;
    }

    public Uri getContactUri() {
        return contactUri;
    }

    /**
     * Replaces a null list with a new empty one and keeps it, so callers always get a non-null
     * list and items they add stay on this contact; getPhones works the same way.
     */
    public List<String> getEmails() {
        if (emails == null) {
            emails = new ArrayList<>();
        }
        return emails;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getName() {
        return name;
    }

    public List<String> getPhones() {
        if (phones == null) {
            phones = new ArrayList<>();
        }
        return phones;
    }

    public Uri getThumbnailPhotoUri() {
        return thumbnailPhotoUri;
    }

    public void setContactUri(Uri contactUri) {
        this.contactUri = contactUri;
    }

    public void setEmails(List<String> emails) {
        this.emails = emails;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhones(List<String> phones) {
        this.phones = phones;
    }

    public void setThumbnailPhotoUri(Uri thumbnailPhotoUri) {
        this.thumbnailPhotoUri = thumbnailPhotoUri;
    }

    /**
     * Sorts with String.compareTo, which is case-sensitive: "Bob" comes before "alice" because 'B'
     * (66) is below 'a' (97). A contact whose name is null makes compare throw
     * NullPointerException.
     */
    public static class NameComparator implements Comparator<Contact> {
        @Override
        public int compare(Contact lhs, Contact rhs) {
            return lhs.getName().compareTo(rhs.getName());
        }
    }
}
