package app.views;

import java.io.File;

/**
 * Settings screen contract. All methods are one-way view updates with no return value.
 */
public interface DocumentSignView extends MessageView{
    void dismissDeleteVidalDialog();

    void setDeleteVidalDbSubtitle(String subtitle);

    void showDialogDeleteVidalDb();

    void cancelDeleteVidalDialog();

    void setSelectedThemeSubtitle(int titleResId);

    void setBtnSendJournalEnabled(boolean isEnabled);

    void openDialogAppTheme();

    void setDeleteVidalDbButtonEnabled(boolean isEnabled);

    void openScreenContactUs(File file);
}
