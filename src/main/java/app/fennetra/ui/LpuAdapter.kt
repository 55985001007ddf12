/*
 * Lists FenneTraLpu entries with a name, an address, any number of phone rows and an optional site
 * link. Phone rows are built in code inside the holder on each bind. A phone click reports the
 * adapter position and that phone's index to phoneClicked, and a site click reports the position
 * to siteClicked.
 */
package app.fennetra.ui

import base.BaseHolderAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.torlenia.R
import ru.torlenia.models.fennetra.FenneTraLpu

class LpuAdapter(
    private val phoneClicked: (Int, Int) -> Unit,
    private val siteClicked: (Int) -> Unit
) : BaseHolderAdapter<LpuAdapter.LpuViewHolder, FenneTraLpu>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LpuViewHolder {
        return LpuViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_genetic_disease_lpu, parent, false))
    }

    override fun onBindViewHolder(holder: LpuViewHolder, position: Int) {
        holder.bind(getItemAt(position))
    }

    inner class LpuViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val nameView = view.findViewById<TextView>(R.id.tvName)
        private val addressView = view.findViewById<TextView>(R.id.tvAddress)
        private val phonesContainer = view.findViewById<ViewGroup>(R.id.llPhones)
        private val siteView = view.findViewById<TextView>(R.id.tvSite)
        private val siteGroup = view.findViewById<View>(R.id.grSite)

        fun bind(item: FenneTraLpu) = with(item) {
            nameView.text = name
            addressView.text = address
            // Holders are recycled, so the old phone rows must be cleared first; otherwise a row
            // would pile up phones from every item it ever displayed.
            phonesContainer.removeAllViews()
            phones.forEachIndexed { index, phone ->
                val view = LayoutInflater.from(itemView.context).inflate(R.layout.item_genetic_disease_lpu_phone, phonesContainer, false)
                (view as? TextView)?.let {
                    it.text = phone
                    // When callable is false, the phone rows are disabled, so they look inactive
                    // and their click listeners do not fire.
                    it.isEnabled = callable
                    it.setOnClickListener { phoneClicked(bindingAdapterPosition, index) }
                }
                // Only the first phone gets padding_0 on top, and every later one gets padding_20.
                // For three phones the top paddings are padding_0, padding_20, padding_20, which
                // spaces the rows without a gap above the first.
                view.setPadding(
                    view.paddingLeft,
                    if (index != 0) view.resources.getDimensionPixelSize(R.dimen.padding_20) else view.resources.getDimensionPixelSize(R.dimen.padding_0),
                    view.paddingRight,
                    view.paddingBottom
                )
                phonesContainer.addView(view)
            }
            // The site listener is set even when siteGroup is hidden, because visibility alone
            // decides whether the link can be reached.
            siteView.setOnClickListener { siteClicked(bindingAdapterPosition) }
            siteGroup.visibility = if (!site.isNullOrBlank()) View.VISIBLE else View.GONE
        }
    }
}
