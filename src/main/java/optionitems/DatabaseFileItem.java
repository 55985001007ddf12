/*
 * Pairs one drug database file description with its display title, its description text and a
 * selection flag for the download options list.
 */
package optionitems;

import ru.torlenia.models.vidal.DatabaseFileInfo;

/**
 * One downloadable file of the drug database as a choice in the download options list.
 */
public class DatabaseFileItem {

    private final DatabaseFileInfo databaseFileInfo;
    private final String title;
    private final String description;
    /**
     * Starts false and changes only through setSelected.
     */
    private boolean selected;

    public DatabaseFileItem(DatabaseFileInfo databaseFileInfo, String title, String description) {
        this.databaseFileInfo = databaseFileInfo;
        this.title = title;
        this.description = description;
    }

    public DatabaseFileInfo getDatabaseFileInfo() {
        return databaseFileInfo;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
