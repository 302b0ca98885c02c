/*
 * Listener that ignores selections; the map selector's default until setListener supplies one.
 */
package find.my.cellphone.presentation.views.map_category_selector;

public final class NoOpListener implements MapCategorySelectorView.Listener {
    @Override
    public final void onCategorySelected(MapCategorySelectorView.Category category) {
    }
}
