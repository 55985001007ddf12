/*
 * Lists genetic disease matches for the symptoms the user checked, reading both from
 * FenneTraDatabase when the view is created, and logs which matched diseases offer free
 * diagnostics. The adapter puts a symptoms row at position 0, a header at 1, one row per disease
 * from position 2, and a footer last. Tapping the symptoms row or a disease title flips an
 * expanded flag stored per adapter position; the fragment saves these flags into the instance
 * state bundle and restores them from it. Buttons in expanded rows call back into the host
 * activity, which must be a GeneticDiseasesResultActivity.
 */
package ru.torlenia.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AnalyticsHelper;
import app.core.AccountPreferences;
import app.database.FenneTraDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import ru.torlenia.R;
import ru.torlenia.activities.fennetra.GeneticDiseasesResultActivity;
import ru.torlenia.models.fennetra.DiagnosticsType;
import ru.torlenia.models.fennetra.GenDisSymptom;
import ru.torlenia.models.fennetra.GenDiseaseItem;
import ru.torlenia.util.ParcelableSparseBooleanArray;

public class GeneticDiseasesResultListFragment extends Fragment {

    public static final String TAG = "GeneticDiseasesResultListFragment";

    /**
     * Created in onViewCreated; onSaveInstanceState and onViewStateRestored both rely on it
     * already existing.
     */
    private DiseasesAdapter adapter;

