/*
 * Intro step that requests coarse and fine location and then goes straight to the battery
 * optimization step, with no separate background-location screen. Allow and Later both end on that
 * step, and the permission results are never inspected.
 */
package find.my.cellphone.presentation.ui.intro;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import find.my.cellphone.R;
import find.my.cellphone.presentation.ui._base.BaseFragment;
import find.my.cellphone.presentation.ui._base.PermissionRequestResult;

import java.util.List;

public class LocationStepFragment extends BaseFragment {

    public static final String TAG = LocationStepFragment.class.getName();

    private View mView;
    private ImageView mBackImageView;
    private PermissionPreview mPermissionPreview;
    private Button mAllowButton;
    private Button mLaterButton;

    public LocationStepFragment() {
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_location_step, container, false);
        initViews();

        return mView;
    }

    /**
     * Инициализируем вью и слушатели нажатий.
     */
    private void initViews() {
        mPermissionPreview = mView.findViewById(R.id.fragment_location_step_permission_preview);
        // The preview is hidden until this call fills it and makes it visible.
        mPermissionPreview.fill(R.drawable.ic_location_marker_filled,
                R.string.fragment_location_step_permission_title,
                R.string.fragment_location_step_permission_accent,
                R.string.fragment_location_step_permission_secondary
        );

        mBackImageView = mView.findViewById(R.id.fragment_location_step_back_image_view);
        // Going back pops the back stack rather than navigating to a fixed screen.
        mBackImageView.setOnClickListener(v -> onBackClick(v));

        mAllowButton = mView.findViewById(R.id.fragment_location_step_permissions_allow_button);
        mAllowButton.setOnClickListener(v -> onAllowClick(v));

        mLaterButton = mView.findViewById(R.id.fragment_location_step_later_button);
        mLaterButton.setOnClickListener(v -> onLaterClick(v));
    }

    /**
     * Возвращаемся к предыдущей вкладке.
     */
    private void onBackClick(View v) {
        getNavigation().popBackStack();
    }

    /**
     * Запрашиваем разрешение на геолокацию.
     */
    private void onAllowClick(View v) {
        // Both permissions go in one call, and the observer receives the list of results.
        checkPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .observe(getViewLifecycleOwner(), permissionsResult -> {
                    navigateAfterPermission(permissionsResult);
                });
    }

    /**
     * Переход на следующий экран после запроса разрешения.
     */
    private void navigateAfterPermission(List<PermissionRequestResult> permissionsResult) {
        // The list is ignored, so both a grant and a denial continue to the battery step.
        getNavigation().navigate(R.id.action_fragment_location_step_to_fragment_battery_optimization_step, null, null);
    }

    /**
     * Пропускаем запрос на разрешение.
     */
    private void onLaterClick(View v) {
        // This is the same destination as after the request, which only skips the prompt.
        getNavigation().navigate(R.id.action_fragment_location_step_to_fragment_battery_optimization_step, null, null);
    }

    /**
     * The parameter is a raw List, passed to navigateAfterPermission through an unchecked
     * conversion; the list is never read there.
     */
    public static void onPermissionsResult(LocationStepFragment fragment, List permissionsResult) {
        fragment.navigateAfterPermission(permissionsResult);
    }
}
