package app.adapters

import androidx.recyclerview.widget.RecyclerView
import binding.LabelBinding

/** Holds one ticker label's binding. */
class LabelViewHolder(val binding: LabelBinding) : RecyclerView.ViewHolder(binding.root)
