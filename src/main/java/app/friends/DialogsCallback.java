package app.friends;

import chat.ChatDialog;
import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.models.Dialog;
import find.my.cellphone.data.api.responses.BaseResponse;
import find.my.cellphone.data.preferences.SavedData;

import app.util.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

public final class DialogsCallback implements CallHandler.OnLoadingListener, CallHandler.OnSuccessListener, CallHandler.OnErrorListener {
    public final int kind;
    public final androidx.lifecycle.MutableLiveData result;

    @Override
    public void loading() {
        result.setValue(Resource.loading());
    }

    @Override
    public void result(Object o) {
        Resource resource;
        switch (kind) {
            case 1: {
                BaseResponse response = (BaseResponse) o;
                if (response.isSuccess()) {
                    SavedData.setProfileId(response.getId());
                    SavedData.setSign(response.getValue());
                    ServiceLocator.getInstance();
                    ServiceLocator.getSession().refresh();
                    resource = Resource.success(null);
                } else {
                    resource = Resource.error(response.getError());
                }
                break;
            }
            case 3: {
                BaseResponse response = (BaseResponse) o;
                resource = response.isSuccess() ? Resource.success(null) : Resource.error(response.getError());
                break;
            }
            default: {
                List<Dialog> dialogs = (List<Dialog>) o;
                if (dialogs.isEmpty()) {
                    resource = Resource.empty();
                } else {
                    ArrayList<ChatDialog> list = new ArrayList<ChatDialog>();
                    if (!dialogs.isEmpty()) {
                        for (Dialog dialog : dialogs) {
                            ChatDialog notification =
                                    new ChatDialog();
                            notification.userId = dialog.getUserId();
                            notification.userName = dialog.getUsername();
                            notification.photoUrl = dialog.getPicUrl();
                            notification.lastMessage = dialog.getLastMessage();
                            notification.date = dialog.getLastTime();
                            list.add(notification);
                        }
                    }
                    resource = Resource.success(list);
                }
                break;
            }
        }
        result.setValue(resource);
    }

    @Override
    public void error(String message) {
        result.setValue(Resource.error(message));
    }

    public DialogsCallback(final androidx.lifecycle.MutableLiveData result, final int kind) {
        this.kind = kind;
        this.result = result;
    }
}
