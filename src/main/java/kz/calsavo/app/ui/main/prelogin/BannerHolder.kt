/*
 * Row holder that keeps the inflated banner binding so the delegate can reach its views directly.
 */
package kz.calsavo.app.ui.main.prelogin

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import kz.calsavo.app.databinding.ItemBannerPreLoginBinding

class BannerHolder(
    itemView: View,
    val binding: ItemBannerPreLoginBinding
) : RecyclerView.ViewHolder(itemView)
