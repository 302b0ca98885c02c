package find.my.cellphone.data.api.models;

import java.util.Date;

import na.a_2;
import na.c_2;

public class Dialog {

    @a_2
    @c_2("username")
    private String username;
    @a_2
    @c_2("gener")
    private String gender;
    @a_2
    @c_2("lastmessage")
    private String lastMessage;
    @a_2
    @c_2("lasttime")
    private Date lastTime;
    @a_2
    @c_2("picUrl")
    private String picUrl;
    @a_2
    @c_2("newCount")
    private String newCount;
    @a_2
    @c_2("vk")
    private String vk;
    @a_2
    @c_2("userid")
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
