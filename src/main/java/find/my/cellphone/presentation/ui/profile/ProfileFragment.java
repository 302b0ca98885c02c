package find.my.cellphone.presentation.ui.profile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.dialogs.CancelSubscriptionDialog;
import app.dialogs.GpsEnableClickRouter;
import app.dialogs.GlidePlaceholder;
import app.dialogs.LocationLaterClickRouter;
import app.dialogs.LocationAllowClickRouter;
import app.dialogs.LogoutDialog;
import app.dialogs.MultiDeviceSupportDialog;
import app.dialogs.NavigationClickListener;
import app.dialogs.GpsCancelClickRouter;
import app.friends.Resource;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import find.my.cellphone.R;
import find.my.cellphone.presentation.ui._base.BaseFragment;
import find.my.cellphone.presentation.ui.map.LocationHistoryClickListener;
import find.my.cellphone.presentation.views.bottom_navigation.BottomNavAction;
import find.my.cellphone.presentation.views.bottom_navigation.BottomNavFragment;
import find.my.cellphone.presentation.views.top_alert.TopAlert;

import profileui.CancelSubscriptionListener;

import users.User;

/**
 * The profile tab: the user's photo and name, and the ways to the tracking settings, places, account
 * settings, location history, subscription, FAQ and notice; logs the device out.
 */
@BottomNavFragment(layoutResId = R.layout.view_bottom_nav_profile_scene)
public class ProfileFragment extends BaseFragment {

    public static final String TAG = ProfileFragment.class.getCanonicalName();

    public ProfileViewModel mViewModel;

    private View mView;
    private CircleImageView mPhotoImageView;
    private TextView mNameTextView;
    private TextView mLoginTextView;
    private TextView mLocationHistoryTextView;
    private TextView mSubscriptionTextView;
    private User mUser;

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_profile, container, false);

        initViews();

        mViewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        mViewModel.getUser().observe(getViewLifecycleOwner(), this::onGetUser);

        return mView;
    }

    private void initViews() {
        mPhotoImageView = mView.findViewById(R.id.fragment_profile_photo_image_view);
        mNameTextView = mView.findViewById(R.id.fragment_profile_name_text_view);
        mLoginTextView = mView.findViewById(R.id.fragment_profile_login_text_view);

        mView.findViewById(R.id.fragment_profile_tracking_settings_text_view).setOnClickListener(new GpsEnableClickRouter(this, 5));
        mView.findViewById(R.id.fragment_profile_places_text_view).setOnClickListener(new LocationAllowClickRouter(this, 5));
        mView.findViewById(R.id.fragment_profile_account_settings_text_view).setOnClickListener(new GpsCancelClickRouter(this, 5));
        mView.findViewById(R.id.fragment_profile_faq_text_view).setOnClickListener(new LocationLaterClickRouter(this, 5));
        mView.findViewById(R.id.fragment_profile_notice_text_view).setOnClickListener(new NavigationClickListener(this, 3));

        // Set once the profile is loaded: the history opens for that user
        mLocationHistoryTextView = mView.findViewById(R.id.fragment_profile_location_history_text_view);
        mSubscriptionTextView = mView.findViewById(R.id.fragment_profile_subscription_text_view);
        mSubscriptionTextView.setOnClickListener(this::onSubscriptionClick);

        Button logoutButton = mView.findViewById(R.id.fragment_profile_logout_button);
        logoutButton.setOnClickListener(this::onLogoutClick);
    }

    private void onGetUser(Resource<User> userResult) {
        // Status 2: profile loaded, 4: error
        if (userResult.status == 2) {
            mUser = userResult.data;
            mNameTextView.setText(mUser.name);
            mLoginTextView.setText(mUser.login);
            GlidePlaceholder.applyPlaceholder(R.color.inactive, Glide.with(this).asBitmap()).load(mUser.photoUrl).into(mPhotoImageView);
            mSubscriptionTextView.setText(mUser.isPremium ? R.string.fragment_profile_subscription_active : R.string.fragment_profile_subscription);
            mLocationHistoryTextView.setOnClickListener(new LocationHistoryClickListener(1, this, userResult));
        } else if (userResult.status == 4) {
            TopAlert.showError(getActivity(), userResult.message);
        }
    }

    private void onSubscriptionClick(View view) {
        if (mUser != null && mUser.isPremium) {
            CancelSubscriptionDialog dialog = new CancelSubscriptionDialog();
            dialog.listener = new CancelSubscriptionListener(this);
            dialog.show(getActivity().getSupportFragmentManager(), "CancelSubscriptionDialog");
        } else {
            getNavigation().navigate(R.id.action_fragment_profile_to_fragment_getting_subscription, null, null);
        }
    }

    private void onLogoutClick(View view) {
        LogoutDialog dialog = new LogoutDialog();
        dialog.listener = new LogoutCallback(this);
        dialog.show(getActivity().getSupportFragmentManager(), "LogoutDialog");
    }

    public static void openTrackingSettings(ProfileFragment fragment, View view) {
        fragment.getNavigation().navigate(R.id.action_fragment_profile_to_fragment_tracking_settings, null, null);
    }

    public static void openPlaces(ProfileFragment fragment, View view) {
        fragment.getNavigation().navigate(R.id.action_fragment_profile_to_fragment_profile_places, null, null);
    }

    public static void openAccountSettings(ProfileFragment fragment, View view) {
        if (fragment.mUser != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("BUNDLE_USER", fragment.mUser);
            fragment.getNavigation().navigate(R.id.action_fragment_profile_to_fragment_profile_account_settings, bundle, null);
        }
    }

    public static void openFaq(ProfileFragment fragment, View view) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_URL", fragment.getString(R.string.faq_url));
        fragment.getNavigation().navigate(R.id.action_fragment_profile_to_fragment_browser, bundle, null);
    }

    public static void showNoticeDialog(ProfileFragment fragment, View view) {
        new MultiDeviceSupportDialog().show(fragment.getActivity().getSupportFragmentManager(), "MultiDeviceSupportDialog");
    }

    /**
     * Subscriptions are cancelled in the store's own subscription page.
     */
    public static void openSubscriptionStore(ProfileFragment fragment) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.subscriptions_store_url, fragment.requireContext().getPackageName())));
        fragment.startActivity(intent);
    }

    public static void openLocationHistory(ProfileFragment fragment, Resource userResult, View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_USER", (User) userResult.data);
        fragment.getNavigation().navigate(R.id.action_fragment_profile_to_fragment_user_location_history, bundle, null);
    }

    @BottomNavAction(elementId = R.id.profile_nav_contacts)
    public void onContactsClick() {
        getNavigation().navigate(R.id.action_fragment_profile_to_fragment_contacts, null, null);
    }

    @BottomNavAction(elementId = R.id.profile_nav_map)
    public void onMapClick() {
        getNavigation().navigate(R.id.action_fragment_profile_to_fragment_map, null, null);
    }

    @BottomNavAction(elementId = R.id.profile_nav_qrcode)
    public void onQRCodeClick() {
        getNavigation().navigate(R.id.action_fragment_profile_to_fragment_qrcode, null, null);
    }

    /**
     * Confirmed in LogoutDialog: the device is logged out and the app goes back to launch.
     */
    public static class LogoutCallback extends LogoutDialog.LogoutListener {
        public final ProfileFragment owner;

        public LogoutCallback(ProfileFragment owner) {
            this.owner = owner;
        }
    }
}
