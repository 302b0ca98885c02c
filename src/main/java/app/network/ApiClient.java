package app.network;

import find.my.cellphone.data.api.Api;
import find.my.cellphone.data.database.LocalDatabase;
import find.my.cellphone.data.preferences.SavedData;

import app.util.ServiceLocator;
import utils.StringUtils;

// Base of the repositories: the backend, the local database and the session sign that signs requests.
public class ApiClient {
    public Object api;
    public Object database;
    public String sign;

    public ApiClient(String sign) {
        this.sign = sign;
        this.api = Api.getInstance();
        this.database = ServiceLocator.context == null ? null : LocalDatabase.getInstance(ServiceLocator.context);
    }

    public Api getApi() {
        return (Api) api;
    }

    // Every request sign is the hash of a value and the session sign.
    public String getSign(String value) {
        return StringUtils.hash(value + sign);
    }

    public String getToken(String value) {
        return getSign(value);
    }

    public String createSignature(String value) {
        return getSign(value);
    }

    public String sign(String value) {
        return getSign(value);
    }

    public String getHash(String value) {
        return getSign(value);
    }

    public String generateSign(String value) {
        return getSign(value);
    }

    public String signatureFor(String value) {
        return getSign(value);
    }

    public String getUserKey(String value) {
        return getSign(value);
    }

    public static String buildSignature(String value) {
        return StringUtils.hash(value + SavedData.getSign());
    }

    public static String signature(String value) {
        return buildSignature(value);
    }

    public static String tokenFor(String value) {
        return buildSignature(value);
    }
}
