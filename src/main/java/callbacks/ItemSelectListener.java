package callbacks;

/**
 * Told when a player row of a stats list is tapped: the player id and the tapped column.
 */
public interface ItemSelectListener {
    /**
     * position is the tapped column, not the row index.
     */
    void onItemSelected(String idItem, int position);
}
