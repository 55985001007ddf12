package app.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.Locale;

import hirondelle.date4j.DateTime;

import app.core.DeviceHelper;

import ru.torlenia.R;

/** Диалоговое окно для сохранения расчета */
public class SaveCalculationDialog extends DialogFragment {
    
    public static final String TAG = "g";
    
    /** Коллбэк для получения сохраненного расчета */
    public interface OnCalculationSavedListener {
        /**
         * Метод, который вызываем в случае успешного сохранения расчета.
         *
         * @param dialog текущий диалог
         * @param name название расчета
         * @param comment заметка расчета
         */
        void onSaved(SaveCalculationDialog dialog, String name, String comment);
        
    }
    
    // Поле с датой расчета
    private TextView dateView;
    // Поле с названием расчета
    private EditText nameEdit;
    // Поле с заметками
    private EditText commentEdit;
    
    // Коллбэк завершения диалога
    private OnCalculationSavedListener listener;
    
    private final Handler handler = new Handler();
    
    /**
     * Получить экземпляр диалогового окна для сохранения расчета.
     *
     * @param creationDate дата создания расчета
     */
    public static SaveCalculationDialog newInstance(DateTime creationDate) {
        
        // The date goes into the arguments so it survives recreation. It must be non-null because
        // onCreateDialog calls format on it.
        Bundle bundle = new Bundle();
        bundle.putSerializable("date", creationDate);
        
        SaveCalculationDialog dialog = new SaveCalculationDialog();
        dialog.setArguments(bundle);
        
        return dialog;
    }
    
    /**
     * Получить экземпляр диалогового окна для сохранения расчета.
     *
     * @param creationDate дата создания расчета
     * @param name название расчета
     * @param comment заметка к расчету
     */
    public static SaveCalculationDialog newInstanceWithDetails(DateTime creationDate,
            String name, String comment) {
        
        // name and comment may be null. In that case the fields keep their inflated contents.
        Bundle bundle = new Bundle();
        bundle.putSerializable("date", creationDate);
        bundle.putString("name", name);
        bundle.putString("comment", comment);
        
        SaveCalculationDialog dialog = new SaveCalculationDialog();
        dialog.setArguments(bundle);
        
        return dialog;
    }
    
    /**
     * Установить коллбэк.
     *
     * @param listener коллбэк для получения сохраненного расчета
     */
    public void setListener(OnCalculationSavedListener listener) {
        this.listener = listener;
    }
    
    /** {@inheritDoc} */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(getContext(), R.style.DialogStyle);
        
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_calculation_save, null);
        
        dateView = view.findViewById(R.id.tv_date);
        nameEdit = view.findViewById(R.id.edit_name);
        commentEdit = view.findViewById(R.id.edit_comment);
        
        // The date is read from the arguments on every creation, including after recreation.
        DateTime creationDate = (DateTime) getArguments().getSerializable("date");
        dateView.setText(creationDate.format("D MMMM, h:mm", Locale.getDefault()));
        
        String name = getArguments().getString("name");
        if (name != null) {
            nameEdit.setText(name);
        }
        
        String comment = getArguments().getString("comment");
        if (comment != null) {
            commentEdit.setText(comment);
        }
        
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Включаем кнопку, только когда название не пустое
                Button saveButton = ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
                // getDialog() is the AlertDialog built in onCreateDialog, so the cast holds. The
                // watcher fires only on edits, so onResume sets the initial button state.
                saveButton.setEnabled(s.length() > 0);
            }
            
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        
        builder.setTitle(R.string.calculation_save_dialog_title);
        builder.setView(view);
        builder.setNegativeButton(R.string.calculation_save_dialog_btn_cansel,
                (dialog, which) -> dialog.cancel());
        builder.setPositiveButton(R.string.calculation_save_dialog_btn_save,
                (dialog, which) -> onSaveClicked(dialog, which));
        
        return builder.create();
    }
    
    /** {@inheritDoc} */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        
        // The keyboard starts hidden. The window pans instead of resizing when the keyboard opens.
        getDialog().getWindow()
                .setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    
    /** {@inheritDoc} */
    @Override
    public void onDismiss(DialogInterface dialog) {
        // requireActivity() throws if the fragment is no longer attached when the dialog is
        // dismissed.
        DeviceHelper.hideKeyboardDelayed(requireActivity());
        super.onDismiss(dialog);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Setting the same text fires onTextChanged once the dialog's buttons exist, so the save
        // button starts enabled only when the name is non-empty. An empty name gives length 0, so
        // the button is disabled.
        nameEdit.setText(nameEdit.getText());
    }
    
    /**
     * Функция, вызываемая для сохранения расчета.
     *
     * @param dialog диалоговое окно, в котором происходит действие
     * @param which какое действие вызвано
     */
    private void onSaveClicked(DialogInterface dialog, int which) {
        // Without a listener, pressing save stores nothing.
        if (listener != null) {
            listener.onSaved(
                    this, nameEdit.getText().toString(), commentEdit.getText().toString());
        }
    }
}
