/*
 * Summarizes one conversation: a user's name, id and picture, gender, the last message with its
 * time, a count of new messages and a vk value, each mapped to a JSON key by Gson.
 */
package find.my.cellphone.data.api.models;

import java.util.Date;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Dialog {

    @Expose
    @SerializedName("username")
    private String username;
    /**
     * Read from and written to the JSON key "gener", so a payload that sends "gender" leaves this
     * field null.
     */
    @Expose
    @SerializedName("gener")
    private String gender;
    @Expose
    @SerializedName("lastmessage")
    private String lastMessage;
    @Expose
    @SerializedName("lasttime")
    private Date lastTime;
    @Expose
    @SerializedName("picUrl")
    private String picUrl;
    /**
     * Kept as a String, so callers must parse it before doing arithmetic; a missing key gives null
     * rather than zero.
     */
    @Expose
    @SerializedName("newCount")
    private String newCount;
    @Expose
    @SerializedName("vk")
    private String vk;
    /**
     * The JSON key is all lowercase "userid", while the accessors are named getUserId and
     * setUserId.
     */
    @Expose
    @SerializedName("userid")
    private String userid;

    public String getGender() {
        return gender;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public Date getLastTime() {
        return lastTime;
    }

    public String getNewCount() {
        return newCount;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getUserId() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getVk() {
        return vk;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setLastTime(Date lastTime) {
        this.lastTime = lastTime;
    }

    public void setNewCount(String newCount) {
        this.newCount = newCount;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setUserId(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVk(String vk) {
        this.vk = vk;
    }
}
