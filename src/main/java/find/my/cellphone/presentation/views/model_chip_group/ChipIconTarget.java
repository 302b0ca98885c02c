/*
 * Glide target that receives the loaded bitmap for one model chip and shows it as that chip's
 * icon, cropped to a circle and built with the group's resources. Nothing is done on failure or
 * clear, so whatever icon onResourceReady set, if any, stays on the chip.
 */
package find.my.cellphone.presentation.views.model_chip_group;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class ChipIconTarget extends CustomTarget<Bitmap> {
    /**
     * The chip whose Chip view receives the icon; its group supplies the Resources for the
     * drawable.
     */
    public final ModelChipGroup.ModelChip chip;

    public ChipIconTarget(ModelChipGroup.ModelChip chip) {
        super();
        this.chip = chip;
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        Resources resources = chip.getGroup().getResources();
        // Crop the loaded icon to a circle before showing it on the chip
        RoundedBitmapDrawable bitmapDrawable = RoundedBitmapDrawableFactory.create(resources, bitmap);
        bitmapDrawable.setCircular(true);
        chip.chip.setChipIcon(bitmapDrawable);
    }
}
