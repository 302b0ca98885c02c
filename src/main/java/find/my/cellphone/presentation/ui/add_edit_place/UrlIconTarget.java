/*
 * Glide target for icons loaded from a URL: the decoded bitmap goes to the holder's applyBitmap,
 * which also stores it on the icon; a cleared load does nothing, so the view keeps its last image.
 */
package find.my.cellphone.presentation.ui.add_edit_place;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class UrlIconTarget extends CustomTarget<Bitmap> {

    public final PlaceIconAdapter.IconViewHolder holder;

    public UrlIconTarget(PlaceIconAdapter.IconViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onResourceReady(final Bitmap bitmap, final Transition<? super Bitmap> transition) {
        holder.applyBitmap(holder, bitmap);
    }

    @Override
    public final void onLoadCleared(final Drawable drawable) {

    }
}
