/*
 * Wraps the Play Billing client for the subscription screen and the server call that records a
 * bought subscription. purchase connects, looks up the product and launches the store flow, and
 * its LiveData gets an error straight from any of those steps that fails. The final outcome
 * arrives later through onPurchasesUpdated, which posts to the LiveData saved in mPurchase.
 * buySubscription refreshes the shared API client's sign and forwards the store token to the
 * server. The billing connection lives as long as the view model and is closed in onCleared.
 */
package find.my.cellphone.presentation.ui.getting_subscription;

import app.util.ServiceLocator;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.billing.PurchaseData;
import app.friends.ConfigRepository;
import app.friends.LoadingResultForwarder;
import app.friends.Resource;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;

import app.network.ApiClient;

import java.util.Collections;
import java.util.List;

import find.my.cellphone.data.api.Api;
import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.preferences.SavedData;
import find.my.cellphone.presentation.ui._base.BaseViewModel;

/**
 * ViewModel/Провайдер данных для фрагмента оформления подписки.
 */
public class GettingSubscriptionViewModel extends BaseViewModel implements PurchasesUpdatedListener {

    private final BillingClient mBillingClient;
    /**
     * This holds the latest LiveData handed out by purchase; onPurchasesUpdated writes to it, so a
     * newer purchase call redirects results away from older ones.
     */
    private MutableLiveData<Resource> mPurchase;

    public GettingSubscriptionViewModel(@NonNull Application application) {
        super(application);
        // Registering this object as the listener is how purchase outcomes reach
        // onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(application).enablePendingPurchases().setListener(this).build();
    }

    /**
     * Buys the subscription in the store: connects, finds the product and starts the store's purchase flow.
     * The result is a PurchaseData, or an error when the store is missing or the purchase did not go through.
     */
    public MutableLiveData<Resource> purchase(Activity activity, String productId) {
        // The LiveData starts at loading so an observer gets a value at once, before any billing
        // callback runs.
        MutableLiveData<Resource> liveData = new MutableLiveData<>(Resource.loading());
        mPurchase = liveData;
        // A connection is started on every call, and the lookup and launch run inside its
        // callback, so nothing happens until setup reports back.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult result) {
                if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    // postValue works from any thread, so these billing callbacks can post without
                    // switching threads.
                    liveData.postValue(Resource.error(result.getDebugMessage()));
                    return;
                }
                SkuDetailsParams params = SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.SUBS)
                        .setSkusList(Collections.singletonList(productId)).build();
                mBillingClient.querySkuDetailsAsync(params, (detailsResult, details) -> {
                    // A null or empty list means no subscription matches the id, and the library's
                    // debug message is posted as the error.
                    if (details == null || details.isEmpty()) {
                        liveData.postValue(Resource.error(detailsResult.getDebugMessage()));
                        return;
                    }
                    // Only the first match is used; with a single id requested, at most one is
                    // expected.
                    BillingResult flow = mBillingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(details.get(0)).build());
                    // An OK code here only means the store screen opened; the purchase result
                    // comes later through onPurchasesUpdated, so nothing is posted on success.
                    if (flow.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        liveData.postValue(Resource.error(flow.getDebugMessage()));
                    }
                });
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
        return liveData;
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult result, List<Purchase> purchases) {
        // Updates that arrive before any purchase call have no LiveData to go to and are dropped.
        if (mPurchase == null) {
            return;
        }
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                // The first entry in the purchased state wins and others are skipped; a cancelled
                // flow gives a non-OK code and falls straight through to the error below.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    // Only the first SKU of the purchase is kept as its product id.
                    mPurchase.postValue(Resource.success(new PurchaseData(purchase.getSkus().get(0), purchase.getPurchaseToken())));
                    return;
                }
            }
        }
        mPurchase.postValue(Resource.error(result.getDebugMessage()));
    }

    @Override
    protected void onCleared() {
        // This closes the billing connection when the view model is discarded.
        mBillingClient.endConnection();
    }

    public MutableLiveData<Resource> buySubscription(String product_id, String purchase_token) {
        ServiceLocator.get();
        String sign = SavedData.getSign();
        // Shared client: created on first use, afterwards only its sign is refreshed.
        ApiClient client = ConfigRepository.instance;
        // The first call creates the shared client with the current sign; later calls update the
        // sign in place so requests carry the latest stored value.
        if (client == null) {
            ConfigRepository.instance = new ConfigRepository(sign);
        } else {
            client.sign = sign;
        }
        ApiClient apiClient = ConfigRepository.instance;
        MutableLiveData<Resource> liveData = new MutableLiveData<>();
        // The success, loading and error outcomes all go through forwarders into the one LiveData
        // that is returned, which starts with no value.
        new CallHandler<>().addOnSuccessListener(new LoadingResultForwarder(liveData, 2))
                .addOnLoadingListener(new LoadingResultForwarder(liveData, 2))
                .addOnErrorListener(new LoadingResultForwarder(liveData, 2))
                .callApi(((Api) apiClient.api)
                .buySubscription(SavedData.getProfileId(), apiClient.getHash(SavedData.getProfileId()),
                "find.my.cellphone", product_id, purchase_token, "3"));
        return liveData;
    }

}
