/*
 * Shared base for news list screens. onCreateView inflates the layout and obtains the request
 * queue, image loader, dialog helper and preferences. onActivityCreated then wires the
 * RecyclerView with a NewsAdapter, a divider, a scroll listener and a retry overlay. Subclasses
 * supply refreshNews and loadMore, and the scroll, swipe-refresh and retry listeners are each
 * given the fragment itself. The public setters only record values that onActivityCreated reads,
 * so they must be called before the fragment reaches that callback. List contents, selection and
 * scroll position come back either from the saved Bundle or from the items, selectedIndex and
 * listPosition fields.
 */
package ru.torlenia.fragments.news;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.torlenia.R;
import ru.torlenia.activities.NavigationActivity;
import ru.torlenia.adapters.NewsAdapter;
import ru.torlenia.common.EndlessScrollListener;
import ru.torlenia.common.RecyclerDividerDecoration;
import ru.torlenia.fragments.dialogs.DialogHelper;
import ru.torlenia.models.NewsData;
import ru.torlenia.models.UserPrefs;
import ru.torlenia.views.LoadingOverlay;

public abstract class BaseNewsFragment extends Fragment {

    protected RequestQueue requestQueue;
    protected SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    protected DialogHelper requestHelper;
    protected LinearLayout footerLayout;
    protected ProgressBar loadingBar;
    protected LoadingOverlay loadMoreHelper;
    protected NewsAdapter adapter;
    private LinearLayoutManager layoutManager;
    private ImageLoader imageLoader;
    protected EndlessScrollListener scrollListener;
    protected UserPrefs newsDatabase;

    // Состояние вью
    private NewsDataCallback clickListener;
    /**
     * A value of 2 suppresses the tablet portrait side margins in onActivityCreated; the same
     * value is passed to adapter.setOpenFrom.
     */
    private int viewMode = 0;
    /**
     * Starts at 1 and is advanced in onActivityCreated by whole pages when retained items are
     * reused.
     */
    protected int page = 1; // Номер текущей страницы списка
    protected boolean loading = false; // Проверка на загрузку списка
    /**
     * Default of 15 items per page; also the divisor that turns a retained item count into a page
     * number.
     */
    protected int pageSize = 15;
    protected int listType = 0;

    // Данные для восстановления списка
    protected ArrayList items;
    /**
     * Scroll state handed to the layout manager when the retained items list is reused instead of
     * reloading; items, when non-null and no Bundle exists, is shown in place of calling
     * refreshNews.
     */
    protected Parcelable listPosition;

    // Добавляет в список новости из JSON
    protected static ArrayList parseNews(JSONObject responseJson) throws JSONException {

        // One NewsData is built per element of the data array, in array order. The keys heading,
        // thumb_image_url, primary_image_url, id, sid, premium, human_publication_date and
        // image_caption are read with get* calls, so a missing key throws JSONException and aborts
        // the whole parse. The five statistics flags are read only when present and otherwise keep
        // the NewsData defaults.
        ArrayList<NewsData> out = new ArrayList<>();
        JSONArray newsArray = responseJson.getJSONArray("data");
        for (int i = 0; i < newsArray.length(); i++) {
            JSONObject current = newsArray.getJSONObject(i);

            NewsData newsData = new NewsData();
            newsData.title = current.getString("heading");
            // Image paths are relative: they are prefixed with the ru.torlenia.api.url system
            // property, or with the built-in base when that property is unset.
            newsData.thumbImageUrl = System.getProperty("ru.torlenia.api.url", "http://portal.example") + current.getString("thumb_image_url");
            newsData.primaryImageUrl = System.getProperty("ru.torlenia.api.url", "http://portal.example") + current.getString("primary_image_url");
            newsData.id = current.getInt("id");

            if (current.has("share_statistics"))
                newsData.shareStatistics = current.getBoolean("share_statistics");

            if (current.has("time_statistics"))
                newsData.timeStatistics = current.getBoolean("time_statistics");

            if (current.has("show_statistics"))
                newsData.showStatistics = current.getBoolean("show_statistics");

            if (current.has("perusal_statistics"))
                newsData.perusalStatistics = current.getBoolean("perusal_statistics");

            if (current.has("source_statistics"))
                newsData.sourceStatistics = current.getBoolean("source_statistics");

            newsData.sid = current.getString("sid");
            newsData.premium = current.getBoolean("premium");
            newsData.publicationDate = current.getString("human_publication_date");

            // A JSON null read through getString arrives as the text null, so both that text and
            // an empty string are normalised to a real null caption.
            String caption = current.getString("image_caption");
            if (TextUtils.isEmpty(caption) || caption.equals("null"))
                caption = null;
            newsData.imageCaption = caption;

            out.add(newsData);
        }

        return out;
    }

    protected abstract void loadMore();

    // Установить тип списка новостей
    public final void setLayoutMode(int layoutMode) {
        this.listType = 6;
    }

    // Установить обработчик клика по элементу списка
    public final void setClickListener(NewsDataCallback clickListener) {
        // Stored and handed to the adapter only in onActivityCreated; a call after that point does
        // not reach an existing adapter.
        this.clickListener = clickListener;
    }

    /**
     * Stores the flag that onActivityCreated passes to adapter.setExpandable; like the other
     * setters it must precede that callback.
     */
    public final void setFooterVisible(boolean visible) {
        this.showSharedOnly = visible;
    }

