package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import find.my.cellphone.R;

import o8.CancelClickListener;

public class DeletePlaceDialog extends androidx.fragment.app.p {

    public static final int ACTION_DELETE = 0;

    public DeletePlaceHolder holder;
    public String descriptionText = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.i(2);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.dialog_delete_place, container, false);
        TextView titleTextView = rootView.findViewById(R.id.dialog_delete_place_title_text_view);
        TextView descriptionTextView = rootView.findViewById(R.id.dialog_delete_place_description_text_view);

        descriptionTextView.setText(getString(R.string.dialog_delete_place_description, descriptionText));

        Button cancelButton = rootView.findViewById(R.id.dialog_delete_place_cancel_button);
        cancelButton.setOnClickListener(new CancelClickListener(this, 1));

        Button deleteButton = rootView.findViewById(R.id.dialog_delete_place_delete_button);
        deleteButton.setOnClickListener(new ProfilePlacesClickListener(this, 0));

        return rootView;
    }

    public View rootView;

    public static class DeletePlaceHolder {

    }
}
