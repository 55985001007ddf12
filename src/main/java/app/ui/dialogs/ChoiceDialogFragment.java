/*
 * Shows a single-choice radio list built from a JSON array of id/name objects and reports the
 * confirmed choice to an OnChoiceSelectedListener. setOptions fills the ordered map once and must
 * run before show displays anything. Checking a radio only records pendingId; OK commits the
 * checked tag to selectedId and notifies, Cancel drops it, and the retained instance keeps both
 * across recreation.
 */
package app.ui.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.torlenia.R;

public class ChoiceDialogFragment extends DialogFragment {

    /**
     * Maps each id to its display name in JSON order; a repeated id overwrites the name but keeps
     * its first position.
     */
    protected LinkedHashMap<String, String> options = new LinkedHashMap<>();


    /**
     * The committed choice, with "-1" meaning none; it must not be null, since equals is called on
     * it.
     */
    protected String selectedId;
    protected String defaultId;

    /**
     * The radio that is checked but not yet confirmed or cancelled; null when there is none.
     */
    protected String pendingId;

    protected String title;

    protected boolean initialized = false;
    protected boolean canShow = true;
    protected OnChoiceSelectedListener listener;


    /**
     * Unchecking events for the previously checked button are ignored.
     */
    private void onRadioChecked(CompoundButton radioButton, boolean selected) {
        String id = (String) radioButton.getTag();
        if (selected) pendingId = id;
    }

    /**
     * For "-1" the name is defaultId rather than a map lookup; an unknown id gives a null name.
     */
    protected static void notifyListener(ChoiceDialogFragment choiceFragment) {
        if (choiceFragment.listener != null) {
            String selectedId = choiceFragment.selectedId;
            String name = selectedId.equals("-1") ? choiceFragment.defaultId : choiceFragment.options.get(choiceFragment.selectedId);
            choiceFragment.listener.onSelected(selectedId, name);
        }
    }

    /**
     * Radio view ids are list positions, so the option id comes from the tag; -1 means nothing is
     * checked.
     */
    private void onOkClicked(RadioGroup radioGroup, DialogInterface dialogInterface, int i) {
        int id = radioGroup.getCheckedRadioButtonId();
        if (id != -1) {
            RadioButton radioButton = radioGroup.findViewById(id);
            selectedId = (String) radioButton.getTag();
        } else {
            selectedId = "-1";
        }
        notifyListener(this);

        pendingId = null;
    }

    private void onCancelClicked(DialogInterface dialogInterface, int i) {
        pendingId = null;
        dismiss();
    }

    /**
     * An empty selectedId makes setOptions commit the first option before any listener exists. A
     * JSONException is only logged, and because initialized is already true, the options parsed so
     * far stay final.
     */
    public static ChoiceDialogFragment newInstance(String title, JSONArray options) {
        ChoiceDialogFragment choiceDialogFragment = new ChoiceDialogFragment();

        try {
            choiceDialogFragment.setOptions(options, title, "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return choiceDialogFragment;
    }

    public static void selectOption(ChoiceDialogFragment choiceDialogFragment, String optionId) {
        choiceDialogFragment.selectedId = optionId;

        notifyListener(choiceDialogFragment);
    }

    public void setOptions(JSONArray options, String title, String selectedId) throws JSONException {
        if (!initialized) {
            this.title = title;
            this.selectedId = selectedId;

            initialized = true;

            for (int i = 0; i < options.length(); i++) {
                JSONObject option = options.getJSONObject(i);
                String id = option.getString("id");
                String name = option.getString("name");

                this.options.put(id, name);

                // Example: [{"id":"7","name":"A"},{"id":"9","name":"B"}] with "" sets selectedId
                // to "7" and notifies ("7","A").
                if (i == 0 && this.selectedId.equals(""))
                    selectOption(this, id);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // retain this fragment
        setRetainInstance(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Runs synchronously via showNow, and does nothing before setOptions, while canShow is false,
     * or when already added.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (initialized && canShow && !isAdded())
            super.showNow(manager, tag);
    }

    @Override
    public AlertDialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.dialog_radio, null);
        RadioGroup radioGroup = view.findViewById(R.id.radio_group);

        MaterialDialog dialog = new MaterialDialog(getContext(), R.style.DialogStyle);
        dialog.setTitle(title);
        dialog.setCancelable(false);

        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins((int) getResources().getDimension(R.dimen.radio_batton_l_margin),
                (int) getResources().getDimension(R.dimen.radio_batton_t_margin),
                0, (int) getResources().getDimension(R.dimen.radio_batton_b_margin));
        // index becomes each button's view id, which is what getCheckedRadioButtonId returns in
        // onOkClicked.
        int index = 0;
        for (String optionId : options.keySet()) {
            RadioButton radioButton = (RadioButton)inflater.inflate(R.layout.radio_button_material, radioGroup, false);
            radioButton.setLayoutParams(layoutParams);
            radioButton.setId(index++);
            radioButton.setText(options.get(optionId));
            radioButton.setTag(optionId);
            // A pending pick wins: with selectedId "7" and pendingId "9", only "9" starts checked.
            if ((optionId.equals(selectedId) && pendingId == null) || optionId.equals(pendingId)) {
                radioButton.setChecked(true);
            }
            radioButton.setOnCheckedChangeListener((radioButton1, selected) -> onRadioChecked(radioButton1, selected));
            radioGroup.addView(radioButton);
        }
        dialog.setView(view);
        dialog.setButton(MaterialDialog.BUTTON_POSITIVE, getString(R.string.common_ok),
                (dialogInterface, i) -> onOkClicked(radioGroup, dialogInterface, i));
        dialog.setButton(MaterialDialog.BUTTON_NEGATIVE, getString(R.string.common_cancel),
                (dialogInterface, i) -> onCancelClicked(dialogInterface, i));

        return dialog;
    }

    public void setListener(OnChoiceSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Does not notify; for example, 5 becomes "5" if that key exists, else "-1".
     */
    public void setSelectedId(int selectedId) {
        if (options.containsKey(String.valueOf(selectedId))) {
            this.selectedId = String.valueOf(selectedId);
        } else {
            this.selectedId = String.valueOf(-1);
        }
    }

    public interface OnChoiceSelectedListener {
        void onSelected(String id, String name);
    }
}
