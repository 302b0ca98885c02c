package find.my.cellphone.presentation.ui.device_location_history;

import app.util.x_2;

import a6.p;

import android.content.res.Configuration;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b7.g_2;
import b7.h_2;
import b7.i_2;

import app.friends.Resource;

import com.google.android.gms.internal.ads.l42;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import ed.Device;
import ed.DeviceLocation;

import find.my.cellphone.R;
import find.my.cellphone.presentation.ui._base.BaseFragment;
import find.my.cellphone.presentation.views.top_alert.TopAlert;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import ua.b_2;

import z6.c_2;
import z6.d_2;

import maps.markers.MarkerRenderer;

public class DeviceLocationHistoryFragment extends BaseFragment implements c_2 {

    public static final String TAG = DeviceLocationHistoryFragment.class.getName();

    private static final int DEFAULT_ZOOM = 17;

    private View mView;
    private Device mDevice = null;
    private DeviceLocationHistoryViewModel mViewModel;

    private ImageView mBackImageView;
    private ConstraintLayout mHistoryLayout, mNoHistoryLayout, mPreviousLocationLayout, mNextLocationLayout;
    private RecyclerView mDaysRecyclerView;
    private DayAdapter mDayAdapter;
    private TextView mTimeTextView, mAddressTextView, mNoHistoryTitleTextView;

    private Geocoder mGeocoder;
    private List<DeviceLocation> mSelectedDateLocationList = new ArrayList<>();
    private int mPosition = 0;

