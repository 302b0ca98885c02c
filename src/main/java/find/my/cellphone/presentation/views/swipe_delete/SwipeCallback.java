/*
 * Lets RecyclerView rows be swiped left to hand their item to an ActionsListener, and paints a
 * background strip with a right-aligned delete label behind the row while it slides. Only view
 * holders that implement SwipeItem get movement flags, reach the listener or have the strip drawn,
 * so other rows cannot be swiped. The paints, colors and measured label bounds are built once in
 * the constructor and reused on every draw frame. Dragging to reorder is turned off.
 */
package find.my.cellphone.presentation.views.swipe_delete;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import find.my.cellphone.R;

/**
 * A callback class that handles swipe to delete possibility of {@link RecyclerView}
 **/
public class SwipeCallback<I> extends ItemTouchHelper.SimpleCallback {

    private ActionsListener<I> mActionsListener;
    private Context mContext;
    private ColorDrawable mBackgroundDrawable;
    private Paint mDeleteTextPaint;
    private String mDeleteText;
    private int mBackgroundColor;
    /**
     * Bounds of mDeleteText, measured once in initUi; their width and height place the label in
     * onChildDraw.
     */
    private Rect mDeleteTextRect;
    private Paint clearPaint = new Paint();

    public SwipeCallback(Context context, ActionsListener<I> actionsListener) {
        // Drag directions are 0 and the only swipe direction is left.
        super(0, ItemTouchHelper.LEFT);
        this.mContext = context;
        this.mActionsListener = actionsListener;
        // initUi reads mContext, so the context must be assigned before this call.
        initUi();
    }

    /**
     * Paints the rectangle with clearPaint, which has the background color, to cover what was
     * drawn behind a cancelled swipe.
     */
    private void clearCanvas(Canvas c, float left, float top, float right, float bottom) {
        c.drawRect(left, top, right, bottom, clearPaint);
    }

    private void initUi() {
        mBackgroundDrawable = new ColorDrawable();
        mBackgroundColor = mContext.getResources().getColor(R.color.background);
        mDeleteTextPaint = new Paint();
        mDeleteTextPaint.setAntiAlias(true);
        mDeleteTextPaint.setColor(mContext.getResources().getColor(R.color.error));
        mDeleteTextPaint.setTextSize(mContext.getResources().getDimension(R.dimen.text_size_big));

        mDeleteTextRect = new Rect();
        mDeleteText = mContext.getString(R.string.delete);
        mDeleteTextPaint
            .getTextBounds(mDeleteText, 0, mDeleteText.length(), mDeleteTextRect);
        clearPaint.setColor(mContext.getResources().getColor(R.color.background));
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Returning 0 turns off both drag and swipe for rows that cannot supply an item.
        if (!(viewHolder instanceof SwipeItem)) {
            return 0;
        }
        return super.getMovementFlags(recyclerView, viewHolder);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Drag flags are 0, so no move is ever accepted.
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // An exception from getItem or from the listener's own onSwiped leads to a call with null,
        // so listeners must accept null and may be called twice.
        try {
            if (viewHolder instanceof SwipeItem) {
                mActionsListener.onSwiped(((SwipeItem<I>) viewHolder).getItem());
            }
        } catch (Exception e) {
            mActionsListener.onSwiped(null);
            e.printStackTrace();
        }


    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (!(viewHolder instanceof SwipeItem)) {
            return;
        }
        View itemView = viewHolder.itemView;
        int itemHeight = itemView.getBottom() - itemView.getTop();
        // A row back at rest (dX 0) with no finger down counts as a cancelled swipe.
        boolean isCancelled = dX == 0 && !isCurrentlyActive;

        if (isCancelled) {
            clearCanvas(c, itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            return;
        }
        mBackgroundDrawable.setColor(mBackgroundColor);
        // dX is negative for a left swipe, so the bounds run from right + dX to the right edge,
        // the strip the row has uncovered; for example, right 1080 and dX -300 give 780 to 1080.
        mBackgroundDrawable.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(),
            itemView.getBottom());
        mBackgroundDrawable.draw(c);
        // drawText takes the baseline y, so top + (itemHeight + textHeight) / 2 centers the label
        // vertically; for example, height 120 and text height 40 give a baseline at top + 80.
        int deleteTextRectShortage = (itemHeight + mDeleteTextRect.height()) / 2;
        int deleteTextTop = itemView.getTop() + deleteTextRectShortage;
        // The right inset equals the vertical gap around the text, (120 - 40) / 2 = 40 in the same
        // example.
        int deleteTextShortage = (itemHeight - mDeleteTextRect.height()) / 2;
        int deleteTextRight = itemView.getRight() - deleteTextShortage;
        int deleteTextLeft = deleteTextRight - mDeleteTextRect.width();
        // The label is placed without regard to dX, so the sliding row reveals it gradually.
        c.drawText(mDeleteText, deleteTextLeft, deleteTextTop, mDeleteTextPaint);

        // The default implementation moves the row by dX over the strip drawn above.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    /**
     * Receives the swiped row's item, or null when handling the swipe threw.
     */
    public interface ActionsListener<I> {
        void onSwiped(I item);
    }
}
