/*
 * View holder that keeps the empty-state item binding next to its root view.
 */
package kz.calsavo.app.ui.main.transfers.templates.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kz.calsavo.app.databinding.ItemTransferEmptyFavoriteBinding

class EmptyHolder(itemView: View, val binding: ItemTransferEmptyFavoriteBinding) : RecyclerView.ViewHolder(itemView)
