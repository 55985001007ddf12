/*
 * Shows a book's table of contents and its bookmarks as the two pages of a ViewPager whose tabs
 * live in the host reader activity's tab layout. The reader opens it with the book id, and each
 * PagesInfoFragment page gets that id with its page kind. onDestroy removes the child pages while
 * the activity is not finishing and rebinds the activity's tabs without this pager.
 */
package femb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import app.core.AnalyticsHelper;

import ru.torlenia.R;
import ru.torlenia.activities.femb.FembReaderActivity;
import ru.torlenia.views.TabLayoutHelper;

public class FembDetailsFragment extends Fragment {

    private TabLayoutHelper tabs;
    private ViewPager pager;
    /**
     * Kept so onDestroy can remove the child pages.
     */
    DetailsPagerAdapter pagerAdapter;

    public FembDetailsFragment() {

    }

    public static FembDetailsFragment newInstance(String bookId) {
        FembDetailsFragment fragment = new FembDetailsFragment();

        Bundle args = new Bundle();

        args.putString("bookId", bookId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Logged only on a fresh creation, not when the fragment is restored from saved state.
        if(savedInstanceState == null){
            AnalyticsHelper.getInstance2().logEvent("femb_book_open_index");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setHasOptionsMenu(true);

        String bookId = getArguments().getString("bookId");

        pager = (ViewPager) inflater.inflate(R.layout.fragment_femb_details, container, false);

        // page 0: table of contents, page 1: bookmarks
        ArrayList<Fragment> pages = new ArrayList<>();
        pages.add(PagesInfoFragment.newInstance(0, bookId));
        pages.add(PagesInfoFragment.newInstance(1, bookId));

        // The child fragment manager ties the pages to this fragment rather than to the activity.
        pagerAdapter = new DetailsPagerAdapter(getChildFragmentManager(), pages);

        pager.setAdapter(pagerAdapter);

        tabs = new TabLayoutHelper(getContext());
        // The tab layout comes from the host activity, so this fragment must be hosted by a
        // FembReaderActivity.
        tabs.bindTabs(pager, ((FembReaderActivity) getActivity()).getTabLayout(), false);

        return pager;
    }

    @Override
    public void onDestroy() {

        // Pages are destroyed one by one only while the activity stays alive.
        if (!getActivity().isFinishing() && pagerAdapter != null) {
            pagerAdapter.destroyAllPages();
        }
        if (tabs != null) {
            // Rebinds the activity's tab layout with a null pager.
            tabs.bindTabs(null, ((FembReaderActivity) getActivity()).getTabLayout(), false);
        }

        super.onDestroy();
    }

    /**
     * Serves a page list built once in onCreateView; getItem returns those same fragments rather
     * than creating new ones.
     */
    public class DetailsPagerAdapter extends FragmentStatePagerAdapter {

        private final String title = "Title";

        ArrayList<Fragment> pages;

        public DetailsPagerAdapter(FragmentManager fm, ArrayList<Fragment> pages) {
            super(fm);
            this.pages = pages;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes each notifyDataSetChanged treat every page as gone, so all are
            // rebuilt.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            switch (position) {
                case 0:
                    return getString(R.string.fragment_femb_details_title_page_index);

                case 1:
                    return getString(R.string.fragment_femb_details_title_page_bookmarks);
            }

            // Fallback for any position other than 0 and 1.
            return title;
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        /**
         * Calls destroyItem for each page in turn, using the pager view as the container.
         */
        public void destroyAllPages() {
            for (int i = 0; i < pages.size(); i++) {
                destroyItem(pager, i, getItem(i));
            }
        }
    }

}
