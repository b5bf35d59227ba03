package app.listeners;

import app.dialogs.ChampionshipSelectDialog;

/**
 * Host of the championship pick dialog: one picked, none, a new name entered, an empty name.
 */
public interface ChampionshipSelectListener {
    /**
     * championship is the chosen name.
     */
    void onChampionshipSelected(ChampionshipSelectDialog dialog, String championship);

    void onNoChampionshipSelected(ChampionshipSelectDialog dialog);

    /**
     * A new name comes here; an empty one comes through onEmptyName.
     */
    void onNameEntered(ChampionshipSelectDialog dialog, String name);

    void onEmptyName(ChampionshipSelectDialog dialog);
}
