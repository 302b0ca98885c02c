/*
 * Shows a row of place icons to choose from, with a fixed add cell at adapter position 0 and the
 * icon list after it, so adapter position p shows list item p - 1. The list starts with four
 * built-in icon URLs, preceded by the current icon when it is not one of them, and exactly one
 * icon starts selected. Binding starts a Glide load per icon into a target that calls applyBitmap,
 * which caches the bitmap on the icon and picks where to draw it. Callers read the choice back
 * through getSelectedIcon.
 */
package find.my.cellphone.presentation.ui.add_edit_place;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.GlidePlaceholder;
import app.dialogs.MiscDialogClickRouter;
import app.dialogs.NoteDialogClickRouter;

import de.hdodenhof.circleimageview.CircleImageView;

import find.my.cellphone.R;

import java.util.ArrayList;
import java.util.List;

public class PlaceIconAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ADD_VIEW_TYPE = 0;
    private static final int ICON_VIEW_TYPE = 1;

    private static final String ICON_URL_HOME = "https://static.example/_default_icons/Home@3x.png";
    private static final String ICON_URL_OFFICE = "https://static.example/_default_icons/Office@3x.png";
    private static final String ICON_URL_SCHOOL = "https://static.example/_default_icons/School@3x.png";
    private static final String ICON_URL_ANY_PLACE = "https://static.example/_default_icons/Places@3x.png";

    /**
     * One selectable icon; url stays empty for icons created by addIcon, and bitmap is filled in
     * by applyBitmap once Glide has loaded the image, so URL icons carry a bitmap too after their
     * first bind.
     */
    public static final class PlaceIcon {
        public String url = "";
        public boolean selected;
        public Bitmap bitmap = null;

        public PlaceIcon() {
        }

        public PlaceIcon(String url, boolean selected) {
            this.url = url;
            this.selected = selected;
        }
    }

    /**
     * Holder for the add cell; the view lookups keep no references, and only root is used, to
     * receive the click router set in onBindViewHolder.
     */
    public final class AddIconViewHolder extends RecyclerView.ViewHolder {
        public final PlaceIconAdapter adapter = PlaceIconAdapter.this;
        public final ConstraintLayout root;

        public AddIconViewHolder(final View itemView) {
            super(itemView);
            root = (ConstraintLayout) itemView;
            final CircleImageView backgroundImageView = root.findViewById(R.id.item_place_icon_background_image_view);
            final ImageView imageView = root.findViewById(R.id.item_place_icon_image_view);
        }
    }

    public final class IconViewHolder extends RecyclerView.ViewHolder {
        public final PlaceIconAdapter adapter = PlaceIconAdapter.this;
        public final ConstraintLayout root;
        public final CircleImageView background;
        public final ImageView image;
        public PlaceIcon item;

        public IconViewHolder(View itemView) {
            super(itemView);
            root = (ConstraintLayout) itemView;
            background = root.findViewById(R.id.item_place_icon_background_image_view);
            image = root.findViewById(R.id.item_place_icon_image_view);
        }

        /**
         * Stores the loaded bitmap on the holder's current item, then chooses the view: the four
         * built-in URLs draw into the inner image shown over the circle, while custom URLs and
         * bitmap-only icons (empty url) fill the circle itself and hide the inner image.
         */
        public void applyBitmap(final IconViewHolder holder, final Bitmap bitmap) {
            holder.item.bitmap = bitmap;
            if (ICON_URL_HOME.equals(holder.item.url) ||
                    ICON_URL_OFFICE.equals(holder.item.url) ||
                    ICON_URL_SCHOOL.equals(holder.item.url) ||
                    ICON_URL_ANY_PLACE.equals(holder.item.url)) {
                holder.image.setImageBitmap(bitmap);
                holder.image.setVisibility(View.VISIBLE);
            } else {
                holder.background.setImageBitmap(bitmap);
                holder.image.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Icons in display order, without the add cell; built by prepareIconList and grown at the
     * front by addIcon.
     */
    private List<PlaceIcon> mPlaceIconList;
    public ActionListener mActionListener;

    public PlaceIconAdapter(final String url) {
        mPlaceIconList = prepareIconList(url);
    }

    /**
     * Marks only the given icon as selected; PlaceIcon does not override equals, so this compares
     * references, and a null or foreign icon clears every selection. Rebinds all cells so the
     * borders update.
     */
    public final void setSelected(final PlaceIcon item) {
        for (PlaceIcon icon : mPlaceIconList) {
            icon.selected = icon.equals(item);
        }
        notifyDataSetChanged();
    }

    /**
     * Inserting at index 0 puts the new icon at adapter position 1, right after the add cell, and
     * makes it the sole selection.
     */
    public void addIcon(final Bitmap bitmap) {
        final PlaceIcon icon = new PlaceIcon();
        icon.bitmap = bitmap;
        mPlaceIconList.add(0, icon);
        setSelected(icon);
    }

    /**
     * Returns the first selected icon, or null when setSelected was given an icon not in the list.
     */
    public PlaceIcon getSelectedIcon() {
        for (PlaceIcon placeIcon : mPlaceIconList) {
            if (placeIcon.selected) {
                return placeIcon;
            }
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ADD_VIEW_TYPE) {
            View mainView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_place_icon, parent, false);
            return new AddIconViewHolder(mainView);
        } else {
            View mainView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_place_icon, parent, false);
            return new IconViewHolder(mainView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == ADD_VIEW_TYPE) {
            final AddIconViewHolder iconViewHolder = (AddIconViewHolder) holder;

            final View.OnClickListener clickListener = new NoteDialogClickRouter(iconViewHolder, 2);
            iconViewHolder.root.setOnClickListener(clickListener);
        } else if (getItemViewType(position) == ICON_VIEW_TYPE) {
            final IconViewHolder iconViewHolder = (IconViewHolder) holder;
            // Offset by one for the add cell: position 1 binds list index 0.
            iconViewHolder.item = mPlaceIconList.get(position - 1);

            final View holderRoot = iconViewHolder.root;

            // Selected icons get an accent border, others a border in the background color.
            final int borderColor = ContextCompat.getColor(holderRoot.getContext(), iconViewHolder.item.selected ? R.color.accent : R.color.background);
            iconViewHolder.background.setBorderColor(borderColor);

            // URL icons load through Glide from the URL; icons with only a bitmap load from memory
            // with disk caching turned off, since they have no URL to cache under.
            if (!iconViewHolder.item.url.isEmpty()) {
                RequestBuilder builder = GlidePlaceholder.applyPlaceholder(R.color.inactive, Glide.with(holderRoot.getContext()).asBitmap());
                builder.load(iconViewHolder.item.url)
                        .into(new UrlIconTarget(iconViewHolder));
            } else if (iconViewHolder.item.bitmap != null) {
                RequestBuilder builder = GlidePlaceholder.applyPlaceholder(R.color.inactive, Glide.with(holderRoot.getContext()).asBitmap());
                builder.load(iconViewHolder.item.bitmap)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(new BitmapIconTarget(iconViewHolder));
            }

            final View.OnClickListener clickListener = new MiscDialogClickRouter(iconViewHolder, 2);
            holderRoot.setOnClickListener(clickListener);
        }
    }

    @Override
    public int getItemCount() {
        // One extra for the add cell; the list always holds at least the four built-in icons, so
        // the count is at least 5.
        return mPlaceIconList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ADD_VIEW_TYPE;
        } else {
            return ICON_VIEW_TYPE;
        }
    }

    /**
     * Builds the start list from the current icon URL. With null: the four built-ins with Home
     * selected. With the Office URL: the four built-ins with Office selected. With any other URL:
     * that URL first and selected, then the four built-ins unselected.
     */
    private List<PlaceIcon> prepareIconList(final String url) {
        final List<PlaceIcon> list = new ArrayList<>();
        if (url != null &&
                !ICON_URL_HOME.equals(url) &&
                !ICON_URL_OFFICE.equals(url) &&
                !ICON_URL_SCHOOL.equals(url) &&
                !ICON_URL_ANY_PLACE.equals(url)) {
            list.add(new PlaceIcon(url, true));
        }
        list.add(new PlaceIcon(ICON_URL_HOME, (url == null || ICON_URL_HOME.equals(url))));
        list.add(new PlaceIcon(ICON_URL_OFFICE, ICON_URL_OFFICE.equals(url)));
        list.add(new PlaceIcon(ICON_URL_SCHOOL, ICON_URL_SCHOOL.equals(url)));
        list.add(new PlaceIcon(ICON_URL_ANY_PLACE, ICON_URL_ANY_PLACE.equals(url)));
        return list;
    }

    public interface ActionListener {
        void addIcon();
    }

    public void setActionListener(final ActionListener actionListener) {
        this.mActionListener = actionListener;
    }
}
