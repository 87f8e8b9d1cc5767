package kz.calsavo.app.ui.assignment.creation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemFileDetailBinding

/**
 * Rows of the files attached to a new payment order, by name. The list is the screen's own, so
 * the screen notifies this adapter after changing it.
 */
class AssignmentCreationAdapter(
    private val fileNames: List<String>,
    private val fileDetailsClickListener: OnFileDetailsClickListener
) : RecyclerView.Adapter<AssignmentCreationAdapter.FileViewHolder>() {

    interface OnFileDetailsClickListener {
        fun onFileDetailsClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder =
        FileViewHolder(ItemFileDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        holder.bind(fileNames[position], position == fileNames.size - 1)
    }

    override fun getItemCount() = fileNames.size

    inner class FileViewHolder(
        private val binding: ItemFileDetailBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(fileName: String, isLastItem: Boolean) {
            with(binding) {
                name.text = fileName
                divider.visibility = if (isLastItem) View.GONE else View.VISIBLE
                // Read at click time, so a row moved up by a deletion reports its current index.
                buttonDetails.setSafeOnClickListener {
                    fileDetailsClickListener.onFileDetailsClick(bindingAdapterPosition)
                }
            }
        }
    }
}
