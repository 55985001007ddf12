/*
 * Shows news entries in a paginated RecyclerView, each row giving date, optional category, title
 * and a thumbnail loaded by Glide. LoadMoreAdapter calls createItemViewHolder and bindItem for
 * item rows, and bindNews colours the title by whether NewsHistory holds the entry's id. That
 * history is obtained in onAttachedToRecyclerView, so binding needs the adapter to be attached
 * first, and showPictureOnLeft has to be called before rows are created to change their layout. A
 * row click marks the title as visited at once and passes the entry to the listener.
 */
package ui.adapters;

import app.core.DateFormatter;
import app.core.NewsHistory;
import app.core.ResourceHelper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import listeners.ItemClickListener;

import ru.torlenia.R;
import ru.torlenia.models.news.NewsData;

/**
 * Адаптер списка новостей
 */
public class NewsAdapter extends LoadMoreAdapter<NewsData> {

    // Просмотренные новости
    private NewsHistory newsHistory;

    private final ItemClickListener<NewsData> listener;
    private final ResourceHelper colorResolver;

    // Признак того, что картинка находится слева
    private boolean pictureOnLeft = false;

    // Цвет просмотренной новости
    private final int visitedColor;

    // Цвет заголовка по умолчанию
    private final int defaultColor;

    public NewsAdapter(ItemClickListener<NewsData> listener, ResourceHelper colorResolver) {
        this.listener = listener;
        this.colorResolver = colorResolver;

        // Starts with an empty list so setNews and clear can work on it before any data arrives.
        items = new ArrayList<>();

        // Both colours are resolved once here and reused on every bind.
        visitedColor = colorResolver.getColor(R.color.on_surface_3);
        defaultColor = colorResolver.getColor(R.color.on_surface_1);
    }

    /**
     * Установка списка новостей на экран
     *
     * @param news список новостей
     */
    public void setNews(List<NewsData> news) {
        // The list is refilled in place rather than reassigned, and the whole list is redrawn.
        items.clear();
        items.addAll(news);

        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View convertView;
        // Read only when a holder is created, so calling showPictureOnLeft later affects only rows
        // inflated after it.
        if (pictureOnLeft) {
            convertView = inflater.inflate(R.layout.list_item_news_picture_left, parent, false);
        } else {
            convertView = inflater.inflate(R.layout.list_item_news_picture_right, parent, false);
        }

        return new NewsViewHolder(convertView);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindNews((NewsViewHolder) holder, position);
    }

    private void bindNews(NewsViewHolder holder, int position) {
        NewsData news = items.get(position);

        holder.dateView.setText(DateFormatter.format(news.getCreatedAt(), "dd MMM yyyy, HH:mm"));
        holder.titleView.setText(news.getTitle());

        // Visibility is set in both branches because holders are recycled between entries with and
        // without a category.
        if (news.hasCategory()) {
            holder.categoryView.setText(news.getCategory().getTitle());
            holder.categoryView.setVisibility(View.VISIBLE);
        } else {
            holder.categoryView.setVisibility(View.GONE);
        }

        // The placeholder is shown while loading and also on failure, so a missing or broken
        // thumbnail still fills the image area.
        Glide.with(holder.pictureView)
                .load(news.getThumbnailUrl())
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder)
                .into(holder.pictureView);

        // The id is looked up as a String, and both branches set a colour so a recycled row does
        // not keep the visited colour of another entry.
        if (newsHistory.contains(String.valueOf(news.getId()))) {
            holder.titleView.setTextColor(visitedColor);
        } else {
            holder.titleView.setTextColor(defaultColor);
        }
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // newsHistory stays null until this runs, and bindNews dereferences it.
        newsHistory = NewsHistory.getInstance(recyclerView.getContext());
    }

    public void showPictureOnLeft() {
        this.pictureOnLeft = true;
    }

    class NewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        RelativeLayout infoLayout;
        TextView dateView;
        TextView categoryView;
        TextView titleView;
        FrameLayout imageLayout;
        ImageView pictureView;
        ImageView openFullIcon;
        View gradientView;

        NewsViewHolder(View convertView) {
            super(convertView);

            // Информационный виджет
            infoLayout = convertView.findViewById(R.id.info_layout);

            // Дата выхода новости
            dateView = convertView.findViewById(R.id.news_date);

            // Категория новости
            categoryView = convertView.findViewById(R.id.news_category);

            // Заголовок новости
            titleView = convertView.findViewById(R.id.news_title);

            imageLayout = convertView.findViewById(R.id.news_image_layout);

            // Картинка
            pictureView = convertView.findViewById(R.id.news_picture);

            gradientView = convertView.findViewById(R.id.news_picture_gradient);

            // открыть новость
            openFullIcon = convertView.findViewById(R.id.news_iv_open_full);

            convertView.setTag(convertView);
            convertView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The title is recoloured right away, before any rebind, so the tap shows at once; the
            // listener only runs while the holder still has a valid adapter position.
            titleView.setTextColor(visitedColor);

            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                notifyClick(view, position);
            }
        }

    }

    private void notifyClick(View view, int position) {
        // The item is looked up by position at click time, so it matches the current list
        // contents.
        NewsData item = items.get(position);
        if (listener != null) {
            listener.onItemClick(item, position);
        }
    }

}
