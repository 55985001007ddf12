/*
 * Shows one standard diet as a two-page ViewPager whose tabs are bound to the hosting
 * DietMinzdravActivity. newInstance stores the DietMinzdravItem in the arguments, and onCreate
 * reads it back. onCreateView builds the pager with DietPagerAdapter. Page 0 renders the diet's
 * text sections as HTML in a WebView. Page 1 lists the diet's references from StandardDietDao
 * through DietReferenceAdapter, and a row that links to a therapeutic diet opens DietActivity for
 * that diet.
 */
package app.diet;

import app.adapters.BaseRecyclerAdapter;
import app.core.AnalyticsHelper;
import app.core.WebViewUtils;
import app.database.StandardDietDao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.activities.DietActivity;
import ru.torlenia.activities.DietMinzdravActivity;
import ru.torlenia.activities.base.BaseMenuActivity;
import ru.torlenia.models.DietMinzdravItem;
import ru.torlenia.models.DietReferenceItem;
import ru.torlenia.models.favorite.AppLink;
import ui.base.BaseFavoriteFragment;

public class DietPagerFragment extends BaseFavoriteFragment {

    private ViewPager pager;
    private DietMinzdravItem item;

    /**
     * The item travels as a Parcelable argument under the key "diet", so onCreate can read it back
     * when the fragment is recreated.
     */
    public static DietPagerFragment newInstance(DietMinzdravItem item) {

        Bundle args = new Bundle();
        args.putParcelable("diet", item);
        DietPagerFragment fragment = new DietPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getFavoriteTitle() {
        return item.title;
    }

    @Override
    protected AppLink getAppLink() {
        // Builds a diet deep link whose item id is the numeric diet id turned into a string.
        return new AppLink.Builder(AppLink.Type.diet).setItemId(String.valueOf(item.id)).buildLink();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The item is read before super.onCreate. getFavoriteTitle and getAppLink both dereference
        // it, so they must not be called before this point.
        item = getArguments().getParcelable("diet");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The pager is created in code rather than inflated, and it is the whole view of this
        // fragment.
        pager = new ViewPager(getContext());

        // The casts here and in onDestroy mean this fragment only works inside a
        // DietMinzdravActivity.
        DietPagerAdapter pagerAdapter = new DietPagerAdapter(getContext(), item);
        pager.setAdapter(pagerAdapter);

        ((DietMinzdravActivity) getActivity()).bindTabs(pager);

        return pager;
    }

    @Override
    public void onDestroy() {

        ((DietMinzdravActivity) getActivity()).bindTabs(null);

        // Binding null first releases the activity's tab link to this pager before the fragment
        // goes away.
        super.onDestroy();
    }

    private class DietPagerAdapter extends PagerAdapter {

        /**
         * The page count and the tab titles both come from this array, so it fixes the pager at
         * exactly two pages.
         */
        private final int[] titleResIds = {

                R.string.diets_details_title_page_common_info,
                R.string.diets_details_title_page_numeric_system,
        };

        private List<String> titles;
        private List<String> contents;
        private Context context;

        /**
         * The constructor prepares only page 0's content. The loop keeps a section only when its
         * HTML is not empty. For example, with only indications set, contents holds
         * "<br><b>Показания</b><br>" followed by that text. With all four fields empty, contents
         * stays empty.
         */
        DietPagerAdapter(Context context, DietMinzdravItem item) {

            this.context = context;

            titles = new ArrayList<>();
            contents = new ArrayList<>();

            List<String> items = new ArrayList<>();

            // All non-empty sections are joined into the HTML of the first page
            String commonText = "";

            // Each non-empty field adds a bold heading and its text, in a fixed order. Empty or
            // null fields are skipped.
            if (!TextUtils.isEmpty(item.indications)) {
                commonText += String.format("<br><b>%s</b><br>%s", "Показания", item.indications);
            }

            if (!TextUtils.isEmpty(item.general)) {
                commonText += String.format("<br><b>%s</b><br>%s", "Общая характеристика", item.general);
            }

            if (!TextUtils.isEmpty(item.composition)) {
                commonText += String.format("<br><b>%s</b><br>%s", "Химический состав и энергоценность", item.composition);
            }

            if (!TextUtils.isEmpty(item.diet)) {
                commonText += String.format("<br><b>%s</b><br>%s", "Режим питания", item.diet);
            }

            items.add(commonText);

            for (int i = 0; i < items.size(); i++) {
                if (!TextUtils.isEmpty(items.get(i))) {
                    titles.add(context.getString(titleResIds[i]));
                    contents.add(items.get(i));
                }
            }
        }

        @Override
        public int getCount() {
            // The count is always the array length, even when contents is empty.
            return titleResIds.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return context.getString(titleResIds[position]);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            if (position != 0) {

                // Authorized users get the card layout and others get the plain list layout. Both
                // layouts must contain a view with id recycler_view.
                int resource = ((BaseMenuActivity) getActivity()).isAuthorized() ? R.layout.fragment_mes_details_card_recycler
                        : R.layout.fragment_base_recycler_list;

                View view = View.inflate(context, resource, null);

                RecyclerView listView = view.findViewById(R.id.recycler_view);

                // Auto-measure lets the list size itself to its content, and turning off nested
                // scrolling stops it from taking scroll gestures itself.
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
                layoutManager.setAutoMeasureEnabled(true);

                listView.setLayoutManager(layoutManager);

                listView.setNestedScrollingEnabled(false);

                StandardDietDao dao = StandardDietDao.getInstance(getContext());
                // References are loaded from the DAO each time this page is instantiated, and the
                // loading runs synchronously inside instantiateItem.
                List<DietReferenceItem> items = dao.getReferences(item.id);


                // Any position other than 0 is treated as the references page.
                listView.setAdapter(new DietReferenceAdapter(getContext(), items));

                container.addView(view);

                return view;
            }

            View view = View.inflate(context, R.layout.list_item_diet_details, null);

            WebView v = view.findViewById(R.id.webView);
            // Wide viewport and overview mode scale the HTML to the WebView width. JavaScript is
            // switched on for the template that loadPageWithContent fills.
            v.getSettings().setUseWideViewPort(true);
            v.getSettings().setJavaScriptEnabled(true);
            v.getSettings().setLoadWithOverviewMode(true);

            // Page 0 reads contents at index 0, which holds the joined summary when it is not empty.
            WebViewUtils.loadPageWithContent(v, WebViewUtils.template2, contents.isEmpty() ? "" : contents.get(position));

            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key returned by instantiateItem is the page view itself, so it can be removed
            // directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // This holds because instantiateItem returns the inflated view as the page key.
            return view.equals(object);
        }
    }

    private class DietReferenceAdapter extends BaseRecyclerAdapter {

        DietReferenceAdapter(Context context, List<DietReferenceItem> items) {
            // The adapter gets its own copy of the list, so later changes to the DAO's list do not
            // reach it.
            super(context, new ArrayList<>(items));
        }

        @Override
        public boolean isDataItem(int viewType) {
            return getItem(viewType) instanceof DietReferenceItem;
        }

        @Override
        protected void onBindExtraViewHolder(RecyclerView.ViewHolder holder, int position) {

        }

        @Override
        protected RecyclerView.ViewHolder onCreateExtraViewHolder(ViewGroup parent, int viewType) {
            return null;
        }

        @Override
        protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
            // Each reference row reuses the name and description layout and is attached to its
            // parent only by the RecyclerView.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_name_desc, parent, false);
            return new ReferenceViewHolder(view);
        }

        @Override
        protected void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {

            bindItem((ReferenceViewHolder) holder, position);
        }

        private void bindItem(ReferenceViewHolder holder, int position) {
            // The item is read from the base adapter's items, which is the copied list built in
            // the constructor.
            final DietReferenceItem item = (DietReferenceItem) items.get(position);
            holder.nameView.setText(item.title);
            // A therapeuticDietId of 0 means there is no linked diet: the arrow is hidden and the
            // click listener a recycled holder may carry is cleared.
            if (item.therapeuticDietId == 0) {
                holder.arrowView.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(null);
            } else {
                holder.arrowView.setVisibility(View.VISIBLE);
                holder.itemView.setOnClickListener(view -> openDietActivity(item, view));
            }
        }

        private void openDietActivity(DietReferenceItem item, View view) {
            // Opens DietActivity with the linked therapeutic diet id passed as "favorite_id". The
            // source is tagged DIET_MINZDRAV for analytics.
            Intent intent = new Intent(DietPagerFragment.this.getContext(), DietActivity.class);
            intent.putExtra("favorite_id", item.therapeuticDietId);
            intent.putExtra("extra:start_from", AnalyticsHelper.FromType.DIET_MINZDRAV.name());
            DietPagerFragment.this.startActivity(intent);
        }
    }

    /**
     * Caches the name text and the arrow view once per holder, so binding does not repeat the view
     * lookups.
     */
    private static class ReferenceViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        View arrowView;

        ReferenceViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            arrowView = itemView.findViewById(R.id.iv_arrow);
        }
    }
}
