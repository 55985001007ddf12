/*
 * Shows the detail screen for one diagnosis, using the diagnosId and diagnos inherited from
 * SmpDiagnosisFragment. The screen has an algorithm HTML block, a link to its tactic, two
 * expandable lists of related diagnoses and a list of appendices. onCreate loads the algorithm and
 * appendices once per instance. onCreateView rebuilds the views each time but reuses the two
 * SymptomAdapter instances created on its first run, flagged by firstLoad. Tapping a related
 * diagnosis or the tactic opens SmpTacticFragment, and tapping an appendix opens
 * SmpAppendixFragment. Both are pushed through SmpActivity's addFragmentPair and updateTitle.
 */
package app.ui.smp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import app.core.AnalyticsHelper;
import listeners.ItemClickListener;
import app.adapters.BaseRecyclerAdapter;
import smp.AppendixAdapter;
import smp.SymptomAdapter;
import smp.db.SmpRepository;

import ru.torlenia.R;
import ru.torlenia.activities.SmpActivity;
import ru.torlenia.models.smp.SmpAlgorithm;
import ru.torlenia.models.smp.SmpAppendix;
import ru.torlenia.models.smp.SmpDiagnos;

public class SmpDetailsFragment extends SmpDiagnosisFragment {

    private RecyclerView symRecycler;
    private TextView symTitleView;
    private TextView addTitleView;
    private TextView tacticView;
    private TextView appTitleView;
    private RecyclerView addRecycler;
    private HtmlTextView algorithmView;
    private RecyclerView appendicesRecycler;
    private SymptomAdapter symAdapter;
    private SymptomAdapter additionalAdapter;
    private List<SmpAppendix> appendices;
    private SmpAlgorithm algorithm;
    private NestedScrollView scrollView;
    /**
     * Set in onCreate and cleared at the end of onCreateView. Only the first view creation builds
     * the symptom adapters; later ones reattach them.
     */
    private boolean firstLoad;

    /**
     * When this adapter reports a change, the scroll view moves to the additional section's
     * header.
     */
    private void setupAdditionalAdapter(List<SmpDiagnos> diagnos) {
        additionalAdapter = new SymptomAdapter(getContext(), diagnos, diagnosClickListener);
        additionalAdapter.setChangeListener(this::scrollToAdditional);
    }

    private void setupSymAdapter(List<SmpDiagnos> diagnos) {
        symAdapter = new SymptomAdapter(getContext(), diagnos, diagnosClickListener);
        symAdapter.setChangeListener(this::scrollToSym);
    }

    private void scrollToAdditional() {
        // Scrolls vertically to the header's top offset within its parent. The horizontal position
        // is pinned to 0.
        scrollView.smoothScrollTo(0, addTitleView.getTop());
    }

    private void scrollToSym() {
        scrollView.smoothScrollTo(0, symTitleView.getTop());
    }

    private void onDiagnosClick(SmpDiagnos diagnos, int position) {
        openTactic(diagnos);
    }

    /**
     * The clicked view is ignored; the tactic comes from the inherited diagnos.
     */
    private void onTacticClick(View view) {
        openTactic(diagnos);
    }

    private void onAppendixClick(Object object, int position) {
        // The position indexes the same appendices list that was given to AppendixAdapter, so list
        // rows and entries line up.
        SmpAppendix appendix = appendices.get(position);
        Fragment fragment = SmpAppendixFragment.newInstance(appendix);
        AnalyticsHelper.getInstance().logSmpAppendixOpen(appendix.id, appendix.title,
                AnalyticsHelper.FromType.ALGORITHM);
        (((SmpActivity) getActivity())).addFragmentPair(fragment, this);
        (((SmpActivity) getActivity())).updateTitle(fragment, appendices.get(position).title);
    }

