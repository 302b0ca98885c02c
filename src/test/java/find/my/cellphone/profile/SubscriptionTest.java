package find.my.cellphone.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import backend.Backend;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PriceChangeConfirmationListener;
import com.android.billingclient.api.PriceChangeFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import find.my.cellphone.R;
import find.my.cellphone.TestBackend;
import find.my.cellphone.presentation.ui.getting_subscription.GettingSubscriptionViewModel;

import java.lang.reflect.Field;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The subscription screen, opened from the profile: the store purchase, its report to the server, and the
 * terms and privacy links.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    private ProfileScreens app;

    @Before
    public void setUp() {
        app = new ProfileScreens().loggedIn("Pat").openProfile("Pat");
        app.click(R.id.fragment_profile_subscription_text_view);
        app.awaitDestination(R.id.fragment_getting_subscription);
    }

    @Test
    public void monthWithoutStoreShowsErrorAndStaysUnpaid() {
        app.click(R.id.fragment_getting_subscription_month_subscription_button);

        app.awaitAlert(app.string(R.string.fragment_getting_subscription_error));
        assertEquals(R.id.fragment_getting_subscription, app.destination());
        assertNull(app.server.user(app.userId).subscription);
    }

    @Test
    public void paidYearPurchaseReachesServerAndLandsOnProfile() throws Exception {
        PaidStore.install(app.current());

        app.click(R.id.fragment_getting_subscription_year_subscription_button);

        app.awaitDestination(R.id.fragment_profile);
        Backend.Subscription subscription = app.server.user(app.userId).subscription;
        assertEquals("subscription_year", subscription.subscriptionId);
        assertEquals("token-subscription_year", subscription.purchaseToken);
        assertEquals("find.my.cellphone", subscription.packageName);
        app.awaitText(R.id.fragment_profile_subscription_text_view, app.string(R.string.fragment_profile_subscription_active));
    }

    @Test
    public void termsAndPrivacyOpenTheBrowserWithTheirUrls() {
        app.click(R.id.fragment_getting_subscription_user_terms_text_view);
        app.awaitDestination(R.id.fragment_browser);
        assertEquals(app.string(R.string.user_terms_url), shadowOf((WebView) app.view(R.id.fragment_browser_web_view)).getLastLoadedUrl());

        app.click(R.id.fragment_browser_back_image_view);
        app.awaitDestination(R.id.fragment_getting_subscription);
        app.click(R.id.fragment_getting_subscription_privacy_policy_text_view);
        app.awaitDestination(R.id.fragment_browser);
        assertEquals(app.string(R.string.privacy_policy_url), shadowOf((WebView) app.view(R.id.fragment_browser_web_view)).getLastLoadedUrl());
    }

    /** A store that sells every subscription asked for: put in the screen's view model by the test alone. */
    private static final class PaidStore extends BillingClient {
        private final PurchasesUpdatedListener listener;
        private String sku;

        private PaidStore(PurchasesUpdatedListener listener) {
            this.listener = listener;
        }

        static void install(Fragment screen) throws Exception {
            GettingSubscriptionViewModel viewModel = new ViewModelProvider(screen).get(GettingSubscriptionViewModel.class);
            Field client = GettingSubscriptionViewModel.class.getDeclaredField("mBillingClient");
            client.setAccessible(true);
            client.set(viewModel, new PaidStore(viewModel));
        }

        private static BillingResult ok() {
            return BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build();
        }

        @Override
        public void startConnection(BillingClientStateListener stateListener) {
            stateListener.onBillingSetupFinished(ok());
        }

        @Override
        public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener detailsListener) {
            try {
                sku = params.getSkusList().get(0);
                detailsListener.onSkuDetailsResponse(ok(), Collections.singletonList(
                        new SkuDetails("{\"productId\":\"" + sku + "\",\"type\":\"subs\"}")));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }

        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            try {
                listener.onPurchasesUpdated(ok(), Collections.singletonList(new Purchase(
                        "{\"productId\":\"" + sku + "\",\"purchaseToken\":\"token-" + sku + "\",\"purchaseState\":0}", "signature")));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return ok();
        }

        @Override public int getConnectionState() { return ConnectionState.CONNECTED; }
        @Override public BillingResult isFeatureSupported(String feature) { return ok(); }
        @Override public Purchase.PurchasesResult queryPurchases(String type) { return null; }
        @Override public void acknowledgePurchase(AcknowledgePurchaseParams p, AcknowledgePurchaseResponseListener l) { }
        @Override public void consumeAsync(ConsumeParams p, ConsumeResponseListener l) { }
        @Override public void endConnection() { }
        @Override public void launchPriceChangeConfirmationFlow(Activity a, PriceChangeFlowParams p, PriceChangeConfirmationListener l) { }
        @Override public void queryPurchaseHistoryAsync(String type, PurchaseHistoryResponseListener l) { }
        @Override public void queryPurchasesAsync(String type, PurchasesResponseListener l) { }
        @Override public boolean isReady() { return true; }
    }
}
