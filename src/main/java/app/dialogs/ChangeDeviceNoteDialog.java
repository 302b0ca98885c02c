/*
 * A dialog for editing the note stored on a UserDevice. onCreateView loads the device photo into a
 * round icon with Glide, formats the device name into the title, and pre-fills the edit field with
 * the current note. Confirm goes to NoteDialogClickRouter case 0, which reads noteEditText, passes
 * the text to listener cast to DeviceNoteCallback, and then dismisses. Cancel goes to
 * MiscDialogClickRouter case 0, which only dismisses. deviceInfo must be set before the view is
 * created, because it is dereferenced with no null check. listener must be a DeviceNoteCallback
 * before confirm is pressed.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import find.my.cellphone.R;
import device.UserDevice;

public class ChangeDeviceNoteDialog extends DialogFragment {
  public static final int defaultCode;
  public View rootView;
  public ImageView iconView;
  public TextInputEditText noteEditText;
  /**
   * Read for the photo URL, name and note; a null value here fails in onCreateView.
   */
  public UserDevice deviceInfo;
  public Listener listener;

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NO_TITLE, 0);
  }

  @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_change_device_note, container, false);
    this.rootView = view;
    ImageView imageView = (ImageView) view.findViewById(R.id.dialog_change_device_note_title_image_view);
    this.iconView = imageView;
    com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(this).asBitmap();
    // The image is requested as a bitmap for the device's photoUrl.
    requestBuilder = requestBuilder.load(this.deviceInfo.photoUrl);
    com.bumptech.glide.RequestBuilder builder = (com.bumptech.glide.RequestBuilder) requestBuilder.centerCrop();
    // ic_profile is shown in iconView while the photo is loading.
    RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_profile);
    // The circle-crop options are applied to the builder, and the result goes into iconView.
    builder.apply(options.transform(new CircleCrop())).into(this.iconView);
    TextView titleTextView = (TextView) this.rootView.findViewById(R.id.dialog_change_device_note_title_text_view);
    String title = getString(R.string.dialog_change_device_note_title, this.deviceInfo.name);
    titleTextView.setText(title);
  TextInputLayout textInputLayout = (TextInputLayout) this.rootView.findViewById(R.id.dialog_change_device_note_layout);
    TextInputEditText textInputEditText = (TextInputEditText) this.rootView.findViewById(R.id.dialog_change_device_note_edit_text);
    // Kept in a field so the confirm router can read the edited text after the view is built.
    this.noteEditText = textInputEditText;
    String note = this.deviceInfo.note;
    // With no existing note, the field keeps whatever the layout gives it.
    if (note != null) {
      textInputEditText.setText(note);
    }

    Button confirmButton = (Button) this.rootView.findViewById(R.id.dialog_change_device_note_confirm_button);
    // Case 0 of this router is the note dialog's confirm action.
    final NoteDialogClickRouter confirmListener = new NoteDialogClickRouter(this, 0);
    confirmButton.setOnClickListener(confirmListener);
    Button cancelButton = (Button) this.rootView.findViewById(R.id.dialog_change_device_note_cancel_button);
    final MiscDialogClickRouter cancelListener = new MiscDialogClickRouter(this, 0);
    cancelButton.setOnClickListener(cancelListener);
    return this.rootView;
  }

  static {
    defaultCode = 0;
  }

  /**
   * The confirm router calls onNoteChanged through a cast to DeviceNoteCallback, so that class
   * must be the one assigned to listener.
   */
  public interface Listener {
    void onNoteChanged(String note);
  }
}
