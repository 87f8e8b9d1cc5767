/*
 * Shows a ForteMobile model as a full-width row. createViewHolder inflates mobile_view and hands
 * both callbacks to the holder. bindView passes each item to the holder, which pushes the model
 * and the callbacks into the ForteMobileView. The diff matches rows by productId and redraws a row
 * when the two models are not equal.
 */
package kz.calsavo.app.ui.main.service.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CustomSpanSizeProvider
import kz.calsavo.app.core.adapter.ItemDelegate
import kz.calsavo.app.core.extension.inflate
import kz.calsavo.app.core.view.ForteMobileView
import kz.calsavo.app.entity.ForteMobile

class ForteMobileAdapterDelegate(
    private val forteMobileClickListener: () -> Unit,
    private val showBalanceButtonClickListener: (phone: String) -> Unit
) : ItemDelegate<ForteMobile, ForteMobileAdapterDelegate.ViewHolder>(), CustomSpanSizeProvider {

    override fun isForViewType(model: Any): Boolean {
        return model is ForteMobile
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(
            parent.inflate(R.layout.mobile_view),
            forteMobileClickListener,
            showBalanceButtonClickListener
        )
    }

    override fun bindView(position: Int, item: ForteMobile, holder: ViewHolder, payloads: List<Any>) {
        holder.bind(item)
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem == newItem

    /**
     * Models that share a productId are treated as one item, so a changed model for that product
     * updates the existing row rather than being removed and inserted again.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem is ForteMobile && newItem is ForteMobile && oldItem.productId == newItem.productId

    override fun getSpanSize(spanCount: Int): Int = spanCount

    class ViewHolder(
        view: View,
        private val forteMobileClickListener: () -> Unit,
        private val showBalanceButtonClickListener: (phone: String) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        /**
         * The root of mobile_view must be a ForteMobileView; any other root makes this cast throw
         * when the holder is created.
         */
        private val forteMobileView: ForteMobileView = view as ForteMobileView

        fun bind(forteMobileItem: ForteMobile) {
            forteMobileView.setForteMobile(forteMobileItem)
            // The listeners are set again on every bind, so a recycled view always uses this
            // delegate's callbacks.
            forteMobileView.setForteMobileClickListener(forteMobileClickListener)
            forteMobileView.setShowBalanceButtonClickListener(showBalanceButtonClickListener)
        }
    }
}
