/*
 * Finds another user by phone number or email and shows the result in a dialog. Tapping a title
 * switches the input mode, which clears both fields and shows only that mode's input. The search
 * button validates the current mode's input and asks the view model for matching users. The first
 * match, or none, goes to a SearchedUserDialogFragment with the query and a listener wrapping this
 * fragment, while a failed search shows a top alert.
 */
package find.my.cellphone.presentation.ui.search_user;

import utils.StringUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.friends.Resource;

import com.hbb20.CountryCodePicker;

import find.my.cellphone.R;
import find.my.cellphone.presentation.ui._base.BaseFragment;
import find.my.cellphone.presentation.views.top_alert.TopAlert;

import users.User;

import java.util.List;

import app.dialogs.SearchedUserDialogFragment;

public class SearchUserFragment extends BaseFragment {

    public static final String TAG = SearchUserFragment.class.getCanonicalName();

    private View mView;
    public SearchUserViewModel mViewModel;
    /**
     * Decides which input submitSearch reads and validates; it starts in phone mode and changes
     * only through changeState.
     */
    private InputMode mCurrentState = InputMode.PHONE_NUMBER_INPUT;

    private ImageView mBackImageView;
    private TextView mPhoneNumberTitleTextView;
    private View mPhoneNumberTitleSelectionView;
    private ConstraintLayout mPhoneNumberLayout;
    private CountryCodePicker mPhoneNumberCountryCodePicker;
    private EditText mPhoneNumberEditText;
    private TextView mEmailTitleTextView;
    private View mEmailTitleSelectionView;
    private ConstraintLayout mEmailLayout;
    private EditText mEmailEditText;
    private Button mSearchButton;

    /**
     * The two input tabs that changeState switches between.
     */
    public enum InputMode {
        PHONE_NUMBER_INPUT,
        EMAIL_INPUT
    }

    /**
     * The view argument is unused; it lets this serve as a click listener.
     */
    private void goBack(View view) {
        getNavigation().popBackStack();
    }

