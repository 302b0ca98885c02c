/*
 * Holds one user's profile, position, status and settings as Gson maps them from or to JSON,
 * together with two lists of Place entries. Every member is a field with a plain getter and
 * setter, so the class adds no checks. Boxed types read as null for any key the JSON leaves out,
 * and the list getters hand back the stored lists themselves.
 */
package find.my.cellphone.data.api.models;

import java.util.Date;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserInfo {

    /**
     * Key matching is exact, and the keys here mix cases: lowercase "id", "picUrl", "premium",
     * "events", "bat", "friend" and "pass" sit beside capitalized "Name", "Email" and others, so
     * each must match the payload letter for letter.
     */
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("ContactName")
    private String contactName;
    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("Desc")
    private String description;
    @Expose
    @SerializedName("Email")
    private String email;
    @Expose
    @SerializedName("PhNumber")
    private String phNumber;
    @Expose
    @SerializedName("Status")
    private String status;
    /**
     * Y is declared before X, but that order has no effect on mapping because Gson matches by key;
     * x and y each stay null on their own when their key is missing.
     */
    @Expose
    @SerializedName("Y")
    private Double y;
    @Expose
    @SerializedName("X")
    private Double x;
    @Expose
    @SerializedName("LastTime")
    private Date lastTime;
    @Expose
    @SerializedName("LocationAccuracy")
    private Double locationAccuracy;
    @Expose
    @SerializedName("MovementSpeed")
    private Double movementSpeed;
    /**
     * An Integer here, unlike the primitive int in Device, so a missing "LocationAccessMode" gives
     * null, and unboxing it throws NullPointerException.
     */
    @Expose
    @SerializedName("LocationAccessMode")
    private Integer locationAccessMode;
    /**
     * The Online flag is boxed, and isOnline returns it as is, so a check like if
     * (info.isOnline()) throws NullPointerException when the key was absent.
     */
    @Expose
    @SerializedName("Online")
    private Boolean isOnline;
    @Expose
    @SerializedName("IsTrialHistory")
    private Boolean isTrialHistory;
    @Expose
    @SerializedName("IsBatteryNotificationsEnabled")
    private Boolean isBatteryNotificationsEnabled;
    @Expose
    @SerializedName("picUrl")
    private String picUrl;
    @Expose
    @SerializedName("premium")
    private String premium;
    /**
     * The JSON key "events" fills placeList and "FollowedEvents" fills followedPlaceList. Neither
     * list gets a default, so both getters may return null, unlike the lists in Contact.
     */
    @Expose
    @SerializedName("events")
    private List<Place> placeList;
    @Expose
    @SerializedName("FollowedEvents")
    private List<Place> followedPlaceList;
    /**
     * The key "bat" holds a String, so any numeric use needs parsing by the caller, and a missing
     * key gives null.
     */
    @Expose
    @SerializedName("bat")
    private String battery;
    @Expose
    @SerializedName("friend")
    private String friend;
    @Expose
    @SerializedName("SeesCurrentUser")
    private Boolean seesCurrentUser;
    @Expose
    @SerializedName("pass")
    private String pass;

    /**
     * Fields stay at their defaults, null for every one, until Gson or the setters fill them.
     */
    public UserInfo() {
    }

    public String getBattery() {
        return battery;
    }

    public String getContactName() {
        return contactName;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Returns the stored list itself with no copy, so changes made through it change this object;
     * getPlaceList behaves the same.
     */
    public List<Place> getFollowedPlaceList() {
        return followedPlaceList;
    }

    public String getFriend() {
        return friend;
    }

    public String getId() {
        return id;
    }

    public Date getLastTime() {
        return lastTime;
    }

    public Integer getLocationAccessMode() {
        return locationAccessMode;
    }

    public Double getLocationAccuracy() {
        return locationAccuracy;
    }

    public Double getMovementSpeed() {
        return movementSpeed;
    }

    public String getName() {
        return name;
    }

    public String getPass() {
        return pass;
    }

    public String getPhNumber() {
        return phNumber;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public List<Place> getPlaceList() {
        return placeList;
    }

    public String getPremium() {
        return premium;
    }

    public Boolean getSeesCurrentUser() {
        return seesCurrentUser;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Getter for the "IsTrialHistory" key, named without the is prefix that isOnline and
     * isBatteryNotificationsEnabled keep.
     */
    public Boolean getTrialHistory() {
        return isTrialHistory;
    }

    public Double getX() {
        return x;
    }

    public Double getY() {
        return y;
    }

    public Boolean isBatteryNotificationsEnabled() {
        return isBatteryNotificationsEnabled;
    }

    public Boolean isOnline() {
        return isOnline;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public void setBatteryNotificationsEnabled(Boolean batteryNotificationsEnabled) {
        isBatteryNotificationsEnabled = batteryNotificationsEnabled;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFollowedPlaceList(List<Place> followedPlaceList) {
        this.followedPlaceList = followedPlaceList;
    }

    public void setFriend(String friend) {
        this.friend = friend;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastTime(Date lastTime) {
        this.lastTime = lastTime;
    }

    public void setLocationAccessMode(Integer locationAccessMode) {
        this.locationAccessMode = locationAccessMode;
    }

    public void setLocationAccuracy(Double locationAccuracy) {
        this.locationAccuracy = locationAccuracy;
    }

    public void setMovementSpeed(Double movementSpeed) {
        this.movementSpeed = movementSpeed;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnline(Boolean online) {
        isOnline = online;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public void setPhNumber(String phNumber) {
        this.phNumber = phNumber;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPlaceList(List<Place> placeList) {
        this.placeList = placeList;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }

    public void setSeesCurrentUser(Boolean seesCurrentUser) {
        this.seesCurrentUser = seesCurrentUser;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTrialHistory(Boolean trialHistory) {
        isTrialHistory = trialHistory;
    }

    public void setX(Double x) {
        this.x = x;
    }

    public void setY(Double y) {
        this.y = y;
    }
}