    protected abstract void refreshNews();

    // Изменить интерфейс отображения новостей
    public final void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    /**
     * showSharedOnly feeds adapter.setExpandable, and a true restoreOnStart makes
     * onActivityCreated call adapter.setImageOnLeft.
     */
    private boolean showSharedOnly = false, restoreOnStart = false;

    // Выбранная позиция в списке
    protected int selectedIndex;

    public final void setRestoreOnStart(boolean restoreOnStart) {
        this.restoreOnStart = restoreOnStart;
    }

    // Установить количество новостей для загрузки
    public final void setPageSize(int pageSize) {
        // When a retained items list is reused, this value divides its size, so it must be
        // non-zero then.
        this.pageSize = pageSize;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a NavigationActivity; any other activity makes this cast throw
        // ClassCastException.
        NavigationActivity activity = (NavigationActivity) getActivity();
        View mainView = getView();

        // Боковые отступы списка на планшете в портретной ориентации
        if (activity.isTablet() && !activity.isLandscape() && viewMode != 2) {
            CardView cardView = (CardView) mainView.findViewById(R.id.card_view);
            int margin = (int) getResources().getDimension(R.dimen.news_tablet_list_l_r_margin);
            ViewGroup.MarginLayoutParams cardParams =
                    (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
            cardParams.setMargins(margin, 0, margin, 0);
            cardView.requestLayout();
        }

        // recyclerView and imageLoader were assigned in onCreateView, which the framework runs
        // before this callback.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // The adapter starts empty and is filled by one of the restore branches below or by the
        // first refreshNews.
        adapter = new NewsAdapter(getActivity(), new ArrayList<NewsData>(), imageLoader, layoutManager);
        adapter.setTablet(((NavigationActivity) getActivity()).isTablet());

        if (restoreOnStart)
            adapter.setImageOnLeft();

        adapter.setListener(clickListener);
        adapter.setExpandable(showSharedOnly);
        adapter.setOpenFrom(viewMode);

        // Отступ между элементами центрального списка
        recyclerView.addItemDecoration(new RecyclerDividerDecoration(
                getResources(), getResources().getDimension(R.dimen.news_list_divider_l_r_padding)));

        // Слушатель скролла для подгрузки новостей
        scrollListener = new NewsScrollListener(BaseNewsFragment.this, layoutManager);
        // setOnScrollListener replaces any listener set earlier rather than adding another.
        recyclerView.setOnScrollListener(scrollListener);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(true);

        // The retry listener receives the fragment, so a retry from the overlay acts on this same
        // instance.
        loadMoreHelper = new LoadingOverlay(getActivity(), getView());
        loadMoreHelper.addRetryListener(new NewsReloadListener(BaseNewsFragment.this));

        // Restore precedence: a saved Bundle wins, then a retained items list, and only when
        // neither exists is a fresh load started with refreshNews.
        if (savedInstanceState != null) {
            ArrayList<NewsData> parcelableList =
                    savedInstanceState.getParcelableArrayList("state.list.items");
            // Items are moved into a new list so the adapter does not hold the list object
            // returned by the Bundle.
            ArrayList<NewsData> serializableList = new ArrayList<>();
            for (NewsData data : parcelableList)
                serializableList.add(data);

            // Items are set before the layout manager state, so the restored scroll position is
            // applied at the next layout against a filled list.
            adapter.setItems(serializableList);
            adapter.setSelectedPosition(savedInstanceState.getInt("state.list.selected"));
            Parcelable listState = savedInstanceState.getParcelable("state.list.position");
            layoutManager.onRestoreInstanceState(listState);

        } else if (items == null) {
            refreshNews();
        } else {
            // Integer division counts only full pages: with 30 items and pageSize 15, page goes
            // from 1 to 3; with 20 items it goes to 2.
            page += items.size() / pageSize;
            Log.d("BaseNewsFragment", "mLastPage=" + page);
            adapter.setItems(items);
            adapter.setSelectedPosition(selectedIndex);
            layoutManager.onRestoreInstanceState(listPosition);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Required for the fragment to receive onOptionsItemSelected, including the menu_refresh
        // item handled below.
        setHasOptionsMenu(true);

        newsDatabase = UserPrefs.getInstance(getContext());
        View mainView = inflater.inflate(R.layout.fragment_base_news, container, false);
        requestQueue = android.support.v4.os.a_2.g();
        requestHelper = new DialogHelper(getActivity());
        imageLoader = android.support.v4.os.a_2.f();

        recyclerView = (RecyclerView) mainView.findViewById(R.id.recycler);
        refreshLayout = (SwipeRefreshLayout) mainView.findViewById(R.id.swipeRefreshLayout);
        // Swipe-to-refresh is routed through a listener that holds this fragment.
        refreshLayout.setOnRefreshListener(new NewsRefreshListener(BaseNewsFragment.this));

        return mainView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_refresh) {
            // The refresh menu item calls the same refreshNews used for the first load.
            refreshNews();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // The keys match those read in onActivityCreated; adapter and layoutManager exist only
        // after that callback has run.
        outState.putParcelableArrayList("state.list.items", adapter.getNewsItems());
        outState.putParcelable("state.list.position", layoutManager.onSaveInstanceState());
        outState.putInt("state.list.selected", adapter.getSelectedPosition());

        super.onSaveInstanceState(outState);
    }
}
