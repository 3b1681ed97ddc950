package app.adapters

import androidx.recyclerview.widget.RecyclerView
import app.databinding.PanelBinding

/** Holds one plan row's binding and its adapter, which the row's click listener needs. */
class PlanViewHolder(val adapter: PlanAdapter, val binding: PanelBinding) :
    RecyclerView.ViewHolder(binding.root)
