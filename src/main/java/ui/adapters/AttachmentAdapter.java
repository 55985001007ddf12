/*
 * Shows a list of File objects as rows with the file name and a formatted size, and lets the user
 * remove a row through a listener. onCreateViewHolder inflates the row layout. onBindViewHolder
 * fills the row from the base adapter's items list and wires the remove icon. A tap on that icon
 * is passed to the ItemClickListener given to the constructor.
 */
package ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseHolderAdapter;
import base.BaseViewHolder;

import java.io.File;

import listeners.ItemClickListener;

import ru.torlenia.R;

import app.core.FileUtils;

public class AttachmentAdapter extends BaseHolderAdapter<AttachmentAdapter.AttachmentViewHolder, File> {

    private final FileUtils fileFormatter;
    private final Context context;
    private final ItemClickListener<File> removeListener;

    public AttachmentAdapter(Context context, FileUtils fileFormatter, ItemClickListener<File> removeListener) {
        this.context = context;
        this.fileFormatter = fileFormatter;
        this.removeListener = removeListener;
    }

    @Override
    public void onBindViewHolder(AttachmentViewHolder holder, int position) {
        final File file = items.get(position);

        holder.fileNameView.setText(file.getName());
        holder.fileSizeView.setText(fileFormatter.formatFileSize(file));

        // The lambda captures the position at bind time, so the listener receives the index the
        // row had when it was last bound, not one looked up at click time.
        holder.removeView.setOnClickListener(v -> onRemoveClicked(file, position, v));
    }

    @Override
    public AttachmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(R.layout.list_item_attachment, parent);
        return new AttachmentViewHolder(view);
    }

    private void onRemoveClicked(File file, int position, View view) {
        removeListener.onItemClick(file, position);
    }

    public class AttachmentViewHolder extends BaseViewHolder {

        private TextView fileNameView = findView(R.id.tv_file_name);
        private TextView fileSizeView = findView(R.id.tv_file_size);
        private ImageView removeView = findView(R.id.iv_remove);

        public AttachmentViewHolder(View itemView) {
            super(itemView);
        }
    }
}
