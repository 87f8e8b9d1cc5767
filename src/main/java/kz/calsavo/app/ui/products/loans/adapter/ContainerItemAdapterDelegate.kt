/*
 * Binds a confirm-loans Container model into the item_container layout. It sets two detail texts
 * and a translucent background whose corners are rounded at the top, the bottom, both or neither,
 * according to the model's two flags. The diff callbacks use the id for identity and compare all
 * four bound fields for content, so a change in any of them counts as changed content.
 */
package kz.calsavo.app.ui.products.loans.adapter

import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.extension.getColorCompat
import kz.calsavo.app.core.extension.getDp
import kz.calsavo.app.databinding.ItemContainerBinding
import kz.calsavo.app.ui.products.loans.confirm.AbstractConfirmLoansModel

class ContainerItemAdapterDelegate :
    ViewBindingLayoutItemDelegate<ItemContainerBinding, AbstractConfirmLoansModel.Container>(
        R.layout.item_container
    ) {

    /**
     * Radius used for the corners that stay square.
     */
    private var zeroDp = 0F
    /**
     * Computed once from getDp(12) when the delegate is created, then shared by every item it
     * binds.
     */
    private val cornerRadius = getDp(12).toFloat()
    override fun createBinding(parent: ViewGroup) =
        ItemContainerBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun getBinding(itemView: View) = ItemContainerBinding.bind(itemView)

    override fun bindBinding(
        position: Int,
        item: AbstractConfirmLoansModel.Container,
        binding: ItemContainerBinding,
        payloads: List<Any>
    ) = with(binding) {
        tvLeftDetailValue.text = item.leftDetailValue.getString(root.context)
        tvRightDetailValue.text = item.rightDetailValue.getString(root.context)
        // RoundRectShape reads eight outer radii as x,y pairs for top-left, top-right,
        // bottom-right and bottom-left. For example, top true and bottom false gives
        // [r,r,r,r,0,0,0,0], which rounds only the two top corners.
        val corners = when {
            item.roundTopCorners && !item.roundBottomCorners -> floatArrayOf(
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                zeroDp,
                zeroDp,
                zeroDp,
                zeroDp
            )
            !item.roundTopCorners && item.roundBottomCorners -> floatArrayOf(
                zeroDp,
                zeroDp,
                zeroDp,
                zeroDp,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius
            )
            // With both flags set, all four corners are rounded; with neither set, the else branch
            // leaves all eight radii at zero.
            item.roundTopCorners && item.roundBottomCorners -> FloatArray(8) { cornerRadius }
            else -> FloatArray(8) { zeroDp }
        }
        // A new ShapeDrawable is built on each bind, so the background always follows the current
        // item's flags; null inset and inner radii give a solid rounded rectangle.
        llRoot.background = ShapeDrawable().also {
            it.shape = RoundRectShape(corners, null, null)
            it.paint.color = root.context.getColorCompat(R.color.color_white_trans_10)
        }
    }

    override fun isForViewType(model: Any) = model is AbstractConfirmLoansModel.Container

    override fun areContentsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean {
        // These casts assume both items are Containers; any other type throws ClassCastException.
        oldItem as AbstractConfirmLoansModel.Container
        newItem as AbstractConfirmLoansModel.Container
        return oldItem.leftDetailValue == newItem.leftDetailValue
                && oldItem.rightDetailValue == newItem.rightDetailValue
                && oldItem.roundTopCorners == newItem.roundTopCorners
                && oldItem.roundBottomCorners == newItem.roundBottomCorners
    }

    override fun areItemsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean {
        oldItem as AbstractConfirmLoansModel.Container
        newItem as AbstractConfirmLoansModel.Container
        // Identity is the id alone, and changes to text or corners are left to areContentsTheSame.
        return oldItem.id == newItem.id
    }
}
