/*
 * Shows one category's symptoms as a checklist in a dialog. The category id travels in the
 * fragment arguments. onCreateDialog loads the category from FenneTraDatabase and fills in the
 * title and list. Each checkbox toggle is written at once to the database and to the in-memory
 * symptom, so there is no separate save step. Every dismissal is passed on to an optional
 * listener.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.database.FenneTraDatabase;

import ru.torlenia.R;
import ru.torlenia.models.fennetra.GenDisCategory;
import ru.torlenia.models.fennetra.GenDisSymptom;

public class SymptomsDialogFragment extends DialogFragment {

    public static final String TAG = "s";

    private TextView titleView;
    private View closeButton;
    private RecyclerView recyclerView;

    /**
     * Kept in a plain field, unlike the category id, which goes in the arguments.
     */
    private DialogInterface.OnDismissListener dismissListener;


    /**
     * The id goes into arguments under "cat_id"; onCreateDialog reads it back from there.
     */
    public static SymptomsDialogFragment newInstance(int catId) {
        Bundle args = new Bundle();
        args.putInt("cat_id", catId);

        SymptomsDialogFragment fragment = new SymptomsDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }


    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.DialogStyle);
        View rootView = LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_gen_dis_symptom_select, null);

        titleView = rootView.findViewById(R.id.tv_cat_title);

        closeButton = rootView.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(view -> onCloseClicked(view));

        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Requires arguments set by newInstance; a missing key yields 0.
        int catId = getArguments().getInt("cat_id");
        GenDisCategory category =
                FenneTraDatabase.getInstance(getContext()).getCategory(catId);
        // An unknown id leaves the title empty and sets no adapter, so the dialog opens with an
        // empty list.
        if (category != null) {
            titleView.setText(category.getTitle());
            recyclerView.setAdapter(
                    new SymptomAdapter(getContext(), category.getSymptoms()));
        }

        builder.setView(rootView);

        return builder.create();
    }


    private void onCloseClicked(View view) {
        dismiss();
    }


    /**
     * Runs for every way the dialog closes, including the close icon, which just calls dismiss.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(getDialog());
        }
    }


    /**
     * All rows share one checked listener. Each checkbox carries its bound symptom as its tag, so
     * the listener knows which record to update.
     */
    private static class SymptomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context context;
        private List<GenDisSymptom> symptoms;


        SymptomAdapter(Context context, List<GenDisSymptom> symptoms) {
            this.context = context;
            this.symptoms = symptoms;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            SymptomViewHolder viewHolder = new SymptomViewHolder(inflater.inflate(
                    R.layout.list_item_genetic_disease_symptom, parent, false));
            return viewHolder;
        }


        @Override
        public int getItemCount() {
            return symptoms.size();
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SymptomViewHolder viewHolder = (SymptomViewHolder) holder;

            GenDisSymptom symptom = symptoms.get(position);
            viewHolder.checkBox.setText(symptom.getTitle());
            // The listener is removed before setChecked. The tag may still hold the symptom of a
            // recycled row, so restoring the state with the listener attached would write this
            // row's value onto that other symptom.
            viewHolder.checkBox.setOnCheckedChangeListener(null);
            viewHolder.checkBox.setChecked(symptom.getChecked());
            // The tag is set before the listener is attached again, so later toggles always use
            // this row's symptom.
            viewHolder.checkBox.setTag(symptom);
            viewHolder.checkBox.setOnCheckedChangeListener(checkedListener);
        }


        private final CompoundButton.OnCheckedChangeListener checkedListener =
                new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Object tag = buttonView.getTag();
                // The tag is null only if the box was never bound; such changes are ignored.
                if (tag != null) {
                    GenDisSymptom symptom = (GenDisSymptom) tag;
                    // The database is written first and then the in-memory object, so a later
                    // rebind shows the new state without reloading.
                    FenneTraDatabase
                            .getInstance(context)
                            .setSymptomChecked(symptom.getId(), isChecked);
                    symptom.setChecked(isChecked);
                }
            }
        };
    }


    private static class SymptomViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;


        SymptomViewHolder(View itemView) {
            super(itemView);

            checkBox = itemView.findViewById(R.id.cb_symptom);
        }
    }
}
