/*
 * Fills a delegate-based list with ServiceModel items. createViewHolder inflates the item binding,
 * isForViewType accepts only ServiceModel, and bindView fills each holder. Loading items and items
 * without data get the placeholder state. Other items get their name set at once, and Glide
 * requests their image with a center crop and then rounded corners of cornerSizePx. Both Glide
 * callbacks put the same views back and return false, so Glide still delivers the outcome to the
 * image view itself.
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
import kz.calsavo.app.core.adapter.ItemDelegate
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.invisible
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.databinding.ItemServicePreLoginBinding

/**
 * Binds ServiceModel items. A shimmer shows while an item is loading or has no data. Image and
 * name appear once Glide delivers the image or the load fails.
 */
class ServiceLoadingDelegate(
    private val click: (serviceModel: ServiceModel) -> Unit,
    private val cornerSizePx: Int
) : ItemDelegate<ServiceModel, ServiceHolder>() {
    override fun createViewHolder(parent: ViewGroup): ServiceHolder {
        // Inflated with no parent, so the root's layout_* attributes are not resolved against the
        // list at this point.
        val binding = ItemServicePreLoginBinding.inflate(LayoutInflater.from(parent.context))
        return ServiceHolder(binding.root, binding)
    }

    override fun isForViewType(model: Any): Boolean {
        return model is ServiceModel
    }

    /**
     * For two ServiceModel values this is data-class equality over isLoading and data, so a
     * placeholder and its loaded version differ.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    /**
     * Identity uses the same full equality, so an item whose isLoading or data changes counts as a
     * different item; pairs that are not both ServiceModel never match.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = if (
        oldItem is ServiceModel &&
        newItem is ServiceModel
    ) oldItem == newItem else false

    override fun bindView(
        position: Int,
        item: ServiceModel,
        holder: ServiceHolder,
        payloads: List<Any>
    ) {
        val binding = holder.binding
        // Reattached on every bind, so a recycled holder reports the item it now shows rather than
        // an earlier one.
        binding.imageView.setSafeOnClickListener {
            click.invoke(item)
        }
        when {
            // The loading flag wins over present data. Because data is a val, the else branch can
            // read item.data without a null check.
            item.isLoading || item.data == null -> {
                binding.imageView.invisible()
                binding.nameTextView.invisible()
                binding.shimmerLayout.show()
                binding.shimmerLayout.showShimmer(true)
            }

            else -> {
                // The text is set right away, but its visibility stays as the holder left it until
                // a Glide callback runs.
                binding.nameTextView.text = item.data.name
                // Glide.with(view) ties the request to the view, and into(imageView) replaces any
                // earlier request on that view, so a recycled holder does not get a stale image.
                // The crop runs first, so corners are rounded on the cropped bitmap.
                Glide.with(binding.imageView)
                    .load(item.data.imageLink)
                    .transform(
                        CenterCrop(),
                        RoundedCorners(cornerSizePx),
                    )
                    .listener(object : RequestListener<Drawable> {
                        // After a failed load the shimmer is hidden too, so the name shows and
                        // the image view stays tappable.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            binding.shimmerLayout.hideShimmer()
                            binding.shimmerLayout.hide()

                            binding.imageView.show()
                            binding.nameTextView.show()

                            // Returning false lets Glide still apply the failure to its target.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // The shimmer animation is stopped before its layout is hidden.
                            binding.shimmerLayout.hideShimmer()
                            binding.shimmerLayout.hide()

                            binding.imageView.show()
                            binding.nameTextView.show()

                            // Returning false lets Glide put the drawable into imageView itself.
                            return false
                        }
                    })
                    .into(binding.imageView)
            }
        }
    }
}
