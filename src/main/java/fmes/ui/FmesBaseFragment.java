/*
 * Base class for the section fragments of a standard. onCreate reads the standard, the header and
 * the footer from the arguments. onViewCreated shows them or hides their views. The footer shows a
 * "more" string followed by the italic title of the next section, and clicking it passes that
 * title to FmesActivity.setSearchQuery. Subclasses fill the list in onActivityCreated, which runs
 * after the views exist.
 */
package fmes.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import ru.torlenia.R;
import ru.torlenia.activities.FmesActivity;
import ru.torlenia.activities.base.BaseMenuActivity;
import ru.torlenia.models.fmes.FmesInfoItem;
import ru.torlenia.models.fmes.FmesStandard;

import ui.base.RecyclerFragment;

public class FmesBaseFragment extends RecyclerFragment {

    protected FmesStandard standard;
    protected CharSequence header;
    protected CharSequence footer;

    protected TextView headerView;
    protected TextView footerView;

    private void onFooterClicked(View v) {
        ((FmesActivity)getActivity()).setSearchQuery( footer);
    }

    private void onInfoClicked(FmesInfoItem[] items, View v) {
        FmesInfoItemsFragment fragment = FmesInfoItemsFragment.newInstance( items);
        ((FmesActivity)getActivity()).replaceFragment( fragment, this);
        if( getActivity() != null)
            ((FmesActivity)getActivity()).updateTitle( fragment, getString( R.string.fragmnet_fmes_base_title_info));
    }

    /**
     * Must run after onViewCreated has set headerView. It places the info icon at the end of the
     * header and opens the given items in FmesInfoItemsFragment; the icon is not shown when there
     * is no header, because the header view is then GONE.
     */
    protected void setupInfoButton( FmesInfoItem[] items) {
        headerView.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_info_w, 0);
        headerView.setOnClickListener( v -> onInfoClicked( items, v));
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated( savedInstanceState);
        recyclerView.setNestedScrollingEnabled( false);
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        // Requires the arguments set by a subclass's newInstance; without them getArguments()
        // returns null and this throws.
        standard = getArguments().getParcelable( "standard");
        header   = getArguments().getCharSequence( "header");
        footer   = getArguments().getCharSequence( "footer");
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState) {
        super.onViewCreated( view, savedInstanceState);
        headerView = view.findViewById( R.id.tv_header);
        if( header != null)
            headerView.setText( header);
        else
            headerView.setVisibility( View.GONE);

        footerView = view.findViewById( R.id.tv_footer);
        if( footer != null) {
            // A null footer means there is no next section, so the footer view is hidden and gets
            // no click listener.
            footerView.setText( getString( R.string.fragment_fmes_base_more) + "\n\n");

            SpannableString text = new SpannableString(footer);
            text.setSpan(new StyleSpan(Typeface.ITALIC), 0, footer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            footerView.append(text);
            footerView.setOnClickListener(this::onFooterClicked);
        } else
            footerView.setVisibility( View.GONE);
    }

    /**
     * The layout is chosen by the hosting activity's isAuthorized(), so that activity must be a
     * BaseMenuActivity.
     */
    @Override
    protected int getLayoutResId() {
        // The layout follows the tablet check at the time the view is inflated.
        return ( (BaseMenuActivity)getActivity() ).isAuthorized()? R.layout.fragment_fmes_list_card : R.layout.fragment_fmes_list;
    }
}
