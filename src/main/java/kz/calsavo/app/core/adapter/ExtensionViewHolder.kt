/*
 * Base holder that exposes its root as containerView for LayoutContainer view lookups and holds
 * the bound item, which starts as null.
 */
package kz.calsavo.app.core.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer

open class ExtensionViewHolder<I : Any>(override val containerView: View) :
    RecyclerView.ViewHolder(containerView), LayoutContainer {

    var holdItem: I? = null
}
