package app.fennetra.ui

import recycler.RecyclerSetup
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemFenneTraInstructionsBinding
import ru.torlenia.models.fennetra.FenneTraInstructions

class InstructionsAdapter(
    private val onCallClick: (Int) -> Unit,
    private val onFeedbackClick: (String) -> Unit
) : RecyclerSetup<InstructionsAdapter.InstructionsViewHolder, FenneTraInstructions>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstructionsViewHolder {
        return InstructionsViewHolder(ItemFenneTraInstructionsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: InstructionsViewHolder, position: Int) {
        holder.bind(getItemAt(position))
    }

    inner class InstructionsViewHolder(private val binding: ItemFenneTraInstructionsBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: FenneTraInstructions) {
            with(binding) {
                tvHeader.text = item.subtitle
                // Each optional text is hidden when null or blank, so its empty section takes no
                // space.
                tvHeader.visibility = if (!item.subtitle.isNullOrBlank()) View.VISIBLE else View.GONE
                tvHeader2.text = item.description
                tvHeader2.visibility = if (!item.description.isNullOrBlank()) View.VISIBLE else View.GONE
                tvServicesFee.text = item.servicesFee
                tvServicesFee.visibility = if (!item.servicesFee.isNullOrBlank()) View.VISIBLE else View.GONE
                // The elvis operator keeps a null from reaching Html.fromHtml. A blank value is
                // hidden on the next line anyway.
                tvServices.text = Html.fromHtml(item.services ?: "")
                tvServices.visibility = if (!item.services.isNullOrBlank()) View.VISIBLE else View.GONE
                tvContactDisclaimer.visibility = if (!item.contactsDisclaimer.isNullOrBlank()) View.VISIBLE else View.GONE
                tvContactDisclaimer.text = item.contactsDisclaimer
                tvPhoneNumber.visibility = if (!item.phone.isNullOrBlank()) View.VISIBLE else View.GONE
                tvPhoneNumber.text = item.phone
                tvWorkingHours.visibility = if (!item.workingHours.isNullOrBlank()) View.VISIBLE else View.GONE
                tvWorkingHours.text = item.workingHours
                // The call button shows only when there is a phone number to call.
                tvCall.visibility = if (!item.phone.isNullOrBlank()) View.VISIBLE else View.GONE
                // l() is evaluated at click time, not when the row is bound.
                tvCall.setOnClickListener { onCallClick(this@InstructionsViewHolder.l()) }
                // The commute text and link are shown whatever their values, unlike the fields
                // around them.
                tvCommuteLink.text = item.commuteText
                tvCommuteLink.setOnClickListener { onFeedbackClick(item.commuteLink) }
                tvDisclaimer.visibility = if (!item.disclaimer.isNullOrBlank()) View.VISIBLE else View.GONE
                tvDisclaimer.text = Html.fromHtml(item.disclaimer ?: "")
            }
        }
    }
}
