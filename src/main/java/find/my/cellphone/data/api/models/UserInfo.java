package find.my.cellphone.data.api.models;

import java.util.Date;
import java.util.List;

import na.a_2;
import na.c_2;

public class UserInfo {

    @a_2
    @c_2("id")
    private String id;
    @a_2
    @c_2("ContactName")
    private String contactName;
    @a_2
    @c_2("Name")
    private String name;
    @a_2
    @c_2("Desc")
    private String description;
    @a_2
    @c_2("Email")
    private String email;
    @a_2
    @c_2("PhNumber")
    private String phNumber;
    @a_2
    @c_2("Status")
    private String status;
    @a_2
    @c_2("Y")
    private Double y;
    @a_2
    @c_2("X")
    private Double x;
    @a_2
    @c_2("LastTime")
    private Date lastTime;
    @a_2
    @c_2("LocationAccuracy")
    private Double locationAccuracy;
    @a_2
    @c_2("MovementSpeed")
    private Double movementSpeed;
    @a_2
    @c_2("LocationAccessMode")
    private Integer locationAccessMode;
    @a_2
    @c_2("Online")
    private Boolean isOnline;
    @a_2
    @c_2("IsTrialHistory")
    private Boolean isTrialHistory;
    @a_2
    @c_2("IsBatteryNotificationsEnabled")
    private Boolean isBatteryNotificationsEnabled;
    @a_2
    @c_2("picUrl")
    private String picUrl;
    @a_2
    @c_2("premium")
    private String premium;
    @a_2
    @c_2("events")
    private List<Place> placeList;
    @a_2
    @c_2("FollowedEvents")
    private List<Place> followedPlaceList;
    @a_2
    @c_2("bat")
    private String battery;
    @a_2
    @c_2("friend")
    private String friend;
    @a_2
    @c_2("SeesCurrentUser")
    private Boolean seesCurrentUser;
    @a_2
    @c_2("pass")
    private String pass;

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
