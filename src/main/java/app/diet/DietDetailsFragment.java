/*
 * Shows one diet as a set of swipeable HTML pages. The factory stores the diet in the arguments
 * bundle, and onCreate reads it back into a field that the favorite title and link methods depend
 * on. onCreateView builds a ViewPager around the nested adapter and hands it to the hosting
 * DietActivity so that activity's tabs can follow the pages, and onDestroy unbinds them. The
 * adapter merges several text fields into the first page and drops any page whose text is empty,
 * so the page count ranges from zero to three.
 */
package app.diet;

import app.core.WebViewUtils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.activities.DietActivity;
import ru.torlenia.models.DietItem;
import ru.torlenia.models.favorite.AppLink;
import ui.base.BaseFavoriteFragment;

public class DietDetailsFragment extends BaseFavoriteFragment {
    private ViewPager pager;
    private DietItem diet;

    /**
     * The diet travels through the arguments bundle under the "diet" key, so a fragment recreated
     * by the system gets it back in onCreate.
     */
    public static DietDetailsFragment newInstance(DietItem diet) {
        Bundle args = new Bundle();
        args.putParcelable("diet", diet);
        DietDetailsFragment fragment = new DietDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getFavoriteTitle() {
        // Needs diet to be set already, which onCreate does.
        return getString(R.string.diet_details_fragment_diet_number_format, diet.title);
    }

    @Override
    protected AppLink getAppLink(){
        return new AppLink.Builder(AppLink.Type.diet)
                .setItemId(String.valueOf(diet.id))
                .buildLink();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Read before super.onCreate so the field is filled before the base class's onCreate runs.
        // A fragment not made through newInstance has no arguments and would fail here.
        diet = args.getParcelable("diet");

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The pager is built in code instead of being inflated from a layout.
        pager = new ViewPager(getContext());
        DietPagerAdapter adapter = new DietPagerAdapter(getContext(), diet);
        pager.setAdapter(adapter);
        ((DietActivity) getActivity()).bindTabs(pager);
        return pager;
    }

    @Override
    public void onDestroy() {
        ((DietActivity) getActivity()).bindTabs(null);
        super.onDestroy();
    }

    private static class DietPagerAdapter extends androidx.viewpager.widget.PagerAdapter{
        /**
         * The order matches the three slots of tmp in the constructor: index 0 is the combined
         * first page, 1 is products and 2 is the menu.
         */
        private final int[] titleResIds = new int[]{R.string.diets_details_title_page_common_info, R.string.diets_details_title_page_food_dishes, R.string.diets_details_title_page_menu_sample};
        private Context context;
        /**
         * pageTitles and pageContents are parallel lists: the same index is the same page, and
         * only non-empty pages are added.
         */
        private List<String> pageTitles;
        private List<String> pageContents;

        DietPagerAdapter(Context context, DietItem diet) {
            this.context = context;

            pageTitles = new ArrayList<>();
            pageContents = new ArrayList<>();

            List<String> tmp = new ArrayList<>();

            // Each non-empty section after memo is appended as a line break, a bold heading, a
            // line break and then the text. For example, memo "A" with only purpose "B" gives
            // "A<br><b>heading</b><br>B".
            String page1 = "";
            if (!TextUtils.isEmpty(diet.memo)) {
                page1 += diet.memo;
            }

            if (!TextUtils.isEmpty(diet.indications)) {
                page1 += String.format("<br><b>%s</b><br>%s", "Показания", diet.indications);
            }

            if (!TextUtils.isEmpty(diet.purpose)) {
                page1 += String.format("<br><b>%s</b><br>%s", "Цель назначения", diet.purpose);
            }

            if (!TextUtils.isEmpty(diet.general)) {
                page1 += String.format("<br><b>%s</b><br>%s", "Общая характеристика", diet.general);
            }

            if (!TextUtils.isEmpty(diet.composition)) {
                page1 += String.format("<br><b>%s</b><br>%s", "Химический состав и энергоценность", diet.composition);
            }

            if (!TextUtils.isEmpty(diet.diet)) {
                page1 += String.format("<br><b>%s</b><br>%s", "Режим питания", diet.diet);
            }

            tmp.add(page1);
            tmp.add(diet.products);
            tmp.add(diet.menu);

            // Empty slots are skipped while their titles stay matched by index. For products
            // empty, tmp is [page1, "", menu], which gives titles 0 and 2 and a count of 2.
            for (int i = 0; i < tmp.size(); i++) {
                if (!TextUtils.isEmpty(tmp.get(i))) {
                    pageTitles.add(context.getString(titleResIds[i]));
                    pageContents.add(tmp.get(i));
                }
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return pageTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is inflated fresh, with no reuse of earlier views.
            View view = View.inflate(context, R.layout.list_item_diet_details, null);
            WebView webView = view.findViewById(R.id.webView);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setLoadWithOverviewMode(true);

            // The helper places this page's HTML into a shared template and loads it into the
            // WebView.
            WebViewUtils.loadPageWithContent(webView, WebViewUtils.template2, pageContents.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated view itself as the page key, so the key and the
            // view are compared directly.
            return view.equals(object);
        }
    }
}
