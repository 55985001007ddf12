/*
 * Renders FenneTraLpu items with a name, an address, a list of phone rows rebuilt on each bind,
 * and a site group shown only when site is non-blank. Each phone click reports j() with that
 * phone's index. The site click reports j() alone.
 */
package fennetra

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import base.BaseHolderAdapter
import ru.torlenia.R
import ru.torlenia.models.fennetra.FenneTraLpu

/**
 * Binds FenneTraLpu items; a phone click reports that phone's position within item.phones.
 */
class LpuAdapter(
    private val phoneClicked: (lpuId: Int, phoneIndex: Int) -> Unit,
    private val siteClicked: (lpuId: Int) -> Unit,
) : BaseHolderAdapter<LpuAdapter.LpuViewHolder, FenneTraLpu>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LpuViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_genetic_disease_lpu, parent, false)
        return LpuViewHolder(view)
    }

    override fun onBindViewHolder(holder: LpuViewHolder, position: Int) {
        holder.bind(getItemAt(position))
    }

    inner class LpuViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Views are looked up once per holder, not on every bind.
         */
        private val nameView: TextView = view.findViewById(R.id.tvName)
        private val addressView: TextView = view.findViewById(R.id.tvAddress)
        private val phonesContainer: ViewGroup = view.findViewById(R.id.llPhones)
        private val siteView: TextView = view.findViewById(R.id.tvSite)
        private val siteGroup: View = view.findViewById(R.id.grSite)

        fun bind(item: FenneTraLpu) {
            nameView.text = item.name
            addressView.text = item.address

            // Holders are recycled, so old phone rows must be cleared or they would pile up with
            // the new item's.
            phonesContainer.removeAllViews()
            // An empty phones list leaves the container empty.
            item.phones.forEachIndexed { index, phone ->
                val phoneView = LayoutInflater
                    .from(itemView.context)
                    .inflate(R.layout.item_genetic_disease_lpu_phone, phonesContainer, false)
                (phoneView as? TextView)?.apply {
                    text = phone
                    // The index is captured per row: for phones ["a", "b"], clicking "b" reports
                    // 1.
                    setOnClickListener { phoneClicked(j(), index) }
                }

                // The first phone gets padding_0 on top and each later one gets padding_20, so
                // spacing appears only between rows.
                val paddingTop = when {
                    index != 0 -> phoneView.resources.getDimensionPixelSize(R.dimen.padding_20)
                    else -> phoneView.resources.getDimensionPixelSize(R.dimen.padding_0)
                }

                // Only the top padding changes; left, right and bottom keep the layout's values.
                phoneView.setPadding(phoneView.paddingLeft, paddingTop, phoneView.paddingRight, phoneView.paddingBottom)

                phonesContainer.addView(phoneView)
            }

            siteView.setOnClickListener { siteClicked(j()) }

            // A null or blank site hides the whole site group; only the visibility here depends on
            // the item.
            siteGroup.isVisible = !item.site.isNullOrBlank()
        }
    }
}
