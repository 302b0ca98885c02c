/*
 * Renders a list of models as Material chips, one per model, each titled from its model and given
 * a circular icon that Glide loads asynchronously. The group keeps its own checked flag per chip.
 * setCheckedModelList sets the flags by matching unique ids, and the checked and unchecked list
 * getters read them. An optional edit or add header chip can be placed first. Call order matters:
 * setCheckable must come before setModelList, because chips read the checkable flag when built,
 * and showHeaderChip must come after it, because setModelList removes every child view.
 */
package find.my.cellphone.presentation.views.model_chip_group;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.chip.Chip;

import find.my.cellphone.R;

import java.util.ArrayList;
import java.util.List;

import app.dialogs.ActionClickListener;
import app.dialogs.GlidePlaceholder;
import app.dialogs.TaggedClickListener;

import androidx.core.content.ContextCompat;

import com.google.android.material.chip.ChipGroup;

public class ModelChipGroup<M extends IChipModel> extends ChipGroup {
    public static final int HEADER_EDIT = 1;
    public static final int HEADER_ADD = 2;
    /**
     * Read only when a ModelChip is constructed, so changing it later does not affect chips that
     * already exist.
     */
    private boolean mIsCheckable = true;
    private List<M> mModelList = new ArrayList<>();
    /**
     * Parallel to mModelList and in the same order; the checked and unchecked getters walk this
     * list, so their results follow model order.
     */
    private List<ModelChip> mModelChipList = new ArrayList<>();
    public OnHeaderListener mOnHeaderListener = null;
    public OnClickListener<M> mOnClickListener = null;

    public final class ModelChip {
        public final M model;
        public Chip chip;
        /**
         * Group-side selection state, kept apart from the Chip's own checked state;
         * setCheckedModelList keeps the two in step.
         */
        public boolean checked = false;

        public ModelChip(M model) {
            this.model = model;
            chip = new Chip(getContext(), null);
            chip.setText(model.getTitle());
            chip.setCheckable(mIsCheckable);
            chip.setChipBackgroundColorResource(R.color.inactive);
            // Non-checkable chips get no click listener at all.
            chip.setOnClickListener(mIsCheckable ? new ActionClickListener(this, 5) : null);
            // The icon loads asynchronously. The request passes through
            // GlidePlaceholder.applyPlaceholder with the inactive_dark color, and ChipIconTarget
            // puts the bitmap on this chip when it arrives.
            RequestBuilder requestBuilder = Glide.with(getContext())
                    .asBitmap();
            requestBuilder = GlidePlaceholder.applyPlaceholder(R.color.inactive_dark, requestBuilder);
            requestBuilder = requestBuilder.load(model.getIconUrl());
            requestBuilder.into(new ChipIconTarget(this));
        }

        public ModelChipGroup<M> getGroup() {
            return ModelChipGroup.this;
        }
    }

    public final class HeaderChip {
        public Chip chip;

        public HeaderChip(int type) {
            chip = new Chip(getContext(), null);
            // Any type other than HEADER_EDIT, not only HEADER_ADD, produces the add text and plus
            // icon.
            chip.setText(getContext().getString(type == HEADER_EDIT ? R.string.item_edit_chip : R.string.item_add_chip));
            chip.setCheckable(false);
            chip.setChipBackgroundColorResource(R.color.inactive);
            chip.setOnClickListener(new TaggedClickListener(this, 5));
            chip.setChipIconResource(type == HEADER_EDIT ? R.drawable.ic_settings : R.drawable.ic_plus);
            // SRC_IN recolors the icon's opaque pixels to the accent color while keeping its
            // shape.
            chip.getChipIcon().setColorFilter(ContextCompat.getColor(getContext(), R.color.accent), PorterDuff.Mode.SRC_IN);
        }

        public ModelChipGroup<M> getGroup() {
            return ModelChipGroup.this;
        }
    }

    public ModelChipGroup(Context context) {
        super(context);
    }

    public ModelChipGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ModelChipGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCheckable(boolean value) {
        mIsCheckable = value;
    }

    /**
     * Builds a new list on each call; an empty group returns an empty list.
     */
    public List<M> getCheckedModelList() {
        List<M> modelList = new ArrayList<>();
        for (ModelChip chip : mModelChipList) {
            if (chip.checked) {
                modelList.add(chip.model);
            }
        }
        return modelList;
    }

    public List<M> getUncheckedModelList() {
        List<M> modelList = new ArrayList<>();
        for (ModelChip chip : mModelChipList) {
            if (!chip.checked) {
                modelList.add(chip.model);
            }
        }
        return modelList;
    }

    /**
     * Ids are collected first. Each chip is then checked exactly when its model's id is in that
     * list: ids with no matching chip are ignored, unlisted chips become unchecked, and an empty
     * list clears all. Checked chips get the accent background and the rest the inactive one. For
     * example, ids [a, c] over chips a, b, c checks a and c and unchecks b.
     */
    public void setCheckedModelList(List<M> checkedModelList) {
        List<String> uniqueIdList = new ArrayList<>();
        for (M model : checkedModelList) {
            uniqueIdList.add(model.getUniqueId());
        }
        for (ModelChip chip : mModelChipList) {
            chip.checked = uniqueIdList.contains(chip.model.getUniqueId());
            chip.chip.setChecked(chip.checked);
            chip.chip.setChipBackgroundColorResource(chip.checked ? R.color.accent : R.color.inactive);
        }
    }

    /**
     * Rebuilds from scratch. removeAllViews also drops any header chip, and every new chip starts
     * unchecked. The models go into the group's own list, so later additions to or removals from
     * the caller's list are not reflected.
     */
    public void setModelList(List<M> models) {
        removeAllViews();
        mModelList.clear();
        mModelChipList.clear();
        mModelList.addAll(models);
        for (M model : mModelList) {
            ModelChip modelChip = new ModelChip(model);
            mModelChipList.add(modelChip);
            addView(modelChip.chip);
        }
    }

    /**
     * Overloads View.setOnClickListener with a model-level callback; it only stores the listener
     * in the public field.
     */
    public void setOnClickListener(OnClickListener<M> listener) {
        mOnClickListener = listener;
    }

    /**
     * Inserts the header at index 0 so it appears before the model chips. Each call adds another
     * header and replaces mOnHeaderListener. Call it after setModelList, which would otherwise
     * remove it.
     */
    public void showHeaderChip(int type, OnHeaderListener listener) {
        HeaderChip headerChip = new HeaderChip(type);
        addView(headerChip.chip, 0);
        mOnHeaderListener = listener;
    }

    public interface OnClickListener<M> {
        void click(M model, boolean checked);
    }

    public interface OnHeaderListener {
        void click();
    }
}