    private void openTactic(SmpDiagnos diagnos) {
        SmpActivity activity = (SmpActivity) getActivity();
        // Skips navigation if a click arrives while the fragment is detached. The tactic screen
        // receives the diagnosis title as its subtitle and the tactic HTML as its body.
        if (isAdded() && activity != null) {
            Fragment fragment = SmpTacticFragment.newInstance(diagnos.getTitle(), diagnos.getTactic());
            activity.addFragmentPair(fragment, this);
            activity.updateTitle(fragment, activity.getString(R.string.fragment_smp_tactic_title));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firstLoad = true;
        SmpRepository repository = SmpRepository.getInstance(getContext());
        // The appendices depend on algorithm.id, so the algorithm must be loaded first, and it
        // must not be null.
        algorithm = repository.getAlgorithm(diagnosId);
        appendices = repository.getAppendicesForAlgorithm(algorithm.id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_smp_details, container, false);
        symTitleView = view.findViewById(R.id.tv_title_sym);
        addTitleView = view.findViewById(R.id.tv_title_add);
        appTitleView = view.findViewById(R.id.tv_title_app);

        scrollView = view.findViewById(R.id.scroll_view);

        algorithmView = view.findViewById(R.id.tv_algorithm_main);
        tacticView = view.findViewById(R.id.tv_tactic_main);

        // An empty or null algorithm text hides the block instead of rendering empty HTML.
        if (TextUtils.isEmpty(algorithm.text)) {
            algorithmView.setVisibility(View.GONE);
        } else {
            algorithmView.setHtml(algorithm.text);
        }

        if (TextUtils.isEmpty(diagnos.tactic)) {
            tacticView.setVisibility(View.GONE);
        } else {
            // The tactic view becomes clickable only when there is tactic text to open.
            tacticView.setOnClickListener(this::onTacticClick);
        }

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        // With auto-measure on and nested scrolling off, each recycler lays out at full height
        // inside the NestedScrollView, which handles all scrolling.
        layoutManager.setAutoMeasureEnabled(true);
        symRecycler = view.findViewById(R.id.recycler_sym);
        symRecycler.setLayoutManager(layoutManager);
        symRecycler.setItemAnimator(new SmpHeaderAnimator());
        symRecycler.setNestedScrollingEnabled(false);
        // false selects the symptom tree and true (below) the additional one. Each view creation
        // queries the trees again to decide visibility, but later passes reattach the adapter
        // built on the first pass with that pass's data.
        List<SmpDiagnos> children = SmpRepository.getInstance(getContext()).getDiagnosesTree(diagnosId, false);
        if (children.isEmpty()) {
            symTitleView.setVisibility(View.GONE);
            symRecycler.setVisibility(View.GONE);
        } else {
            if (firstLoad) {
                setupSymAdapter(children);
            }
            symRecycler.setAdapter(symAdapter);
        }

        RecyclerView.LayoutManager additionalLayoutManager = new LinearLayoutManager(getContext());
        additionalLayoutManager.setAutoMeasureEnabled(true);
        addRecycler = view.findViewById(R.id.recycler_add);
        addRecycler.setLayoutManager(additionalLayoutManager);
        addRecycler.setItemAnimator(new SmpHeaderAnimator());
        addRecycler.setNestedScrollingEnabled(false);
        List<SmpDiagnos> additional = SmpRepository.getInstance(getContext()).getDiagnosesTree(diagnosId, true);
        if (additional.isEmpty()) {
            addTitleView.setVisibility(View.GONE);
            addRecycler.setVisibility(View.GONE);
        } else {
            if (firstLoad) {
                setupAdditionalAdapter(additional);
            }
            addRecycler.setAdapter(additionalAdapter);
        }

        RecyclerView.LayoutManager appendicesLayoutManager = new LinearLayoutManager(getContext());
        appendicesLayoutManager.setAutoMeasureEnabled(true);
        appendicesRecycler = view.findViewById(R.id.recycler_appendices);
        appendicesRecycler.setLayoutManager(appendicesLayoutManager);
        appendicesRecycler.setNestedScrollingEnabled(false);
        if (appendices.isEmpty()) {
            appTitleView.setVisibility(View.GONE);
            appendicesRecycler.setVisibility(View.GONE);
        } else {
            // The appendix adapter is rebuilt on every view creation from the list loaded in
            // onCreate.
            BaseRecyclerAdapter adapter = new AppendixAdapter(getContext(), appendices);
            adapter.setOnItemClickListener(this::onAppendixClick);
            appendicesRecycler.setAdapter(adapter);
        }

        firstLoad = false;
        return view;
    }

    /**
     * A field initializer, so it is assigned at construction, before onCreateView passes it to the
     * setup methods.
     */
    private final ItemClickListener<SmpDiagnos> diagnosClickListener = this::onDiagnosClick;

    /**
     * Holders that finish a move at position 0 get toggleInfo. The cast means this may only be set on
     * recyclers backed by SymptomAdapter, which is why the appendices list has none.
     */
    private static class SmpHeaderAnimator extends androidx.recyclerview.widget.DefaultItemAnimator {
        @Override
        public void onMoveFinished(RecyclerView.ViewHolder holder) {
            // A holder that finished moving into the first slot toggles its info. A holder with no
            // adapter position reports -1 and is skipped.
            super.onMoveFinished(holder);
            if (holder.getAdapterPosition() == 0) {
                ((SymptomAdapter.SymptomViewHolder) holder).toggleInfo();
            }
        }
    }

}
