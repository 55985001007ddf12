/*
 * Shows each FenneTraRegion's address in a row, and reports a click on the whole row through
 * onItemClick with j().
 */
package fennetra

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import extensions.setClickListener
import base.BaseHolderAdapter
import ru.torlenia.R
import ru.torlenia.models.fennetra.FenneTraRegion

/**
 * Binds FenneTraRegion items, showing only the address.
 */
class RegionAdapter(
    private val onItemClick: (id: Int) -> Unit
) : BaseHolderAdapter<RegionAdapter.RegionViewHolder, FenneTraRegion>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegionViewHolder {
        // Inflated without attaching; RecyclerView adds the row.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_genetic_disease_region, parent, false)
        return RegionViewHolder(view)
    }

    override fun onBindViewHolder(holder: RegionViewHolder, position: Int) {
        holder.bind(getItemAt(position))
    }

    inner class RegionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Looked up once when the holder is created.
         */
        private val addressView: TextView = view.findViewById(R.id.tvAddress)

        fun bind(item: FenneTraRegion) {
            addressView.text = item.address

            // Set on every bind, replacing the recycled holder's previous listener.
            itemView.setClickListener { onItemClick(j()) }
        }
    }
}
