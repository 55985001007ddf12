/*
 * Lists partnership program accounting documents, with each row showing a status badge, the
 * document title and its creation date. The status code supplies one colour that both tints the
 * round stroke background and colours the status text, so the badge outline and label match. A tap
 * on a row passes the document and its bound position to the listener given to the constructor.
 */
package ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.core.DateFormatter;
import app.core.ViewUtils;

import base.BaseHolderAdapter;
import base.BaseViewHolder;

import listeners.ItemClickListener;

import ru.torlenia.R;
import ru.torlenia.models.telvatix.accounting.PartnershipProgramAccountingDocument;

public class PartnershipDocumentAdapter
        extends BaseHolderAdapter<PartnershipDocumentAdapter.DocumentViewHolder,
        PartnershipProgramAccountingDocument> {
    private final ItemClickListener<PartnershipProgramAccountingDocument> listener;

    public PartnershipDocumentAdapter(
            ItemClickListener<PartnershipProgramAccountingDocument> listener) {
        this.listener = listener;
    }

    private void onItemClick(
            PartnershipProgramAccountingDocument document, int position, View view) {
        listener.onItemClick(document, position);
    }

    @Override
    public void onBindViewHolder(DocumentViewHolder holder, int position) {
        PartnershipProgramAccountingDocument document = items.get(position);

        // The stroke drawable is fetched anew on each bind and tinted with the status colour;
        // context here comes from the base adapter.
        holder.statusView.setBackground(
                ViewUtils.tintDrawable(
                        ContextCompat.getDrawable(context, R.drawable.bg_round_stroke),
                        document.getStatus().getCode().getColor(context)
                )
        );

        holder.statusView.setTextColor(document.getStatus().getCode().getColor(context));
        holder.statusView.setText(document.getStatus().getTitle());
        // The document title fills the view named for the patient's name.
        holder.patientNameView.setText(document.getTitle());

        // The pattern gives the day, the full month name and a four-digit year.
        holder.dateView.setText(
                DateFormatter.format(document.getCreatedAt(), "dd MMMM yyyy")
        );

        // The position is captured at bind time, so a click reports the index from this holder's
        // latest bind.
        holder.itemView.setOnClickListener(view -> onItemClick(document, position, view));
    }

    @Override
    public DocumentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DocumentViewHolder(inflate(R.layout.list_item_partnership_program_patient, parent));
    }

    public class DocumentViewHolder extends BaseViewHolder {
        private TextView statusView = findView(R.id.tv_status);
        private TextView patientNameView = findView(R.id.tv_patient_name);
        private TextView dateView = findView(R.id.tv_date);

        public DocumentViewHolder(View view) {
            super(view);
        }
    }
}
