/*
 * Shows one TNM classification entry as pages you can swipe through. The entry arrives serialized
 * in the fragment arguments and is unpacked in onCreate. buildDetailItems turns each non-null
 * section of the entry into a page, and the inner pager adapter renders each page as a WebView.
 * The pager is bound to a tab layout owned by the hosting TNMActivity, and that binding is redone
 * with no pager in onDestroy. The same entry gives the title and link used by the favorite base
 * class.
 */
package handbook.tnm;

import app.core.WebViewUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.activities.TNMActivity;
import ru.torlenia.models.favorite.AppLink;
import ru.torlenia.models.tnm.TnmDetailsItem;
import ru.torlenia.models.tnm.TnmItem;
import ru.torlenia.views.TabLayoutHelper;

import ui.base.BaseFavoriteFragment;

public class TnmDetailsFragment extends BaseFavoriteFragment {

    private ViewPager viewPager;
    private TnmItem item;
    private TabLayoutHelper tabHelper;

    /**
     * Pages are built in a fixed order and each null section is skipped, so positions depend on
     * which sections exist. For example, an entry with only t and stage gives two pages: Tumor at
     * 0 and the stage page at 1. Only the Tumor, Nodus, Metastasis and Grade pages get a letter
     * and caption, from indexes 0 to 3 of tnmLetters and stageTitles.
     */
    private List<TnmDetailsItem> buildDetailItems(TnmItem item) {
        List<TnmDetailsItem> items = new ArrayList<>();
        if (item.anatomicalSites != null) {
            items.add(new TnmDetailsItem("Анатомические\nобласти и разделы", item.anatomicalSites));
        }
        if (item.lymphNodes != null) {
            items.add(new TnmDetailsItem("Лимф. узлы", item.lymphNodes));
        }
        if (item.t != null) {
            items.add(new TnmDetailsItem("Tumor", item.t, tnmLetters[0], stageTitles[0]));
        }
        if (item.n != null) {
            items.add(new TnmDetailsItem("Nodus", item.n, tnmLetters[1], stageTitles[1]));
        }
        if (item.m != null) {
            items.add(new TnmDetailsItem("Metastasis", item.m, tnmLetters[2], stageTitles[2]));
        }
        if (item.ptnm != null) {
            items.add(new TnmDetailsItem("pTNM", item.ptnm));
        }
        if (item.g != null) {
            items.add(new TnmDetailsItem("Grade", item.g, tnmLetters[3], stageTitles[3]));
        }
        if (item.stage != null) {
            items.add(new TnmDetailsItem("Стадии", item.stage));
        }
        if (item.prognostic != null) {
            items.add(new TnmDetailsItem("Прогностические\nгруппы", item.prognostic));
        }
        if (item.rules != null) {
            items.add(new TnmDetailsItem("Правила\nклассификации", item.rules));
        }
        return items;
    }

    /**
     * The entry is stored as a Serializable under param_tnm_item, the key onCreate reads back.
     */
    public static TnmDetailsFragment newInstance(TnmItem item) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("param_tnm_item", item);
        TnmDetailsFragment fragment = new TnmDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getFavoriteTitle() {
        return item.title;
    }

    @Override
    protected AppLink getAppLink() {
        return new AppLink.Builder(AppLink.Type.tnm)
                .setItemId(String.valueOf(item.id))
                .buildLink();
    }

    // Captions shown above the T, N, M and G pages, paired with tnmLetters
    private static final String[] stageTitles = {
            "Первичная опухоль",
            "Регионарные лимфатические узлы",
            "Отдаленные метастазы",
            "Гистопатологическая дифференцировка"
    };

    /**
     * Indexes must line up with stageTitles: index 3, G, goes with the Grade page.
     */
    private static final String tnmLetters[] = {
            "T",
            "N",
            "M",
            "G"
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // item is set before super.onCreate runs. getFavoriteTitle and getAppLink dereference item
        // and would fail while it is null.
        item = (TnmItem) getArguments().getSerializable("param_tnm_item");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tnm_details_fragment, container, false);
        viewPager = rootView.findViewById(R.id.viewPager);
        tabHelper = new TabLayoutHelper(getContext());
        TnmDetailsPagerAdapter adapter = new TnmDetailsPagerAdapter(getContext(), buildDetailItems(item));
        viewPager.setAdapter(adapter);
        // The tab layout belongs to the activity, so getActivity is cast to TNMActivity; any other
        // host activity makes this cast throw.
        tabHelper.bindTabs(viewPager, ((TNMActivity) getActivity()).getTabLayout(), false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // tabHelper is set only in onCreateView, so this skips the call when no view was ever
        // created. Otherwise the activity's tab layout is bound again with a null pager.
        if (tabHelper != null) {
            tabHelper.bindTabs(null, ((TNMActivity) getActivity()).getTabLayout(), false);
        }
        super.onDestroy();
    }

    /**
     * Builds each page view on demand. The page view itself is the key object returned by
     * instantiateItem. That is why isViewFromObject compares by equals and destroyItem casts the
     * object back to View to remove it.
     */
    private class TnmDetailsPagerAdapter extends PagerAdapter {

        private List<TnmDetailsItem> items;
        private Context context;

        TnmDetailsPagerAdapter(Context context, List<TnmDetailsItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public boolean isViewFromObject(View view, Object instantiatedItem) {
            return view.equals(instantiatedItem);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return items.get(position).title;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = View.inflate(context, R.layout.tnm_details_item, null);
            TnmDetailsItem item = items.get(position);
            // Pages without a letter, meaning all but the T, N, M and G sections, hide the whole
            // title row.
            if (item.additionalLetter == null) {
                view.findViewById(R.id.titleLayout).setVisibility(View.GONE);
            } else {
                ((TextView) view.findViewById(R.id.txtTitle)).setText(item.additionalTitle);
                ((TextView) view.findViewById(R.id.titleLetter)).setText(item.additionalLetter);
            }
            WebView webView = view.findViewById(R.id.webView);
            // A wide viewport with overview mode zooms the loaded page out to fit the width.
            // JavaScript is turned on before the content is loaded.
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            // The section text goes into template2 and is loaded. The view is then added to the
            // container, as PagerAdapter requires before the view is returned.
            WebViewUtils.loadPageWithContent(webView, WebViewUtils.template2, item.description);
            container.addView(view);
            return view;
        }
    }
}
