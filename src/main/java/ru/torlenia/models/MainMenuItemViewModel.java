/*
 * Wraps one MainMenuItem together with a mutable selection flag, which starts false and changes
 * only through setSelected.
 */
package ru.torlenia.models;

public class MainMenuItemViewModel {
    public MainMenuItem mainMenuItem;

    private boolean isSelected;

    public MainMenuItemViewModel(MainMenuItem mainMenuItem) {
        this.mainMenuItem = mainMenuItem;
    }

    public boolean getSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
