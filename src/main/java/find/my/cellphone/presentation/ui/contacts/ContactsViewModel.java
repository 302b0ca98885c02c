package find.my.cellphone.presentation.ui.contacts;

import app.util.ServiceLocator;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import androidx.lifecycle.s_2;

import client.ApiClient;

import resource.ErrorForwarder;
import resource.Resource;
import resource.ResultErrorForwarder;
import resource.ResultSuccessForwarder;
import resource.SuccessForwarder;

import find.my.cellphone.data.api.Api;
import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.models.Contact;
import find.my.cellphone.data.api.requests.AddRemoveFriendRequest;
import find.my.cellphone.data.api.requests.GetContactsRequest;
import find.my.cellphone.data.preferences.SavedData;
import find.my.cellphone.presentation.App;
import find.my.cellphone.presentation.ui._base.BaseViewModel;

import users.User;

import validation.PhoneValidator;

import java.util.ArrayList;
import java.util.List;

public class ContactsViewModel extends BaseViewModel {

    public ContactsViewModel(Application application) {
        super(application);
    }

    public s_2<Resource<List<User>>> getContacts(boolean isReadDevice) {
        ApiClient apiClient = ServiceLocator.getInstance().getApiClient();

        final s_2<Resource<List<User>>> data = new s_2<>();

        ArrayList<Contact> contacts = new ArrayList<>();
        if (isReadDevice) {
            ContentResolver contentResolver = App.instance.getContentResolver();
            Cursor cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        ArrayList<String> phoneNumbers = new ArrayList<>();
                        ArrayList<String> emails = new ArrayList<>();
                        long contactId = cursor.getLong(cursor.getColumnIndex("_id"));
                        Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
                        Uri photoUri = Uri.withAppendedPath(contactUri, "photo");
                        String name = cursor.getString(cursor.getColumnIndex("display_name"));
                        System.out.println("name : " + name + ", ID : " + contactId);
                        if (Integer.parseInt(cursor.getString(cursor.getColumnIndex("has_phone_number"))) > 0) {
                            Cursor phoneCursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null, "contact_id = ?", new String[]{Long.toString(contactId)}, null);
                            if (phoneCursor != null) {
                                while (phoneCursor.moveToNext()) {
                                    String number = phoneCursor.getString(phoneCursor.getColumnIndex("data1"));
                                    // skip invalid numbers and service codes
                                    if (!PhoneValidator.isValid(number) || number.contains("*") || number.contains("#")) {
                                        continue;
                                    }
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
                                String emailType = emailCursor.getString(emailCursor.getColumnIndex("data2"));
                                emails.add(email.replaceAll(" ", ""));
                                System.out.println("Email " + email + " Email Type : " + emailType);
                            }
                            emailCursor.close();
                        }
                        if (!phoneNumbers.isEmpty() || !emails.isEmpty()) {
                            contacts.add(new Contact(name, contactUri, photoUri, phoneNumbers, emails));
                        }
                    }
                }
                cursor.close();
            }
        }

        new CallHandler<List<User>>()
                .addOnSuccessListener(new SuccessForwarder(data, 5))
                .addOnErrorListener(new ErrorForwarder(data, 5))
                .callApi(((Api) apiClient.api).getContacts(new GetContactsRequest(SavedData.getProfileId(),
                        apiClient.getToken(SavedData.getProfileId()), contacts)));

        return data;
    }

    public s_2<Resource> addFriend(User user) {
        ApiClient apiClient = ServiceLocator.getInstance().getApiClient();
        return apiClient.addFriend(user);
    }

    public s_2<Resource<String>> inviteContactByPhoneNumber(String name, String phoneNumber) {
        ApiClient apiClient = ServiceLocator.getInstance().getApiClient();
        return apiClient.inviteByPhoneNumber(name, phoneNumber);
    }

    public s_2<Resource<String>> inviteContactByEmail(String name, String email) {
        ApiClient apiClient = ServiceLocator.getInstance().getApiClient();
        return apiClient.inviteByEmail(name, email);
    }

    public s_2<Resource> removeFriend(User user) {
        ApiClient apiClient = ServiceLocator.getInstance().getApiClient();

        final s_2<Resource> data = new s_2<>();

        new CallHandler<String>()
                .addOnSuccessListener(new ResultSuccessForwarder(data, 4))
                .addOnErrorListener(new ResultErrorForwarder(data, 4))
                .callApi(((Api) apiClient.api).removeFriend(new AddRemoveFriendRequest(SavedData.getProfileId(),
                        apiClient.getToken(SavedData.getProfileId()), user.id,
                        user.hasRequestExtra() ? user.requestExtra : null)));

        return data;
    }

    public s_2<Resource<User>> getCurrentUser() {
        return ServiceLocator.getInstance().getUserClient().getCurrentUser();
    }

    public s_2<Resource<String>> getLocationByEmail(String email, String shortName) {
        return ServiceLocator.getInstance().getUserClient().getLocationByEmail(email, shortName);
    }

    public s_2<Resource<String>> getLocationByPhoneNumber(String phoneNumber, String shortName) {
        return ServiceLocator.getInstance().getUserClient().getLocationByPhoneNumber(phoneNumber, shortName);
    }

}
