/*
 * Lists the sections available for one standard under a header showing the standard's title, and
 * opens the chosen section in FmesActivity. onCreate reads the standard, and onActivityCreated
 * adds the header and then builds the titles and the adapter. A click maps a list row to a title,
 * and openSection maps that title to a section fragment, passing it the following title as its
 * footer. The titles list is the shared state: its order decides each footer, and its strings are
 * the keys that openSection matches.
 */
package fmes.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.core.AppUtils;
import app.pelleren.FmesRepository;

import java.util.ArrayList;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.activities.FmesActivity;
import ru.torlenia.models.favorite.AppLink;
import ru.torlenia.models.fmes.FmesStandard;

import ui.adapters.FmesListAdapter;
import ui.base.BaseListFavoriteFragment;

public class FmesListFragment extends BaseListFavoriteFragment {

    private FmesStandard standard;

    private FmesListAdapter<CharSequence> adapter;

    private List<CharSequence> titles;

    /**
     * Keeps the adapter's highlight and the inherited selectedPosition in step, then redraws the
     * list.
     */
    private void setSelectedIndex( int index) {
        adapter.setSelectedPosition( index);
        selectedPosition = index;
        adapter.notifyDataSetChanged();
    }

    /**
     * The general-information title always comes first. Each other section is added only when the
     * repository reports data for this standard id, in a fixed order. Example: a standard with
     * only drugs and blood gives three titles, and the drug section then gets the blood title as
     * its footer.
     */
    private void buildTitles() {
        FmesRepository repository = FmesRepository.getInstance( getContext());

        titles = new ArrayList<>();
        titles.add( "Общая информация");

        if( repository.hasIcd( standard.id))
            titles.add( "Нозологические единицы");

        if( repository.hasGroup1Services( standard.id))
            titles.add( "Медицинские мероприятия для диагностики заболевания, состояния");

        if( repository.hasGroup2Services( standard.id))
            titles.add( "Медицинские услуги для лечения заболевания, состояния и контроля за лечением");

        if( repository.hasDrugs( standard.id))
            titles.add( "Перечень лекарственных препаратов для медицинского применения");

        if( repository.hasBloods( standard.id))
            titles.add( "Кровь и ее компоненты");

        if( repository.hasImplants( standard.id))
            titles.add( "Перечень медицинских изделий, имплантируемых в организм человека");

        if( repository.hasDiets( standard.id))
            titles.add( "Виды лечебного питания, включая специализированные продукты лечебного питания");

        adapter = new FmesListAdapter<>( getContext(), titles);
        // Starts the adapter with whatever selectedPosition already holds, so a selection set
        // before the list was built stays highlighted.
        adapter.setSelectedPosition( selectedPosition);
        setListAdapter( adapter);
    }

    private void addHeader() {
        // The header is inflated with no parent and added as non-selectable, so it takes row 0
        // without counting as a section; the list's padding is then cleared.
        TextView header = (TextView)LayoutInflater.from( getContext()).inflate( R.layout.fmes_list_header, null);
        header.setText( standard.title);
        getListView().addHeaderView( header, null, false);
        getListView().setPadding( 0, 0, 0, 0);
    }

    public static FmesListFragment newInstance( FmesStandard standard) {
        Bundle bundle = new Bundle();
        bundle.putParcelable( "standard", standard);

        FmesListFragment fragment = new FmesListFragment();
        fragment.setArguments( bundle);
        return fragment;
    }

    @Override
    protected View getContentView() {
        return getListView();
    }

    /**
     * Does nothing until buildTitles has created the adapter. After that it resets both selection
     * stores to -1 and, when contentView exists, sets its background to the standard ripple.
     */
    public void clearSelection() {
        if( adapter != null) {
            selectedPosition = -1;
            adapter.setSelectedPosition( -1);
            if( contentView != null)
                AppUtils.setBackgroundRes( contentView, R.drawable.ripple_standard);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * title must equal a string added in buildTitles character for character, because equals
     * chooses the fragment below.
     */
    public void openSection(CharSequence title) {
        int index = titles.indexOf(title);

        // The next title becomes the opened fragment's footer. The last section gets null, so its
        // footer is hidden; with three titles, index 2 gives null.
        CharSequence nextTitle = (index < titles.size() - 1)? titles.get( index + 1) : null;
        FmesBaseFragment fragment = null;

        if( title.equals( "Общая информация"))
            fragment = FmesGeneralInfoFragment.newInstance( standard, title, nextTitle);

        else if( title.equals( "Нозологические единицы"))
            fragment = FmesIcdFragment.newInstance( standard, title, nextTitle);

        else if( title.equals( "Медицинские мероприятия для диагностики заболевания, состояния")) {
            // Both service titles open the same fragment class, told apart by group number 1 or 2.
            fragment = FmesServiceGroupFragment.newInstance( standard, title, nextTitle, 1);

        }else if( title.equals( "Медицинские услуги для лечения заболевания, состояния и контроля за лечением"))
            fragment = FmesServiceGroupFragment.newInstance( standard, title, nextTitle, 2);

        else if( title.equals( "Перечень лекарственных препаратов для медицинского применения"))
            fragment = FmesDrugFragment.newInstance( standard, title, nextTitle);

        else if( title.equals( "Кровь и ее компоненты"))
            fragment = FmesBloodFragment.newInstance( standard, title, nextTitle);

        else if( title.equals( "Перечень медицинских изделий, имплантируемых в организм человека"))
            fragment = FmesStandardInfoFragment.newInstance( standard, title, nextTitle);

        else if( title.equals( "Виды лечебного питания, включая специализированные продукты лечебного питания"))
            fragment = FmesNutritionFragment.newInstance( standard, title, nextTitle);

        ((FmesActivity)getActivity()).replaceFragment( fragment, this);
        if( getActivity() != null)
            ((FmesActivity)getActivity()).updateTitle( fragment, standard.title);

        // index is a position in titles, which matches the adapter rows once the header offset is
        // removed, so the highlight lands on the opened row.
        setSelectedIndex( index);
    }

    @Override
    public void onListItemClick( ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // List positions include the header row, so the header count is subtracted; with one
        // header, row 1 opens titles.get(0).
        position -= l.getHeaderViewsCount();
        openSection( titles.get( position));
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated( savedInstanceState);

        // The header is added before buildTitles sets the adapter, because ListView on older
        // Android releases rejects headers added after setAdapter.
        addHeader();
        buildTitles();
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        // Requires the arguments from newInstance; getFavoriteSourceKey and getAppLink read this
        // standard later.
        standard = getArguments().getParcelable( "standard");
    }

    @Override
    public void onHiddenChanged( boolean hidden) {
        super.onHiddenChanged( hidden);
    }

    @Override
    protected String getFavoriteSourceKey() {
        return standard.title;
    }

    @Override
    protected AppLink getAppLink() {
        // The favourite link identifies the standard by its numeric id written as a string.
        return new AppLink.Builder( AppLink.Type.fmes).setItemId( String.valueOf( standard.id)).buildLink();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_card_with_list;
    }
}
