// Stand-in for the app's backend (RestServiceImpl.svc and the devices/users/emails/phones REST paths) and for the reviews backend (api/Reviews/add): the in-memory state and the answer of every endpoint. BackendServer carries it over HTTP.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public final class Backend {

    // Friends' positions older than this are not "Online".
    static final long ONLINE_SECONDS = 10 * 60;
    // users/nearby: how far away another user may be.
    static final double NEARBY_METERS = 10_000;
    // getFavoriteLocationsNew: points closer than this to a centroid join it.
    static final double CLUSTER_METERS = 200;
    // getFavoriteLocationsNew with errorOnNotEnoughPoints=true fails below this many points.
    static final int MIN_FAVORITE_POINTS = 3;
    // getFavoriteLocationsNew: a point counts for the time until the next one, at most this long.
    static final long MAX_STAY_SECONDS = 12 * 3600;
    // devices/get-location-history: consecutive points closer than this are one stay.
    static final double SAME_PLACE_METERS = 10;
    // A battery report below this (after one at or above it) notifies the watchers.
    static final int LOW_BATTERY = 20;
    static final int MESSAGES_PER_PAGE = 20;

    public static final class User {
        public String id, name, email, phone, pass, desc, picUrl, inviteCode, sign, fcmToken, googleId, appleId;
        public Subscription subscription;
        public final Set<String> friends = new LinkedHashSet<>();
        // users this user asked to be friends, not yet accepted
        public final Set<String> requests = new LinkedHashSet<>();
        // friends that may not see this user's position (UpdateVisibility / updateUserVis)
        public final Set<String> hiddenFrom = new HashSet<>();
        // users whose low battery this user is told of
        public final Set<String> batteryWatched = new HashSet<>();
        final Deque<Alert> alerts = new ArrayDeque<>();
        long loginTick;
    }

    public static final class Subscription {
        public String packageName, subscriptionId, purchaseToken, status;
    }

    public static final class Device {
        public String deviceId, userId, deviceName, deviceModel, appVersion, osVersion, language, pushToken, note;
        public Integer batteryCharge;
        public int accessMode;
        public boolean areNotificationsEnabled, isPrimary;
        public long lastTime;
        long logoutTick;
    }

    static final class Point {
        String userId, deviceId, battery;
        double lat, lon;
        long time;
        Double accuracy, speed;
        Integer accessMode;
    }

    static final class Place {
        String id, userId, name, picUrl, publc;
        Double x, y;
        Integer radius;
        final Set<String> followers = new LinkedHashSet<>();
    }

    static final class Message {
        String from, to, body;
        long time;
        boolean read;
        final Set<String> hiddenFor = new HashSet<>();
    }

    static final class Alert {
        String userId, type, name, body, href;
    }

    public static final class Review {
        public String userId, comment, appName, appVersion, deviceName, osVersion;
        public Integer rating;
    }

    /** One HTTP request: path without the leading slash, decoded query, and the body read as JSON. */
    public static final class Request {
        final String method, path, contentType;
        final Map<String, String> query;
        final JsonObject body;
        final byte[] bytes;

        Request(String method, String path, Map<String, String> query, JsonObject body, byte[] bytes, String contentType) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.bytes = bytes;
            this.contentType = contentType;
        }

        /** A query parameter, or else a body key. */
        String get(String key) {
            String value = query.get(key);
            return value != null ? value : str(body, key);
        }
    }

    public static final class Reply {
        final int status;
        final String contentType;
        final byte[] bytes;

        Reply(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** Ends an endpoint whose answer type has no error slot (a user, a list) with an HTTP error. */
    static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final String baseUrl;

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Device> devices = new LinkedHashMap<>();
    final List<Point> points = new ArrayList<>();
    final Map<String, Place> places = new LinkedHashMap<>();
    final List<Message> messages = new ArrayList<>();
    final Map<String, String> inviteCodes = new HashMap<>();      // code -> inviter id
    final Map<String, String> recoveryCodes = new HashMap<>();    // address key -> code
    final Map<String, List<String>> sent = new HashMap<>();       // address key -> codes sent there
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    final List<Review> reviews = new ArrayList<>();
    private long userSeq, placeSeq, tick;

    Backend(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    synchronized Reply serve(Request r) {
        try {
            return route(r);
        } catch (Failure f) {
            return json(f.status, fail(f.getMessage()));
        } catch (RuntimeException e) {
            return json(500, fail(String.valueOf(e)));
        }
    }

    private Reply route(Request r) {
        String[] seg = r.path.split("/");
        if (seg.length == 2 && seg[0].equals("files")) {
            return file(seg[1]);
        }
        if (seg.length == 3 && (seg[0].equals("emails") || seg[0].equals("phones"))) {
            return json(passwordRecovery(seg[0].equals("emails"), seg[1], seg[2], r));
        }
        switch (r.path) {
            // accounts
            case "RestServiceImpl.svc/auth": return json(auth(r));
            case "RestServiceImpl.svc/NewUser":
            case "RestServiceImpl.svc/NewNoConfirmUser": return json(register(r));
            case "RestServiceImpl.svc/LoginViaGoogle": return json(loginViaGoogle(r));
            case "RestServiceImpl.svc/LoginViaApple": return json(loginViaApple(r));
            case "RestServiceImpl.svc/checkIfEmailExist": return json(exists(byEmail(r.get("email"))));
            case "RestServiceImpl.svc/checkIfPhoneExist": return json(exists(byPhone(r.get("phNumber"))));
            case "RestServiceImpl.svc/sendCode":
            case "RestServiceImpl.svc/sendsmscode": return json(sendCode(r));
            case "RestServiceImpl.svc/passRecovery": return json(passRecovery(r));
            case "RestServiceImpl.svc/transferUser": return json(transferUser(r));
            case "RestServiceImpl.svc/remove": return json(removeAccount(r));
            case "RestServiceImpl.svc/UpdUser": return json(updateUser(r));
            case "RestServiceImpl.svc/getUserNew2": return json(getUser(r));
            case "RestServiceImpl.svc/updToken": return json(updateToken(r));
            case "RestServiceImpl.svc/setAndroidPremiumNew": return json(setPremium(r));
            case "RestServiceImpl.svc/exit": return json(exit(r));
            case "RestServiceImpl.svc/upload": return upload(r);
            // devices and coordinates
            case "devices/create": return json(createDevice(r));
            case "devices/bind": return json(bindDevice(r));
            case "devices/update": return json(updateDevice(r));
            case "devices/set-note": return json(setNote(r, r.get("note")));
            case "devices/remove-note": return json(setNote(r, null));
            case "devices/make-device-primary": return json(makePrimary(r));
            case "devices/get": return json(getDevices(r));
            case "devices/is-logged-out": return json(isLoggedOut(r));
            case "devices/get-location-history": return json(deviceHistory(r));
            case "devices/update-device-location": return json(updateDeviceLocation(r));
            case "RestServiceImpl.svc/setcoord": return json(setCoordinates(r));
            case "RestServiceImpl.svc/getUserHistoryNewNew": return json(userHistory(r));
            case "RestServiceImpl.svc/getFavoriteLocationsNew": return json(favoriteLocations(r));
            case "users/nearby": return json(usersNearby(r));
            // friends, invites, tracking
            case "RestServiceImpl.svc/newContact": return json(addFriend(r));
            case "RestServiceImpl.svc/delContact": return json(removeFriend(r));
            case "RestServiceImpl.svc/newInvite": return json(newInvite(r));
            case "RestServiceImpl.svc/GetInviterIdByInviteCode": return json(getInviter(r));
            case "RestServiceImpl.svc/search": return json(search(r));
            case "RestServiceImpl.svc/syncContNewNew": return json(syncContacts(r));
            case "RestServiceImpl.svc/getContMapUser": return json(getFriends(r));
            case "RestServiceImpl.svc/UpdateVisibility": return json(updateVisibility(r));
            case "RestServiceImpl.svc/updateUserVis": return json(updateAllVisibility(r));
            case "users/set-battery-notifications-between-users": return json(setBatteryNotifications(r));
            case "RestServiceImpl.svc/getLocationbyPush": return json(locateFriend(r));
            case "RestServiceImpl.svc/userLocationbyName": return json(locateByAddress(r));
            // places
            case "RestServiceImpl.svc/newPlace": return json(createPlace(r));
            case "RestServiceImpl.svc/updPlace": return json(updatePlace(r));
            case "RestServiceImpl.svc/delEvent": return json(removePlace(r));
            case "RestServiceImpl.svc/getMyPlaces": return json(getPlaces(r));
            case "RestServiceImpl.svc/followPlace": return json(follow(r, true));
            case "RestServiceImpl.svc/unfollowPlace": return json(follow(r, false));
            // alerts, dialogs
            case "RestServiceImpl.svc/getuseralert": return json(getAlert(r));
            case "RestServiceImpl.svc/getDialogs": return json(getDialogs(r));
            case "RestServiceImpl.svc/getUserMessage": return json(getMessages(r));
            case "RestServiceImpl.svc/delUserMessage": return json(removeDialog(r));
            // reviews backend
            case "api/Reviews/add": return json(addReview(r));
            default:
                throw new Failure(404, "Unknown path: " + r.path);
        }
    }

    // ---------------------------------------------------------------- accounts

    private Object auth(Request r) {
        String email = realEmail(r.get("email"));
        User u = email != null ? byEmail(email) : byPhone(r.get("phNumber"));
        if (u == null) {
            return fail("User not found");
        }
        if (!Objects.equals(u.pass, r.get("pass"))) {
            return fail("Wrong password");
        }
        return ok(u.id, login(u));
    }

    private Object register(Request r) {
        String email = realEmail(r.get("email"));
        String phone = realPhone(r.get("phNumber"));
        if (email == null && phone == null) {
            return fail("Email or phone number required");
        }
        if (email != null && byEmail(email) != null) {
            return fail("Email already registered");
        }
        if (phone != null && byPhone(phone) != null) {
            return fail("Phone number already registered");
        }
        User u = newUser(r.get("name"));
        u.email = email;
        u.phone = phone;
        u.pass = r.get("pass");
        return ok(u.id, login(u));
    }

    private Object loginViaGoogle(Request r) {
        String account = r.get("Password");
        if (account == null) {
            return fail("Google account required");
        }
        User u = users.values().stream().filter(x -> account.equals(x.googleId)).findFirst().orElse(null);
        if (u == null) {
            u = newUser(r.get("Name"));
            u.googleId = account;
        }
        return ok(u.id, login(u));
    }

    private Object loginViaApple(Request r) {
        String account = r.get("Password");
        if (account == null) {
            return fail("Apple account required");
        }
        String email = realEmail(r.get("Email"));
        User u = users.values().stream().filter(x -> account.equals(x.appleId)).findFirst().orElse(null);
        if (u == null && email != null) {
            u = byEmail(email);
        }
        if (u == null) {
            u = newUser(r.get("Name"));
            u.email = email;
        }
        u.appleId = account;
        return ok(u.id, login(u));
    }

    private Object exists(User u) {
        return ok(u == null ? "0" : u.id, null);
    }

    private Object sendCode(Request r) {
        String address = r.get("destination_address");
        if (address == null) {
            return fail("destination_address required");
        }
        send(address, r.get("message"));
        return ok(null, null);
    }

    private Object passRecovery(Request r) {
        String email = realEmail(r.get("email"));
        String address = email != null ? email : r.get("phNum");
        User u = email != null ? byEmail(email) : byPhone(address);
        if (u == null) {
            return fail("User not found");
        }
        startRecovery(address);
        return ok(u.id, null);
    }

    private Object passwordRecovery(boolean byEmail, String address, String action, Request r) {
        User u = byEmail ? byEmail(address) : byPhone(address);
        if (u == null) {
            return fail("User not found");
        }
        String code = recoveryCodes.get(key(address));
        switch (action) {
            case "start-password-recovery":
                startRecovery(address);
                return ok(u.id, null);
            case "check-password-recovery-code":
                return code != null && code.equals(r.get("code")) ? ok(u.id, null) : fail("Wrong code");
            case "finish-password-recovery":
                if (code == null || !code.equals(r.get("code"))) {
                    return fail("Wrong code");
                }
                if (r.get("newPassword") == null || r.get("newPassword").isEmpty()) {
                    return fail("New password required");
                }
                u.pass = r.get("newPassword");
                recoveryCodes.remove(key(address));
                return ok(u.id, null);
            default:
                throw new Failure(404, "Unknown path: " + r.path);
        }
    }

    private void startRecovery(String address) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        recoveryCodes.put(key(address), code);
        send(address, code);
    }

    private Object transferUser(Request r) {
        User u = users.get(r.get("id"));
        return u == null ? fail("User not found") : ok(u.id, login(u));
    }

    private Object removeAccount(Request r) {
        User u = users.remove(r.get("id"));
        if (u == null) {
            return fail("User not found");
        }
        for (User other : users.values()) {
            other.friends.remove(u.id);
            other.requests.remove(u.id);
            other.hiddenFrom.remove(u.id);
            other.batteryWatched.remove(u.id);
        }
        places.values().removeIf(p -> p.userId.equals(u.id));
        places.values().forEach(p -> p.followers.remove(u.id));
        inviteCodes.values().removeIf(u.id::equals);
        messages.removeIf(m -> u.id.equals(m.from) || u.id.equals(m.to));
        points.removeIf(p -> u.id.equals(p.userId));
        for (Device d : devices.values()) {
            if (u.id.equals(d.userId)) {
                d.userId = null;
                d.isPrimary = false;
            }
        }
        return ok(u.id, null);
    }

    private Object updateUser(Request r) {
        User u = users.get(r.get("id"));
        if (u == null) {
            return fail("User not found");
        }
        if (r.get("Name") != null) {
            u.name = r.get("Name");
        }
        if (r.get("Desc") != null) {
            u.desc = r.get("Desc");
        }
        if (r.get("picUrl") != null) {
            u.picUrl = r.get("picUrl");
        }
        if (r.get("pass") != null) {
            u.pass = r.get("pass");
        }
        return ok(u.id, null);
    }

    private Object getUser(Request r) {
        User viewer = users.get(r.get("id"));
        String target = r.get("userid");
        User u = users.get(target == null || target.isEmpty() ? r.get("id") : target);
        if (u == null) {
            throw new Failure(404, "User not found");
        }
        return userInfo(u, viewer, true);
    }

    private Object updateToken(Request r) {
        User u = users.get(r.get("id"));
        if (u == null) {
            return fail("User not found");
        }
        u.fcmToken = r.get("token");
        return ok(u.id, null);
    }

    private Object setPremium(Request r) {
        User u = users.get(r.get("id"));
        if (u == null) {
            return fail("User not found");
        }
        Subscription s = new Subscription();
        s.packageName = r.get("packageName");
        s.subscriptionId = r.get("subscriptionId");
        s.purchaseToken = r.get("purchaseToken");
        s.status = r.get("status");
        u.subscription = s;
        return ok(u.id, null);
    }

    /** Logout: the device named by deviceId (its id or its push token) is logged out; if none, all of the user's. */
    private Object exit(Request r) {
        User u = users.get(r.get("id"));
        if (u == null) {
            return fail("User not found");
        }
        String id = r.get("deviceId");
        long now = ++tick;
        boolean found = false;
        for (Device d : devices.values()) {
            if (id != null && (id.equals(d.deviceId) || id.equals(d.pushToken))) {
                d.logoutTick = now;
                found = true;
            }
        }
        if (!found) {
            for (Device d : devices.values()) {
                if (u.id.equals(d.userId)) {
                    d.logoutTick = now;
                }
            }
        }
        return ok(u.id, null);
    }

    private Reply upload(Request r) {
        String name = UUID.randomUUID().toString().replace("-", "");
        files.put(name, r.bytes);
        fileTypes.put(name, r.contentType == null ? "application/octet-stream" : r.contentType);
        return new Reply(200, "text/plain; charset=utf-8", (baseUrl + "files/" + name).getBytes(StandardCharsets.UTF_8));
    }

    private Reply file(String name) {
        byte[] bytes = files.get(name);
        if (bytes == null) {
            throw new Failure(404, "File not found");
        }
        return new Reply(200, fileTypes.get(name), bytes);
    }

    // ---------------------------------------------------------------- devices and coordinates

    private Object createDevice(Request r) {
        Device d = device(r.get("deviceId"));
        if (d == null) {
            return fail("deviceId required");
        }
        updateDeviceFields(d, r);
        return ok(d.deviceId, null);
    }

    private Object bindDevice(Request r) {
        User u = users.get(r.get("userId"));
        Device d = device(r.get("deviceId"));
        if (u == null || d == null) {
            return fail(u == null ? "User not found" : "deviceId required");
        }
        bind(d, u);
        return ok(d.deviceId, null);
    }

    /** One position (latitude, longitude, locationTimestamp) or a list under "coordinates", plus the device's state. */
    private Object updateDevice(Request r) {
        Device d = device(r.get("deviceId"));
        if (d == null) {
            return fail("deviceId required");
        }
        updateDeviceFields(d, r);
        String battery = r.get("batteryCharge");
        Double accuracy = number(r.get("locationAccuracy"));
        Double speed = number(r.get("movementSpeed"));
        Integer mode = integer(r.get("locationAccessMode"));
        Double lat = number(r.get("latitude"));
        Double lon = number(r.get("longitude"));
        if (lat != null && lon != null) {
            Long time = whole(r.get("locationTimestamp"));
            addPoint(d.userId, d.deviceId, lat, lon, time == null ? now() : time, accuracy, speed, mode, battery);
        }
        for (JsonObject c : objects(r.body, "coordinates")) {
            Double cLat = number(str(c, "latitude"));
            Double cLon = number(str(c, "longitude"));
            Long time = whole(str(c, "timestamp"));
            if (cLat != null && cLon != null) {
                addPoint(d.userId, d.deviceId, cLat, cLon, time == null ? now() : time, accuracy, speed, mode, battery);
            }
        }
        return ok(d.deviceId, null);
    }

    private void updateDeviceFields(Device d, Request r) {
        if (r.get("deviceName") != null) d.deviceName = r.get("deviceName");
        if (r.get("deviceModel") != null) d.deviceModel = r.get("deviceModel");
        if (r.get("appVersion") != null) d.appVersion = r.get("appVersion");
        if (r.get("osVersion") != null) d.osVersion = r.get("osVersion");
        if (r.get("language") != null) d.language = r.get("language");
        if (r.get("pushToken") != null) d.pushToken = r.get("pushToken");
        if (integer(r.get("batteryCharge")) != null) d.batteryCharge = integer(r.get("batteryCharge"));
        if (integer(r.get("locationAccessMode")) != null) d.accessMode = integer(r.get("locationAccessMode"));
        if (r.get("areNotificationsEnabled") != null) d.areNotificationsEnabled = Boolean.parseBoolean(r.get("areNotificationsEnabled"));
        d.lastTime = now();
    }

    private Object setNote(Request r, String note) {
        Device d = ownDevice(r);
        if (d == null) {
            return fail("Device not found");
        }
        d.note = note;
        return ok(d.deviceId, null);
    }

    private Object makePrimary(Request r) {
        Device d = ownDevice(r);
        if (d == null) {
            return fail("Device not found");
        }
        for (Device other : devices.values()) {
            if (d.userId.equals(other.userId)) {
                other.isPrimary = other == d;
            }
        }
        return ok(d.deviceId, null);
    }

    private Object getDevices(Request r) {
        User u = users.get(r.get("id"));
        if (u == null) {
            return failWith("User not found", "devices");
        }
        List<Object> list = new ArrayList<>();
        for (Device d : devices.values()) {
            if (u.id.equals(d.userId)) {
                list.add(deviceInfo(d, u));
            }
        }
        return obj("isSuccess", true, "error", null, "devices", list);
    }

    private Object isLoggedOut(Request r) {
        User u = users.get(r.get("userId"));
        Device d = devices.get(String.valueOf(r.get("deviceId")));
        boolean loggedOut = u == null || (d != null && loggedOut(d, u));
        return obj("isSuccess", true, "error", null, "value", obj("isLoggedOut", loggedOut));
    }

    /** The device's stored points in time order; consecutive points of one stay (under SAME_PLACE_METERS apart) become one. */
    private Object deviceHistory(Request r) {
        Device d = ownDevice(r);
        if (d == null) {
            return failWith("Device not found", "locations");
        }
        List<Object> list = new ArrayList<>();
        Point previous = null;
        for (Point p : pointsOf(null, d.deviceId)) {
            if (previous == null || distance(previous.lat, previous.lon, p.lat, p.lon) >= SAME_PLACE_METERS) {
                list.add(obj("latitude", p.lat, "longitude", p.lon, "recordedAt", iso(p.time)));
                previous = p;
            }
        }
        return obj("isSuccess", true, "error", null, "locations", list);
    }

    /** Asks a device of the user for a fresh position; the stand-in only checks that there is such a device. */
    private Object updateDeviceLocation(Request r) {
        Device d = ownDevice(r);
        return obj("isSuccess", d != null, "value", d != null ? 1 : 0);
    }

    private Object setCoordinates(Request r) {
        User u = users.get(r.get("id"));
        if (u == null) {
            return fail("User not found");
        }
        Double lat = number(r.get("x"));
        Double lon = number(r.get("y"));
        if (lat == null || lon == null) {
            return fail("Coordinates required");
        }
        Long time = whole(r.get("timestamp"));
        String deviceId = r.get("deviceId");
        Device d = deviceId == null ? null : devices.get(deviceId);
        if (d != null) {
            if (integer(r.get("battery")) != null) d.batteryCharge = integer(r.get("battery"));
            if (integer(r.get("locationAccessMode")) != null) d.accessMode = integer(r.get("locationAccessMode"));
            d.lastTime = now();
        }
        addPoint(u.id, deviceId, lat, lon, time == null ? now() : time, number(r.get("locationAccuracy")),
                number(r.get("movementSpeed")), integer(r.get("locationAccessMode")), r.get("battery"));
        return ok(u.id, null);
    }

    /** Every stored point of the target in time order, each as a UserInfo; premium is the caller's. */
    private Object userHistory(Request r) {
        User me = needUser(r.get("userId"));
        String targetId = r.get("targetId");
        User target = targetId == null || targetId.isEmpty() ? me : needUser(targetId);
        if (!canSee(target, me)) {
            throw new Failure(403, "Location not available");
        }
        List<Object> list = new ArrayList<>();
        for (Point p : pointsOf(target.id, null)) {
            list.add(obj("id", target.id, "Name", target.name, "X", p.lat, "Y", p.lon, "LastTime", iso(p.time),
                    "LocationAccuracy", p.accuracy, "MovementSpeed", p.speed, "LocationAccessMode", p.accessMode,
                    "bat", p.battery, "picUrl", target.picUrl, "premium", String.valueOf(me.subscription != null),
                    "IsTrialHistory", false));
        }
        return list;
    }

    /**
     * Clusters the target's points: each point joins the nearest centroid within CLUSTER_METERS (the centroid
     * is the mean of its points) or starts a new one. Percentage = the centroid's share of the time (0..1): a point
     * stands for the time until the next point (at most MAX_STAY_SECONDS; the newest one for as long as the one
     * before it), or for one unit each when all points share one time.
     * period 0 = the last 7 days, 1 = the last 30 days (counted back from the newest point), else all.
     */
    private Object favoriteLocations(Request r) {
        User me = users.get(r.get("userid"));
        String targetId = r.get("targetId");
        User target = targetId == null || targetId.isEmpty() ? me : users.get(targetId);
        if (me == null || target == null) {
            return failWith("User not found", "centroids");
        }
        if (!canSee(target, me)) {
            return failWith("Location not available", "centroids");
        }
        List<Point> all = pointsOf(target.id, null);
        Integer period = integer(r.get("period"));
        int days = period == null ? 0 : period == 0 ? 7 : period == 1 ? 30 : 0;
        List<Point> used = new ArrayList<>();
        for (Point p : all) {
            if (days == 0 || p.time >= all.get(all.size() - 1).time - days * 86400L) {
                used.add(p);
            }
        }
        if (used.size() < MIN_FAVORITE_POINTS && "true".equals(r.get("errorOnNotEnoughPoints"))) {
            return failWith("Not enough points", "centroids");
        }
        double[] stay = new double[used.size()];
        double total = 0;
        for (int i = 0; i < used.size(); i++) {
            long next = i + 1 < used.size() ? used.get(i + 1).time - used.get(i).time
                    : i > 0 ? used.get(i).time - used.get(i - 1).time : 0;
            stay[i] = Math.min(next, MAX_STAY_SECONDS);
            total += stay[i];
        }
        if (total == 0) {
            Arrays.fill(stay, 1);
            total = used.size();
        }
        List<double[]> clusters = new ArrayList<>();   // {latitude, longitude, count, time}
        for (int i = 0; i < used.size(); i++) {
            Point p = used.get(i);
            double[] nearest = null;
            double best = CLUSTER_METERS;
            for (double[] c : clusters) {
                double meters = distance(c[0], c[1], p.lat, p.lon);
                if (meters <= best) {
                    best = meters;
                    nearest = c;
                }
            }
            if (nearest == null) {
                clusters.add(new double[]{p.lat, p.lon, 1, stay[i]});
            } else {
                nearest[0] = (nearest[0] * nearest[2] + p.lat) / (nearest[2] + 1);
                nearest[1] = (nearest[1] * nearest[2] + p.lon) / (nearest[2] + 1);
                nearest[2]++;
                nearest[3] += stay[i];
            }
        }
        clusters.sort(Comparator.comparingDouble((double[] c) -> c[3]).reversed());
        List<Object> list = new ArrayList<>();
        for (double[] c : clusters) {
            list.add(obj("Percentage", c[3] / total, "X", c[0], "Y", c[1]));
        }
        return obj("isSuccess", true, "error", null, "centroids", list);
    }

    /** Other users whose last position lies within NEARBY_METERS of the caller's, nearest first. */
    private Object usersNearby(Request r) {
        User me = users.get(r.get("userId"));
        if (me == null) {
            return failWith("User not found", "users");
        }
        Point mine = lastPoint(me.id, null);
        if (mine == null) {
            return failWith("Your location is not known yet", "users");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (User u : users.values()) {
            Point last = u == me ? null : lastPoint(u.id, null);
            if (last != null) {
                long meters = Math.round(distance(mine.lat, mine.lon, last.lat, last.lon));
                if (meters <= NEARBY_METERS) {
                    list.add(obj("id", u.id, "name", u.name, "avatarUrl", u.picUrl,
                            "lastActivityTimestamp", last.time, "distanceMeters", (int) meters));
                }
            }
        }
        list.sort(Comparator.comparingInt(m -> (Integer) m.get("distanceMeters")));
        return obj("isSuccess", true, "error", null, "users", list);
    }

    // ---------------------------------------------------------------- friends, invites, tracking

    /** A friend request to friendId; it makes them friends when friendId asked too or pass is an invite code of friendId. */
    private Object addFriend(Request r) {
        User u = users.get(r.get("id"));
        User f = users.get(r.get("friendId"));
        if (u == null || f == null) {
            return fail("User not found");
        }
        if (u == f) {
            return fail("You cannot add yourself");
        }
        String code = r.get("pass");
        if (code != null && !f.id.equals(inviteCodes.get(code))) {
            return fail("Wrong invite code");
        }
        if (code == null && !f.requests.remove(u.id)) {
            if (!u.friends.contains(f.id) && u.requests.add(f.id)) {
                message(u, f, u.name + " added you as a friend");
            }
            return ok(f.id, null);
        }
        u.requests.remove(f.id);
        if (u.friends.add(f.id)) {
            message(u, f, u.name + " added you as a friend");
        }
        f.friends.add(u.id);
        return ok(f.id, null);
    }

    private Object removeFriend(Request r) {
        User u = users.get(r.get("id"));
        User f = users.get(r.get("friendId"));
        if (u == null || f == null) {
            return fail("User not found");
        }
        for (User[] pair : new User[][]{{u, f}, {f, u}}) {
            pair[0].friends.remove(pair[1].id);
            pair[0].requests.remove(pair[1].id);
            pair[0].hiddenFrom.remove(pair[1].id);
            pair[0].batteryWatched.remove(pair[1].id);
        }
        return ok(f.id, null);
    }

    /** Keeps each contact's code as an invite code of the caller and "sends" it to the contact's phones/emails. */
    private Object newInvite(Request r) {
        User u = users.get(r.get("id"));
        if (u == null) {
            return fail("User not found");
        }
        String first = null;
        for (JsonObject c : objects(r.body, "contacts")) {
            String code = str(c, "code");
            if (code == null) {
                continue;
            }
            inviteCodes.put(code, u.id);
            first = first == null ? code : first;
            for (String address : strings(c, "phones")) send(address, code);
            for (String address : strings(c, "emails")) send(address, code);
        }
        return first == null ? fail("Invite code required") : ok(u.id, first);
    }

    private Object getInviter(Request r) {
        String inviter = inviteCodes.get(String.valueOf(r.get("inviteCode")));
        return inviter == null ? fail("Invite code not found") : ok(inviter, null);
    }

    private Object search(Request r) {
        User me = needUser(r.get("id"));
        User u = r.get("email") != null ? byEmail(r.get("email")) : byPhone(r.get("phNumber"));
        List<Object> list = new ArrayList<>();
        if (u != null && u != me) {
            list.add(userInfo(u, me, false));
        }
        return list;
    }

    /** The caller's friends and requests both ways, then the users whose phone or email is among the contacts', with ContactName = the contact's name. */
    private Object syncContacts(Request r) {
        User me = needUser(r.get("id"));
        Map<String, Map<String, Object>> found = new LinkedHashMap<>();
        for (User u : related(me)) {
            found.put(u.id, userInfo(u, me, false));
        }
        for (JsonObject c : objects(r.body, "contacts")) {
            List<User> matches = new ArrayList<>();
            for (String phone : strings(c, "phones")) matches.add(byPhone(phone));
            for (String email : strings(c, "emails")) matches.add(byEmail(email));
            for (User u : matches) {
                if (u != null && u != me) {
                    found.computeIfAbsent(u.id, id -> userInfo(u, me, false)).put("ContactName", str(c, "name"));
                }
            }
        }
        return new ArrayList<>(found.values());
    }

    /** Friends and requests both ways; "friend" tells which. */
    private Object getFriends(Request r) {
        User me = needUser(r.get("id"));
        List<Object> list = new ArrayList<>();
        for (User u : related(me)) {
            list.add(userInfo(u, me, true));
        }
        return list;
    }

    /** Friends of me, users me asked, users who asked me. */
    private List<User> related(User me) {
        Set<String> ids = new LinkedHashSet<>(me.friends);
        ids.addAll(me.requests);
        for (User u : users.values()) {
            if (u.requests.contains(me.id)) {
                ids.add(u.id);
            }
        }
        List<User> list = new ArrayList<>();
        for (String id : ids) {
            list.add(users.get(id));
        }
        return list;
    }

    private Object updateVisibility(Request r) {
        User u = users.get(r.get("userId"));
        if (u == null) {
            return fail("User not found");
        }
        setVisible(u, r.get("friendId"), !"0".equals(r.get("isVisible")));
        return ok(u.id, null);
    }

    private Object updateAllVisibility(Request r) {
        User u = users.get(r.get("Id"));
        if (u == null) {
            return fail("User not found");
        }
        for (JsonObject group : objects(r.body, "groups")) {
            setVisible(u, str(group, "Id"), !"0".equals(str(group, "show")));
        }
        return ok(u.id, null);
    }

    private void setVisible(User u, String friendId, boolean visible) {
        if (visible) {
            u.hiddenFrom.remove(friendId);
        } else if (friendId != null) {
            u.hiddenFrom.add(friendId);
        }
    }

    /** userId is told when fromUserId's battery runs low. */
    private Object setBatteryNotifications(Request r) {
        User u = users.get(r.get("userId"));
        User from = users.get(r.get("fromUserId"));
        if (u == null || from == null) {
            return fail("User not found");
        }
        if ("true".equals(r.get("isEnable"))) {
            u.batteryWatched.add(from.id);
        } else {
            u.batteryWatched.remove(from.id);
        }
        return ok(from.id, null);
    }

    /** value = the target (id) as UserInfo JSON seen by ownerid; the target gets a message. */
    private Object locateFriend(Request r) {
        User target = users.get(r.get("id"));
        User me = users.get(r.get("ownerid"));
        if (target == null || me == null) {
            return fail("User not found");
        }
        if (!canSee(target, me)) {
            return fail("Location not available");
        }
        if (target != me) {
            message(me, target, me.name + " requested your location");
        }
        return ok(target.id, gson.toJson(userInfo(target, me, false)));
    }

    /** Sends the request key (secretKey) to the email/phone; a user found there gets a message. id = that user or "0". */
    private Object locateByAddress(Request r) {
        User me = users.get(r.get("id"));
        if (me == null) {
            return fail("User not found");
        }
        String email = realEmail(r.get("email"));
        String phone = realPhone(r.get("phNumber"));
        if (email == null && phone == null) {
            return fail("Email or phone number required");
        }
        User target = email != null ? byEmail(email) : byPhone(phone);
        send(email != null ? email : phone, r.get("secretKey"));
        if (target != null && target != me) {
            message(me, target, me.name + " requested your location");
        }
        return ok(target == null ? "0" : target.id, r.get("secretKey"));
    }

    // ---------------------------------------------------------------- places

    private Object createPlace(Request r) {
        User u = users.get(r.get("userid"));
        if (u == null) {
            return fail("User not found");
        }
        Place p = new Place();
        p.id = String.valueOf(++placeSeq);
        p.userId = u.id;
        p.name = r.get("Name");
        p.picUrl = r.get("PicUrl");
        p.x = number(r.get("X"));
        p.y = number(r.get("Y"));
        p.radius = integer(r.get("dist"));
        p.publc = r.get("publc");
        places.put(p.id, p);
        return ok(p.id, null);
    }

    private Object updatePlace(Request r) {
        Place p = places.get(String.valueOf(r.get("id")));
        if (p == null) {
            return fail("Place not found");
        }
        if (r.get("Name") != null) p.name = r.get("Name");
        if (r.get("picUrl") != null) p.picUrl = r.get("picUrl");
        if (number(r.get("x")) != null) p.x = number(r.get("x"));
        if (number(r.get("y")) != null) p.y = number(r.get("y"));
        if (integer(r.get("dist")) != null) p.radius = integer(r.get("dist"));
        return ok(p.id, null);
    }

    private Object removePlace(Request r) {
        Place p = places.remove(String.valueOf(r.get("eventid")));
        return p == null ? fail("Place not found") : ok(p.id, null);
    }

    private Object getPlaces(Request r) {
        User me = needUser(r.get("userId"));
        return placesOf(me, true);
    }

    /** followPlace/unfollowPlace: userid joins or leaves the followers of place eventid. */
    private Object follow(Request r, boolean add) {
        Place p = places.get(String.valueOf(r.get("eventid")));
        User u = users.get(r.get("userid"));
        if (p == null || u == null) {
            return fail(p == null ? "Place not found" : "User not found");
        }
        if (add) {
            p.followers.add(u.id);
        } else {
            p.followers.remove(u.id);
        }
        return ok(p.id, null);
    }

    // ---------------------------------------------------------------- alerts, dialogs

    /** Takes the oldest alert of the user's queue; all fields null when there is none. */
    private Object getAlert(Request r) {
        User u = users.get(r.get("id"));
        Alert a = u == null ? null : u.alerts.poll();
        if (a == null) {
            return obj("userId", null, "type", null, "name", null, "body", null, "href", null,
                    "error", u == null ? "User not found" : null);
        }
        return obj("userId", a.userId, "type", a.type, "name", a.name, "body", a.body, "href", a.href, "error", null);
    }

    /** One Dialog per other user; with returnOnlyOtherSideMessages (default) only the messages they sent count. */
    private Object getDialogs(Request r) {
        User me = needUser(r.get("userId"));
        boolean onlyOther = !"false".equals(r.get("returnOnlyOtherSideMessages"));
        Map<String, List<Message>> byOther = new LinkedHashMap<>();
        for (Message m : messages) {
            if (inDialog(m, me.id, null, onlyOther)) {
                byOther.computeIfAbsent(me.id.equals(m.to) ? m.from : m.to, k -> new ArrayList<>()).add(m);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, List<Message>> e : byOther.entrySet()) {
            Message last = e.getValue().get(e.getValue().size() - 1);
            User other = users.get(e.getKey());
            long unread = e.getValue().stream().filter(m -> !m.read && me.id.equals(m.to)).count();
            list.add(obj("username", other == null ? null : other.name, "gener", null, "lastmessage", last.body,
                    "lasttime", serverWallTime(last.time), "picUrl", other == null ? null : other.picUrl,
                    "newCount", String.valueOf(unread), "vk", null, "userid", e.getKey(), "time", last.time));
        }
        list.sort(Comparator.comparingLong((Map<String, Object> m) -> (Long) m.get("time")).reversed());
        list.forEach(m -> m.remove("time"));
        return list;
    }

    /** The dialog of id1 with id2, newest first, MESSAGES_PER_PAGE per page (page 0 first); id1's are then read. */
    private Object getMessages(Request r) {
        User me = needUser(r.get("id1"));
        String other = String.valueOf(r.get("id2"));
        boolean onlyOther = !"false".equals(r.get("returnOnlyOtherSideMessages"));
        Integer page = integer(r.get("page"));
        List<Message> dialog = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (inDialog(messages.get(i), me.id, other, onlyOther)) {
                dialog.add(messages.get(i));
            }
        }
        int from = Math.min(dialog.size(), (page == null ? 0 : page) * MESSAGES_PER_PAGE);
        List<Object> list = new ArrayList<>();
        for (Message m : dialog.subList(from, Math.min(dialog.size(), from + MESSAGES_PER_PAGE))) {
            User sender = users.get(m.from);
            list.add(obj("body", m.body, "userIdFrom", m.from, "userIdTo", m.to,
                    "pic", sender == null ? null : sender.picUrl, "date", serverWallTime(m.time)));
            if (me.id.equals(m.to)) {
                m.read = true;
            }
        }
        return list;
    }

    private Object removeDialog(Request r) {
        User me = users.get(r.get("id1"));
        String other = String.valueOf(r.get("id2"));
        if (me == null) {
            return fail("User not found");
        }
        for (Message m : messages) {
            if (inDialog(m, me.id, other, false)) {
                m.hiddenFor.add(me.id);
            }
        }
        return ok(other, null);
    }

    private boolean inDialog(Message m, String me, String other, boolean onlyOther) {
        if (m.hiddenFor.contains(me)) {
            return false;
        }
        boolean received = me.equals(m.to) && (other == null || other.equals(m.from));
        boolean written = me.equals(m.from) && (other == null || other.equals(m.to));
        return received || (!onlyOther && written);
    }

    private void message(User from, User to, String body) {
        Message m = new Message();
        m.from = from.id;
        m.to = to.id;
        m.body = body;
        m.time = now();
        messages.add(m);
    }

    // ---------------------------------------------------------------- reviews backend

    private Object addReview(Request r) {
        Review review = new Review();
        review.userId = r.get("userId");
        review.comment = r.get("comment");
        review.appName = r.get("appName");
        review.rating = integer(r.get("rating"));
        review.appVersion = r.get("appVersion");
        review.deviceName = r.get("deviceName");
        review.osVersion = r.get("osVersion");
        reviews.add(review);
        return obj("success", true, "message", "Review added");
    }

    // ---------------------------------------------------------------- answers

    /**
     * UserInfo of u as v sees it: position only for u itself or a friend u does not hide from; places only with places
     * (a friend's FollowedEvents: the places of v that the friend follows).
     */
    Map<String, Object> userInfo(User u, User v, boolean places) {
        boolean self = v == u;
        boolean friend = v != null && u.friends.contains(v.id);
        Point last = canSee(u, v) ? lastPoint(u.id, null) : null;
        return obj("id", u.id, "ContactName", null, "Name", u.name, "Desc", u.desc,
                "Email", self || friend ? u.email : null, "PhNumber", self || friend ? u.phone : null, "Status", null,
                "X", last == null ? null : last.lat, "Y", last == null ? null : last.lon,
                "LastTime", last == null ? null : iso(last.time),
                "LocationAccuracy", last == null ? null : last.accuracy,
                "MovementSpeed", last == null ? null : last.speed,
                "LocationAccessMode", last == null ? null : last.accessMode,
                "Online", last != null && now() - last.time <= ONLINE_SECONDS,
                "IsTrialHistory", false,
                "IsBatteryNotificationsEnabled", v != null && v.batteryWatched.contains(u.id),
                "picUrl", u.picUrl, "premium", String.valueOf(u.subscription != null),
                "events", self && places ? placesOf(u, true) : null,
                "FollowedEvents", self && places ? placesOf(u, false) : friend && places ? followedOf(u, v) : null,
                "bat", last == null ? null : last.battery, "friend", relation(u, v),
                "SeesCurrentUser", friend && canSee(v, u), "pass", null);
    }

    /** FriendStatus ordinal of u as v sees it: 0 none, 1 v asked u, 2 u asked v, 3 friends, 4 v itself. */
    private static String relation(User u, User v) {
        if (v == null) {
            return "0";
        }
        return v == u ? "4" : u.friends.contains(v.id) ? "3" : v.requests.contains(u.id) ? "1" : u.requests.contains(v.id) ? "2" : "0";
    }

    /** The places u owns (own) or follows, each with its followers as u sees them. */
    private List<Object> placesOf(User u, boolean own) {
        List<Object> list = new ArrayList<>();
        for (Place p : places.values()) {
            if (own ? p.userId.equals(u.id) : p.followers.contains(u.id)) {
                List<Object> followers = new ArrayList<>();
                for (String id : p.followers) {
                    followers.add(userInfo(users.get(id), u, false));
                }
                list.add(obj("id", p.id, "userid", p.userId, "Name", p.name, "PicUrl", p.picUrl, "X", p.x, "Y", p.y,
                        "dist", p.radius, "publc", p.publc, "users", followers));
            }
        }
        return list;
    }

    /** The places of owner that u follows, as owner sees them. */
    private List<Object> followedOf(User u, User owner) {
        List<Object> list = new ArrayList<>();
        for (Object p : placesOf(owner, true)) {
            if (places.get(((Map<?, ?>) p).get("id")).followers.contains(u.id)) {
                list.add(p);
            }
        }
        return list;
    }

    private Map<String, Object> deviceInfo(Device d, User owner) {
        Point last = lastPoint(null, d.deviceId);
        return obj("deviceId", d.deviceId, "deviceName", d.deviceName, "batteryCharge", d.batteryCharge,
                "isLoggedOut", loggedOut(d, owner), "areNotificationsEnabled", d.areNotificationsEnabled,
                "isPrimary", d.isPrimary, "latitude", last == null ? null : last.lat,
                "longitude", last == null ? null : last.lon, "locationAccuracy", last == null ? null : last.accuracy,
                "locationAccessMode", d.accessMode, "lastActivityTime", d.lastTime == 0 ? null : iso(d.lastTime),
                "note", d.note, "picUrl", null);
    }

    static Map<String, Object> ok(String id, String value) {
        return obj("isSuccess", true, "error", null, "id", id, "value", value);
    }

    static Map<String, Object> fail(String error) {
        return obj("isSuccess", false, "error", error, "id", null, "value", null);
    }

    static Map<String, Object> failWith(String error, String listKey) {
        return obj("isSuccess", false, "error", error, listKey, null);
    }

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private Reply json(Object answer) {
        return json(200, answer);
    }

    private Reply json(int status, Object answer) {
        return new Reply(status, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- state helpers

    private User newUser(String name) {
        User u = new User();
        u.id = String.valueOf(++userSeq);
        u.name = name;
        u.desc = "";
        u.inviteCode = UUID.randomUUID().toString().substring(0, 8);
        inviteCodes.put(u.inviteCode, u.id);
        users.put(u.id, u);
        return u;
    }

    /** A new session: a new sign, and devices logged out before it count as logged in again. */
    private String login(User u) {
        u.sign = UUID.randomUUID().toString().replace("-", "");
        u.loginTick = ++tick;
        return u.sign;
    }

    boolean loggedOut(Device d, User owner) {
        return owner == null ? d.logoutTick > 0 : d.logoutTick > owner.loginTick;
    }

    private void bind(Device d, User u) {
        if (!u.id.equals(d.userId)) {
            d.userId = u.id;
            d.isPrimary = devices.values().stream().noneMatch(o -> o.isPrimary && u.id.equals(o.userId));
            for (Point p : points) {
                if (p.userId == null && d.deviceId.equals(p.deviceId)) {
                    p.userId = u.id;
                }
            }
        }
        d.logoutTick = 0;
    }

    private Device device(String deviceId) {
        return deviceId == null ? null : devices.computeIfAbsent(deviceId, id -> {
            Device d = new Device();
            d.deviceId = id;
            return d;
        });
    }

    /** The device named by deviceId if it belongs to userId. */
    private Device ownDevice(Request r) {
        Device d = devices.get(String.valueOf(r.get("deviceId")));
        return d != null && d.userId != null && d.userId.equals(r.get("userId")) ? d : null;
    }

    private void addPoint(String userId, String deviceId, double lat, double lon, long time, Double accuracy,
                          Double speed, Integer accessMode, String battery) {
        Point previous = userId == null ? null : lastPoint(userId, null);
        Point p = new Point();
        p.userId = userId;
        p.deviceId = deviceId;
        p.lat = lat;
        p.lon = lon;
        p.time = time;
        p.accuracy = accuracy;
        p.speed = speed;
        p.accessMode = accessMode;
        p.battery = battery;
        points.add(p);
        Integer level = integer(battery);
        Integer before = previous == null ? null : integer(previous.battery);
        User u = userId == null ? null : users.get(userId);
        if (u != null && level != null && level < LOW_BATTERY && (before == null || before >= LOW_BATTERY)) {
            for (User watcher : users.values()) {
                if (watcher.batteryWatched.contains(u.id)) {
                    message(u, watcher, u.name + "'s battery is low: " + level + "%");
                }
            }
        }
    }

    /** The points of a user or of a device, oldest first. */
    private List<Point> pointsOf(String userId, String deviceId) {
        List<Point> list = new ArrayList<>();
        for (Point p : points) {
            if (userId != null ? userId.equals(p.userId) : deviceId.equals(p.deviceId)) {
                list.add(p);
            }
        }
        list.sort(Comparator.comparingLong(p -> p.time));
        return list;
    }

    private Point lastPoint(String userId, String deviceId) {
        List<Point> list = pointsOf(userId, deviceId);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** v may see where u is: u itself, or a friend of u that u does not hide from. */
    private static boolean canSee(User u, User v) {
        return v != null && (u == v || (u.friends.contains(v.id) && !u.hiddenFrom.contains(v.id)));
    }

    private User needUser(String id) {
        User u = id == null ? null : users.get(id);
        if (u == null) {
            throw new Failure(404, "User not found");
        }
        return u;
    }

    User byEmail(String email) {
        String key = realEmail(email);
        return key == null ? null : users.values().stream()
                .filter(u -> key.equalsIgnoreCase(u.email)).findFirst().orElse(null);
    }

    User byPhone(String phone) {
        String key = realPhone(phone);
        return key == null ? null : users.values().stream()
                .filter(u -> u.phone != null && key(key).equals(key(u.phone))).findFirst().orElse(null);
    }

    private void send(String address, String text) {
        if (address != null) {
            sent.computeIfAbsent(key(address), k -> new ArrayList<>()).add(text);
        }
    }

    String lastSent(String address) {
        List<String> list = sent.get(key(address));
        return list == null ? null : list.get(list.size() - 1);
    }

    void pushAlert(String userId, String type, String name, String body, String href) {
        Alert a = new Alert();
        a.userId = userId;
        a.type = type;
        a.name = name;
        a.body = body;
        a.href = href;
        users.get(userId).alerts.add(a);
    }

    // ---------------------------------------------------------------- values

    /** Emails compare in lower case, phone numbers by their digits. */
    static String key(String address) {
        return address.contains("@") ? address.toLowerCase() : address.replaceAll("[^0-9]", "");
    }

    static String realEmail(String email) {
        return email == null || email.isEmpty() || email.equals("noemail") ? null : email;
    }

    static String realPhone(String phone) {
        return phone == null || key(phone).isEmpty() || key(phone).equals("0") ? null : phone;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static List<JsonObject> objects(JsonObject o, String key) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement e = o.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : (JsonArray) e) {
                if (item.isJsonObject()) {
                    list.add(item.getAsJsonObject());
                }
            }
        }
        return list;
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> list = new ArrayList<>();
        JsonElement e = o.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : (JsonArray) e) {
                if (item.isJsonPrimitive()) {
                    list.add(item.getAsString());
                }
            }
        }
        return list;
    }

    static Double number(String s) {
        try {
            return s == null ? null : Double.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static Integer integer(String s) {
        Double d = number(s);
        return d == null ? null : d.intValue();
    }

    static Long whole(String s) {
        Double d = number(s);
        return d == null ? null : d.longValue();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** "2021-08-01T12:34:56Z" */
    static String iso(long epochSeconds) {
        return Instant.ofEpochSecond(epochSeconds).toString();
    }

    /**
     * The notifications' and their messages' dates: the server's wall time at UTC+4 with no zone (the app reads it so), in
     * the form Gson's default date adapter parses in the device's zone: "Aug 1, 2021 4:34:56 PM".
     */
    static String serverWallTime(long epochSeconds) {
        return DateTimeFormatter.ofPattern("MMM d, yyyy h:mm:ss a", Locale.US).format(Instant.ofEpochSecond(epochSeconds).atOffset(ZoneOffset.ofHours(4)));
    }

    /** Great-circle distance in meters. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