    private z6.a_2 mGoogleMap;
    private ua.c_2<b_2> mClusterManager;
    private MarkerRenderer mMarkerRenderer;
    private LatLngBounds mLatLngBounds;

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_device_location_history, container, false);


        if (getArguments() != null && !getArguments().isEmpty() && getArguments().getSerializable("BUNDLE_DEVICE") != null) {
            mDevice = (Device) getArguments().getSerializable("BUNDLE_DEVICE");
        } else {
            getNavigation().goBack();
        }

        mViewModel = new ViewModelProvider(this).get(DeviceLocationHistoryViewModel.class);

        initViews();
        return mView;
    }


    private void initMap() {
        d_2 supportMapFragment = new d_2();

        androidx.fragment.app.a_2 ta = new androidx.fragment.app.a_2(getChildFragmentManager());
        ta.d(R.id.fragment_device_location_history_map_container, supportMapFragment, null);
        ta.f();


        supportMapFragment.e(this);

    }

    private void showLocation(int position) {
        mPosition = position;

        mPreviousLocationLayout.setVisibility(mPosition > 0 ? View.VISIBLE : View.GONE);
        mNextLocationLayout.setVisibility(mPosition < (mSelectedDateLocationList.size() - 1) ? View.VISIBLE : View.GONE);

        if (mPosition != 0 && mSelectedDateLocationList.get(mPosition).getPosition() != null) {
            mGoogleMap.c(x_2.g(mSelectedDateLocationList.get(mPosition).getPosition(), DEFAULT_ZOOM));
        }

        String address = null;
        try {
            List<Address> addresses = mGeocoder.getFromLocation(mSelectedDateLocationList.get(mPosition).latitude, mSelectedDateLocationList.get(mPosition).longitude, 1);
            if (!addresses.isEmpty() && addresses.get(0) != null && addresses.get(0).getAddressLine(0) != null && !addresses.get(0).getAddressLine(0).isEmpty()) {
                address = addresses.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mAddressTextView.setVisibility(View.GONE);
        }
        if (address != null && !address.isEmpty()) {
            mAddressTextView.setVisibility(View.VISIBLE);
            mAddressTextView.setText(address);
            mAddressTextView.setEllipsize(TextUtils.TruncateAt.END);
            mAddressTextView.postInvalidate();
        } else {
            mAddressTextView.setVisibility(View.GONE);
        }

        mTimeTextView.setText(mSelectedDateLocationList.get(mPosition).getTime());
        mTimeTextView.setEllipsize(TextUtils.TruncateAt.END);
        mTimeTextView.postInvalidate();
    }

    private void showLocationsByDate(Date date, List<DeviceLocation> deviceLocationList) {
        mDayAdapter.setSelected(date);

        if (mClusterManager != null) {
            mClusterManager.d();
        }
        if (mGoogleMap != null) {
            mGoogleMap.d();
        }

        if (mGoogleMap.f().a().e == null) {
            return;
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
        String dateString = simpleDateFormat.format(date);

        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        List<b7.l_2> patternLine = Arrays.asList(new g_2(), new h_2());

        mSelectedDateLocationList.clear();
        for (DeviceLocation deviceLocation : deviceLocationList) {
            if (deviceLocation.getPosition() != null && simpleDateFormat.format(deviceLocation.getDate()).equals(dateString)) {
                mSelectedDateLocationList.add(deviceLocation);
                mClusterManager.c(deviceLocation);
                builder.include(deviceLocation.getPosition());

                if (mSelectedDateLocationList.size() > 1) {
                    b7.m_2 polylineOptions = new b7.m_2();
                    polylineOptions.c = e0.a_2.b(getContext(), R.color.centroid_micro);
                    polylineOptions.k = patternLine;
                    polylineOptions.b = 8f;
                    polylineOptions.j = 2;

                    List<LatLng> points = polylineOptions.a;
                    LatLng pointLast = mSelectedDateLocationList.get(mSelectedDateLocationList.size() - 2).getPosition();
                    LatLng pointNow = mSelectedDateLocationList.get(mSelectedDateLocationList.size() - 1).getPosition();
                    Collections.addAll(points, pointLast, pointNow);
                    try {
                        p.i(mGoogleMap.a.m0(polylineOptions));
                    } catch (RemoteException e) {
                        throw new l42(e);
                    }
                }
            }
        }

        if (mClusterManager != null) {
            mClusterManager.e();
        }

        mLatLngBounds = builder.build();

        mGoogleMap.c(x_2.f(mLatLngBounds));
        mPosition = 0;
        showLocation(mPosition);

        mClusterManager.g(new ua.c_2.b_2<b_2>() {
            @Override
            public final boolean a(b_2 clusterItem) {
                showLocation(mSelectedDateLocationList.indexOf((DeviceLocation) clusterItem));
                return true;
            }
        });

    }

    @Override
    public void onMapReady(@NonNull z6.a_2 googleMap) {
        mGoogleMap = googleMap;

        mGoogleMap.g().c();

        if ((getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            mGoogleMap.h(i_2.r0(getContext()));
        }

        mGeocoder = new Geocoder(getContext());

        mClusterManager = new ua.c_2<b_2>(getContext(), mGoogleMap);

        mMarkerRenderer = new MarkerRenderer(getActivity(), mGoogleMap, mClusterManager);
        mMarkerRenderer.clusterEnabled = false;

        mClusterManager.h(mMarkerRenderer);

        mClusterManager.g(marker -> onMarkerClicked(marker));

        mGoogleMap.k(mClusterManager);
        mGoogleMap.j(mClusterManager);

        mViewModel.getDeviceLocationHistory(mDevice.id).observe(getViewLifecycleOwner(), new ResultObserver(this, 0));
    }


    private void buildAdapter(List<DeviceLocation> deviceLocationList) {
        List<Date> dayList = getAvailableDates(deviceLocationList);

        mDayAdapter = new DayAdapter(dayList);
        mDayAdapter.setActionsListener(new DayAdapter.ActionsListener() {
            @Override
            public void showDate(Date date) {
                showLocationsByDate(date, deviceLocationList);
            }
        });
        mDaysRecyclerView.setAdapter(mDayAdapter);
        mDaysRecyclerView.e0(dayList.size() - 1);
        mDayAdapter.setSelected(dayList.get(dayList.size() - 1));
        showLocationsByDate(dayList.get(dayList.size() - 1), deviceLocationList);
    }


    private List<Date> getAvailableDates(List<DeviceLocation> deviceLocationList) {
        List<String> stringDates = new ArrayList<>();
        List<Date> dates = new ArrayList<>();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
        for (DeviceLocation deviceLocation : deviceLocationList) {
            String stringDate = simpleDateFormat.format(deviceLocation.getDate());
            if (!stringDates.contains(stringDate)) {
                stringDates.add(stringDate);
                dates.add(deviceLocation.getDate());
            }
        }

        Collections.sort(dates);
        return dates;
    }

    private void initViews() {
        mBackImageView = mView.findViewById(R.id.fragment_device_location_history_back_image_view);
        mBackImageView.setOnClickListener(view -> onBackClicked(view));

        mHistoryLayout = mView.findViewById(R.id.fragment_device_location_history_layout);
        mPreviousLocationLayout = mView.findViewById(R.id.fragment_device_location_history_previous_location_layout);
        mPreviousLocationLayout.setOnClickListener(view -> onPreviousClicked(view));
        mNextLocationLayout = mView.findViewById(R.id.fragment_device_location_history_next_location_layout);
        mNextLocationLayout.setOnClickListener(view -> onNextClicked(view));
        mDaysRecyclerView = mView.findViewById(R.id.fragment_device_location_history_days_recycler_view);
        mDaysRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mTimeTextView = mView.findViewById(R.id.fragment_device_location_history_time_text_view);
        mAddressTextView = mView.findViewById(R.id.fragment_device_location_history_address_text_view);

        mNoHistoryLayout = mView.findViewById(R.id.fragment_device_location_history_empty_list_layout);
        mNoHistoryTitleTextView = mView.findViewById(R.id.fragment_device_location_history_empty_list_title_text_view);
        mNoHistoryTitleTextView.setText(getString(R.string.fragment_device_location_history_empty_history_title, mDevice.getName()));

        initMap();
    }

    public static void onHistoryResult(DeviceLocationHistoryFragment fragment, Resource result) {
        fragment.onGetDeviceLocationHistory(result);
    }

    private void onBackClicked(View view) {
        getNavigation().goBack();
    }

    private void onPreviousClicked(View view) {
        showLocation(--mPosition);
    }

    private void onNextClicked(View view) {
        showLocation(++mPosition);
    }

    private boolean onMarkerClicked(b_2 clusterItem) {
        mGoogleMap.c(x_2.g(clusterItem.getPosition(), 10f));
        return true;
    }

    private void onGetDeviceLocationHistory(Resource<List<DeviceLocation>> result) {
        if (result.status == 2) {
            TopAlert.showLoading(getActivity(), false);

            mHistoryLayout.setVisibility(View.VISIBLE);
            mNoHistoryLayout.setVisibility(View.GONE);

            buildAdapter(result.data);
        } else if (result.status == 3) {
            TopAlert.showLoading(getActivity(), false);

            mHistoryLayout.setVisibility(View.GONE);
            mNoHistoryLayout.setVisibility(View.VISIBLE);
        } else if (result.status == 4) {
            TopAlert.showLoading(getActivity(), false);
            TopAlert.showError(getActivity(), result.message);

            getNavigation().goBack();
        } else if (result.status == 1) {
            TopAlert.showLoading(getActivity(), true);

            mHistoryLayout.setVisibility(View.GONE);
            mNoHistoryLayout.setVisibility(View.GONE);
        }
    }
}
