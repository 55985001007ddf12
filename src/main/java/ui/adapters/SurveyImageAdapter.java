/*
 * Shows survey answer images as previews loaded from local files with Glide, each with a remove
 * control. Binding hands the file at the row's position to the holder. Tapping remove passes that
 * file and its current position to the optional listener, and the adapter does not take the file
 * out of its list itself.
 */
package ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import base.BaseHolderAdapter;

import java.io.File;

import listeners.ItemClickListener;

import ru.torlenia.R;

public class SurveyImageAdapter extends BaseHolderAdapter<SurveyImageAdapter.ImageViewHolder, File> {

    private final Context context;
    private final ItemClickListener<File> listener;

    public SurveyImageAdapter(Context context, ItemClickListener<File> listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        holder.loadImage(items.get(position));
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_survey_answer_image, parent, false);

        return new ImageViewHolder(view);
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {

        private ImageView previewView;

        ImageViewHolder(View view) {
            super(view);

            previewView = view.findViewById(R.id.iv_preview);

            // The remove listener is set once per holder, so it reads the position at click time
            // instead of capturing one at bind.
            view.findViewById(R.id.iv_remove).setOnClickListener(this::onRemoveClicked);
        }

        private void onRemoveClicked(View view) {
            int position = getAdapterPosition();
            // Taps are ignored when no listener is set or when the holder no longer maps to a
            // position.
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(items.get(position), position);
            }
        }

        public void loadImage(File file) {
            com.bumptech.glide.Glide.with(previewView)
                    .load(file)
                    .into(previewView);
        }
    }
}
