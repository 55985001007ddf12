/*
 * Declares the display calls for one RalteRoItem screen: text setters, content list and jump, save
 * button, snackbar and two dialogs, on top of the loader and error calls inherited from
 * ErrorLoaderView.
 */
package raltero.view;

import app.views.ErrorLoaderView;

import java.util.List;

import ru.torlenia.models.RalteRoContent;
import ru.torlenia.models.RalteRoItem;

public interface RalteRoView extends ErrorLoaderView {

    void setSaveButtonVisible(boolean visible);
    void setAssociations(String associations);
    void setYear(String year);
    void setIcdCode(String icdCode);
    void jumpToContentPosition(int position);
    void showSnackbarResource(int messageId);
    void showRalteRoNotFoundDialog(RalteRoItem item);
    void showNewVersionDialog(RalteRoItem item);
    void setContent(List<RalteRoContent> content);
    /**
     * Two separate flags, so both, one or neither may be set.
     */
    void setAgeCategory(boolean adult, boolean child);
    void setRecTitle(String title);

}
