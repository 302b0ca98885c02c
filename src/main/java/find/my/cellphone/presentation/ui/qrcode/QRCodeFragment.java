/*
 * Shows the user's own invite as a QR code and scans another user's invite QR code to add that
 * user as inviter. When the view is created, the fragment wires the scan button and asks the view
 * model for an invite code, then renders the invite URL once the code arrives. The scan button
 * opens a QR-only scanner through a launcher registered at construction. A scanned link containing
 * "/i/" yields the inviter id for addInviter, whose outcome is shown as a top alert.
 */
package find.my.cellphone.presentation.ui.qrcode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.ViewModelProvider;

import app.friends.Resource;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanIntentResult;
import com.journeyapps.barcodescanner.ScanOptions;

import find.my.cellphone.R;
import find.my.cellphone.presentation.ui._base.BaseFragment;
import find.my.cellphone.presentation.views.bottom_navigation.BottomNavAction;
import find.my.cellphone.presentation.views.bottom_navigation.BottomNavFragment;
import find.my.cellphone.presentation.views.top_alert.TopAlert;

import users.User;

import java.util.HashMap;

@BottomNavFragment(layoutResId = R.layout.view_bottom_nav_qrcode_scene)
public class QRCodeFragment extends BaseFragment {

    public static final String TAG = QRCodeFragment.class.getCanonicalName();

    private View mView;
    private ImageView mQRCodeImageView;
    private Button mScanButton;
    private QRCodeViewModel mViewModel;

    /**
     * Registered in a field initializer because activity-result registration is only accepted
     * before the fragment is created; scanner results come back to handleScanResult.
     */
    private final ActivityResultLauncher<ScanOptions> barcodeLauncher =
            registerForActivityResult(new ScanContract(), this::handleScanResult);

    /**
     * Limits the scanner to QR codes, with the subtitle as prompt, no beep and the barcode image
     * kept; the unused view argument lets this serve as a click listener.
     */
    private void launchScanner(View view) {
        ScanOptions options = new ScanOptions();
        options.setDesiredBarcodeFormats(ScanOptions.QR_CODE);
        options.setPrompt(getString(R.string.fragment_qrcode_subtitle));
        options.setBeepEnabled(false);
        options.setBarcodeImageEnabled(true);
        barcodeLauncher.launch(options);
    }

    /**
     * Status 1 changes nothing, status 2 renders the code, and status 4 shows an error alert with
     * the result's message; any other status is ignored.
     */
    private void onGenerateInviteCode(Resource<String> result) {
        switch (result.status) {
            case 1:
                break;
            case 2:
                String inviteCode = result.data;
                String inviteText = getString(R.string.invite_url, inviteCode);
                // A blank 512x512 bitmap is prepared first, so if encoding throws, the failure is
                // only logged and this blank bitmap is shown.
                Bitmap qr = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
                try {
                    HashMap<EncodeHintType, ErrorCorrectionLevel> hintMap = new HashMap<>();
                    // Level H keeps the code readable with roughly 30% of it damaged or covered.
                    hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
                    // renders the invite link as a QR code bitmap
                    qr = new BarcodeEncoder().encodeBitmap(inviteText, BarcodeFormat.QR_CODE, 512, 512, hintMap);
                } catch (Exception e) {
                    Log.d("LOG78", "generateInviteQRCode ERROR: " + e.getLocalizedMessage());
                }
                mQRCodeImageView.setImageBitmap(qr);
                break;
            case 4:
                TopAlert.showError(getActivity(), getString(R.string.fragment_qrcode_generate_invite_code_error, result.message));
                break;
        }
    }

    /**
     * Null content is only logged, and content without "/i/" is dropped with no feedback. For
     * "x/i/abc", lastIndexOf gives 1, and adding the 3 characters of "/i/" gives 4, so the id is
     * "abc"; content ending in "/i/" yields an empty id.
     */
    private void handleScanResult(ScanIntentResult result) {
        String contents = result.getContents();
        if (contents == null) {
            Log.d("SCAN66", "null");
        } else if (contents.contains("/i/")) {
            // the inviter id follows the last "/i/" of the scanned link
            String userId = contents.substring(contents.lastIndexOf("/i/") + 3);
            // Each scan adds a new LiveData and observer bound to the view lifecycle, ending when
            // the view is destroyed.
            mViewModel.addInviter(userId).observe(getViewLifecycleOwner(), this::showAddInviterResult);
        }
    }

    /**
     * Status 2 names the found user from result.data, status 4 shows result.message, and status 1
     * does nothing.
     */
    private void showAddInviterResult(Resource<User> result) {
        switch (result.status) {
            case 1:
                break;
            case 2:
                TopAlert.showSuccess(getActivity(), getString(R.string.fragment_qrcode_scan_invite_code_success, result.data.getName()));
                break;
            case 4:
                TopAlert.showError(getActivity(), getString(R.string.fragment_qrcode_scan_invite_code_error, result.message));
                break;
        }
    }

    private void initViews() {
        mQRCodeImageView = mView.findViewById(R.id.fragment_qrcode_image_view);
        mScanButton = mView.findViewById(R.id.fragment_qrcode_scan_button);
        mScanButton.setOnClickListener(this::launchScanner);
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_qrcode, container, false);
        initViews();
        mViewModel = new ViewModelProvider(this).get(QRCodeViewModel.class);
        // Runs on every view creation, and each generateInviteCode call makes a new random code
        // and request, so recreating the view shows a new code.
        mViewModel.generateInviteCode().observe(getViewLifecycleOwner(), this::onGenerateInviteCode);
        return mView;
    }

    @BottomNavAction(elementId = R.id.contacts_tab)
    public void onContactsClick() {
        getNavigation().navigate(R.id.action_fragment_qrcode_to_fragment_contacts, null, null);
    }

    @BottomNavAction(elementId = R.id.map_tab)
    public void onMapClick() {
        getNavigation().navigate(R.id.action_fragment_qrcode_to_fragment_map, null, null);
    }

    @BottomNavAction(elementId = R.id.profile_tab)
    public void onProfileClick() {
        getNavigation().navigate(R.id.action_fragment_qrcode_to_fragment_profile, null, null);
    }

    /**
     * Static forwarders that let outside callers run the private handlers on a given fragment.
     */
    public static void onScanButtonClick(QRCodeFragment fragment, View view) {
        fragment.launchScanner(view);
    }

    public static void onInviteCodeResult(QRCodeFragment fragment, Resource result) {
        fragment.onGenerateInviteCode(result);
    }
}
