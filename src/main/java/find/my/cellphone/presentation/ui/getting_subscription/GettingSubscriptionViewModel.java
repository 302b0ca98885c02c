package find.my.cellphone.presentation.ui.getting_subscription;

import app.util.ServiceLocator;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.friends.ConfigRepository;
import app.friends.ErrorForwarder;
import app.friends.LoadingForwarder;
import app.friends.Resource;
import app.friends.SuccessForwarder;

import app.network.ApiClient;

import find.my.cellphone.data.api.Api;
import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.preferences.SavedData;
import find.my.cellphone.presentation.ui._base.BaseViewModel;

/**
 * ViewModel/Провайдер данных для фрагмента оформления подписки.
 */
public class GettingSubscriptionViewModel extends BaseViewModel {

    public GettingSubscriptionViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Resource> buySubscription(String product_id, String purchase_token) {
        ServiceLocator.get();
        String sign = SavedData.getSign();
        // Shared client: created on first use, afterwards only its sign is refreshed.
        ApiClient client = ConfigRepository.instance;
        if (client == null) {
            ConfigRepository.instance = new ConfigRepository(sign);
        } else {
            client.sign = sign;
        }
        ApiClient apiClient = ConfigRepository.instance;
        MutableLiveData<Resource> liveData = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new SuccessForwarder(liveData, 2))
                .addOnLoadingListener(new LoadingForwarder(liveData, 2))
                .addOnErrorListener(new ErrorForwarder(liveData, 2))
                .callApi(((Api) apiClient.api)
                .buySubscription(SavedData.getProfileId(), apiClient.getHash(SavedData.getProfileId()),
                "find.my.cellphone", product_id, purchase_token, "3"));
        return liveData;
    }

}
