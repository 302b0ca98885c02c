/*
 * Declares the app's backend HTTP endpoints as a Retrofit interface. On each method, the
 * annotations give the HTTP verb, a path relative to the client's base URL, and the query, path or
 * body parts. Each method returns an RxJava Single that, once subscribed, emits one decoded
 * response or an error. Paths are either under "RestServiceImpl.svc/..." or resource-style under
 * "devices", "emails", "phones" and "users", and most calls pair a user id with a "sign" query
 * value. Results come back as BaseResponse, as dedicated response classes or as plain lists, and
 * CallHandler.callApi is what subscribes to these Singles and routes the outcome.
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

import io.reactivex.Single;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.HTTP;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit generates the implementation at runtime, so no request is sent when a method is called.
 * Each subscription to the returned Single issues its own fresh request, so subscribing twice hits
 * the server twice.
 */
public interface ApiService {

    /**
     * The body object is serialized by the converter configured on the Retrofit instance, while
     * this annotation fixes the declared Content-Type. removeFriend posts the same
     * AddRemoveFriendRequest type to a different path.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("RestServiceImpl.svc/newContact")
    Single<BaseResponse> addFriend(@Body AddRemoveFriendRequest model);

    /**
     * Place membership is a GET with four query parameters. "myId" and "userid" carry two separate
     * ids, and the place id travels under the key "eventid", the same key used by
     * removeUserFromPlace and removePlace.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("RestServiceImpl.svc/followPlace")
    Single<BaseResponse> addUserToPlace(@Query("myId") String myId,
                                            @Query("userid") String userId,
                                            @Query("sign") String sign,
                                            @Query("eventid") String placeId);

    /**
     * auth, register and registerWithoutConfirm all post the same AuthRegisterRequest type and
     * differ only in path, so one filled model can go to any of them.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("RestServiceImpl.svc/auth")
    Single<BaseResponse> auth(@Body AuthRegisterRequest model);

    /**
     * Apple and Google sign-in each post their own request type. Both return BaseResponse, so
     * CallHandler judges their outcome by isSuccess and getError rather than by HTTP status alone.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("RestServiceImpl.svc/LoginViaApple")
    Single<BaseResponse> authWithApple(@Body AuthWithAppleRequest model);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("RestServiceImpl.svc/LoginViaGoogle")
    Single<BaseResponse> authWithGoogle(@Body AuthWithGoogleRequest model);

    /**
     * This call sets no Content-Type header, and neither do the other body-carrying "devices/..."
     * calls, so the body's media type comes from the converter.
     */
    @POST("devices/bind")
    Single<BaseResponse> bindDevice(@Body BindDeviceRequest model);

    /**
     * Retrofit leaves out any query parameter whose value is null, so a null status or purchase
     * token drops that key from the URL instead of sending an empty value.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("RestServiceImpl.svc/setAndroidPremiumNew")
    Single<BaseResponse> buySubscription(@Query("id") String userId,
                                             @Query("sign") String sign,
                                             @Query("packageName") String packageName,
                                             @Query("subscriptionId") String subscriptionId,
                                             @Query("purchaseToken") String purchaseToken,
                                             @Query("status") String status);

    /**
     * The email and phone existence checks each post a one-purpose request model, and both answer
     * through BaseResponse's success and error fields.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("RestServiceImpl.svc/checkIfEmailExist")
    Single<BaseResponse> checkIsEmailExist(@Body CheckIsEmailExistRequest model);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("RestServiceImpl.svc/checkIfPhoneExist")
    Single<BaseResponse> checkIsPhoneExist(@Body CheckIsPhoneExistRequest model);

    /**
     * The email is placed in the URL path. Retrofit encodes path values by default, so a '/' or
     * '?' inside it stays within that single segment.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("emails/{email}/check-password-recovery-code")
    Single<BaseResponse> checkPasswordRecoveryCodeByEmail(@Path("email") String email,
                                                              @Query("code") String code);

    /**
     * The phone is a Long, so it is written as plain digits through toString, and a leading '+' or
     * leading zeros cannot be carried. A null value makes Retrofit reject the call, because path
     * parameters must not be null.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("phones/{phone}/check-password-recovery-code")
    Single<BaseResponse> checkPasswordRecoveryCodeByPhone(@Path("phone") Long phone,
                                                              @Query("code") String code);

    /**
     * Device creation, binding, update, note and primary-flag calls all post JSON-style models to
     * "devices/..." paths.
     */
    @POST("devices/create")
    Single<BaseResponse> createDevice(@Body CreateDeviceRequest model);

