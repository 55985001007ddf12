/*
 * Lists the three critical stages that the calculation returns. Each stage pairs an Android string
 * resource id for its title with one for its description, so the UI can show localized text for
 * the stage.
 */
package ru.torlenia.models.calc;

import ru.torlenia.R;

public enum CriticalStage {

    EARLY(R.string.critical_stage_title_early, R.string.critical_stage_description_early),
    MIDDLE(R.string.critical_stage_title_middle, R.string.critical_stage_description_middle),
    LATE(R.string.critical_stage_title_late, R.string.critical_stage_description_late);

    private final int nameId;

    private final int descriptionId;

    CriticalStage(int nameId, int descriptionId) {
        this.nameId = nameId;
        this.descriptionId = descriptionId;
    }

    public int getDescriptionId() {
        return descriptionId;
    }

    public int getNameId() {
        return nameId;
    }
}
