/*
 * Ties a country row's binding and its adapter to a RecyclerView holder of the binding's root.
 */
package app.countrypicker

import androidx.recyclerview.widget.RecyclerView
import app.codec.CountryItemBinding

class CountryViewHolder(val adapter: CountryListAdapter, val binding: CountryItemBinding) :
    RecyclerView.ViewHolder(binding.root)
