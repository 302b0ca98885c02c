/*
 * Wraps each backend call of the service object supplied by RetrofitUtils in an RxJava Single, so
 * that callers get a deferred result that runs off the main thread. One instance, created lazily
 * by getInstance, holds that service, and every wrapper forwards to the same object. Most methods
 * pass their arguments through unchanged. getFavoriteLocations, getLocationByName, getUserAlert,
 * getDialogs and getDialogDetails fill in fixed or default values, and uploadFile turns a File
 * into a request body first. Results arrive on the Android main thread, so subscriber callbacks
 * can update views directly.
 */
package find.my.cellphone.data.api;

import find.my.cellphone.data.api.models.ChatMessage;
import find.my.cellphone.data.api.models.Dialog;
import find.my.cellphone.data.api.models.Place;
import find.my.cellphone.data.api.models.UserInfo;
import find.my.cellphone.data.api.requests.AddRemoveFriendRequest;
import find.my.cellphone.data.api.requests.AuthRegisterRequest;
import find.my.cellphone.data.api.requests.AuthWithAppleRequest;
import find.my.cellphone.data.api.requests.AuthWithGoogleRequest;
import find.my.cellphone.data.api.requests.BindDeviceRequest;
import find.my.cellphone.data.api.requests.CheckIsEmailExistRequest;
import find.my.cellphone.data.api.requests.CheckIsPhoneExistRequest;
import find.my.cellphone.data.api.requests.CreateDeviceRequest;
import find.my.cellphone.data.api.requests.CreatePlaceRequest;
import find.my.cellphone.data.api.requests.DeleteDeviceNoteRequest;
import find.my.cellphone.data.api.requests.GetContactsRequest;
import find.my.cellphone.data.api.requests.IsLoggedOutRequest;
import find.my.cellphone.data.api.requests.NewInviteRequest;
import find.my.cellphone.data.api.requests.SearchUserRequest;
import find.my.cellphone.data.api.requests.SendCodeByEmailRequest;
import find.my.cellphone.data.api.requests.SendCodeByPhoneNumberRequest;
import find.my.cellphone.data.api.requests.SetDeviceNoteRequest;
import find.my.cellphone.data.api.requests.SetPrimaryDeviceRequest;
import find.my.cellphone.data.api.requests.UpdateDeviceLocationRequest;
import find.my.cellphone.data.api.requests.UpdateDeviceRequest;
import find.my.cellphone.data.api.requests.UpdatePlaceRequest;
import find.my.cellphone.data.api.requests.UpdateTrackingStatusRequest;
import find.my.cellphone.data.api.requests.UpdateUserRequest;
import find.my.cellphone.data.api.responses.BaseResponse;
import find.my.cellphone.data.api.responses.GetAlertResponse;
import find.my.cellphone.data.api.responses.GetDeviceHistoryResponse;
import find.my.cellphone.data.api.responses.GetDevicesResponse;
import find.my.cellphone.data.api.responses.GetFavoriteLocationsResponse;
import find.my.cellphone.data.api.responses.IsLoggedOutResponse;
import find.my.cellphone.data.api.responses.UpdateDeviceLocationResponse;
import find.my.cellphone.data.api.responses.UsersNearbyResponse;

import java.io.File;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

// Every request is subscribed on the IO scheduler and delivers its result on the main thread.
public class Api {

    private static final String TAG = "find.my.cellphone.data.api.Api";
    /**
     * Shared instance. It is created on the first getInstance call and never replaced or cleared
     * in this class.
     */
    private static Api mInstance = null;

    /**
     * Service that performs the requests. It is assigned once in the constructor and never
     * reassigned, so every wrapper below uses the same object.
     */
    private ApiService mApiService;

