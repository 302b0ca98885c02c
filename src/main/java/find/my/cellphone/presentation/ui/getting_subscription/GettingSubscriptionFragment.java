/*
 * Shows the subscription offer and runs a two-stage purchase. A month or year button asks the view
 * model to buy the matching store product. When that LiveData reports status 2, the returned
 * PurchaseData is sent to the server through buySubscription. That call's own LiveData then
 * decides between showing success and opening the profile, or showing an error. The month and year
 * paths are separate chains of handlers that differ only in product id and analytics event, and
 * every observer is bound to the view lifecycle.
 */
package find.my.cellphone.presentation.ui.getting_subscription;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.AnalyticsUtil;
import app.billing.PurchaseData;
import app.friends.Resource;

import find.my.cellphone.R;
import find.my.cellphone.presentation.ui._base.BaseFragment;
import find.my.cellphone.presentation.views.top_alert.TopAlert;

import java.util.Objects;

public class GettingSubscriptionFragment extends BaseFragment {

    public static final String TAG = GettingSubscriptionFragment.class.getName();

    /**
     * These product ids are passed to the view model's purchase and must match ids the store
     * knows, or the details lookup comes back empty and an error is posted.
     */
    private static final String MONTH_SUBSCRIPTION = "subscription_month";
    private static final String YEAR_SUBSCRIPTION = "subscription_year";

    private View mView;
    private ImageView mBackImageView;
    private Button mYearSubscriptionButton;
    private Button mMonthSubscriptionButton;
    private TextView mUserTermsTextView;
    private TextView mPrivacyPolicyTextView;

    /**
     * It is assigned after initViews, which works because the listeners read it only when clicked.
     */
    private GettingSubscriptionViewModel mViewModel;

    public GettingSubscriptionFragment() {
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_getting_subscription, container, false);
        initViews();
        mViewModel = new ViewModelProvider(this).get(GettingSubscriptionViewModel.class);

        return mView;
    }

    /**
     * Инициализируем вьюшки и слушатели.
     */
    private void initViews() {
        // This fires every time the view is built, not once per fragment instance.
        AnalyticsUtil.trackEvent("purchase_screen_opened");

        mBackImageView = mView.findViewById(R.id.fragment_getting_subscription_back_image_view);
        mBackImageView.setOnClickListener(v -> {
            getNavigation().popBackStack();
        });

        mMonthSubscriptionButton = mView.findViewById(R.id.fragment_getting_subscription_month_subscription_button);
        mMonthSubscriptionButton.setOnClickListener(this::onMonthSubscriptionClick);
        mYearSubscriptionButton = mView.findViewById(R.id.fragment_getting_subscription_year_subscription_button);
        mYearSubscriptionButton.setOnClickListener(this::onYearSubscriptionClick);
        mUserTermsTextView = mView.findViewById(R.id.fragment_getting_subscription_user_terms_text_view);
        mUserTermsTextView.setOnClickListener(this::openUserTerms);
        mPrivacyPolicyTextView = mView.findViewById(R.id.fragment_getting_subscription_privacy_policy_text_view);
        mPrivacyPolicyTextView.setOnClickListener(this::openPrivacyPolicy);
    }

    private void onMonthSubscriptionClick(View v) {
        // Each tap starts a fresh purchase and observes a new LiveData, and earlier LiveData
        // objects keep their observers until the view is destroyed.
        mViewModel.purchase(requireActivity(), MONTH_SUBSCRIPTION).observe(getViewLifecycleOwner(), this::handleMonthBillingResult);
    }

    private void onYearSubscriptionClick(View v) {
        mViewModel.purchase(requireActivity(), YEAR_SUBSCRIPTION).observe(getViewLifecycleOwner(), this::handleYearBillingResult);
    }

    /**
     * Sends the month purchase to the server once the purchase step has succeeded.
     */
    private void handleMonthBillingResult(Resource resource) {
        // Only statuses 2 and 4 are acted on; every other status is ignored, so nothing happens
        // while the purchase is still in progress.
        if (resource.status == 2) {
            PurchaseData purchase = (PurchaseData) resource.data;
            // This fails fast with a NullPointerException if a status-2 resource carries no data,
            // before any server call is made.
            Objects.requireNonNull(purchase);
            // The server receives the product id the store reported on the purchase, not the
            // constant that was requested, together with the purchase token.
            mViewModel.buySubscription(purchase.productId, purchase.purchaseToken).observe(getViewLifecycleOwner(), this::handleMonthPurchase);
        } else if (resource.status == 4) {
            TopAlert.showError(getActivity(), getString(R.string.fragment_getting_subscription_error));
        }
    }

    /**
     * Sends the year purchase to the server once the purchase step has succeeded.
     */
    private void handleYearBillingResult(Resource resource) {
        // This mirrors the month handler; only the follow-up handler differs, and that handler
        // chooses the analytics event.
        if (resource.status == 2) {
            PurchaseData purchase = (PurchaseData) resource.data;
            Objects.requireNonNull(purchase);
            mViewModel.buySubscription(purchase.productId, purchase.purchaseToken).observe(getViewLifecycleOwner(), this::handleYearPurchase);
        } else if (resource.status == 4) {
            TopAlert.showError(getActivity(), getString(R.string.fragment_getting_subscription_error));
        }
    }

    private void openUserTerms(View v) {
        openUrl(getString(R.string.user_terms_url));
    }

    private void openPrivacyPolicy(View v) {
        openUrl(getString(R.string.privacy_policy_url));
    }

    private void openUrl(String url) {
        Bundle bundle = new Bundle();
        // The URL travels under the key BUNDLE_URL, so the browser destination has to read that
        // same key.
        bundle.putString("BUNDLE_URL", url);
        getNavigation().navigate(R.id.fragment_browser, bundle, null);
    }

    /**
     * Handles the server response for the year purchase: status 2 is success, status 4 is error.
     */
    private void handleYearPurchase(Resource resource) {
        if (resource.status == 2) {
            // The year and month success paths differ only in this event name.
            AnalyticsUtil.trackEvent("purchase_year");
            TopAlert.showSuccess(getActivity(), getString(R.string.fragment_getting_subscription_success));
            getNavigation().navigate(R.id.fragment_profile, null, null);
        }
        else if (resource.status == 4) {
            // A server-side failure shows the same error text as a failed store purchase.
            TopAlert.showError(getActivity(), getString(R.string.fragment_getting_subscription_error));
        }
    }

    /**
     * Handles the server response for the month purchase: status 2 is success, status 4 is error.
     */
    private void handleMonthPurchase(Resource resource) {
        if (resource.status == 2) {
            AnalyticsUtil.trackEvent("purchase_month");
            TopAlert.showSuccess(getActivity(), getString(R.string.fragment_getting_subscription_success));
            getNavigation().navigate(R.id.fragment_profile, null, null);
        }
        else if (resource.status == 4) {
            TopAlert.showError(getActivity(), getString(R.string.fragment_getting_subscription_error));
        }
    }

    /**
     * This static entry point lets code holding a fragment reference feed a server result into the
     * private month handler.
     */
    public static void onMonthPurchaseResult(GettingSubscriptionFragment fragment, Resource resource) {
        fragment.handleMonthPurchase(resource);
    }
}
