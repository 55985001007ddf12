/*
 * Shows Country items as a list of clickable names. Each row's TextView takes the item's name and
 * selected flag. Clicks go to the constructor's lambda as an adapter position, which the caller
 * uses to find the country.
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
import ru.torlenia.models.fennetra.Country

class CountryAdapter(private val onCountryClick: (Int) -> Unit) : BaseHolderAdapter<CountryAdapter.CountryViewHolder, Country>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_genetic_disease_country, parent, false)
        return CountryViewHolder(view, onCountryClick)
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        holder.bind(getItemAt(position))
    }

    inner class CountryViewHolder(view: View, private val onClick: (Int) -> Unit) : RecyclerView.ViewHolder(view) {

        private val nameView: TextView = view.findViewById(R.id.tvName)

        fun bind(item: Country) {
            nameView.text = item.name
            // Selected state is reset on every bind, so a recycled row does not keep the highlight
            // of the country it showed before.
            nameView.isSelected = item.selected
            // bindingAdapterPosition is read when the click happens, not at bind time, so it
            // follows later moves; during removal it can be RecyclerView.NO_POSITION (-1).
            nameView.setClickListener { onClick(bindingAdapterPosition) }
        }
    }
}