    /**
     * Place creation and updatePlace post models, while removePlace, addUserToPlace,
     * removeUserFromPlace and getPlaces use query parameters.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("RestServiceImpl.svc/newPlace")
    Single<BaseResponse> createPlace(@Body CreatePlaceRequest model);

    /**
     * Retrofit's plain DELETE annotation cannot carry a body, so the generic HTTP annotation with
     * hasBody=true is used to send the note-removal model on a DELETE.
     */
    @HTTP(method = "DELETE", path = "devices/remove-note", hasBody = true)
    Single<BaseResponse> deleteDeviceNote(@Body DeleteDeviceNoteRequest model);

    /**
     * exit sends the device id along with the user id and sign, so the request identifies one
     * device rather than the whole account.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("RestServiceImpl.svc/exit")
    Single<BaseResponse> exit(@Query("id") String userId,
                                  @Query("sign") String sign,
                                  @Query("deviceId") String deviceId);

    /**
     * Both the check and finish calls carry the code obtained after a start call. Finish also adds
     * the new password, and both are sent as query values.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("emails/{email}/finish-password-recovery")
    Single<BaseResponse> finishPasswordRecoveryByEmail(@Path("email") String email,
                                                           @Query("code") String code,
                                                           @Query("newPassword") String newPassword);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("phones/{phone}/finish-password-recovery")
    Single<BaseResponse> finishPasswordRecoveryByPhone(@Path("phone") Long phone,
                                                           @Query("code") String code,
                                                           @Query("newPassword") String newPassword);

    /**
     * The contact sync decodes straight into List<UserInfo> without a BaseResponse wrapper, so
     * CallHandler hands the list to the success listener without any success or error check.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("RestServiceImpl.svc/syncContNewNew")
    Single<List<UserInfo>> getContacts(@Body GetContactsRequest model);

    /**
     * Query key spelling differs between endpoints: here it is "userId", while getDevices uses
     * "id". The server matches keys exactly, so each key must stay as written.
     */
    @GET("devices/get-location-history")
    Single<GetDeviceHistoryResponse> getDeviceHistory(@Query("userId") String userId,
                                                          @Query("sign") String sign,
                                                          @Query("deviceId") String deviceId);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("devices/get")
    Single<GetDevicesResponse> getDevices(@Query("id") String userId,
                                              @Query("sign") String sign);

