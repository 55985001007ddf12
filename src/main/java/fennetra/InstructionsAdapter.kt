/*
 * Renders instruction items into FenneTraInstructionBinding rows. Optional header, fee and
 * disclaimer views are hidden when their text is blank. Each bind also attaches listeners: the
 * call view forwards l() to onCallClick, and the commute view forwards the item's commuteLink to
 * onFeedbackClick.
 */
package fennetra

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FenneTraInstructionBinding
import base.BaseHolderAdapter
import ru.torlenia.models.fennetra.FenneTraInstructions

/**
 * Binds FenneTraInstructions items; call clicks pass an Int id, and feedback clicks pass the
 * item's commuteLink.
 */
class InstructionsAdapter(
    private val onCallClick: (id: Int) -> Unit,
    private val onFeedbackClick: (link: String) -> Unit
) : BaseHolderAdapter<InstructionsAdapter.InstructionsViewHolder, FenneTraInstructions>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstructionsViewHolder {
        // Not attached to the parent, since RecyclerView adds the row itself.
        val itemView = FenneTraInstructionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return InstructionsViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: InstructionsViewHolder, position: Int) {
        holder.bind(getItemAt(position))
    }

    inner class InstructionsViewHolder(private val binding: FenneTraInstructionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: FenneTraInstructions) {
            binding.tvHeader.text = item.subtitle
            // Empty or whitespace-only subtitles hide the header (GONE), so it takes no space.
            binding.tvHeader.isVisible = !item.subtitle.isBlank()

            binding.tvHeader2.text = item.description
            binding.tvHeader2.isVisible = !item.description.isBlank()

            binding.tvServicesFee.text = item.servicesFee
            // servicesFee may be null; orEmpty turns null into "", which also hides the view.
            binding.tvServicesFee.isVisible = !item.servicesFee.orEmpty().isBlank()

            // Parsed as HTML so markup shows as styled text; this view is never hidden.
            binding.sixthStepView.text = Html.fromHtml(item.services)

            binding.descriptionView.text = item.contactsDisclaimer

            binding.fifthStepView.text = item.phone

            binding.eighthStepView.text = item.workingHours

            // Listeners are reset on every bind, so a recycled holder never keeps a previous
            // item's callback.
            binding.titleView.setOnClickListener { onCallClick(l()) }

            binding.fourthStepView.text = item.commuteText
            // Captures this bind's item, so a click reports the link of the row currently shown.
            binding.fourthStepView.setOnClickListener { onFeedbackClick(item.commuteLink) }

            // A null or blank disclaimer hides the view; orEmpty below keeps fromHtml from
            // receiving null.
            binding.tvDisclaimer.isVisible = !item.disclaimer.isNullOrBlank()
            binding.tvDisclaimer.text = Html.fromHtml(item.disclaimer.orEmpty())
        }
    }
}
