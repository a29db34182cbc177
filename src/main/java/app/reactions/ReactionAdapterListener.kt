package app.reactions

import app.memories.MemoryPostViewHolder
import eltalia.parenting.app.memories.memoriesfilter.MemoryPostViewHolder as FilterMemoryViewHolder

/**
 * Hears the reaction picked in a ReactionPopupWindow: its label, and the post row it was picked
 * for (a memories landing row or a filtered-memories row, whichever the popup was given).
 */
interface ReactionAdapterListener {
    fun onReactionChanged(text: String, holder: MemoryPostViewHolder, position: Int)

    fun onFilterSelected(filterName: String, holder: FilterMemoryViewHolder, position: Int)

    fun onQueryChanged(query: CharSequence)
}
