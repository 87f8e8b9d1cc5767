/*
 * Renders pre-login banner rows in a composite list adapter. bindView picks one of three states
 * from the model. A model with data starts a Glide load, and the load's success callback swaps the
 * shimmer and the error overlay for the image. A loading model shows the shimmer, and any other
 * model shows the error overlay. Diffing matches rows by id and compares their content with
 * whole-model equality.
 */
package kz.calsavo.app.ui.main.prelogin

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ItemDelegate
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.invisible
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.databinding.ItemBannerPreLoginBinding

class BannerDelegate(
    private val onErrorClick: () -> Unit,
    private val onClick: (BannerModel) -> Unit,
    private val cornersSizePx: Int
) : ItemDelegate<BannerModel, BannerHolder>() {

    override fun isForViewType(model: Any): Boolean {
        return model is BannerModel
    }

    override fun createViewHolder(parent: ViewGroup): BannerHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_banner_pre_login, parent, false)
        val binding = ItemBannerPreLoginBinding.bind(view)
        with(binding) {
            // The retry listener is set once per holder, not on each bind, because it only calls
            // onErrorClick and needs no item.
            errorText.setSafeOnClickListener { onErrorClick.invoke() }
        }
        return BannerHolder(view, binding)
    }

    override fun bindView(position: Int, item: BannerModel, holder: BannerHolder, payloads: List<Any>) {
        // Data wins over isLoading, so a model with both set renders the image. The overlay shows
        // whenever data is null and isLoading is false, whatever isError holds.
        when {
            item.data != null -> showItem(holder, item)
            item.isLoading -> showLoading(holder)
            else -> showError(holder)
        }
    }

    private fun showItem(holder: BannerHolder, item: BannerModel) {
        with(holder.binding) {
            bannerImageView.setSafeOnClickListener {
                onClick.invoke(item)
            }
            // The request is tied to the view, and a new load into the same view replaces the
            // earlier request when a holder is rebound.
            Glide.with(bannerImageView)
                .load(item.data?.imageLink)
                .transform(CenterCrop(), RoundedCorners(cornersSizePx))
                .listener(object: RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean
                    ): Boolean {
                        // hideLoading sets the image invisible, so show() must come after it.
                        // Returning false still lets Glide put the drawable on the view.
                        hideLoading(holder)
                        hideError(holder)
                        bannerImageView.show()
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean
                    ): Boolean {
                        // Returning false leaves failure handling to Glide, and the shimmer and
                        // overlay keep whatever state they had.
                        return false
                    }
                })
                .into(bannerImageView)
        }
    }

    private fun showLoading(holder: BannerHolder) {
        holder.binding.bannerImageView.invisible()
        holder.binding.shimmerLayout.show()
        holder.binding.shimmerLayout.showShimmer(true)
        hideError(holder)
    }

    private fun hideLoading(holder: BannerHolder) {
        with(holder.binding) {
            shimmerLayout.stopShimmer()
            shimmerLayout.hideShimmer()
            shimmerLayout.hide()
            bannerImageView.invisible()
        }
    }

    private fun showError(holder: BannerHolder) {
        with(holder.binding) {
            errorBackground.show()
            errorIcon.show()
            errorText.show()

            bannerImageView.invisible()
        }
        // hideLoading runs after the overlay appears so that the shimmer stops. It also sets the
        // image invisible a second time.
        hideLoading(holder)
    }

    private fun hideError(holder: BannerHolder) {
        with(holder.binding) {
            errorBackground.hide()
            errorIcon.hide()
            errorText.hide()
        }
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Identity is the id alone, so an item whose state changes but whose id stays the same
        // counts as the same banner.
        return oldItem is BannerModel && newItem is BannerModel && oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Data class equality compares isLoading, isError, data and id, so any state change counts
        // as a content change.
        return oldItem == newItem
    }
}
