/*
 * Renders FenneTraInstructions items as a card of optional text blocks and hides each block whose
 * source string is null or blank. Two callbacks leave the adapter: a call action that receives the
 * row's adapter position, and a feedback action that receives the item's commuteLink, which may be
 * null.
 */
package app.fennetra.ui

import base.BaseHolderAdapter
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FenneTraInstructionBinding
import ru.torlenia.models.fennetra.FenneTraInstructions

class InstructionsAdapter(
    private val onCallClick: (Int) -> Unit,
    private val onFeedbackClick: (String?) -> Unit
) : BaseHolderAdapter<InstructionsAdapter.InstructionsViewHolder, FenneTraInstructions>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstructionsViewHolder {
        return InstructionsViewHolder(FenneTraInstructionBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: InstructionsViewHolder, position: Int) {
        holder.bind(getItemAt(position))
    }

    inner class InstructionsViewHolder(private val binding: FenneTraInstructionBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: FenneTraInstructions) {
            // Visibility is set for each block on every bind, so a recycled holder never keeps a
            // block shown or hidden from a previous item.
            with(binding) {
                tvFiveItem.text = item.subtitle
                tvFiveItem.visibility = if (!item.subtitle.isNullOrBlank()) View.VISIBLE else View.GONE
                tvFourthItem.text = item.description
                tvFourthItem.visibility = if (!item.description.isNullOrBlank()) View.VISIBLE else View.GONE
                tvSixItem.text = item.servicesFee
                tvSixItem.visibility = if (!item.servicesFee.isNullOrBlank()) View.VISIBLE else View.GONE
                // services and disclaimer are parsed as HTML, and null becomes an empty string so
                // fromHtml gets a non-null input; the visibility check then hides the empty
                // result.
                tvSevenItem.text = Html.fromHtml(item.services ?: "")
                tvSevenItem.visibility = if (!item.services.isNullOrBlank()) View.VISIBLE else View.GONE
                tvFirstItem.visibility = if (!item.contactsDisclaimer.isNullOrBlank()) View.VISIBLE else View.GONE
                tvFirstItem.text = item.contactsDisclaimer
                tvSecondStep.visibility = if (!item.phone.isNullOrBlank()) View.VISIBLE else View.GONE
                tvSecondStep.text = item.phone
                tvTitle.visibility = if (!item.workingHours.isNullOrBlank()) View.VISIBLE else View.GONE
                tvTitle.text = item.workingHours
                // The call button is tied to phone, not to its own text, so a null or blank phone
                // hides both tvSecondStep and tvDescription together.
                tvDescription.visibility = if (!item.phone.isNullOrBlank()) View.VISIBLE else View.GONE
                tvDescription.setOnClickListener { onCallClick(bindingAdapterPosition) }
                // tvSecondItem's visibility is never changed here, so it stays as the layout
                // declares it even when commuteText is null.
                tvSecondItem.text = item.commuteText
                tvSecondItem.setOnClickListener { onFeedbackClick(item.commuteLink) }
                tvFirstStep.visibility = if (!item.disclaimer.isNullOrBlank()) View.VISIBLE else View.GONE
                tvFirstStep.text = Html.fromHtml(item.disclaimer ?: "")
            }
        }
    }
}
