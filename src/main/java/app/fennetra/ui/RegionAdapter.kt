/*
 * Displays FenneTraRegion items as rows that show only their address, and forwards the clicked
 * row's adapter position to onItemClick.
 */
package app.fennetra.ui

import base.BaseHolderAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import extensions.setClickListener
import ru.torlenia.R
import ru.torlenia.models.fennetra.FenneTraRegion

class RegionAdapter(private val onItemClick: (Int) -> Unit) : BaseHolderAdapter<RegionAdapter.RegionViewHolder, FenneTraRegion>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegionViewHolder {
        return RegionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_genetic_disease_region, parent, false))
    }

    override fun onBindViewHolder(holder: RegionViewHolder, position: Int) {
        holder.bind(getItemAt(position))
    }

    inner class RegionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val addressView = view.findViewById<TextView>(R.id.tvAddress)

        fun bind(item: FenneTraRegion) {
            addressView.text = item.address
            // The listener covers the whole row, not just the address text. The position is read
            // at click time, so it follows moves; during removal it can be
            // RecyclerView.NO_POSITION.
            itemView.setClickListener { onItemClick(bindingAdapterPosition) }
        }
    }
}