    /**
     * Statuses 2 and 3 both open the dialog, status 4 shows an error alert with result.message,
     * and status 1 or any other status is ignored. A null or empty list opens the dialog with no
     * user; otherwise only the first user is shown and the rest are dropped.
     */
    private void onSearchUser(Resource<List<User>> result, String searchQuery) {
        switch (result.status) {
            case 1:
                break;
            case 2:
            case 3:
                SearchedUserDialogFragment dialogFragment = new SearchedUserDialogFragment();
                if (result.data == null || result.data.isEmpty()) {
                    dialogFragment.setSearchedUser(null);
                } else {
                    dialogFragment.setSearchedUser(result.data.get(0));
                    // no query is passed on when the found user is the current one
                    if (mViewModel.isItCurrentUser(result.data.get(0).getId())) {
                        searchQuery = null;
                    }
                }
                dialogFragment.setSearchQuery(searchQuery);
                // The listener keeps a reference to this fragment so the dialog's callbacks can
                // reach it.
                dialogFragment.setListener(new ResultListener(this));
                // The dialog is only shown while the fragment has an activity; when it is
                // detached, the result is dropped without notice.
                if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "md.x0");
                }
                break;
            case 4:
                TopAlert.showError(getActivity(), getString(R.string.fragment_search_user_error, result.message));
                break;
        }
    }

    /**
     * Both branches enable the search button and both fields and clear both texts, so switching
     * tabs discards anything typed. They differ only in which selection bar and layout are visible
     * and which are gone.
     */
    private void changeState(InputMode mode) {
        mCurrentState = mode;
        switch (mCurrentState) {
            case PHONE_NUMBER_INPUT:
                mSearchButton.setEnabled(true);

                mPhoneNumberEditText.setEnabled(true);
                mPhoneNumberEditText.setText(null);
                mPhoneNumberTitleSelectionView.setVisibility(View.VISIBLE);
                mPhoneNumberLayout.setVisibility(View.VISIBLE);

                mEmailEditText.setEnabled(true);
                mEmailEditText.setText(null);
                mEmailTitleSelectionView.setVisibility(View.GONE);
                mEmailLayout.setVisibility(View.GONE);
                break;
            case EMAIL_INPUT:
                mSearchButton.setEnabled(true);

                mPhoneNumberEditText.setEnabled(true);
                mPhoneNumberEditText.setText(null);
                mPhoneNumberTitleSelectionView.setVisibility(View.GONE);
                mPhoneNumberLayout.setVisibility(View.GONE);

                mEmailEditText.setEnabled(true);
                mEmailEditText.setText(null);
                mEmailTitleSelectionView.setVisibility(View.VISIBLE);
                mEmailLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void switchToPhoneInput(View view) {
        changeState(InputMode.PHONE_NUMBER_INPUT);
    }

    public static void onPhoneTabClick(SearchUserFragment fragment, View view) {
        fragment.switchToPhoneInput(view);
    }

    private void switchToEmailInput(View view) {
        changeState(InputMode.EMAIL_INPUT);
    }

    private void initViews() {
        mBackImageView = mView.findViewById(R.id.fragment_search_user_back_image_view);
        mBackImageView.setOnClickListener(this::goBack);

        mPhoneNumberTitleTextView = mView.findViewById(R.id.fragment_search_user_phone_number_title_text_view);
        mPhoneNumberTitleSelectionView = mView.findViewById(R.id.fragment_search_user_phone_number_selection_view);
        mPhoneNumberLayout = mView.findViewById(R.id.fragment_search_user_phone_number_layout);
        mPhoneNumberCountryCodePicker = mView.findViewById(R.id.fragment_search_user_country_code_picker);
        mPhoneNumberEditText = mView.findViewById(R.id.fragment_search_user_phone_number_edit_text);

        mEmailTitleTextView = mView.findViewById(R.id.fragment_search_user_email_title_text_view);
        mEmailTitleSelectionView = mView.findViewById(R.id.fragment_search_user_email_selection_view);
        mEmailLayout = mView.findViewById(R.id.fragment_search_user_email_layout);
        mEmailEditText = mView.findViewById(R.id.fragment_search_user_email_edit_text);

        mSearchButton = mView.findViewById(R.id.fragment_search_user_search_button);

        mSearchButton.setOnClickListener(this::submitSearch);
        mPhoneNumberTitleTextView.setOnClickListener(this::switchToPhoneInput);
        mEmailTitleTextView.setOnClickListener(this::switchToEmailInput);

        // Runs last because changeState touches every view found above; it leaves phone mode
        // selected with both fields empty.
        changeState(InputMode.PHONE_NUMBER_INPUT);
    }

    /**
     * In phone mode, the number is the picker's code with plus followed by the typed text, so
     * "+33" and "612" give "+33612", and validation runs on that joined string. In either mode, an
     * invalid value shows an error alert and sends no request. Exceptions from starting a search
     * are printed and otherwise ignored.
     */
    private void submitSearch(View view) {
        if (mCurrentState == InputMode.PHONE_NUMBER_INPUT) {
            String phoneNumber = mPhoneNumberCountryCodePicker.getSelectedCountryCodeWithPlus()
                    + mPhoneNumberEditText.getText().toString();
            if (!StringUtils.isValidPhoneNumber(phoneNumber)) {
                TopAlert.showError(getActivity(), getString(R.string.fragment_search_user_phone_number_incorrect));
            } else {
                TopAlert.showLoading(getActivity(), true);
                try {
                    performPhoneSearch(phoneNumber);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (mCurrentState == InputMode.EMAIL_INPUT) {
            String email = mEmailEditText.getText().toString();
            if (!StringUtils.isValidEmail(email)) {
                TopAlert.showError(getActivity(), getString(R.string.fragment_search_user_email_incorrect));
            } else {
                TopAlert.showLoading(getActivity(), true);
                try {
                    performEmailSearch(email);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void startPhoneSearchWithObserver(String phoneNumber) {
        TopAlert.showLoading(getActivity(), false);
        mViewModel.searchUserByPhoneNumber(phoneNumber).observe(getViewLifecycleOwner(), result ->
                onSearchUser(result, phoneNumber));
    }

    /**
     * The query is captured in the observer so onSearchUser can pass it to the dialog. Each call
     * makes a new LiveData and observer bound to the view lifecycle, so every search gets its own.
     */
    private void performPhoneSearch(String phoneNumber) {
        TopAlert.showLoading(getActivity(), false);
        mViewModel.searchUserByPhoneNumber(phoneNumber).observe(getViewLifecycleOwner(), result ->
                onSearchUser(result, phoneNumber));
    }

    private void startEmailSearch(String email) {
        TopAlert.showLoading(getActivity(), false);
        mViewModel.searchUserByEmail(email).observe(getViewLifecycleOwner(), result ->
                onSearchUser(result, email));
    }

    /**
     * Same flow as the phone search, with the email passed on as the query.
     */
    private void performEmailSearch(String email) {
        TopAlert.showLoading(getActivity(), false);
        mViewModel.searchUserByEmail(email).observe(getViewLifecycleOwner(), result ->
                onSearchUser(result, email));
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews runs before the view model is fetched; nothing in it uses mViewModel, which
        // only the click and result handlers need.
        mView = inflater.inflate(R.layout.fragment_search_user, container, false);
        initViews();
        mViewModel = new ViewModelProvider(this).get(SearchUserViewModel.class);
        return mView;
    }

    /** The searched-user dialog's listener: its routers and observers reach the fragment through it. */
    public static class ResultListener implements SearchedUserDialogFragment.SearchedUserListener {
        /**
         * Public so the dialog's listener code can reach the fragment through this listener.
         */
        public final SearchUserFragment fragment;

        public ResultListener(SearchUserFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Static forwarders that let outside callers run the private handlers on a given fragment.
     */
    public static void onBackClick(SearchUserFragment fragment, View view) {
        fragment.goBack(view);
    }

    public static void onEmailTabClick(SearchUserFragment fragment, View view) {
        fragment.switchToEmailInput(view);
    }

    /**
     * The raw Resource is passed on unchecked, so its data must be a list of users, or
     * onSearchUser fails when it reads the first entry.
     */
    public static void onEmailSearchResult(SearchUserFragment fragment, String email, Resource result) {
        fragment.onSearchUser(result, email);
    }

    public static void onPhoneSearchResult(SearchUserFragment fragment, String phoneNumber, Resource result) {
        fragment.onSearchUser(result, phoneNumber);
    }
}
