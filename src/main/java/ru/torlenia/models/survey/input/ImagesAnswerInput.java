/*
 * Wraps a list of chosen image files as an answer. The same list is returned by the getter and
 * used as the server payload.
 */
package ru.torlenia.models.survey.input;

import java.io.File;
import java.util.List;

public class ImagesAnswerInput extends BaseAnswerInput {

    private final List<File> selectedImageFiles;

    public ImagesAnswerInput(List<File> selectedImageFiles) {
        this.selectedImageFiles = selectedImageFiles;
    }

    public List<File> getSelectedImageFiles() {
        return selectedImageFiles;
    }

    @Override
    public Object getServerObject() {
        return selectedImageFiles;
    }
}
