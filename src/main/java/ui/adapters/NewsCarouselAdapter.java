/*
 * Feeds NewsData pages to a ViewPager. Each page is a newly inflated view with a title, an
 * optional category and teaser, and an image loaded by Glide. setItems replaces the whole list and
 * notifies the pager. instantiateItem builds and adds a page and returns the view itself as the
 * page key, which isViewFromObject compares by identity and destroyItem removes. Clicks go to the
 * optional listener with the news item and the page position.
 */
package ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import listeners.ItemClickListener;

import ru.torlenia.R;
import ru.torlenia.models.news.NewsData;

import app.core.ViewUtils;

public class NewsCarouselAdapter extends PagerAdapter {

    private Context context;
    private ItemClickListener<NewsData> listener;

    private List<NewsData> items = new ArrayList<>();

    public NewsCarouselAdapter(Context context, ItemClickListener<NewsData> listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setItems(List<NewsData> items) {
        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list do not reach the pager until setItems is called again.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final NewsData newsData = items.get(position);
        View v = View.inflate(context, R.layout.list_item_carousel_news, null);
        TextView textView = v.findViewById(R.id.news_title);
        textView.setText(newsData.getTitle());
        // Without a category, the category view is left as it was inflated.
        if (newsData.hasCategory()) {
            TextView categoryView = v.findViewById(R.id.news_category);
            categoryView.setText(newsData.getCategory().getTitle());
        }
        ImageView imageView = v.findViewById(R.id.news_picture);
        Glide.with(imageView)
                .load(newsData.getImageUrl())
                .into(imageView);

        TextView teaserView = v.findViewById(R.id.teaser);
        TextView readView = v.findViewById(R.id.read);

        // The read button gets the click handler, or the news_row view gets it when the layout has
        // no read button. The teaser view is likewise optional in the layout.
        View.OnClickListener clickListener = imageView1 -> onItemClicked(newsData, position, imageView1);
        if (teaserView != null) {
            if (newsData.getTeaser() == null) {
                teaserView.setVisibility(View.GONE);
            } else {
                teaserView.setVisibility(View.VISIBLE);
                teaserView.setText(ViewUtils.fromHtml(newsData.getTeaser()));
            }
        }
        if (readView != null) {
            readView.setOnClickListener(clickListener);
        } else {
            v.findViewById(R.id.news_row).setOnClickListener(clickListener);
        }
        container.addView(v, 0);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root of the page layout to be a RelativeLayout, because the object
        // is the view returned by instantiateItem.
        container.removeView((RelativeLayout) object);
    }

    public NewsData getItem(int position) {
        return items.get(position);
    }

    private void onItemClicked(NewsData newsData, int position, View view) {
        if (listener != null) {
            listener.onItemClick(newsData, position);
        }
    }
}
