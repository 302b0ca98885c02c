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

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("RestServiceImpl.svc/newContact")
    Observable<BaseResponse> addFriend(@Body AddRemoveFriendRequest model);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("RestServiceImpl.svc/followPlace")
    Observable<BaseResponse> addUserToPlace(@Query("myId") String myId,
                                            @Query("userid") String userId,
                                            @Query("sign") String sign,
                                            @Query("eventid") String placeId);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("RestServiceImpl.svc/auth")
    Observable<BaseResponse> auth(@Body AuthRegisterRequest model);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("RestServiceImpl.svc/LoginViaApple")
    Observable<BaseResponse> authWithApple(@Body AuthWithAppleRequest model);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("RestServiceImpl.svc/LoginViaGoogle")
    Observable<BaseResponse> authWithGoogle(@Body AuthWithGoogleRequest model);

    @POST("devices/bind")
    Observable<BaseResponse> bindDevice(@Body BindDeviceRequest model);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("RestServiceImpl.svc/setAndroidPremiumNew")
    Observable<BaseResponse> buySubscription(@Query("id") String userId,
                                             @Query("sign") String sign,
                                             @Query("packageName") String packageName,
                                             @Query("subscriptionId") String subscriptionId,
                                             @Query("purchaseToken") String purchaseToken,
                                             @Query("status") String status);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("RestServiceImpl.svc/checkIfEmailExist")
    Observable<BaseResponse> checkIsEmailExist(@Body CheckIsEmailExistRequest model);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("RestServiceImpl.svc/checkIfPhoneExist")
    Observable<BaseResponse> checkIsPhoneExist(@Body CheckIsPhoneExistRequest model);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("emails/{email}/check-password-recovery-code")
    Observable<BaseResponse> checkPasswordRecoveryCodeByEmail(@Path("email") String email,
                                                              @Query("code") String code);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("phones/{phone}/check-password-recovery-code")
    Observable<BaseResponse> checkPasswordRecoveryCodeByPhone(@Path("phone") Long phone,
                                                              @Query("code") String code);

    @POST("devices/create")
    Observable<BaseResponse> createDevice(@Body CreateDeviceRequest model);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("RestServiceImpl.svc/newPlace")
    Observable<BaseResponse> createPlace(@Body CreatePlaceRequest model);

    @DELETE("devices/remove-note")
    Observable<BaseResponse> deleteDeviceNote(@Body DeleteDeviceNoteRequest model);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("RestServiceImpl.svc/exit")
    Observable<BaseResponse> exit(@Query("id") String userId,
                                  @Query("sign") String sign,
                                  @Query("deviceId") String deviceId);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("emails/{email}/finish-password-recovery")
    Observable<BaseResponse> finishPasswordRecoveryByEmail(@Path("email") String email,
                                                           @Query("code") String code,
                                                           @Query("newPassword") String newPassword);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("phones/{phone}/finish-password-recovery")
    Observable<BaseResponse> finishPasswordRecoveryByPhone(@Path("phone") Long phone,
                                                           @Query("code") String code,
                                                           @Query("newPassword") String newPassword);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("RestServiceImpl.svc/syncContNewNew")
    Observable<List<UserInfo>> getContacts(@Body GetContactsRequest model);

    @GET("devices/get-location-history")
    Observable<GetDeviceHistoryResponse> getDeviceHistory(@Query("userId") String userId,
                                                          @Query("sign") String sign,
                                                          @Query("deviceId") String deviceId);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("devices/get")
    Observable<GetDevicesResponse> getDevices(@Query("id") String userId,
                                              @Query("sign") String sign);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("RestServiceImpl.svc/getUserMessage")
    Observable<List<ChatMessage>> getDialogDetails(@Query("id1") String userId1,
                                                   @Query("id2") String userId2,
                                                   @Query("page") String page,
                                                   @Query("sign") String sign,
                                                   @Query("returnOnlyOtherSideMessages") Boolean returnOnlyOtherSideMessages);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("RestServiceImpl.svc/getDialogs")
    Observable<List<Dialog>> getDialogs(@Query("userId") String userId,
                                        @Query("sign") String sign,
                                        @Query("returnOnlyOtherSideMessages") Boolean returnOnlyOtherSideMessages);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("RestServiceImpl.svc/getFavoriteLocationsNew")
    Observable<GetFavoriteLocationsResponse> getFavoriteLocations(@Query("userid") String userId,
                                                                  @Query("sign") String sign,
                                                                  @Query("targetId") String targetId,
                                                                  @Query("errorOnNotEnoughPoints") Boolean errorOnNotEnoughPoints,
                                                                  @Query("period") Integer period);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("RestServiceImpl.svc/getContMapUser")
    Observable<List<UserInfo>> getFriends(@Query("id") String userId,
                                          @Query("sign") String sign,
                                          @Query("version") String version);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("RestServiceImpl.svc/GetInviterIdByInviteCode")
    Observable<BaseResponse> getInviter(@Query("inviteCode") String inviteCode,
                                        @Query("sign") String sign);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("RestServiceImpl.svc/getLocationbyPush")
    Observable<BaseResponse> getLocation(@Query("id") String userId,
                                         @Query("ownerid") String userId2,
                                         @Query("uselongpolling") Boolean uselongpolling,
                                         @Query("sign") String sign);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("RestServiceImpl.svc/userLocationbyName")
    Observable<BaseResponse> getLocationByName(@Query("id") String userId,
                                               @Query("name") String name,
                                               @Query("secretKey") String secretKey,
                                               @Query("sign") String sign,
                                               @Query("email") String email,
                                               @Query("phNumber") String phNumber);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("RestServiceImpl.svc/getMyPlaces")
    Observable<List<Place>> getPlaces(@Query("userId") String userId,
                                      @Query("sign") String sign);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("RestServiceImpl.svc/getUserNew2")
    Observable<UserInfo> getUser(@Query("id") String userId,
                                 @Query("sign") String sign,
                                 @Query("userid") String id,
                                 @Query("version") String version,
                                 @Query("lang") String lang);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("RestServiceImpl.svc/getuseralert")
    Observable<GetAlertResponse> getUserAlert(@Query("id") String userId,
                                              @Query("sign") String sign,
                                              @Query("view") String view);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("RestServiceImpl.svc/getUserHistoryNewNew")
    Observable<List<UserInfo>> getUserHistory(@Query("userId") String userId,
                                              @Query("sign") String sign,
                                              @Query("targetId") String targetId);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("RestServiceImpl.svc/newInvite")
    Observable<BaseResponse> inviteContact(@Body NewInviteRequest model);

    @POST("devices/is-logged-out")
    Observable<IsLoggedOutResponse> isLoggedOut(@Body IsLoggedOutRequest model);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("RestServiceImpl.svc/passRecovery")
    Observable<BaseResponse> recoveryPassword(@Query("email") String email,
                                              @Query("sign") String sign,
                                              @Query("phNum") String phNum);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("RestServiceImpl.svc/NewUser")
    Observable<BaseResponse> register(@Body AuthRegisterRequest model);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("RestServiceImpl.svc/NewNoConfirmUser")
    Observable<BaseResponse> registerWithoutConfirm(@Body AuthRegisterRequest model);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("RestServiceImpl.svc/remove")
    Observable<BaseResponse> removeAccount(@Query("id") String userId,
                                           @Query("sign") String sign);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("RestServiceImpl.svc/delUserMessage")
    Observable<BaseResponse> removeDialog(@Query("id1") String userId1,
                                          @Query("id2") String userId2,
                                          @Query("sign") String sign);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("RestServiceImpl.svc/delContact")
    Observable<BaseResponse> removeFriend(@Body AddRemoveFriendRequest model);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("RestServiceImpl.svc/delEvent")
    Observable<BaseResponse> removePlace(@Query("eventid") String placeId,
                                         @Query("sign") String sign);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("RestServiceImpl.svc/unfollowPlace")
    Observable<BaseResponse> removeUserFromPlace(@Query("myId") String myId,
                                                 @Query("userid") String userId,
                                                 @Query("sign") String sign,
                                                 @Query("eventid") String placeId);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("RestServiceImpl.svc/search")
    Observable<List<UserInfo>> searchUser(@Body SearchUserRequest model);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("RestServiceImpl.svc/sendCode")
    Observable<BaseResponse> sendCodeByEmail(@Body SendCodeByEmailRequest model);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("RestServiceImpl.svc/sendsmscode")
    Observable<BaseResponse> sendCodeByPhoneNumber(@Body SendCodeByPhoneNumberRequest model);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("users/set-battery-notifications-between-users")
    Observable<BaseResponse> setBatteryNotifications(@Query("userId") String userId,
                                                     @Query("fromUserId") String fromUserId,
                                                     @Query("sign") String sign,
                                                     @Query("isEnable") Boolean isEnable);

    @POST("devices/set-note")
    Observable<BaseResponse> setDeviceNote(@Body SetDeviceNoteRequest model);

    @POST("devices/make-device-primary")
    Observable<BaseResponse> setPrimary(@Body SetPrimaryDeviceRequest requestData);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("emails/{email}/start-password-recovery")
    Observable<BaseResponse> startPasswordRecoveryByEmail(@Path("email") String email);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("phones/{phone}/start-password-recovery")
    Observable<BaseResponse> startPasswordRecoveryByPhone(@Path("phone") Long phone,
                                                          @Query("recaptchaToken") String recaptchaToken);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("RestServiceImpl.svc/transferUser")
    Observable<BaseResponse> transferUser(@Query("id") String userId,
                                          @Query("sign") String sign);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("RestServiceImpl.svc/updateUserVis")
    Observable<BaseResponse> updateAllTrackingStatus(@Body UpdateTrackingStatusRequest model);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("RestServiceImpl.svc/setcoord")
    Observable<BaseResponse> updateCoordinates(@Query("id") String userId,
                                               @Query("sign") String sign,
                                               @Query("x") String latitude,
                                               @Query("y") String longitude,
                                               @Query("deviceId") String deviceId,
                                               @Query("timestamp") String timestamp,
                                               @Query("battery") String battery,
                                               @Query("movementSpeed") Integer movementSpeed,
                                               @Query("locationAccuracy") Float locationAccuracy,
                                               @Query("locationAccessMode") Integer locationAccessMode);

    @POST("devices/update")
    Observable<BaseResponse> updateDevice(@Body UpdateDeviceRequest model);

    @POST("devices/update-device-location")
    Observable<UpdateDeviceLocationResponse> updateDeviceLocation(@Body UpdateDeviceLocationRequest model);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("RestServiceImpl.svc/updToken")
    Observable<BaseResponse> updateFirebaseToken(@Query("id") String userId,
                                                 @Query("sign") String sign,
                                                 @Query("token") String token,
                                                 @Query("version") String version);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("RestServiceImpl.svc/updPlace")
    Observable<BaseResponse> updatePlace(@Body UpdatePlaceRequest model);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("RestServiceImpl.svc/UpdUser")
    Observable<BaseResponse> updateUser(@Body UpdateUserRequest model);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("RestServiceImpl.svc/UpdateVisibility")
    Observable<BaseResponse> updateUserTrackingStatus(@Query("userId") String userId,
                                                      @Query("friendId") String friendId,
                                                      @Query("sign") String sign,
                                                      @Query("isVisible") Integer isVisible);

    @POST("RestServiceImpl.svc/upload")
    Observable<ResponseBody> uploadFile(@Body RequestBody fileStream);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("users/nearby")
    Observable<UsersNearbyResponse> usersNearby(@Query("userId") String userId,
                                                @Query("sign") String sign);
}
