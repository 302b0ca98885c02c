package files;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import find.my.cellphone.presentation.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// Image files of the app: photos from the camera or the gallery and pictures to upload. They live in the
// app's Pictures folder, which the FileProvider (res/xml/file_paths) shares with the camera.
public final class ImageFileHelper {

    private ImageFileHelper() {
    }

    // A new empty JPEG file, or null if it cannot be made
    public static File createImageFile(Context context) {
        String name = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + "_";
        try {
            return File.createTempFile(name, ".jpg", context.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    // Lets the media scanner know the file; nothing happens for null
    public static void addToGallery(File file) {
        if (file != null && App.context != null) {
            MediaScannerConnection.scanFile(App.context, new String[]{file.getAbsolutePath()}, null, null);
        }
    }

    // Writes the bitmap to a new PNG file; null if the bitmap is null or writing fails
    public static File toFile(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        try {
            File file = File.createTempFile("PNG_", ".png", context.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
