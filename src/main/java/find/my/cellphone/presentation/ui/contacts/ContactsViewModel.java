/*
 * Provides the contacts screen's data as LiveData of Resource values. getContacts can read the
 * device address book, keep each contact that has at least one usable phone number or email, and
 * send them with the profile id and token to the contacts API. removeFriend builds the same kind
 * of CallHandler call for removal. In both, the attached success and error listeners post the
 * outcome into the LiveData the caller already holds. The other methods hand off directly to the
 * friend or user repository from ServiceLocator.
 */
package find.my.cellphone.presentation.ui.contacts;

import app.util.ServiceLocator;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import androidx.lifecycle.MutableLiveData;

import app.network.ApiClient;

import app.friends.LoadingErrorForwarder;
import app.friends.FriendsDeviceLocationOrLogoutCallback;
import app.friends.Resource;
import app.friends.ResultForwarder;

import find.my.cellphone.data.api.Api;
import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.models.Contact;
import find.my.cellphone.data.api.requests.AddRemoveFriendRequest;
import find.my.cellphone.data.api.requests.GetContactsRequest;
import find.my.cellphone.data.preferences.SavedData;
import find.my.cellphone.presentation.App;
import find.my.cellphone.presentation.ui._base.BaseViewModel;

import users.User;

import utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactsViewModel extends BaseViewModel {

    public ContactsViewModel(Application application) {
        super(application);
    }

    /**
     * With isReadDevice false, an empty contact list is still sent, so the server's friend and
     * request lists still come back. With true, the address book is read synchronously on the
     * calling thread before the LiveData is returned.
     */
    public MutableLiveData<Resource<List<User>>> getContacts(boolean isReadDevice) {
        ApiClient apiClient = ServiceLocator.getInstance().getApiClient();

        final MutableLiveData<Resource<List<User>>> data = new MutableLiveData<>();

        ArrayList<Contact> contacts = new ArrayList<>();
        if (isReadDevice) {
            ContentResolver contentResolver = App.instance.getContentResolver();
            Cursor cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    // Each contact row triggers its own phone and email queries, filtered by
                    // contact_id.
                    while (cursor.moveToNext()) {
                        ArrayList<String> phoneNumbers = new ArrayList<>();
                        ArrayList<String> emails = new ArrayList<>();
                        long contactId = cursor.getLong(cursor.getColumnIndex("_id"));
                        Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
                        Uri photoUri = Uri.withAppendedPath(contactUri, "photo");
                        String name = cursor.getString(cursor.getColumnIndex("display_name"));
                        System.out.println("name : " + name + ", ID : " + contactId);
                        // The phone query runs only when the contact row reports at least one
                        // phone number.
                        if (Integer.parseInt(cursor.getString(cursor.getColumnIndex("has_phone_number"))) > 0) {
                            Cursor phoneCursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null, "contact_id = ?", new String[]{Long.toString(contactId)}, null);
                            if (phoneCursor != null) {
                                while (phoneCursor.moveToNext()) {
                                    String number = phoneCursor.getString(phoneCursor.getColumnIndex("data1"));
                                    // skip invalid numbers and service codes
                                    if (!StringUtils.isValidPhoneNumber(number) || number.contains("*") || number.contains("#")) {
                                        continue;
                                    }
                                    // The replacements remove spaces, plus signs and parentheses
                                    // but keep dashes; for example "+1 (555) 123-4567" becomes
                                    // "1555123-4567".
                                    phoneNumbers.add(number.replaceAll(" ", "").replaceAll("\\+", "").replaceAll("\\(", "")
                                            .replaceAll("\\)", ""));
                                }
                                phoneCursor.close();
                            }
                        }
                        Cursor emailCursor = contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                                "contact_id = ?", new String[]{Long.toString(contactId)}, null);
                        if (emailCursor != null) {
                            while (emailCursor.moveToNext()) {
                                String email = emailCursor.getString(emailCursor.getColumnIndex("data1"));
                                // The email type is used only in the log line below.
                                String emailType = emailCursor.getString(emailCursor.getColumnIndex("data2"));
                                // Emails are only stripped of spaces; they are not validated like
                                // phone numbers.
                                emails.add(email.replaceAll(" ", ""));
                                System.out.println("Email " + email + " Email Type : " + emailType);
                            }
                            emailCursor.close();
                        }
                        // A contact with no kept number and no email is not sent; for example, one
                        // whose only number is "*123#" and has no email is skipped.
                        if (!phoneNumbers.isEmpty() || !emails.isEmpty()) {
                            contacts.add(new Contact(name, contactUri, photoUri, phoneNumbers, emails));
                        }
                    }
                }
                // The sub-cursors are closed per contact; the outer cursor is closed once after
                // all rows are read.
                cursor.close();
            }
        }

        // Success and error listeners both write into data, so the result reaches the observer
        // after this method has returned. The profile id is read twice, once for the request and
        // once to look up its token.
        new CallHandler<List<User>>()
                .addOnSuccessListener(new FriendsDeviceLocationOrLogoutCallback(data, 5))
                .addOnErrorListener(new LoadingErrorForwarder(data, 5))
                .callApi(((Api) apiClient.api).getContacts(new GetContactsRequest(SavedData.getProfileId(),
                        apiClient.getToken(SavedData.getProfileId()), contacts)));

        return data;
    }

    /**
     * Unlike removeFriend, adding is delegated entirely to the friend repository.
     */
    public MutableLiveData<Resource> addFriend(User user) {
        return ServiceLocator.getFriendRepository().addFriend(user);
    }

    public MutableLiveData<Resource<String>> inviteContactByPhoneNumber(String name, String phoneNumber) {
        return ServiceLocator.getFriendRepository().inviteByPhone(name, phoneNumber);
    }

    public MutableLiveData<Resource<String>> inviteContactByEmail(String name, String email) {
        return ServiceLocator.getFriendRepository().inviteByEmail(name, email);
    }

    public MutableLiveData<Resource> removeFriend(User user) {
        ApiClient apiClient = ServiceLocator.getInstance().getApiClient();

        final MutableLiveData<Resource> data = new MutableLiveData<>();

        // The invite code is sent only when the user has one; otherwise the request carries null.
        new CallHandler<String>()
                .addOnSuccessListener(new ResultForwarder(data, 4))
                .addOnErrorListener(new LoadingErrorForwarder(data, 4))
                .callApi(((Api) apiClient.api).removeFriend(new AddRemoveFriendRequest(SavedData.getProfileId(),
                        apiClient.getToken(SavedData.getProfileId()), user.id,
                        user.hasInviteCode() ? user.inviteCode : null)));

        return data;
    }

    public MutableLiveData<Resource<User>> getCurrentUser() {
        return ServiceLocator.getUserRepository().getUser();
    }

    public MutableLiveData<Resource<String>> getLocationByEmail(String email, String shortName) {
        return ServiceLocator.getUserRepository().getLocationByEmail(shortName, email);
    }

    public MutableLiveData<Resource<String>> getLocationByPhoneNumber(String phoneNumber, String shortName) {
        return ServiceLocator.getUserRepository().getLocationByPhone(shortName, phoneNumber);
    }

}
