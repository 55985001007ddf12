/*
 * View calls for showing an error message or an empty view.
 */
package ui.profile;

public interface MessageView extends BaseView {

    void showErrorMessage(String message);

    void showEmptyView();
}
