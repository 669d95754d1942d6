/*
 * Shows a fixed list of branch filters as rows of icon and name, and highlights the row at
 * selectedIndex with bold font, full opacity and a visible selector. Tapping a row stores its
 * position as the new selection and passes the branch and position to onBranchClick. It then
 * rebinds every row so the highlight moves from the old row to the new one. Only selectedIndex
 * changes after construction; the branches list stays the same.
 */
package app.results

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.oblelia.canliskor.R
import com.oblelia.canliskor.databinding.BranchListItemBinding
import com.oblelia.canliskor.network.model.RemoteBranchFilter

class BranchFilterAdapter(
    val branches: List<RemoteBranchFilter>,
    var selectedIndex: Int,
    val onBranchClick: (RemoteBranchFilter?, Int) -> Unit
) :
    RecyclerView.Adapter<BranchFilterAdapter.BranchViewHolder>() {

    class BranchViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding by viewBinding(BranchListItemBinding::bind)
    }

    override fun getItemCount(): Int {
        return branches.size
    }

    override fun onBindViewHolder(holder: BranchViewHolder, position: Int) {
        val branch = branches[position]
        // If selectedIndex matches no position, for example -1, every row is drawn unselected.
        val isSelected = position == selectedIndex

        holder.binding.name.typeface = if (isSelected)
            ResourcesCompat.getFont(holder.binding.name.context, R.font.roboto_bold)
        else
            ResourcesCompat.getFont(holder.binding.name.context, R.font.roboto_medium)

        holder.binding.name.text = branch.name
        // Unselected rows are dimmed to 70% opacity, so the chosen branch stands out beside the
        // bold font.
        holder.binding.name.alpha = if (isSelected) 1.0f else 0.7f

        val iconUrl = branch.icon
        // A null icon is loaded as a null model, which cancels a load still pending for a recycled
        // holder and clears the image it showed.
        Glide.with(holder.binding.icon)
            .load(iconUrl)
            .into(holder.binding.icon)

        holder.binding.selector.visibility =
            if (isSelected) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {

            // The new index is stored before the rebind below, so the tapped row is the one drawn
            // as selected.
            this.selectedIndex = position

            onBranchClick(branch, position)

            // A full rebind is needed because the previously selected row, wherever it is, must
            // drop its bold font and selector.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BranchViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.branch_list_item, parent, false)

        return BranchViewHolder(view)
    }

}
