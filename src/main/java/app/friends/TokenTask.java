package app.friends;

import android.os.Bundle;
import android.util.Log;

import app.analytics.AnalyticsUtil;
import chat.Message;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.RetrofitUtils;
import find.my.cellphone.data.api.models.ChatMessage;
import find.my.cellphone.data.api.models.UserInfo;
import find.my.cellphone.data.api.responses.BaseResponse;

import app.mapper.FriendMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TokenTask implements Continuation, CallHandler.OnSuccessListener, CallHandler.OnErrorListener {

    public final int kind;
    public final Object target;

    @Override
    public Object then(Task task) throws Exception {
        Bundle bundle = (Bundle) ((Task<?>) task).getResult(IOException.class);
        if (bundle != null) {
            String token = bundle.getString("registration_id");
            if (token != null) {
                return token;
            }

            String err = bundle.getString("unregistered");
            if (err != null) {
                return err;
            }

            err = bundle.getString("error");
            if ("RST".equals(err)) {
                throw new IOException("INSTANCE_ID_RESET");
            } else if (err != null) {
                throw new IOException(err);
            } else {
                Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
        } else {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
    }

    @Override
    public void result(Object o) {
        Resource resource;
        switch (kind) {
            case 1: {
                androidx.lifecycle.MutableLiveData result = (androidx.lifecycle.MutableLiveData) target;
                BaseResponse response = (BaseResponse) o;
                if (response.isSuccess()) {
                    resource = Resource.success(null);
                } else {
                    resource = Resource.error(response.getError());
                }
                result.setValue(resource);
                break;
            }
            case 2: {
                androidx.lifecycle.MutableLiveData result = (androidx.lifecycle.MutableLiveData) target;
                BaseResponse response = (BaseResponse) o;
                if (response.isSuccess()) {
                    resource = Resource.success(null);
                } else {
                    resource = Resource.error(response.getError());
                }
                result.setValue(resource);
                break;
            }
            case 3: {
                androidx.lifecycle.MutableLiveData result = (androidx.lifecycle.MutableLiveData) target;
                BaseResponse response = (BaseResponse) o;
                if (response.isSuccess()) {
                    AnalyticsUtil.trackEvent("user_location_update_success");
                    UserInfo userInfo = (UserInfo) RetrofitUtils.getGson().fromJson(response.getValue(), UserInfo.class);
                    result.setValue(Resource.success(FriendMapper.fromUserInfo(userInfo)));
                } else {
                    AnalyticsUtil.trackEvent("user_location_update_fail");
                    result.setValue(Resource.error(response.getError()));
                }
                break;
            }
            default: {
                androidx.lifecycle.MutableLiveData result = (androidx.lifecycle.MutableLiveData) target;
                List<ChatMessage> messages = (List<ChatMessage>) o;
                if (messages.isEmpty()) {
                    resource = Resource.empty();
                } else {
                    ArrayList<Message> dialogItems = new ArrayList<>();
                    if (!messages.isEmpty()) {
                        for (ChatMessage msg : messages) {
                            Message item = new Message();
                            item.text = msg.getBody();
                            msg.getUserIdFrom();
                            msg.getPic();
                            item.date = msg.getDate();
                            msg.getUserIdTo();
                            dialogItems.add(item);
                        }
                    }
                    resource = Resource.success(dialogItems);
                }
                result.setValue(resource);
                break;
            }
        }
    }

    @Override
    public void error(String message) {
        ((androidx.lifecycle.MutableLiveData) target).setValue(Resource.error(message));
    }

    public TokenTask(final Object result, final int kind) {
        target = result;
        this.kind = kind;
    }
}
