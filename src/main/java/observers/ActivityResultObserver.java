/*
 * Sends an observed value to one of five handlers, chosen by the kind fixed at construction. Kinds
 * 0 to 3 forward permission lists, a battery-optimization activity result or a devices resource to
 * static fragment methods. Every other kind handles an SMS retrieval result inline, moving on to
 * the user-info screen when the expected code arrives.
 */
package observers;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.Observer;

import app.friends.Resource;

import find.my.cellphone.R;
import find.my.cellphone.presentation.ui.add_edit_place.AddEditPlaceFragment;
import find.my.cellphone.presentation.ui.intro.BatteryOptimizationStepFragment;
import find.my.cellphone.presentation.ui.map.MapFragment;
import find.my.cellphone.presentation.ui.profile_account_settings.ProfileAccountSettingsFragment;
import find.my.cellphone.presentation.ui.sign_up_verification.SignUpVerificationFragment;

import android.os.Bundle;

import java.util.List;

public final class ActivityResultObserver implements Observer {
    public final int    kind;
    /**
     * Typed as Object because kinds 0 to 3 expect a fragment, while the default kind expects an
     * SMS receiver that exposes its fragment.
     */
    public final Object target;

    public ActivityResultObserver(Object target, int kind) {
        this.kind   = kind;
        this.target = target;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onChanged(Object o) {
        switch (kind) {
            case 0:
                AddEditPlaceFragment.onStoragePermissionsResult((AddEditPlaceFragment) target, (List) o);
                break;
            case 1:
                BatteryOptimizationStepFragment.onBatteryPermissionResult(
                        (BatteryOptimizationStepFragment) target, (ActivityResult) o);
                break;
            case 2:
                MapFragment.onDevicesResult((MapFragment) target, (Resource) o);
                break;
            case 3:
                ProfileAccountSettingsFragment.onCameraPermissionsResult(
                        (ProfileAccountSettingsFragment) target, (List) o);
                break;
            // Any kind outside 0 to 3 lands here, so the target must be the receiver and the value
            // an ActivityResult.
            default:
                SignUpVerificationFragment.SmsReceiver receiver = (SignUpVerificationFragment.SmsReceiver) target;
                ActivityResult result = (ActivityResult) o;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    String message = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                    // Navigation happens only when the message text contains the fragment's mCode,
                    // and a null, empty or non-matching message is ignored without any log.
                    if (message != null && !message.isEmpty() && message.contains(receiver.fragment.mCode)) {
                        Bundle bundle = new Bundle();
                        // Phone number takes priority over email, so only the phone is passed when
                        // both are set, and the bundle goes out empty when neither is.
                        if (!receiver.fragment.mBundlePhoneNumber.isEmpty()) {
                            bundle.putString("BUNDLE_PHONE_NUMBER", receiver.fragment.mBundlePhoneNumber);
                        } else if (!receiver.fragment.mBundleEmail.isEmpty()) {
                            bundle.putString("BUNDLE_EMAIL", receiver.fragment.mBundleEmail);
                        }
                        receiver.fragment.getNavigation().navigate(R.id.action_fragment_sign_up_verification_to_fragment_sign_up_user_info, bundle, null);
                    }
                } else {
                    // A result code other than RESULT_OK is only logged, and no navigation
                    // follows.
                    Log.d("SmsVerification", result.toString());
                }
                break;
        }
    }
}
