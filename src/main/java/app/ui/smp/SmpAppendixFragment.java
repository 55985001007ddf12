/*
 * Shows one SMP appendix as HTML in a WebView and offers a menu action that opens a linked
 * calculator. newInstance puts the appendix in the argument Bundle. onCreate reads it back and
 * loads the ids of the calculators linked to it, and onPrepareOptionsMenu hides the calculator
 * item when that list is empty. Choosing the item opens the calculator directly when there is
 * exactly one id and otherwise shows a picker of calculator names. Any link tapped inside the page
 * starts SmpActivity instead of navigating the WebView.
 */
package app.ui.smp;

import app.core.AnalyticsHelper;
import app.core.WebViewUtils;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.database.CalculatorRepository;

import smp.db.SmpRepository;

import ru.torlenia.R;
import ru.torlenia.activities.CalculatorActivity;
import ru.torlenia.activities.SmpActivity;
import ru.torlenia.models.smp.SmpAppendix;

public class SmpAppendixFragment extends Fragment {
    private SmpAppendix appendix;
    private WebView webView;
    /**
     * Ids of the calculators linked to the appendix, filled in onCreate. The picker rows are built
     * in this order, so a row index maps straight to an id here.
     */
    private List<Integer> calcIds;
    private MenuItem calcMenuItem;


    public SmpAppendixFragment() {
    }

    private static void cancelDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * which is the index of the tapped row. It indexes calcIds because the row names were built in
     * the same order.
     */
    private void onCalcSelected(DialogInterface dialog, int which) {
        openCalculator(calcIds.get(which));
    }

    private void showCalcPicker() {
        List<String> calcNames = new ArrayList<>();
        for (int calcId : calcIds) {
            // Looks up each calculator once to get its display name, keeping calcIds order.
            calcNames.add(CalculatorRepository.getInstance(getContext()).getCalculator(calcId).name);
        }
        new AlertDialog.Builder(getContext(), R.style.DialogStyle)
                .setNegativeButton(R.string.common_cancel, (dialog, which) -> cancelDialog(dialog, which))
                .setTitle(R.string.fragment_smp_appendix_dialog_select_calc_title)
                .setItems(calcNames.toArray(new String[calcNames.size()]), (dialog, which) -> onCalcSelected(dialog, which))
                .show();
    }

    private void openCalculator(int calcId) {
        Intent i = new Intent(getActivity(), CalculatorActivity.class);
        // The extras give the calculator to open and tag the SMP screen as the source for
        // analytics.
        i.putExtra("extra:id", calcId);
        i.putExtra("extra:start_from", AnalyticsHelper.FromType.SMP.name());
        startActivity(i);
    }


    public static SmpAppendixFragment newInstance(SmpAppendix appendix) {
        Bundle args = new Bundle();
        args.putSerializable("appendix", appendix);

        SmpAppendixFragment fragment = new SmpAppendixFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps appendix and calcIds when the activity is recreated, so they
        // are not read again.
        setRetainInstance(true);
        setHasOptionsMenu(true);
        appendix = (SmpAppendix)getArguments().getSerializable("appendix");
        SmpRepository repository = SmpRepository.getInstance(getContext());
        calcIds = repository.getCalculatorIds(appendix.id);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_smp_appendix, menu);
        calcMenuItem = menu.findItem(R.id.action_calc);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_smp_appendix, container, false);

        webView = v.findViewById(R.id.web_view);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);
        // An initial scale of 1 together with the wide viewport lets the page open fully zoomed
        // out.
        webView.setInitialScale(1);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent i = new Intent(getActivity(), SmpActivity.class);
                // Returning true stops the WebView from loading the link. Every tapped URL is
                // ignored and SmpActivity is started instead.
                startActivity(i);

                return true;
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);

        WebViewUtils.loadPage(webView, appendix.text);
        return v;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_calc) {
            // With a single linked calculator the picker is skipped. Any other count goes through
            // the dialog.
            if (calcIds.size() == 1)
                openCalculator(calcIds.get(0));
            else
                showCalcPicker();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // calcMenuItem is assigned in onCreateOptionsMenu, which runs before this. The item stays
        // visible only while at least one calculator id exists.
        calcMenuItem.setVisible(!calcIds.isEmpty());
    }
}
