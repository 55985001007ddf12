/*
 * Lists the diagnoses of one category, with favorite support from BaseListFavoriteFragment, and
 * opens a diagnosis screen on tap. The inherited selectedPosition and contentView track the
 * highlighted row across selectItem, setupAdapter and clearSelection. onCreate must read
 * categoryId and deviceType before onActivityCreated builds the adapter.
 */
package app.ui.smp;

import app.core.AnalyticsHelper;
import app.core.AppUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.List;

import smp.DiagnosAdapter;

import smp.db.SmpRepository;

import ru.torlenia.R;
import ru.torlenia.activities.SmpActivity;
import ru.torlenia.models.DeviceType;
import ru.torlenia.models.favorite.AppLink;
import ru.torlenia.models.smp.SmpDiagnos;

import ui.base.BaseListFavoriteFragment;

public class SmpDiagnosListFragment extends BaseListFavoriteFragment {

    private int categoryId;
    private DiagnosAdapter<SmpDiagnos> diagnosAdapter;
    private DeviceType deviceType;

    /**
     * contentView here holds the last highlighted row. Its background is reset before the new row
     * is marked, so only one row appears selected.
     */
    private void selectItem(View view, int position) {
        diagnosAdapter.setSelectedPosition(position);
        selectedPosition = position;
        if (contentView != null) {
            AppUtils.setBackgroundRes(contentView, R.drawable.bg_surface_handbook_ripple);
        }
        AppUtils.setBackgroundRes(view, R.drawable.bg_surface_2_ripple);
        contentView = view;
        diagnosAdapter.notifyDataSetChanged();
    }

    private void setupAdapter() {
        List<SmpDiagnos> diagnosById = SmpRepository.getInstance(getContext()).getDiagnosesByCategory(categoryId);
        diagnosAdapter = new DiagnosAdapter<>(getContext(), diagnosById);
        // Reapplies the inherited selection, so a previously highlighted row shows again after the
        // adapter is rebuilt.
        diagnosAdapter.setSelectedPosition(selectedPosition);
        setListAdapter(diagnosAdapter);
    }

    public static SmpDiagnosListFragment newInstance(int categoryId, DeviceType deviceType) {
        Bundle args = new Bundle();
        args.putInt("category_id", categoryId);
        args.putSerializable("device_type", deviceType);
        SmpDiagnosListFragment fragment = new SmpDiagnosListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getContentView() {
        return getListView();
    }

    /**
     * Does nothing before setupAdapter has run; otherwise it clears both the stored position and
     * the adapter's highlight.
     */
    public void clearSelection() {
        if (diagnosAdapter != null) {
            selectedPosition = -1;
            diagnosAdapter.setSelectedPosition(-1);
            if (contentView != null) {
                AppUtils.setBackgroundRes(contentView, R.drawable.bg_surface_handbook_ripple);
            }
            diagnosAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // setupAdapter fills the list only with SmpDiagnos, so the item at a position maps
        // directly to a diagnosis.
        SmpDiagnos item = (SmpDiagnos) l.getAdapter().getItem(position);
        Fragment fragment = SmpDiagnosisFragment.createFragment(item.id);
        ((SmpActivity) getActivity()).addFragmentPair(fragment, this);
        selectItem(v, position);
        if (getActivity() != null) {
            (((SmpActivity) getActivity())).updateTitle(fragment, item.title);
            // The title update and the analytics event happen only while an activity is attached.
            AnalyticsHelper.getInstance().logSmpAlgorithmOpen(item.id, item.title,
                    AnalyticsHelper.FromType.DIRECT_FROM_LIST);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categoryId = getArguments().getInt("category_id");
        deviceType = (DeviceType) getArguments().getSerializable("device_type");
    }

    @Override
    protected String getFavoriteSourceKey() {
        // The favorite is keyed by whatever title the activity currently shows.
        return ((SmpActivity) getActivity()).getCurrentTitle();
    }

    @Override
    protected AppLink getAppLink() {
        // The link points at the category itself, by its id as a string, rather than at a single
        // diagnosis.
        return new AppLink.Builder(AppLink.Type.smp).setItemId(String.valueOf(categoryId))
                .setAsCategory(true)
                .buildLink();
    }

    @Override
    protected int getLayoutResId() {
        // Phones use the plain favorite layout; every other device type gets the card variant.
        return deviceType == DeviceType.PHONE ? R.layout.fragment_smp_list_fav : R.layout.fragment_smp_list_fav_card;
    }

}
