/*
 * Shows a two-page swipeable details screen for one book: an index page and a bookmarks page, both
 * built by PagesInfoFragment from the book id in the arguments. The inflated ViewPager is the
 * fragment's whole view. Its adapter serves the two page fragments through the child fragment
 * manager, and a TabLayoutController ties the pager to the tab layout owned by the hosting
 * FembReaderActivity. On destroy the tab layout is rebound with no pager, and the pages are torn
 * down through the adapter unless the activity is finishing.
 */
package femb.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import femb.PagesInfoFragment;
import ru.torlenia.R;
import ru.torlenia.activities.femb.FembReaderActivity;
import ru.torlenia.views.TabLayoutController;

import app.core.AnalyticsHelper;

public class BookDetailsFragment extends Fragment {

    private ViewPager pager;
    private TabLayoutController flipper;
    DetailsPagerAdapter adapter;

    public BookDetailsFragment() {
    }

    /**
     * The id is stored under "bookId", the same key onCreateView reads, so the fragment must be
     * created here for getArguments() to be non-null.
     */
    public static BookDetailsFragment newInstance(String bookId) {
        Bundle args = new Bundle();
        args.putString("bookId", bookId);
        BookDetailsFragment f = new BookDetailsFragment();
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedStateInstance) {
        super.onCreate(savedStateInstance);

        // A non-null saved state means the fragment is being re-created, so the open event is
        // logged only once per real opening.
        if (savedStateInstance == null) {
            AnalyticsHelper.getInstance().logEvent("femb_book_open_index");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        String bookId = getArguments().getString("bookId");
        pager = (ViewPager) inflater.inflate(R.layout.fragment_femb_details, container, false);

        ArrayList<Fragment> pages = new ArrayList<>();
        // The first argument picks the page kind: 0 for index and 1 for bookmarks, matching the
        // positions that getPageTitle uses.
        Fragment indexPage = PagesInfoFragment.newInstance(0, bookId);
        Fragment bookmarksPage = PagesInfoFragment.newInstance(1, bookId);

        pages.add(indexPage);
        pages.add(bookmarksPage);

        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        adapter = new DetailsPagerAdapter(getChildFragmentManager(), pages);
        pager.setAdapter(adapter);

        flipper = new TabLayoutController(getContext());
        // The cast requires the host activity to be a FembReaderActivity, because the tab layout
        // comes from it.
        flipper.bindTabs(pager, ((FembReaderActivity) getActivity()).getTabLayout(), false);

        return pager;
    }

    @Override
    public void onDestroy() {
        boolean finishing = getActivity().isFinishing();

        // When the activity is finishing the pages go away with it, so the explicit teardown is
        // skipped.
        if (!finishing && adapter != null) {
            adapter.destroyAllItems();
        }

        if (flipper != null) {
            // Calls bindTabs again with a null pager on the same shared tab layout, as the
            // counterpart of the binding made in onCreateView.
            flipper.bindTabs(null, ((FembReaderActivity) getActivity()).getTabLayout(), false);
        }

        super.onDestroy();
    }

    /**
     * Pager adapter for the index and bookmarks pages
     */
    public class DetailsPagerAdapter extends FragmentStatePagerAdapter {

        ArrayList<Fragment> pages;
        private final String title = "Title";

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

        /**
         * POSITION_NONE tells the pager that no page keeps its position, so every
         * notifyDataSetChanged rebuilds all pages.
         */
        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE
            return -2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Any position other than 0 or 1 falls back to the literal placeholder title.
            switch (position) {
                case 0:
                    return getString(R.string.fragment_femb_details_title_page_index);
                case 1:
                    return getString(R.string.fragment_femb_details_title_page_bookmarks);
                default:
                    return title;
            }
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        /**
         * For each position, instantiateItem yields the page object held for it in the pager, and
         * destroyItem then removes it, using the outer pager as the container.
         */
        public void destroyAllItems() {
            for (int i = 0; i < pages.size(); i++) {
                destroyItem(pager, i, instantiateItem(pager, i));
            }
        }
    }
}
