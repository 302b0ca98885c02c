/*
 * Listener that ignores selections; the friends selector's default until setListener supplies one.
 */
package find.my.cellphone.presentation.views.friends_category_selector;

public final class NoOpListener implements FriendsCategorySelectorView.Listener {
    @Override
    public final void onCategorySelected(FriendsCategorySelectorView.Category category) {
    }
}