    /**
     * "page" is sent as a string, and the two user ids go under "id1" and "id2", the same keys
     * removeDialog uses. A Boolean is written as "true" or "false", and null omits it.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("RestServiceImpl.svc/getUserMessage")
    Single<List<ChatMessage>> getDialogDetails(@Query("id1") String userId1,
                                                   @Query("id2") String userId2,
                                                   @Query("page") String page,
                                                   @Query("sign") String sign,
                                                   @Query("returnOnlyOtherSideMessages") Boolean returnOnlyOtherSideMessages);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("RestServiceImpl.svc/getDialogs")
    Single<List<Dialog>> getDialogs(@Query("userId") String userId,
                                        @Query("sign") String sign,
                                        @Query("returnOnlyOtherSideMessages") Boolean returnOnlyOtherSideMessages);

    /**
     * The owner id goes under "userid" and the tracked user under "targetId". "period" is an
     * Integer, written in decimal and omitted when null.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("RestServiceImpl.svc/getFavoriteLocationsNew")
    Single<GetFavoriteLocationsResponse> getFavoriteLocations(@Query("userid") String userId,
                                                                  @Query("sign") String sign,
                                                                  @Query("targetId") String targetId,
                                                                  @Query("errorOnNotEnoughPoints") Boolean errorOnNotEnoughPoints,
                                                                  @Query("period") Integer period);

    /**
     * The friend list comes back as a bare list, so an empty list reaches the success listener as
     * a normal result.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("RestServiceImpl.svc/getContMapUser")
    Single<List<UserInfo>> getFriends(@Query("id") String userId,
                                          @Query("sign") String sign,
                                          @Query("version") String version);

    /**
     * Only the invite code and sign are sent here, with no caller id.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("RestServiceImpl.svc/GetInviterIdByInviteCode")
    Single<BaseResponse> getInviter(@Query("inviteCode") String inviteCode,
                                        @Query("sign") String sign);

    /**
     * "id" and "ownerid" carry two separate user ids, and "uselongpolling" is passed through as
     * the caller's Boolean.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("RestServiceImpl.svc/getLocationbyPush")
    Single<BaseResponse> getLocation(@Query("id") String userId,
                                         @Query("ownerid") String ownerId,
                                         @Query("uselongpolling") Boolean uselongpolling,
                                         @Query("sign") String sign);

    /**
     * All six parameters are optional on the client side: any left null is dropped, so callers can
     * look up by name, email or phone number alone.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("RestServiceImpl.svc/userLocationbyName")
    Single<BaseResponse> getLocationByName(@Query("id") String userId,
                                               @Query("name") String name,
                                               @Query("secretKey") String secretKey,
                                               @Query("sign") String sign,
                                               @Query("email") String email,
                                               @Query("phNumber") String phNumber);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("RestServiceImpl.svc/getMyPlaces")
    Single<List<Place>> getPlaces(@Query("userId") String userId,
                                      @Query("sign") String sign);

    /**
     * The key "id" carries userId while the key "userid" carries the parameter named id, so
     * swapping the arguments sends the two ids under each other's keys.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("RestServiceImpl.svc/getUserNew2")
    Single<UserInfo> getUser(@Query("id") String userId,
                                 @Query("sign") String sign,
                                 @Query("userid") String id,
                                 @Query("version") String version,
                                 @Query("lang") String lang);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("RestServiceImpl.svc/getuseralert")
    Single<GetAlertResponse> getUserAlert(@Query("id") String userId,
                                              @Query("sign") String sign,
                                              @Query("view") String view);

    /**
     * History comes back as a list of UserInfo entries for the targetId.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("RestServiceImpl.svc/getUserHistoryNewNew")
    Single<List<UserInfo>> getUserHistory(@Query("userId") String userId,
                                              @Query("sign") String sign,
                                              @Query("targetId") String targetId);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("RestServiceImpl.svc/newInvite")
    Single<BaseResponse> inviteContact(@Body NewInviteRequest model);

    /**
     * This call returns its own response type. CallHandler applies the success and error check
     * only if that type is a BaseResponse.
     */
    @POST("devices/is-logged-out")
    Single<IsLoggedOutResponse> isLoggedOut(@Body IsLoggedOutRequest model);

