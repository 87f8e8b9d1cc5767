/*
 * Models one bonus category as the screen shows it. It joins the domain category's id, balance,
 * name and description with view-only state: whether the category is selected and which color
 * resource tints it.
 */
package kz.calsavo.app.ui.products.cashback.overview

import androidx.annotation.ColorRes

import kz.calsavo.app.domain.products.cashback.GetBonusDataUseCase
import kz.calsavo.app.entity.Balance

data class BonusCategory(
    val id: String,
    val balance: Balance,
    val name: String,
    val description: String,
    val isSelected: Boolean = false,
    @ColorRes val colorRes: Int
) {
    companion object {

        /**
         * Copies the four data fields one to one; selection and color come only from the caller.
         */
        fun GetBonusDataUseCase.Category.toUi(
            isSelected: Boolean,
            colorRes: Int
        ): BonusCategory {
            return BonusCategory(
                id = id,
                balance = balance,
                name = name,
                description = description,
                isSelected = isSelected,
                colorRes = colorRes
            )
        }

    }
}
