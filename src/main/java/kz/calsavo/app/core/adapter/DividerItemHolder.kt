/*
 * Keeps a divider row's root view together with its generated binding, so DividerItemDelegate can
 * reach the child views.
 */
package kz.calsavo.app.core.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kz.calsavo.app.databinding.ItemDividerBaseBinding

data class DividerItemHolder(
    private val view: View,
    val binding: ItemDividerBaseBinding
) : RecyclerView.ViewHolder(view)
