/*
 * Lets a view holder expose the item that a swipe reports.
 */
package find.my.cellphone.presentation.views.swipe_delete;

public interface SwipeItem<T> {
    T getItem();
}
