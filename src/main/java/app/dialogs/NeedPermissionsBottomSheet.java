/*
 * Bottom sheet that explains why one of four permission or system settings is needed and reports
 * back when the user accepts. The host sets permissionType and listener before showing.
 * onCreateView picks the description and button text from the type, onCreateDialog makes the sheet
 * open fully expanded, and onViewCreated clears the container's background. Tapping the button
 * dismisses the sheet and passes the same type to the listener.
 */
package app.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import find.my.cellphone.R;

public class NeedPermissionsBottomSheet extends BottomSheetDialogFragment {
    /**
     * Set to LOCATION by the constructor, so a sheet shown without setting it explains location.
     */
    public PermissionType permissionType;
    public View rootView;
    public TextView descriptionTextView;
    public Button acceptButton;
    public PermissionListener listener;

    public NeedPermissionsBottomSheet() {
        this.permissionType = PermissionType.LOCATION;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_need_permissions, container, false);
        descriptionTextView = rootView.findViewById(R.id.dialog_need_permissions_description_text_view);
        acceptButton = rootView.findViewById(R.id.dialog_need_permissions_accept_button);
        // The lambda reads permissionType and listener at click time, so a later change affects
        // the callback but not the text already set below. listener must be non-null by then.
        acceptButton.setOnClickListener(v -> {
            dismiss();
            listener.onPermissionAccepted(permissionType);
        });

        // Text is chosen once per view creation. A switch on a null permissionType throws
        // NullPointerException, so the field must not be set to null.
        switch (permissionType) {
            case LOCATION:
                descriptionTextView.setText(R.string.dialog_need_permissions_location_description);
                // Both location types share this button label and differ only in their
                // description.
                acceptButton.setText(R.string.dialog_need_permissions_understand);
                break;
            case BACKGROUND_LOCATION:
                int descriptionId = R.string.dialog_need_permissions_background_location_description;
                descriptionTextView.setText(descriptionId);
                int acceptId = R.string.dialog_need_permissions_understand;
                acceptButton.setText(acceptId);
                break;
            case BATTERY_OPTIMIZATION:
                descriptionTextView.setText(R.string.dialog_need_permissions_battery_optimization_description);
                acceptButton.setText(R.string.dialog_need_permissions_excellent);
                break;
            // The last type gets its own button text instead of the shared understand label.
            case SAMSUNG_SMART_MANAGER:
                descriptionTextView.setText(R.string.dialog_need_permissions_samsung_smart_manager_description);
                acceptButton.setText(R.string.dialog_need_permissions_add_to_the_exclusion_list);
                break;
        }

        return rootView;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Attached to the dialog itself, so the sheet expands each time it is shown.
        dialog.setOnShowListener(new ExpandOnShowListener());

        return dialog;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The parent of the inflated layout is the sheet container, which draws its own
        // background. Making that background transparent leaves only the layout's own background
        // visible.
        View parent = (View) rootView.getParent();
        int color = Color.TRANSPARENT;
        parent.setBackgroundColor(color);
    }

    public enum PermissionType {
        LOCATION,
        BACKGROUND_LOCATION,
        BATTERY_OPTIMIZATION,
        SAMSUNG_SMART_MANAGER
    }

    public interface PermissionListener {
        void onPermissionAccepted(PermissionType permissionType);
    }
}
