/*
 * Gives each grid position the span size its delegate reports when that delegate implements
 * CustomSpanSizeProvider, and one span otherwise.
 */
package kz.calsavo.app.core.adapter

import androidx.recyclerview.widget.GridLayoutManager

class CompositeSpanSizeLookup<T : Any> constructor(
    private val spanCount: Int,
    private val compositeAdapter: CompositeAdapter<T>
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int =
        (compositeAdapter.getDelegate(position) as? CustomSpanSizeProvider)?.getSpanSize(spanCount)
            ?: 1
}
