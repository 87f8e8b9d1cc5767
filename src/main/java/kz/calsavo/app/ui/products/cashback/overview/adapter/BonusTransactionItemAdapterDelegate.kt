/*
 * Shows bonus transaction items as list rows: the title, the formatted purchase amount, an
 * optional token marker, the date unless it is the epoch, and an icon. A hold status replaces the
 * type's icon. setBonusView shows the cashback amount painted with a rotated three-colour gradient
 * and hides it when there is no cashback or the transaction is on hold. The diff callbacks match
 * rows by id and compare seven fields for content.
 */
package kz.calsavo.app.ui.products.cashback.overview.adapter

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.util.Date
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.core.utils.StringUtils.empty
import kz.calsavo.app.databinding.ItemBonusTransactionBinding
import kz.calsavo.app.domain.products.cashback.GetBonusTransactionsUseCase
import kz.calsavo.app.entity.Balance

class BonusTransactionItemAdapterDelegate :
    ViewBindingLayoutItemDelegate<ItemBonusTransactionBinding, GetBonusTransactionsUseCase.BonusTransactionItem>(
        R.layout.item_bonus_transaction
    ) {

    /**
     * Shared by every row. It rotates the gradient 45 degrees around the shader's origin.
     */
    private val matrix = Matrix().apply { setRotate(45f) }
    /**
     * Stop positions, one for each of the three colours. With CLAMP the first colour fills
     * everything before 0.1.
     */
    private val colorsFill = floatArrayOf(0.1f, 0.7f, 1f)
    private val colors = intArrayOf(
        Color.parseColor("#67EDFA"),
        Color.parseColor("#AA75F9"),
        Color.parseColor("#FF66A5")
    )

    override fun createBinding(parent: ViewGroup): ItemBonusTransactionBinding {
        return ItemBonusTransactionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getBinding(itemView: View): ItemBonusTransactionBinding {
        return ItemBonusTransactionBinding.bind(itemView)
    }

    override fun bindBinding(
        position: Int,
        item: GetBonusTransactionsUseCase.BonusTransactionItem,
        binding: ItemBonusTransactionBinding,
        payloads: List<Any>
    ) {
        binding.tvTitle.text = item.title
        binding.tvAmount.text = item.purchasedBalance.toSpan()
        if (item.isToken) {
            binding.tvBonusToken.visibility = View.VISIBLE
            binding.ivToken.visibility = View.VISIBLE
        } else {
            binding.tvBonusToken.visibility = View.GONE
            binding.ivToken.visibility = View.GONE
        }
        // A timestamp equal to Date(0L) counts as no date and hides the field. Date equality
        // compares milliseconds, so every other instant is formatted.
        if (item.timestamp == Date(0L)) {
            binding.textTransactionDate.visibility = View.GONE
        } else {
            binding.textTransactionDate.visibility = View.VISIBLE
            binding.textTransactionDate.text = DateUtils.format(item.timestamp)
        }
        // HOLD replaces the type icon with the hold icon, whatever the type.
        val icon = if (item.status == GetBonusTransactionsUseCase.BonusTransactionItemStatus.HOLD) {
            R.drawable.ic_transaction_in_hold_state
        } else {
            item.type.icon
        }
        binding.ivIcon.setImageResource(icon)
        setBonusView(item, binding)

    }

    private fun setBonusView(
        item: GetBonusTransactionsUseCase.BonusTransactionItem,
        binding: ItemBonusTransactionBinding
    ) {

        // No cashback hides the container and clears the text. The HOLD branch only hides the
        // container, so tvBonus keeps its earlier text and shader.
        if (item.cashBackBalance == null) {
            binding.llBonus.hide()
            binding.tvBonus.text = String.empty()
        } else {
            val bonus = item.cashBackBalance
            when (item.status) {
                GetBonusTransactionsUseCase.BonusTransactionItemStatus.HOLD -> {
                    binding.llBonus.hide()
                }
                else -> {
                    binding.llBonus.show()
                    // Trims a trailing ".0", so an amount that prints as "150.0" shows as "150",
                    // while "150.5" stays as it is.
                    binding.tvBonus.text = bonus?.amount.toString().removeSuffix(".0")

                    // Measured after the text is set, so the gradient spans the new text's width
                    // and not the old value's.
                    val width = binding.tvBonus.paint.measureText(binding.tvBonus.text.toString())
                    // The gradient runs from (-135, 0) to (text width, text size), and the
                    // 45-degree local matrix turns its colour bands diagonal.
                    val shader = LinearGradient(-135f, 0f, width, binding.tvBonus.textSize, colors, colorsFill, Shader.TileMode.CLAMP).apply {
                        setLocalMatrix(matrix)
                    }
                    binding.tvBonus.paint.shader = shader
                }
            }
        }
    }

    /**
     * The when is an expression over all six types, so adding a type will not compile until it
     * gets a branch here.
     */
    private val GetBonusTransactionsUseCase.BonusTransactionItemType.icon: Int
        get() {
            return when (this) {
                GetBonusTransactionsUseCase.BonusTransactionItemType.TRANSFER_IN -> R.drawable.ic_transaction_transfer_in
                GetBonusTransactionsUseCase.BonusTransactionItemType.TRANSFER_OUT -> R.drawable.ic_transaction_transfer_out
                GetBonusTransactionsUseCase.BonusTransactionItemType.PAYMENT -> R.drawable.ic_transaction_payment
                GetBonusTransactionsUseCase.BonusTransactionItemType.PURCHASE -> R.drawable.ic_transaction_purchase
                GetBonusTransactionsUseCase.BonusTransactionItemType.WITHDRAWAL -> R.drawable.ic_transaction_withdrawal
                GetBonusTransactionsUseCase.BonusTransactionItemType.INCOME -> R.drawable.ic_transaction_income
            }
        }

    override fun isForViewType(model: Any): Boolean {
        return model is GetBonusTransactionsUseCase.BonusTransactionItem
    }

    /**
     * Type and token flag are compared too, so a change to only those rebinds the row.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as GetBonusTransactionsUseCase.BonusTransactionItem
        newItem as GetBonusTransactionsUseCase.BonusTransactionItem
        return oldItem.title == newItem.title
                && oldItem.timestamp == newItem.timestamp
                && oldItem.purchasedBalance == newItem.purchasedBalance
                && oldItem.cashBackBalance == newItem.cashBackBalance
                && oldItem.status == newItem.status
                && oldItem.type == newItem.type
                && oldItem.isToken == newItem.isToken
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as GetBonusTransactionsUseCase.BonusTransactionItem
        newItem as GetBonusTransactionsUseCase.BonusTransactionItem
        // Rows match by id alone, and the content check above then decides whether a matched row
        // is rebound.
        return oldItem.id == newItem.id
    }

}
