/*
 * Declares a view that shows a file, a loading state, message lists and errors.
 */
package app.views;

import java.io.File;
import java.util.List;

public interface FileView extends MessageView {

    void showFile(File file);

    void setLoading(boolean loading);

    void showMessages(List<String> stringList);

    void showError(String error);
}
