/*
 * Shows a URL passed in the fragment arguments inside a WebView with JavaScript on, and watches
 * its navigations for the address held in mYandexSuccess. When that address appears, the fragment
 * shows a success alert and navigates to the profile screen. The back icon, or a missing URL, pops
 * the back stack instead. onCreateView inflates the layout before calling initViews, so the view
 * fields are set before loadUrl runs.
 */
package find.my.cellphone.presentation.ui.browser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import find.my.cellphone.R;
import find.my.cellphone.presentation.ui._base.BaseFragment;
import find.my.cellphone.presentation.views.top_alert.TopAlert;

public class BrowserFragment extends BaseFragment {

    public static final String TAG = BrowserFragment.class.getCanonicalName();

    /**
     * Matched as a substring of the lowercased navigation URL, so it must stay lowercase to ever
     * match.
     */
    private final String mYandexSuccess = "checkoutsdk://success";
    private ImageView mBackImageView;
    private WebView mWebView;
    private View mView;

    private void initViews() {
        mBackImageView = mView.findViewById(R.id.fragment_browser_back_image_view);
        mBackImageView.setOnClickListener(v -> this.goBack(v));
        mWebView = mView.findViewById(R.id.fragment_browser_web_view);

        // Requires a non-null, non-empty "BUNDLE_URL" string argument; otherwise the fragment
        // leaves at once by popping the back stack.
        if (getArguments() != null && !getArguments().isEmpty() && getArguments().getString("BUNDLE_URL") != null && !getArguments().getString("BUNDLE_URL").isEmpty()) {
            loadUrl(getArguments().getString("BUNDLE_URL"));
        } else {
            getNavigation().popBackStack();
        }
    }

    private void loadUrl(String url) {
        mWebView.loadUrl(url);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // the web view loads the url itself; the success url is not loaded
                if (url.toLowerCase().contains(mYandexSuccess)) {
                    TopAlert.showSuccess(getActivity(), getString(R.string.fragment_browser_subscription_success));
                    getNavigation().navigate(R.id.fragment_profile, null, null);
                    return true;
                }

                // Any navigation without the success marker is left for the WebView to load as
                // usual.
                return false;
            }
        });
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container and kept in mView, because initViews looks
        // up its children through that field.
        mView = inflater.inflate(R.layout.fragment_browser, container, false);
        this.initViews();
        return mView;
    }

    private void goBack(View view) {
        getNavigation().popBackStack();
    }
}
