package kz.calsavo.app.core.adapter

import androidx.viewbinding.ViewBinding

/**
 * A view holder for [binding]'s root that keeps the binding and the bound item.
 */
open class ViewBindingViewHolder<VB : ViewBinding, I : Any>(
    val binding: VB
) : ExtensionViewHolder<I>(binding.root)
