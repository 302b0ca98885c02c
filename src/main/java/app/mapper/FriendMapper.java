package app.mapper;

import find.my.cellphone.data.api.models.UserInfo;

import java.util.ArrayList;
import java.util.List;

import map.LocationAccessMode;
import users.FriendStatus;
import users.User;

// UserInfo (backend) -> User (app).
public final class FriendMapper {
    private FriendMapper() {
    }

    public static List<User> fromList(List<UserInfo> userInfoList) {
        List<User> users = new ArrayList<>();
        if (userInfoList != null) {
            for (UserInfo userInfo : userInfoList) {
                users.add(fromUserInfo(userInfo));
            }
        }
        return users;
    }

    public static User fromUserInfo(UserInfo userInfo) {
        User user = new User();
        user.id = userInfo.getId();
        user.name = userInfo.getName();
        user.firstName = userInfo.getContactName();
        user.note = userInfo.getDescription();
        user.email = userInfo.getEmail();
        user.phone = userInfo.getPhNumber();
        user.login = user.email != null && !user.email.isEmpty() ? user.email : user.phone;
        user.photoUrl = userInfo.getPicUrl();
        user.inviteCode = userInfo.getPass();
        user.friendStatus = friendStatus(userInfo.getFriend());
        user.latitude = userInfo.getX();
        user.longitude = userInfo.getY();
        user.date = userInfo.getLastTime();
        user.accuracy = userInfo.getLocationAccuracy();
        user.speed = userInfo.getMovementSpeed();
        user.battery = number(userInfo.getBattery());
        user.isPremium = flag(userInfo.getPremium());
        user.isOnline = Boolean.TRUE.equals(userInfo.isOnline());
        user.trackingEnabled = Boolean.TRUE.equals(userInfo.getSeesCurrentUser());
        user.selected = user.trackingEnabled;
        user.batteryNotifications = Boolean.TRUE.equals(userInfo.isBatteryNotificationsEnabled());
        user.locationAccessMode = LocationAccessMode.modesByLevel.get(userInfo.getLocationAccessMode());
        user.places = PlaceMapper.fromList(userInfo.getFollowedPlaceList());
        return user;
    }

    // "friend" holds the ordinal of FriendStatus.
    private static FriendStatus friendStatus(String value) {
        int ordinal = number(value);
        return ordinal >= 0 && ordinal < FriendStatus.values().length ? FriendStatus.values()[ordinal] : FriendStatus.NOT_FRIEND;
    }

    private static int number(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean flag(String value) {
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }
}
