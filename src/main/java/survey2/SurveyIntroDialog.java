/*
 * Shows a cancelable dialog built from a SurveysInfoDialogSetting passed through newInstance, with
 * its title, message text and one positive button. Pressing the button opens the in-app link from
 * the button settings, tagged with the MAIN_INFO_DIALOG source, and then dismisses the dialog.
 */
package survey2;

import app.core.AnalyticsHelper;
import app.core.AppLinkRouter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import ru.torlenia.R;
import ru.torlenia.models.survey.SurveysInfoDialogSetting;

import app.ui.dialogs.MaterialDialog;

public class SurveyIntroDialog extends DialogFragment {

  public static final String TAG = "i";

  /**
   * Filled in onCreateDialog and read later by the button handler, so it is set before any click
   * can happen.
   */
  private SurveysInfoDialogSetting settings;

  private void onConfirmClicked(DialogInterface dialogInterface, int i) {
    openMainInfoLink();
    dismiss();
  }

  private void openMainInfoLink() {
    Uri uri = AppLinkRouter.buildAppUri(settings.getButtonSettings()
        .getPath(), AnalyticsHelper.FromType.MAIN_INFO_DIALOG);
    Intent intent = AppLinkRouter.createIntentForUri(getActivity(), uri);
    // Any exception from startActivity, such as no activity matching the intent, is printed and
    // swallowed, and dismiss still runs afterwards.
    try {
      startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static SurveyIntroDialog newInstance(SurveysInfoDialogSetting surveysInfoDialogSetting) {
    SurveyIntroDialog dialog = new SurveyIntroDialog();
    Bundle arguments = new Bundle(1);
    arguments.putSerializable("PARAM_DIALOG_DATA", surveysInfoDialogSetting);
    dialog.setArguments(arguments);
    return dialog;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    MaterialDialog dialog = new MaterialDialog(getActivity());
    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    // The arguments come from newInstance; without them this line throws.
    settings = (SurveysInfoDialogSetting) getArguments().getSerializable("PARAM_DIALOG_DATA");
    View view = LayoutInflater.from(getContext())
        .inflate(R.layout.dialog_survey_intro, null);
    ((TextView) view.findViewById(R.id.message)).setText(settings.getText());
    dialog.setTitle(settings.getTitle());
    dialog.setCancelable(true);
    dialog.setButton(DialogInterface.BUTTON_POSITIVE,
        settings.getButtonSettings()
            .getTitle(), this::onConfirmClicked);
    dialog.setView(view);
    return dialog;
  }
}
