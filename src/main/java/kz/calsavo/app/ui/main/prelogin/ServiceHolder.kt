/*
 * RecyclerView holder that keeps the pre-login service item binding for an adapter to fill.
 */
package kz.calsavo.app.ui.main.prelogin

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kz.calsavo.app.databinding.ItemServicePreLoginBinding

class ServiceHolder(itemView: View, val binding: ItemServicePreLoginBinding) : RecyclerView.ViewHolder(itemView)