    /**
     * Every wrapper is built the same way. The service's Single gets subscribeOn(Schedulers.io()),
     * which makes subscription and the call itself happen on an IO thread. The result is then
     * wrapped so that downstream signals move to the main thread. The main-thread step must be the
     * outer one, because anything a caller chains afterwards sees signals from the outermost
     * scheduler.
     */
    public Single<BaseResponse> bindDevice(BindDeviceRequest request){
        // Building SingleObserveOn directly has the same effect as calling
        // observeOn(AndroidSchedulers.mainThread()) on the inner Single. Errors also reach the
        // subscriber on the main thread, not only successful results.
        return new SingleObserveOn<>(mApiService.bindDevice(request)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse> createDevice(CreateDeviceRequest request){
        return new SingleObserveOn<>(mApiService.createDevice(request)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    /**
     * Deleting and setting a device note use separate request types and separate service calls,
     * and neither wrapper touches the other.
     */
    public Single<BaseResponse> deleteDeviceNote(DeleteDeviceNoteRequest request){
        return new SingleObserveOn<>(mApiService.deleteDeviceNote(request)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    public Single<GetDeviceHistoryResponse> getDeviceHistory(String userGid, String token, String deviceGid){
        return new SingleObserveOn<>(mApiService.getDeviceHistory(userGid, token, deviceGid)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    /**
     * The user id and token are forwarded in the order the service method declares. Swapping them
     * compiles without error, because both are String.
     */
    public Single<GetDevicesResponse> getDevices(String userGid, String token){
        return new SingleObserveOn<>(mApiService.getDevices(userGid, token)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    /**
     * The service receives a fourth argument fixed to false, which callers of this wrapper cannot
     * change. period is a boxed Integer and is forwarded as given, null included.
     */
    public Single<GetFavoriteLocationsResponse> getFavoriteLocations(String userGid, String token, String targetGid, Integer period){
        return new SingleObserveOn<>(mApiService.getFavoriteLocations(userGid, token, targetGid, false, period)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    /**
     * useLongPolling is a boxed Boolean and is passed through unchanged. This wrapper adds no
     * default if it is null.
     */
    public Single<BaseResponse> getLocation(String userGid, String ownerGid, Boolean useLongPolling, String token){
        return new SingleObserveOn<>(mApiService.getLocation(userGid, ownerGid, useLongPolling, token)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    /**
     * Only email and phoneNumber are defaulted here. name, secretKey and token go to the service
     * exactly as given.
     */
    public Single<BaseResponse> getLocationByName(String userGid, String name, String secretKey, String token, String email, String phoneNumber){
        // A null email is replaced by the placeholder "noemail" before the call. Reassigning the
        // parameter only changes this method's local copy.
        if(email == null)email = "noemail";
        // A null phone number becomes "0". For example, a call with both contacts null sends
        // "noemail" and "0", and the service never sees null for either.
        if(phoneNumber == null)phoneNumber = "0";
        return new SingleObserveOn<>(mApiService.getLocationByName(userGid, name, secretKey, token, email, phoneNumber)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    /**
     * The service takes a third argument that is fixed here to the string "0". Callers only supply
     * the user id and token.
     */
    public Single<GetAlertResponse> getUserAlert(String userGid, String token){
        return new SingleObserveOn<>(mApiService.getUserAlert(userGid, token, "0")
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    /**
     * Unlike most request-object wrappers, this one yields a typed IsLoggedOutResponse rather than
     * a BaseResponse.
     */
    public Single<IsLoggedOutResponse> isLoggedOut(IsLoggedOutRequest request){
        return new SingleObserveOn<>(mApiService.isLoggedOut(request)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse> removeAccount(String userGid, String token){
        return new SingleObserveOn<>(mApiService.removeAccount(userGid, token)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    /**
     * userGid and fromUserGid are separate String arguments forwarded in this order. enabled is a
     * boxed Boolean and is passed as is.
     */
    public Single<BaseResponse> setBatteryNotifications(String userGid, String fromUserGid, String token, Boolean enabled){
        return new SingleObserveOn<>(mApiService.setBatteryNotifications(userGid, fromUserGid, token, enabled)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse> setDeviceNote(SetDeviceNoteRequest request){
        return new SingleObserveOn<>(mApiService.setDeviceNote(request)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse> setPrimary(SetPrimaryDeviceRequest request){
        return new SingleObserveOn<>(mApiService.setPrimary(request)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    /**
     * Latitude, longitude, timestamp and battery level travel as Strings, so their formatting is
     * decided entirely by the caller. speed, accuracy and locationAccessMode are boxed values
     * forwarded unchanged, including null.
     */
    public Single<BaseResponse> updateCoordinates(String userGid,
                                                  String token,
                                                  String latitude,
                                                  String longitude,
                                                  String deviceGid,
                                                  String timestamp,
                                                  String batteryLevel,
                                                  Integer speed,
                                                  Float accuracy,
                                                  Integer locationAccessMode){
        return new SingleObserveOn<>(mApiService.updateCoordinates(userGid, token, latitude, longitude, deviceGid, timestamp, batteryLevel, speed, accuracy, locationAccessMode)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse> updateDevice(UpdateDeviceRequest request){
        return new SingleObserveOn<>(mApiService.updateDevice(request)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    /**
     * A second way to report position: it takes one request object and yields an
     * UpdateDeviceLocationResponse, whereas updateCoordinates takes flat arguments and yields a
     * BaseResponse. The two go to different service methods.
     */
    public Single<UpdateDeviceLocationResponse> updateDeviceLocation(UpdateDeviceLocationRequest request){
        return new SingleObserveOn<>(mApiService.updateDeviceLocation(request)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    /**
     * The version string is sent along with the push token. This wrapper does not read or validate
     * either value.
     */
    public Single<BaseResponse> updateFirebaseToken(String userGid, String token, String firebaseToken, String version){
        return new SingleObserveOn<>(mApiService.updateFirebaseToken(userGid, token, firebaseToken, version)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    public Single<UsersNearbyResponse> usersNearby(String userGid, String token){
        return new SingleObserveOn<>(mApiService.usersNearby(userGid, token)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    /**
     * auth and register take the same AuthRegisterRequest type but call different service methods.
     * Which one is called decides the request sent.
     */
    public Single<BaseResponse> auth(AuthRegisterRequest authRegisterRequest){
        return new SingleObserveOn<>(mApiService.auth(authRegisterRequest)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }
    public Single<BaseResponse> authWithApple(AuthWithAppleRequest authRegisterRequest){
        return new SingleObserveOn<>(mApiService.authWithApple(authRegisterRequest)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }


    /**
     * Returns the UserInfo model directly instead of a BaseResponse. version and language are
     * forwarded as given.
     */
    public Single<UserInfo> getUser(String userGid, String token, String targetGid, String version, String language){
        return new SingleObserveOn<>(mApiService.getUser(userGid, token, targetGid, version, language)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    /**
     * deviceGid is sent together with the user id and token. This wrapper keeps no local session
     * state to clear, so any cleanup after exit is up to the subscriber.
     */
    public Single<BaseResponse> exit(String userGid, String token, String deviceGid){
        return new SingleObserveOn<>(mApiService.exit(userGid, token, deviceGid)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }


    public Single<BaseResponse> getInviter(String inviteCode, String token){
        return new SingleObserveOn<>(mApiService.getInviter(inviteCode, token)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    /**
     * Both email and phoneNumber are forwarded without defaults, unlike getLocationByName, which
     * substitutes placeholders for null.
     */
    public Single<BaseResponse> recoveryPassword(String email, String token, String phoneNumber){
        return new SingleObserveOn<>(mApiService.recoveryPassword(email, token, phoneNumber)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse> register(AuthRegisterRequest authRegisterRequest){
        return new SingleObserveOn<>(mApiService.register(authRegisterRequest)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    /**
     * All six String arguments are forwarded positionally. Because they share one type, a mix-up
     * in order is not caught at compile time.
     */
    public Single<BaseResponse> buySubscription(String userGid, String token, String deviceGid, String payType, String schemeType, String appUid){
        return new SingleObserveOn<>(mApiService.buySubscription(userGid, token, deviceGid, payType, schemeType, appUid)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    /**
     * addUserToPlace and removeUserFromPlace take the same four arguments in the same order: user,
     * target, token, place.
     */
    public Single<BaseResponse> addUserToPlace(String userGid, String targetGid, String token, String placeGid){
        return new SingleObserveOn<>(mApiService.addUserToPlace(userGid, targetGid, token, placeGid)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse> createPlace(CreatePlaceRequest request){
        return new SingleObserveOn<>(mApiService.createPlace(request)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse> removePlace(String placeGid, String token){
        return new SingleObserveOn<>(mApiService.removePlace(placeGid, token)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    /**
     * Yields the list of Place models directly. What an empty result looks like is decided by the
     * service, not here.
     */
    public Single<List<Place>> getPlaces(String userGid, String token){
        return new SingleObserveOn<>(mApiService.getPlaces(userGid, token)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse> removeUserFromPlace(String userGid, String targetGid,String token, String placeGid){
        return new SingleObserveOn<>(mApiService.removeUserFromPlace(userGid, targetGid,token, placeGid)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse> transferUser(String userGid, String token){
        return new SingleObserveOn<>(mApiService.transferUser(userGid, token)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse> updatePlace(UpdatePlaceRequest request){
        return new SingleObserveOn<>(mApiService.updatePlace(request)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse> checkPasswordRecoveryCodeByEmail(String email, String code){
        return new SingleObserveOn<>(mApiService.checkPasswordRecoveryCodeByEmail(email, code)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    /**
     * The phone-based recovery calls carry the number as a Long. Callers convert it first, and
     * leading zeros do not survive that conversion.
     */
    public Single<BaseResponse> checkPasswordRecoveryCodeByPhone(Long phone, String code){
        return new SingleObserveOn<>(mApiService.checkPasswordRecoveryCodeByPhone(phone, code)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse> checkIsEmailExist(CheckIsEmailExistRequest request){
        return new SingleObserveOn<>(mApiService.checkIsEmailExist(request)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse> checkIsPhoneExist(CheckIsPhoneExistRequest request){
        return new SingleObserveOn<>(mApiService.checkIsPhoneExist(request)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse> finishPasswordRecoveryByEmail(String email, String code, String newPass){
        return new SingleObserveOn<>(mApiService.finishPasswordRecoveryByEmail(email, code, newPass)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse> finishPasswordRecoveryByPhone(Long phone, String code, String newPass){
        return new SingleObserveOn<>(mApiService.finishPasswordRecoveryByPhone(phone, code, newPass)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    /**
     * The start, check and finish recovery wrappers are independent requests. Nothing in this
     * class enforces calling them in that order or carries the code between them.
     */
    public Single<BaseResponse> startPasswordRecoveryByEmail(String email){
        return new SingleObserveOn<>(mApiService.startPasswordRecoveryByEmail(email)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    /**
     * Starting recovery by phone also sends a recaptcha token, which the email variant does not
     * take.
     */
    public Single<BaseResponse> startPasswordRecoveryByPhone(Long phone, String recaptchaToken){
        return new SingleObserveOn<>(mApiService.startPasswordRecoveryByPhone(phone, recaptchaToken)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    /**
     * getFriends, searchUser, getContacts and getUserHistory all yield a List of UserInfo rather
     * than a BaseResponse.
     */
    public Single<List<UserInfo>> getFriends(String id, String token, String version){
        return new SingleObserveOn<>(mApiService.getFriends(id, token, version)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    public Single<List<UserInfo>> searchUser(SearchUserRequest request){
        return new SingleObserveOn<>(mApiService.searchUser(request)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    public Single<List<UserInfo>> getContacts(GetContactsRequest request){
        return new SingleObserveOn<>(mApiService.getContacts(request)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse> addFriend(AddRemoveFriendRequest request){
        return new SingleObserveOn<>(mApiService.addFriend(request)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse> inviteContact(NewInviteRequest request){
        return new SingleObserveOn<>(mApiService.inviteContact(request)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }


    public Single<BaseResponse> authWithGoogle(AuthWithGoogleRequest request){
        return new SingleObserveOn<>(mApiService.authWithGoogle(request)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    public Single<List<UserInfo>> getUserHistory(String id, String token, String targetId){
        return new SingleObserveOn<>(mApiService.getUserHistory(id, token, targetId)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    /**
     * The request body is built on the caller's thread when uploadFile is called, before any
     * subscription. Only the upload itself runs on the IO scheduler.
     */
    public Single<ResponseBody> uploadFile(File file) {
        // OkHttp's RequestBody.create(File, MediaType) reads the file when the body is written,
        // not here, so the file must still exist when the request runs. The generic binary type
        // "application/octet-stream" is used whatever the file's contents are.
        RequestBody filePart = RequestBody.create(file, MediaType.get("application/octet-stream"));
        return new SingleObserveOn<>(mApiService.uploadFile(filePart)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }


    public Single<BaseResponse> sendCodeByEmail(SendCodeByEmailRequest request){
        return new SingleObserveOn<>(mApiService.sendCodeByEmail(request)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse> sendCodeByPhoneNumber(SendCodeByPhoneNumberRequest request){
        return new SingleObserveOn<>(mApiService.sendCodeByPhoneNumber(request)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    /**
     * The service receives a third argument fixed to true.
     */
    public Single<List<Dialog>> getDialogs(String userGid, String token){
        return new SingleObserveOn<>(mApiService.getDialogs(userGid, token, true)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    /**
     * page is passed as a String, and the trailing argument is fixed to true, as in getDialogs.
     */
    public Single<List<ChatMessage>> getDialogDetails(String userGid, String targetGid, String page, String token){
        return new SingleObserveOn<>(mApiService.getDialogDetails(userGid, targetGid, page, token, true)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse> updateAllTrackingStatus(UpdateTrackingStatusRequest request){
        return new SingleObserveOn<>(mApiService.updateAllTrackingStatus(request)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse> updateUser(UpdateUserRequest request){
        return new SingleObserveOn<>(mApiService.updateUser(request)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    /**
     * visible is a boxed Integer rather than a Boolean, so the caller chooses the numeric value
     * sent.
     */
    public Single<BaseResponse> updateUserTrackingStatus(String userGid, String friendGid, String token, Integer visible){
        return new SingleObserveOn<>(mApiService.updateUserTrackingStatus(userGid, friendGid, token, visible)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    /**
     * Uses the same AddRemoveFriendRequest type as addFriend. Only the service method differs.
     */
    public Single<BaseResponse> removeFriend(AddRemoveFriendRequest request){
        return new SingleObserveOn<>(mApiService.removeFriend(request)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse> removeDialog(String userGid, String targetGid, String token){
        return new SingleObserveOn<>(mApiService.removeDialog(userGid, targetGid, token)
                .subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread());
    }

    /**
     * Returns the same object on every call after the first.
     */
    public static Api getInstance(){
        // The first call also triggers RetrofitUtils.getInstance() through the constructor.
        if(mInstance == null){
            mInstance = new Api();
        }
        return mInstance;
    }

    /**
     * Private, so getInstance is the only way to get an Api.
     */
    private Api(){
        // The service is fetched once. If RetrofitUtils later hands out a different service, this
        // instance does not pick it up.
        mApiService = RetrofitUtils.getInstance().getApiService();
    }

}