    /**
     * This is a single-step recovery request that takes an email and a phone number side by side.
     * Either may be null and is then omitted.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("RestServiceImpl.svc/passRecovery")
    Single<BaseResponse> recoveryPassword(@Query("email") String email,
                                              @Query("sign") String sign,
                                              @Query("phNum") String phNum);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("RestServiceImpl.svc/NewUser")
    Single<BaseResponse> register(@Body AuthRegisterRequest model);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("RestServiceImpl.svc/NewNoConfirmUser")
    Single<BaseResponse> registerWithoutConfirm(@Body AuthRegisterRequest model);

    /**
     * Account removal and transferUser both send only the user id and sign.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("RestServiceImpl.svc/remove")
    Single<BaseResponse> removeAccount(@Query("id") String userId,
                                           @Query("sign") String sign);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("RestServiceImpl.svc/delUserMessage")
    Single<BaseResponse> removeDialog(@Query("id1") String userId1,
                                          @Query("id2") String userId2,
                                          @Query("sign") String sign);

    /**
     * Uses the same model type as addFriend, so one filled request can add or remove the same
     * contact.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("RestServiceImpl.svc/delContact")
    Single<BaseResponse> removeFriend(@Body AddRemoveFriendRequest model);

    /**
     * Only the place id and sign are sent, with no user id, unlike the follow and unfollow calls.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("RestServiceImpl.svc/delEvent")
    Single<BaseResponse> removePlace(@Query("eventid") String placeId,
                                         @Query("sign") String sign);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("RestServiceImpl.svc/unfollowPlace")
    Single<BaseResponse> removeUserFromPlace(@Query("myId") String myId,
                                                 @Query("userid") String userId,
                                                 @Query("sign") String sign,
                                                 @Query("eventid") String placeId);

    /**
     * The search result is a bare list, so "no matches" arrives as an empty list on the success
     * path.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("RestServiceImpl.svc/search")
    Single<List<UserInfo>> searchUser(@Body SearchUserRequest model);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("RestServiceImpl.svc/sendCode")
    Single<BaseResponse> sendCodeByEmail(@Body SendCodeByEmailRequest model);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("RestServiceImpl.svc/sendsmscode")
    Single<BaseResponse> sendCodeByPhoneNumber(@Body SendCodeByPhoneNumberRequest model);

    /**
     * Two user ids are sent: "userId" and "fromUserId". isEnable becomes "true" or "false", and
     * null leaves the key out.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("users/set-battery-notifications-between-users")
    Single<BaseResponse> setBatteryNotifications(@Query("userId") String userId,
                                                     @Query("fromUserId") String fromUserId,
                                                     @Query("sign") String sign,
                                                     @Query("isEnable") Boolean isEnable);

    @POST("devices/set-note")
    Single<BaseResponse> setDeviceNote(@Body SetDeviceNoteRequest model);

    @POST("devices/make-device-primary")
    Single<BaseResponse> setPrimary(@Body SetPrimaryDeviceRequest requestData);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("emails/{email}/start-password-recovery")
    Single<BaseResponse> startPasswordRecoveryByEmail(@Path("email") String email);

    /**
     * Starting recovery by phone also requires a recaptchaToken query value, which the email
     * variant does not send.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("phones/{phone}/start-password-recovery")
    Single<BaseResponse> startPasswordRecoveryByPhone(@Path("phone") Long phone,
                                                          @Query("recaptchaToken") String recaptchaToken);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("RestServiceImpl.svc/transferUser")
    Single<BaseResponse> transferUser(@Query("id") String userId,
                                          @Query("sign") String sign);

    /**
     * This posts one model for the bulk visibility update, while updateUserTrackingStatus changes
     * a single friend through an Integer isVisible query value.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("RestServiceImpl.svc/updateUserVis")
    Single<BaseResponse> updateAllTrackingStatus(@Body UpdateTrackingStatusRequest model);

    /**
     * Latitude is sent under "x" and longitude under "y" as strings. The numeric extras are boxed,
     * so null drops them, and a Float such as 12.5f is written as "12.5".
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("RestServiceImpl.svc/setcoord")
    Single<BaseResponse> updateCoordinates(@Query("id") String userId,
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
    Single<BaseResponse> updateDevice(@Body UpdateDeviceRequest model);

    /**
     * This returns a dedicated response type rather than BaseResponse, so the caller's type
     * parameter must match it.
     */
    @POST("devices/update-device-location")
    Single<UpdateDeviceLocationResponse> updateDeviceLocation(@Body UpdateDeviceLocationRequest model);

    /**
     * The token and app version are sent as query values alongside the user id and sign.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("RestServiceImpl.svc/updToken")
    Single<BaseResponse> updateFirebaseToken(@Query("id") String userId,
                                                 @Query("sign") String sign,
                                                 @Query("token") String token,
                                                 @Query("version") String version);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("RestServiceImpl.svc/updPlace")
    Single<BaseResponse> updatePlace(@Body UpdatePlaceRequest model);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("RestServiceImpl.svc/UpdUser")
    Single<BaseResponse> updateUser(@Body UpdateUserRequest model);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("RestServiceImpl.svc/UpdateVisibility")
    Single<BaseResponse> updateUserTrackingStatus(@Query("userId") String userId,
                                                      @Query("friendId") String friendId,
                                                      @Query("sign") String sign,
                                                      @Query("isVisible") Integer isVisible);

    /**
     * The RequestBody goes out unconverted with its own media type, and the raw ResponseBody comes
     * back undecoded. Whoever receives it must read and close it to release the connection.
     */
    @POST("RestServiceImpl.svc/upload")
    Single<ResponseBody> uploadFile(@Body RequestBody fileStream);

    /**
     * This GET carries only the user id and sign and decodes into UsersNearbyResponse.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("users/nearby")
    Single<UsersNearbyResponse> usersNearby(@Query("userId") String userId,
                                                @Query("sign") String sign);
}
