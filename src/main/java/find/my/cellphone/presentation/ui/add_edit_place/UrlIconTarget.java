package find.my.cellphone.presentation.ui.add_edit_place;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import b4.c_2;

public final class UrlIconTarget extends c_2<Bitmap> {

    public final PlaceIconAdapter.IconViewHolder holder;

    public UrlIconTarget(PlaceIconAdapter.IconViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void b(final Bitmap bitmap) {
        PlaceIconAdapter.IconViewHolder.applyBitmap(holder, bitmap);
    }

    @Override
    public final void f(final Drawable drawable) {

    }
}
