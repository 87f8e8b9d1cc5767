/*
 * View holder that keeps the error-state item binding next to its root view.
 */
package kz.calsavo.app.ui.main.transfers.templates.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kz.calsavo.app.databinding.ItemTransferErrorFavoriteBinding

class ErrorHolder(itemView: View, val binding: ItemTransferErrorFavoriteBinding) : RecyclerView.ViewHolder(itemView)
