/*
 * A menu view model that also holds an ordered list of child view models. addChild appends to that
 * list, and the getter returns the same list, so changes made through it show in the group.
 */
package ru.torlenia.models;

import java.util.ArrayList;
import java.util.List;

public class MainMenuItemViewModelGroup extends MainMenuItemViewModel {

    private List<MainMenuItemViewModel> mainMenuItemViewModels = new ArrayList<>();

    public MainMenuItemViewModelGroup(MainMenuItem mainMenuItem) {
        super(mainMenuItem);
    }

    public void addChild(MainMenuItemViewModel mainMenuItemViewModel) {
        mainMenuItemViewModels.add(mainMenuItemViewModel);
    }

    public List<MainMenuItemViewModel> getMainMenuItemViewModels() {
        return mainMenuItemViewModels;
    }
}
