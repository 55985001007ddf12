/*
 * Lists partnership program patients with a colored status badge, their initials and a formatted
 * request date. Clicking a row passes the patient and its bind-time position to the click
 * listener. The context used here comes from BaseHolderAdapter.
 */
package ui.adapters;

import app.core.DateFormatter;
import app.core.ViewUtils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.BaseHolderAdapter;
import base.BaseViewHolder;

import listeners.ItemClickListener;

import ru.torlenia.R;
import ru.torlenia.models.telvatix.patient.PartnershipProgramPatient;

public class PartnershipProgramAdapter
    extends BaseHolderAdapter<PartnershipProgramAdapter.PatientViewHolder, PartnershipProgramPatient> {

  private final ItemClickListener<PartnershipProgramPatient> clickListener;

  public PartnershipProgramAdapter(ItemClickListener<PartnershipProgramPatient> clickListener) {
    this.clickListener = clickListener;
  }

  private void onPatientClicked(PartnershipProgramPatient patient, int position, View view) {
    clickListener.onItemClick(patient, position);
  }

  @Override
  public void onBindViewHolder(PatientViewHolder holder, int position) {
    PartnershipProgramPatient patient = items.get(position);
    // The status code's color both tints the round stroke background and colors the text, so the
    // badge outline and label always match.
    holder.statusView
        .setBackground(ViewUtils
            .tintDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.bg_round_stroke),
                patient.getStatus().getCode().getColor(context)));
    holder.statusView.setTextColor(patient.getStatus().getCode().getColor(context));
    holder.statusView.setText(patient.getStatus().getTitle());
    holder.nameView.setText(patient.getInitials());

    // The creation date is formatted as dd.MM.yyyy and inserted into the localized request-date
    // string.
    holder.dateView.setText(context.getString(R.string.menu_partnership_program_patients_request_date_format,
        DateFormatter.format(patient.getCreatedAt(), "dd.MM.yyyy")));

    // Position is captured when the row is bound, so a click reports that value even if the list
    // has since shifted.
    holder.itemView.setOnClickListener(v -> {
      this.onPatientClicked(patient, position, v);
    });
  }

  @Override
  public PatientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new PatientViewHolder(inflate(R.layout.list_item_partnership_program_patient, parent));
  }

  public class PatientViewHolder extends BaseViewHolder {

    private TextView statusView = findView(R.id.tv_status);
    private TextView nameView = findView(R.id.tv_patient_name);
    private TextView dateView = findView(R.id.tv_date);

    public PatientViewHolder(View itemView) {
      super(itemView);
    }
  }
}
