package app.adapters;

import android.content.Context;

import java.io.File;
import java.util.List;

import app.core.FileUtils;
import listeners.ItemClickListener;
import ui.adapters.AttachmentAdapter;

/**
 * The attached files of the feedback form, each with its remove button.
 */
public class AttachmentsAdapter extends AttachmentAdapter {

    public AttachmentsAdapter(Context context, FileUtils fileUtils, ItemClickListener<File> removeListener) {
        super(context, fileUtils, removeListener);
    }

    public void setFiles(List<File> files) {
        setItems(files);
    }
}
