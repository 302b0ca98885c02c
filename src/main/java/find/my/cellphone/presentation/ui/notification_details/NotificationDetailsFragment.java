/*
 * Shows one contact's name, photo and message history. onCreateView inflates the layout and wires
 * the views, then gets the view model and reads the user id from the arguments; with no id it
 * leaves the screen. The user request's result reaches onGetUser, which on success fills the
 * header and only then starts the message request. That request's result reaches
 * onGetDialogDetails, which fills the list. The static dispatch methods let outside observer and
 * click objects reach these private handlers.
 */
package find.my.cellphone.presentation.ui.notification_details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.friends.Resource;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

import chat.Message;

import find.my.cellphone.R;
import find.my.cellphone.presentation.ui._base.BaseFragment;
import find.my.cellphone.presentation.ui.device_location_history.ResultObserver;

import app.dialogs.ForegroundLocationAllowClickRouter;
import app.dialogs.GlidePlaceholder;
import ui.observers.BatteryNotificationsOrUserObserver;

import users.User;

import java.util.List;

public class NotificationDetailsFragment extends BaseFragment {

    public static final String TAG = NotificationDetailsFragment.class.getName();

    private View mView;
    private NotificationDetailsViewModel mViewModel;
    private DetailsAdapter mDetailsAdapter;

    private ImageView mBackButton;
    private TextView mTitleTextView;
    private CircleImageView mUserPhotoImageView;
    private RecyclerView mMessageRecyclerView;

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_notification_details, container, false);
        initViews();
        // The view model must be set before checkBundle runs, because checkBundle calls it.
        mViewModel = new ViewModelProvider(this).get(NotificationDetailsViewModel.class);
        checkBundle();
        return mView;
    }

    private void checkBundle() {
        // An absent bundle, an empty bundle, or a missing or empty BUNDLE_USER_ID all pop this
        // screen instead of loading anything.
        if(getArguments() == null || getArguments().isEmpty() || getArguments().getString("BUNDLE_USER_ID") == null || getArguments().getString("BUNDLE_USER_ID").isEmpty() ){
            getNavigation().popBackStack();
        }else{
            // Observing with the view lifecycle owner stops delivery once this fragment's view is
            // destroyed.
            mViewModel.getUser(getArguments().getString("BUNDLE_USER_ID")).observe(getViewLifecycleOwner(), new BatteryNotificationsOrUserObserver(this, 2));
        }
    }

    private void initViews() {
        mBackButton = (ImageView) mView.findViewById(R.id.fragment_notification_details_back_image_view);
        mBackButton.setOnClickListener(new ForegroundLocationAllowClickRouter(this, 4));

        mTitleTextView = (TextView) mView.findViewById(R.id.fragment_notification_details_title_text_view);
        mUserPhotoImageView = (CircleImageView) mView.findViewById(R.id.fragment_notification_details_user_photo_image_view);
        mMessageRecyclerView = (RecyclerView) mView.findViewById(R.id.fragment_notification_details_recycler_view);
        mMessageRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void onBackClick(View view){
        getNavigation().popBackStack();
    }

    private void onGetUser(Resource<User> resource) {
        // status 2: success
        if(resource.status == 2){
            mTitleTextView.setText(resource.data.name);
            // The ic_profile drawable is set as the placeholder before the photo URL is loaded
            // into the circular view.
            RequestBuilder builder = GlidePlaceholder.applyPlaceholder(
                    R.drawable.ic_profile,
                    Glide.with(this).asBitmap());
            builder = builder.load(resource.data.photoUrl);
            builder.into(mUserPhotoImageView);

            // Messages are requested with the loaded user's id, not the argument, and only after a
            // successful user load; any other status leaves the list empty.
            mViewModel.getDialogDetails(resource.data.id).observe(getViewLifecycleOwner(), new ResultObserver(this, 2));
        }
    }


    private void onGetDialogDetails(Resource<List<Message>> resource) {
        // status 2: success
        if(resource.status == 2){
            // A fresh adapter replaces any earlier one, so each result redraws the whole list.
            mDetailsAdapter = new DetailsAdapter(resource.data);
            mMessageRecyclerView.setAdapter(mDetailsAdapter);
            // Scrolling to the last index shows the newest end first; with three messages the
            // target is position 2.
            mMessageRecyclerView.scrollToPosition(resource.data.size() - 1);
        }
    }

    public static void dispatchGetUser(NotificationDetailsFragment inst, Resource resource){inst.onGetUser(resource);}

    public static void dispatchGetDialogDetails(NotificationDetailsFragment inst, Resource resource){inst.onGetDialogDetails(resource);}

    public static void dispatchBackClick(NotificationDetailsFragment inst, View v){inst.onBackClick(v);}
}
