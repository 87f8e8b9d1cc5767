/*
 * Shows a list of files as rows, each with a name, a divider and a details button, and reports
 * button taps back by row index. onCreateViewHolder inflates a row binding. onBindViewHolder hands
 * the holder the file and whether it is the final row. The holder forwards taps to the listener
 * given at construction.
 */
package kz.calsavo.app.ui.assignment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemFileDetailBinding

class AssignmentAdapter(
    private val fileList: List<File>,
    val fileDetailsClickListener: OnFileDetailsClickListener
) : RecyclerView.Adapter<AssignmentAdapter.AssignmentViewHolder>() {

    /**
     * Receives the tapped row's position rather than the File, so implementers must map it back to
     * the list they supplied.
     */
    interface OnFileDetailsClickListener {
        fun onFileDetailsClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssignmentViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return AssignmentViewHolder(
            ItemFileDetailBinding.inflate(
                inflater, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: AssignmentViewHolder, position: Int) {
        // With three files, only position 2 gets true, so only the final row hides its divider and
        // no line trails the list.
        holder.bind(fileList[position], position == fileList.size - 1)
    }

    override fun getItemCount() = fileList.size

    inner class AssignmentViewHolder(
        private val binding: ItemFileDetailBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(file: File, isLastItem: Boolean) {
            with(binding) {
                name.text = file.name
                divider.visibility = if (isLastItem) View.GONE else View.VISIBLE

                // The position is the holder's own property, read when the tap happens rather than
                // captured at bind time, so a recycled holder reports its current row.
                buttonDetails.setSafeOnClickListener {
                    fileDetailsClickListener.onFileDetailsClick(position)
                }
            }
        }
    }
}
