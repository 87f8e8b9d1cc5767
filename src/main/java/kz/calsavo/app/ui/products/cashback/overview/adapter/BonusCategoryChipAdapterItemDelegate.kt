/*
 * Binds BonusCategory items to chip views and passes each tap to onItemClick with whatever item
 * the view holder holds at that moment. A full bind sets the name with a trailing colon and the
 * balance text. It also paints the balance with a diagonal three-colour gradient. A bind that
 * carries the selection payload only updates the selected state. getChangePayload creates that
 * payload when isSelected is the only difference, and areItemsTheSame matches chips by id, so the
 * list's diffing picks which path bindBinding takes. The marker tint is applied on every bind,
 * whichever path runs.
 */
package kz.calsavo.app.ui.products.cashback.overview.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.widget.ImageViewCompat
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemBonusCategoryChipBinding
import kz.calsavo.app.ui.products.cashback.overview.BonusCategory

class BonusCategoryChipAdapterItemDelegate(
    private val onItemClick: (BonusCategory) -> Unit,
) :
    ViewBindingLayoutItemDelegate<ItemBonusCategoryChipBinding, BonusCategory>(
        R.layout.item_bonus_category_chip
    ) {

    /**
     * One matrix is shared by every bound chip; rotating it 45 degrees and setting it as each
     * shader's local matrix makes the gradient run diagonally.
     */
    private val matrix = Matrix().apply {
        setRotate(45f)
    }
    /**
     * Stop positions pair with colors index by index, so both arrays must keep the same length or
     * LinearGradient rejects them.
     */
    private val colorsFill = floatArrayOf(
        0.1f,
        0.7f,
        1.0f,
    )
    private val colors = intArrayOf(
        Color.parseColor("#67EDFA"),
        Color.parseColor("#AA75F9"),
        Color.parseColor("#FF66A5")
    )

    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemBonusCategoryChipBinding, BonusCategory> {
        return super.createViewHolder(parent).apply {
            // holdItem is read when the tap happens, so the callback gets the currently bound
            // item; if it is null the tap is ignored.
            itemView.setSafeOnClickListener {
                holdItem?.let { item ->
                    onItemClick(item)
                }
            }
        }
    }

    override fun createBinding(parent: ViewGroup): ItemBonusCategoryChipBinding {
        return ItemBonusCategoryChipBinding.inflate(LayoutInflater.from(parent.context), parent,
            false)
    }

    override fun getBinding(itemView: View): ItemBonusCategoryChipBinding {
        return ItemBonusCategoryChipBinding.bind(itemView)
    }

    @SuppressLint("SetTextI18n")
    override fun bindBinding(
        position: Int,
        item: BonusCategory,
        binding: ItemBonusCategoryChipBinding,
        payloads: List<Any>,
    ) = with(binding) {
        // The tint is set before the payload check, so a selection-only rebind still refreshes the
        // marker colour.
        ImageViewCompat.setImageTintList(ivMarker, getColorTint(root.context, item))
        if (payloads.contains(PAYLOAD_UPDATE_SELECTION)) {
            root.isSelected = item.isSelected
        } else {
            tvName.text = buildSpannedString {
                append(item.name)
                append(":")
            }
            // A whole amount whose string ends in ".0", e.g. "150.0", shows as "150", while "12.5"
            // stays unchanged.
            tvBonusValue.text =
                item.balance.amount.toString().removeSuffix(".0")
            // The width is measured after the new text is set, so the gradient spans from x = -135
            // to the text's width and from y = 0 to the text size.
            val size = tvBonusValue.paint.measureText(tvBonusValue.text.toString())
            val shader: Shader = LinearGradient(
                -135f,
                0f,
                size,
                tvBonusValue.textSize,
                colors,
                colorsFill,
                Shader.TileMode.CLAMP
            )
            // A fresh shader is built on each full bind, so recycled views never keep the previous
            // item's gradient width.
            shader.setLocalMatrix(matrix)
            tvBonusValue.paint.shader = shader
            root.isSelected = item.isSelected
        }
    }

    private fun getColorTint(context: Context, item: BonusCategory): ColorStateList {
        val color = ContextCompat.getColor(context, item.colorRes)
        return ColorStateList.valueOf(color)
    }

    override fun isForViewType(model: Any): Boolean {
        return model is BonusCategory
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Whole-object equality is used, so any changed property counts as new content.
        return oldItem as BonusCategory == newItem as BonusCategory
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as BonusCategory
        newItem as BonusCategory
        return oldItem.id == newItem.id
    }

    companion object {
        private const val PAYLOAD_UPDATE_SELECTION = "_selectionState"
    }

    /**
     * Returns a payload only when isSelected is the only field that differs, which lets
     * bindBinding take the light path.
     */
    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        oldItem as BonusCategory
        newItem as BonusCategory
        // For example, old and new differ only in isSelected, so the payload is returned; if the
        // name changed as well, copy no longer equals newItem and null forces a full rebind.
        return if (oldItem.isSelected != newItem.isSelected && oldItem.copy(isSelected = newItem.isSelected) == newItem) {
            PAYLOAD_UPDATE_SELECTION
        } else {
            null
        }
    }
}
