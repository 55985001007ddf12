/*
 * Shows one MES item as pager pages: first an ICD list, then recovery text, and then procedure and
 * cure lists when the repositories return rows for them. onCreate loads the item from the id in
 * the arguments. onCreateView then uses it for the activity title and the recovery text. The pager
 * is bound to the host MESActivity's tabs when the view is created and unbound in onDestroy, and
 * page titles are chosen by position.
 */
package mes.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import database.mes.CureTitleRepository;
import database.mes.MesItemRepository;
import database.mes.ProcedureTitleRepository;

import ru.torlenia.R;
import ru.torlenia.activities.MESActivity;
import ru.torlenia.fragments.TextFragment;
import ru.torlenia.models.BaseIntIdData;
import ru.torlenia.models.favorite.AppLink;
import ru.torlenia.models.mes.MESItem;
import ru.torlenia.views.TabLayoutHelper;

import ui.base.BaseFavoriteFragment;

public class MesDetailFragment extends BaseFavoriteFragment {
    private ViewPager viewPager;
    private int deviceType;
    private MESItem mesItem;
    private TabLayoutHelper pagerTabs;

    /**
     * When timeUpdated is set, the time shown is timeUpdated followed by the old-time string
     * formatted with time; otherwise it is time alone. The result fills the format together with
     * the requirement titles.
     */
    private String buildRecoveryText() {
        String format = getString(R.string.fragment_mes_detail_recovery_req_format_text);
        String time = mesItem.timeUpdated != null ? mesItem.timeUpdated + getString(R.string.fragment_mes_detail_old_recovery_req_format_text, mesItem.time) : mesItem.time;
        String vacRequirements = MesItemRepository.getInstance(getActivity()).getRequirementTitles(((BaseIntIdData) mesItem).id);

        return String.format(format, time, vacRequirements);
    }

    /**
     * The id is stored under "deseasesID"; onCreate and onCreateView both read it back, with 0 as
     * the default.
     */
    public static MesDetailFragment newInstance(int deviceType, int itemId) {
        Bundle args = new Bundle();
        args.putInt("device_type", deviceType);
        args.putInt("deseasesID", itemId);

        MesDetailFragment fragment = new MesDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getFavoriteTitle() {
        return mesItem.code + " " + mesItem.title;
    }

    @Override
    protected AppLink getAppLink() {
        return new AppLink.Builder(AppLink.Type.mes)
                .setItemId(String.valueOf(((BaseIntIdData) mesItem).id))
                .buildLink();
    }

    @Override
    public void onCreate(Bundle bundle) {
        deviceType = getArguments().getInt("device_type");
        int id = getArguments().getInt("deseasesID", 0);
        // Loaded before super.onCreate, so mesItem is already set when the superclass's onCreate
        // runs. The favorite title and the app link both read it.
        mesItem = MesItemRepository.getInstance(getActivity()).findById(id);

        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View fragmentLayout = inflater.inflate(R.layout.fragment_mes_details, container, false);
        int mesItemId = getArguments().getInt("deseasesID", 0);

        ((MESActivity) getActivity()).updateTitle(this, mesItem.code + ". " + mesItem.title);

        viewPager = fragmentLayout.findViewById(R.id.viewPager);
        ArrayList<Fragment> pages = new ArrayList<>();
        // Pages are added in a fixed order, and getPageTitle's position cases depend on that
        // order.
        pages.add(IcdListFragment.newInstance(mesItemId));
        pages.add(TextFragment.newInstance(buildRecoveryText()));

        // The titles are loaded only to test for emptiness. With no procedures, the cure page, if
        // present, moves up to position 2.
        if (!ProcedureTitleRepository.getInstance(getContext()).loadProcedureTitles(mesItemId).isEmpty()) {
            pages.add(ProcedureListFragment.newInstance(mesItemId));
        }
        if (!CureTitleRepository.getInstance(getContext()).loadCureTitles(mesItemId).isEmpty()) {
            pages.add(MesCureListFragment.newInstance(mesItemId));
        }

        pagerTabs = new TabLayoutHelper(getContext());
        viewPager.setAdapter(new MesDetailPagerAdapter(getFragmentManager(), pages));
        pagerTabs.bindTabs(viewPager, ((MESActivity) getActivity()).getTabLayout(), false);
        // With saving turned off, the pager's own view state is not saved or restored on
        // recreation.
        viewPager.setSaveEnabled(false);
        return fragmentLayout;
    }

    /**
     * Serves a list of prebuilt fragments; getItem returns the same instance each time for a given
     * position.
     */
    public class MesDetailPagerAdapter extends FragmentStatePagerAdapter {
        ArrayList<Fragment> pages;
        private String title = "Title";


        public MesDetailPagerAdapter(FragmentManager fragmentManager, ArrayList<Fragment> pages) {
            super(fragmentManager);
            this.pages = pages;
        }

        /**
         * Titles depend on position, except that position 2 takes the cure title when it holds the
         * cure page; any position past 3 falls back to the title field.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.fragment_mes_details_page_types);
                case 1:
                    return getString(R.string.fragment_mes_details_page_recovery_req);
                case 2:
                    // Position 2 holds the cure page only when no procedure page was added. In
                    // that case it takes the same title string as case 3.
                    if (pages.get(position) instanceof MesCureListFragment) {
                        return getString(R.string.fragment_mes_details_page_medical_procedures);
                    }
                    return getString(R.string.fragment_mes_details_page_diagnostic_procedures);
                case 3:
                    return getString(R.string.fragment_mes_details_page_medical_procedures);
                default:
                    return title;
            }
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }
    }

    @Override
    public void onDestroy() {
        // pagerTabs is null if onCreateView never ran. Otherwise the activity's tab layout is
        // detached by binding it to a null pager.
        if (pagerTabs != null) {
            pagerTabs.bindTabs(null, ((MESActivity) getActivity()).getTabLayout(), false);
        }
        super.onDestroy();
    }
}