    public static GeneticDiseasesResultListFragment newInstance() {
        return new GeneticDiseasesResultListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_genetic_diseases_result_list, container, false);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        adapter.saveState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView rv = view.findViewById(R.id.recycler_view);
        // The list's own size does not depend on its content, so adapter changes avoid a full
        // relayout of the RecyclerView.
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));

        FenneTraDatabase database = FenneTraDatabase.getInstance(getContext());

        // Both lists are read synchronously on the main thread each time the view is created.
        List<GenDisSymptom> checkedSymptoms = database.getCheckedSymptoms();
        List<GenDiseaseItem> diseaseItems = database.getDiagnosticItems();

        // getContext() here is the host activity, which the adapter later casts to
        // GeneticDiseasesResultActivity for its buttons.
        adapter = new DiseasesAdapter(getContext(), checkedSymptoms, diseaseItems);
        rv.setAdapter(adapter);

        List<String> free = new ArrayList<>();
        List<String> paid = new ArrayList<>();
        // Splits disease ids by free diagnostics for analytics: ids 5 and 9, with only 9 free,
        // give free ["9"] and paid ["5"]. The event is sent each time the view is created,
        // including after a configuration change.
        for (GenDiseaseItem i : diseaseItems) {
            if (i.isHasFreeDiagnostics()) {
                free.add(String.valueOf(i.id));
            } else {
                paid.add(String.valueOf(i.id));
            }
        }
        AnalyticsHelper.getInstance().logFenneTraDiagnosis(AccountPreferences.getInstance().getDoctorId(), free, paid);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Runs after onViewCreated, so the adapter exists; on a first launch there is no bundle,
        // and all rows stay collapsed.
        if (savedInstanceState != null) {
            adapter.restoreState(savedInstanceState);
        }
    }

    /**
     * Holds the row layout, the binding and the per-position expanded flags; the symptom and
     * disease lists are used as given and are not changed here.
     */
    private static class DiseasesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<GenDisSymptom> symptoms;
        private List<GenDiseaseItem> diseases;
        private Context context;
        /**
         * Keyed by adapter position: 0 for the symptoms row, 2 and up for diseases. restoreState
         * replaces it as a whole.
         */
        private ParcelableSparseBooleanArray expandedItems = new ParcelableSparseBooleanArray();

        DiseasesAdapter(Context context, List<GenDisSymptom> symptoms, List<GenDiseaseItem> diseases) {
            this.context = context;
            this.symptoms = symptoms;
            this.diseases = diseases;
        }

        /**
         * Each button listener reads the disease stored in the view's tag at bind time, so one
         * shared listener serves all rows; a null tag is ignored.
         */
        private final View.OnClickListener expandButtonClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GenDiseaseItem i = (GenDiseaseItem) v.getTag();
                if (i != null) {
                    ((GeneticDiseasesResultActivity) context).showDescription(i);
                }
            }
        };

        private final View.OnClickListener detailsClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GenDiseaseItem i = (GenDiseaseItem) v.getTag();
                if (i != null) {
                    ((GeneticDiseasesResultActivity) context).openPortraits(i);
                }
            }
        };

        private final View.OnClickListener diagnosticsClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GenDiseaseItem i = (GenDiseaseItem) v.getTag();
                // Only FREE and LPU lead anywhere. FREE calls openDiagnostics and LPU calls
                // openRegion, and both pass the checked symptoms along; any other type does
                // nothing.
                if (i != null && i.diagnosticsType != null) {
                    if (i.diagnosticsType == DiagnosticsType.FREE) {
                        ((GeneticDiseasesResultActivity) context).openDiagnostics(
                                i, symptoms
                        );
                    } else if (i.diagnosticsType == DiagnosticsType.LPU) {
                        ((GeneticDiseasesResultActivity) context).openRegion(
                                i, symptoms
                        );
                    }
                }
            }
        };

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inf = LayoutInflater.from(context);
            // Maps the view types from getItemViewType to layouts; type 12 and any unknown value
            // fall through to the disease row.
            if (viewType == 11) {
                return new HeaderViewHolder(inf.inflate(R.layout.list_item_genetic_disease_result_header, parent, false));
            } else if (viewType == 10) {
                return new SymptomsViewHolder(inf.inflate(R.layout.list_item_genetic_disease_result_symptoms, parent, false));
            } else if (viewType == 13) {
                return new FooterViewHolder(inf.inflate(R.layout.list_item_gen_dis_result_footer, parent, false));
            } else {
                return new DiseaseViewHolder(inf.inflate(R.layout.list_item_genetic_disease_result_disease, parent, false));
            }
        }

        public void restoreState(Bundle state) {
            // A bundle without the key leaves the current flags untouched; otherwise the restored
            // flags replace them, and every row is rebound to show them.
            ParcelableSparseBooleanArray state2 = state.getParcelable("adapter.expanded_items");
            if (state2 != null) {
                expandedItems = state2;
                notifyDataSetChanged();
            }
        }

        public void saveState(Bundle outState) {
            outState.putParcelable("adapter.expanded_items", expandedItems);
        }

        @Override
        public int getItemCount() {
            // Three fixed rows surround the diseases: symptoms, header and footer. With 4 diseases
            // the count is 7 and the footer sits at position 6; with none, the count is 3.
            return diseases.size() + 3;
        }

        // view types: 10 symptoms, 11 header, 12 disease, 13 footer
        @Override
        public int getItemViewType(int position) {
            // Position checks come first, so with no diseases, position 2 is the footer; with 4
            // diseases, positions 2 to 5 are type 12.
            if (position == 0) {
                return 10;
            } else if (position == 1) {
                return 11;
            } else if (position == getItemCount() - 1) {
                return 13;
            } else {
                return 12;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof SymptomsViewHolder) {
                SymptomsViewHolder h = (SymptomsViewHolder) holder;
                // With the standard list toString, a list renders as "[a, b]", so dropping the
                // first and last characters leaves "a, b"; an empty list gives "".
                String s = symptoms.toString();
                // удаляем начальный и конечный скобки
                h.checkedText.setText(s.substring(1, s.length() - 1));
                // The position tag tells onExpandClick which flag to flip.
                h.itemView.setTag(position);
                h.itemView.setOnClickListener(this::onExpandClick);
                // When expanded, the arrow is turned 180 degrees, up to 100 lines are shown and
                // the edit button appears; when collapsed, at most 3 lines show and there is no
                // edit button.
                if (expandedItems.get(position)) {
                    h.arrowIcon.setRotation(180);
                    h.checkedText.setMaxLines(100);
                    h.editButton.setVisibility(View.VISIBLE);
                    h.editButton.setOnClickListener(this::onEditClick);
                } else {
                    h.arrowIcon.setRotation(0);
                    h.checkedText.setMaxLines(3);
                    h.editButton.setVisibility(View.GONE);
                }
            } else if (holder instanceof HeaderViewHolder) {

            } else if (holder instanceof DiseaseViewHolder) {
                DiseaseViewHolder h = (DiseaseViewHolder) holder;
                // Disease rows start at position 2, so position 2 shows diseases.get(0).
                GenDiseaseItem item = diseases.get(position - 2);
                GenDiseaseItem.GenDiseaseLevel level = item.getLevel();
                // Lights one, two or three indicator icons by level: the first always, the second
                // for MEDIUM or any level declared after it, the third only for HIGH. A MEDIUM
                // item therefore lights two icons and shows the _66 probability string.
                h.icon33.setSelected(true);
                h.icon66.setSelected(level.ordinal() >= GenDiseaseItem.GenDiseaseLevel.MEDIUM.ordinal());
                h.icon100.setSelected(level == GenDiseaseItem.GenDiseaseLevel.HIGH);
                h.probability.setText(
                        level == GenDiseaseItem.GenDiseaseLevel.HIGH
                                ? R.string.fragment_gen_dis_result_probability_100
                                : level == GenDiseaseItem.GenDiseaseLevel.MEDIUM
                                ? R.string.fragment_gen_dis_result_probability_66
                                : R.string.fragment_gen_dis_result_probability_33
                );
                h.title.setText(item.title);

                // The first plural supplies only a word form for checkedCount, the second also
                // inserts the number, and totalCount fills the last slot; the text is parsed as
                // HTML below.
                String matchText = context.getString(R.string.fragment_gen_dis_result_list_match_of_n_text_format,
                        context.getResources().getQuantityString(R.plurals.numberOfSymptoms, item.checkedCount),
                        context.getResources().getQuantityString(R.plurals.symptoms, item.checkedCount, item.checkedCount),
                        item.totalCount);

                h.checkedText.setText(Html.fromHtml(matchText));
                h.checkedSymptoms.setText(item.getCheckedSymptoms());
                // Tapping the title toggles this row's expanded flag through onTitleClick.
                h.title.setTag(position);
                h.title.setOnClickListener(this::onTitleClick);
                // Without a diagnostics type, the button is hidden and its tag and listener are
                // cleared, so a recycled view cannot act on a previous row's disease.
                if (item.diagnosticsType != null) {
                    h.diagnosticsButton.setText(item.diagnosticsType.getNameRes());
                    h.diagnosticsButton.setVisibility(View.VISIBLE);
                    h.diagnosticsButton.setTag(item);
                    h.diagnosticsButton.setOnClickListener(diagnosticsClickListener);
                } else {
                    h.diagnosticsButton.setVisibility(View.GONE);
                    h.diagnosticsButton.setTag(null);
                    h.diagnosticsButton.setOnClickListener(null);
                }
                boolean expanded = expandedItems.get(position);
                if (expanded) {
                    h.title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_expand_less_gr, 0);
                    // When every symptom of the disease was checked, there are no unchecked
                    // symptoms to list, so the extra block stays hidden.
                    if (item.checkedCount == item.totalCount) {
                        h.additionalInfoGroup.setVisibility(View.GONE);
                    } else {
                        h.uncheckedSymptoms.setText(item.getUncheckedSymptoms());
                        h.additionalInfoGroup.setVisibility(View.VISIBLE);
                    }
                    h.aboutButton.setVisibility(View.VISIBLE);
                    h.aboutButton.setTag(item);
                    h.aboutButton.setOnClickListener(expandButtonClickListener);
                    // Shown only when the item has portraits.
                    h.portraitsButton.setVisibility(item.hasPortraits ? View.VISIBLE : View.GONE);
                    h.portraitsButton.setTag(item);
                    h.portraitsButton.setOnClickListener(detailsClickListener);
                } else {
                    h.additionalInfoGroup.setVisibility(View.GONE);
                    h.aboutButton.setVisibility(View.GONE);
                    h.portraitsButton.setVisibility(View.GONE);
                    h.title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_expand_more_gr, 0);
                }
                // The divider shows under an expanded row or any row that offers free diagnostics,
                // so even a collapsed free row gets one.
                h.divider.setVisibility(expanded || item.isHasFreeDiagnostics() ? View.VISIBLE : View.GONE);
            } else if (holder instanceof FooterViewHolder) {
                FooterViewHolder h = (FooterViewHolder) holder;
                h.footerText.setVisibility(View.VISIBLE);
                final String text = context.getString(R.string.gen_dis_result_footer_1) +
                        context.getString(R.string.gen_dis_result_footer_2);
                // setHtml turns the joined footer strings into styled text with link spans.
                h.footerText.setHtml(text);

                SpannableStringBuilder builder = new SpannableStringBuilder(h.footerText.getText());
                // Expects the footer HTML to contain at least one link, or the [0] lookup throws.
                // The first URLSpan is replaced by a subclass that still opens the URL through
                // super.onClick and then logs the phone click.
                URLSpan existingSpan = builder.getSpans(0, text.length(), URLSpan.class)[0];
                URLSpan analyticsSpan = new URLSpan(existingSpan.getURL()) {
                    @Override
                    public void onClick(View widget) {
                        super.onClick(widget);
                        trackPhoneClick();
                    }
                };
                // The new span copies the old span's range and flags before the old span is
                // removed, so the link looks and works the same apart from the added logging.
                builder.setSpan(analyticsSpan, builder.getSpanStart(existingSpan), builder.getSpanEnd(existingSpan), builder.getSpanFlags(existingSpan));
                builder.removeSpan(existingSpan);
                h.footerText.setText(builder);
            }
        }

        /**
         * Same toggle as onTitleClick: flips the flag at the tagged position and rebinds only that
         * row; a missing tag is ignored.
         */
        private void onExpandClick(View v) {
            Object tag = v.getTag();
            if (tag != null) {
                int position = (int) tag;
                expandedItems.put(position, !expandedItems.get(position));
                notifyItemChanged(position);
            }
        }

        private void onEditClick(View v) {
            // Requires the context to be a FragmentActivity and treats edit as back navigation on
            // it.
            FragmentActivity a = (FragmentActivity) context;
            a.onBackPressed();
        }

        private void onTitleClick(View v) {
            Object tag = v.getTag();
            if (tag != null) {
                int position = (int) tag;
                expandedItems.put(position, !expandedItems.get(position));
                notifyItemChanged(position);
            }
        }

        /**
         * Sends a phone_click event marked as coming from the footer.
         */
        private void trackPhoneClick() {
            final Map<String, String> params = new HashMap<>();
            params.put("from", "footer");
            AnalyticsHelper.getInstance().sendEvent("phone_click", params);
        }
    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {

        HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class SymptomsViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView checkedText;
        ImageView arrowIcon;
        View editButton;

        SymptomsViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_cat_title);
            checkedText = itemView.findViewById(R.id.tv_cat_checked);

            arrowIcon = itemView.findViewById(R.id.iv_arrow);
            editButton = itemView.findViewById(R.id.btn_edit);
        }
    }

    /**
     * Views for one disease row; additionalInfoGroup shows or hides the unchecked-symptoms block
     * as one unit.
     */
    private static class DiseaseViewHolder extends RecyclerView.ViewHolder {

        ImageView icon33;
        ImageView icon66;
        ImageView icon100;
        TextView title;
        TextView probability;
        TextView checkedText;
        Group additionalInfoGroup;
        TextView checkedSymptoms;
        TextView uncheckedSymptoms;
        TextView uncheckedTitle;
        View aboutButton;
        View portraitsButton;
        TextView diagnosticsButton;
        View divider;

        DiseaseViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_cat_title);
            probability = itemView.findViewById(R.id.tv_probability);
            checkedText = itemView.findViewById(R.id.tv_cat_checked);

            icon33 = itemView.findViewById(R.id.iv_result_33);
            icon66 = itemView.findViewById(R.id.iv_result_66);
            icon100 = itemView.findViewById(R.id.iv_result_100);

            additionalInfoGroup = itemView.findViewById(R.id.group_additional_info);
            checkedSymptoms = itemView.findViewById(R.id.tv_sym_checked);
            uncheckedSymptoms = itemView.findViewById(R.id.tv_sym_unchecked);
            uncheckedTitle = itemView.findViewById(R.id.tv_sym_unchecked_title);
            aboutButton = itemView.findViewById(R.id.btn_about);
            portraitsButton = itemView.findViewById(R.id.btn_portraits);
            diagnosticsButton = itemView.findViewById(R.id.btn_diagnostics);

            divider = itemView.findViewById(R.id.v_divider);
        }
    }

    private static class FooterViewHolder extends RecyclerView.ViewHolder {

        /**
         * An HtmlTextView, so the footer can be filled from HTML with clickable links.
         */
        HtmlTextView footerText;

        FooterViewHolder(View itemView) {
            super(itemView);
            footerText = itemView.findViewById(R.id.tv_footer);
        }
    }
}
