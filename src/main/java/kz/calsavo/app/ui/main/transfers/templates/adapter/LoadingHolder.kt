/*
 * View holder that keeps the loading-state item binding next to its root view, for the adapter.
 */
package kz.calsavo.app.ui.main.transfers.templates.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kz.calsavo.app.databinding.ItemTransferLoadingFavoriteBinding

class LoadingHolder(itemView: View, val binding: ItemTransferLoadingFavoriteBinding) : RecyclerView.ViewHolder(itemView)
