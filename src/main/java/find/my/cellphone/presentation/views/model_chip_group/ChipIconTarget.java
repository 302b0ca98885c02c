package find.my.cellphone.presentation.views.model_chip_group;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import graphics.RoundBitmapDrawable;

import targets.ImageTarget;

public final class ChipIconTarget extends ImageTarget<Bitmap> {
    public final ModelChipGroup.ModelChip chip;

    public ChipIconTarget(ModelChipGroup.ModelChip chip) {
        super();
        this.chip = chip;
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
    }

    @Override
    public final void onResourceReady(Object bitmap1) {
        Bitmap bitmap = (Bitmap) bitmap1;
        Resources resources = chip.getGroup().getResources();
        // Crop the loaded icon to a circle before showing it on the chip
        RoundBitmapDrawable bitmapDrawable = new RoundBitmapDrawable(resources, bitmap);
        bitmapDrawable.circular = true;
        bitmapDrawable.boundsDirty = true;
        BitmapShader bitmapShader = bitmapDrawable.shader;
        Paint paint = bitmapDrawable.paint;
        bitmapDrawable.cornerRadius = Math.min(bitmapDrawable.bitmapHeight, bitmapDrawable.bitmapWidth) / 2;
        paint.setShader(bitmapShader);
        bitmapDrawable.invalidateSelf();
        chip.chip.setChipIcon(bitmapDrawable);
    }
}
