/*
 * Chip model contract: icon URL, title, and the id used to match checked models.
 */
package find.my.cellphone.presentation.views.model_chip_group;

public interface IChipModel {
    String getIconUrl();
    String getTitle();
    String getUniqueId();
}
