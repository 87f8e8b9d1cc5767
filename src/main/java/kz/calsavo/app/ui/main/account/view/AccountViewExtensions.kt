/*
 * Binds account product data to Android views through extension functions. The runtime subtype of
 * a Product picks the card image and the masked number label. An OpenProductType picks the "open
 * new product" header's text and action, its icon, its background and its text style. setCardImage
 * and setCardNumberText rely on the private helpers setImageFromResource and appendCardNumber. The
 * OpenProductType functions are independent of each other, so a caller applies whichever of them
 * its row needs.
 */
package kz.calsavo.app.ui.main.account.view

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.core.utils.StringUtils
import kz.calsavo.app.entity.CardAccount
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.CurrentAccount
import kz.calsavo.app.entity.DepositAccount
import kz.calsavo.app.entity.LoanAccount
import kz.calsavo.app.entity.PrepaymentAccount
import kz.calsavo.app.entity.Product

/**
 * Checks the product's subtype in branch order. A CardEntity is drawn from its own layout data,
 * and every other product gets a fixed drawable, with bg_account for any subtype not listed.
 */
fun ImageView.setCardImage(product: Product) {
    when(product) {
        is CardEntity -> {
            // The SRC_IN tint is set before the layout is loaded, so it colours whatever drawable
            // ends up in the view. Color.parseColor throws IllegalArgumentException for a string
            // it cannot parse.
            product.cardLayout?.bgColor?.let { color ->
                this.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN)
            }
            // When the layout has no url, nothing is loaded and the view keeps its current
            // drawable, possibly tinted by the step above.
            product.cardLayout?.url?.let { url ->
                load(url = StringUtils.generateCardLayoutUrl(url, "front", product.paymentSystem), placeHolder = R.drawable.bg_account, eTag = product.cardLayout?.eTag)
            }
        }
        is DepositAccount, is LoanAccount -> {
            this.setImageFromResource(R.drawable.ic_deposit)
        }
        is CurrentAccount -> {
            this.setImageFromResource(R.drawable.ic_current_account)
        }
        is CardAccount -> {
            this.setImageFromResource(R.drawable.ic_card_account)
        }
        else -> {
            this.setImageFromResource(R.drawable.bg_account)
        }
    }
}

/**
 * The text is always overwritten. It becomes empty for an unlisted subtype, an empty number or a
 * null masked PAN.
 */
fun TextView.setCardNumberText(product: Product) {
    val sb = StringBuilder()
    when (product) {
        is CardAccount -> {
            product.iban.appendCardNumber(sb, product)
        }
        is DepositAccount -> {
            product.iban.appendCardNumber(sb, product)
        }
        is CardEntity -> {
            // A null maskedCardPan skips the safe call, leaving the builder empty.
            product.maskedCardPan?.appendCardNumber(sb, product)
        }
        is LoanAccount -> {
            product.iban.appendCardNumber(sb, product)
        }
        is PrepaymentAccount -> {
            product.iban.appendCardNumber(sb, product)
        }
        is CurrentAccount -> {
            product.iban.appendCardNumber(sb, product)
        }
        else -> {}
    }
    this.text = sb.toString()
}

/**
 * Resolves the drawable against the view's own context, so theme attributes follow that context.
 */
private fun ImageView.setImageFromResource(@DrawableRes id: Int) {
    this.setImageDrawable(ContextCompat.getDrawable(this.context, id))
}

// Appends "** <last four characters> <product title>" for a non-empty number.
private fun String.appendCardNumber(stringBuilder: StringBuilder, product: Product) {
    if (this.isNotEmpty()) {
        stringBuilder.append("**")
            .append(" ")
            .append(this.slice(this.length - 4 until this.length))
            .append(" ")
            .append(product.productTitle)
    }
}

/**
 * Uses when as an expression over the enum, so it must cover every constant. Adding an
 * OpenProductType value fails compilation here until it is mapped.
 */
fun Context.setAccountHeader(productType: OpenProductType): NewAccountHeader {
    return when(productType) {
        OpenProductType.CARD -> NewAccountHeader(name = this.resources.getString(R.string.open_new_card), action = AccountButtonAction.OPEN_CARD)
        OpenProductType.CHILD_CARD -> NewAccountHeader(name = this.resources.getString(R.string.open_child_card), action = AccountButtonAction.OPEN_CHILD_CARD)
        OpenProductType.DEPOSIT -> NewAccountHeader(this.resources.getString(R.string.take_new_deposit), action = AccountButtonAction.OPEN_DEPOSIT)
        OpenProductType.LOAN -> NewAccountHeader(name = this.resources.getString(R.string.get_new_credit), action = AccountButtonAction.OPEN_CREDIT)
        OpenProductType.ACCOUNT -> NewAccountHeader(name = this.resources.getString(R.string.open_new_account_forte), action = AccountButtonAction.OPEN_CURRENT_ACCOUNT)
        // CERTIFICATE is the only type that sets a description. All other headers keep the null
        // default.
        OpenProductType.CERTIFICATE -> NewAccountHeader(
            name = this.resources.getString(R.string.get_certificates_and_statements),
            description = this.resources.getString(R.string.debt_on_loan_desc_cert),
            action = AccountButtonAction.OPEN_CERTIFICATE
        )
    }
}

/**
 * Exhaustive like setAccountHeader, so every type has its own icon. A new constant must get one
 * before this compiles.
 */
fun ImageView.setAccountHeaderImage(productType: OpenProductType) {
    val image = when(productType) {
        OpenProductType.CARD -> ContextCompat.getDrawable(this.context, R.drawable.ic_open_new_card)
        OpenProductType.CHILD_CARD -> ContextCompat.getDrawable(this.context, R.drawable.ic_open_new_child_card)
        OpenProductType.DEPOSIT -> ContextCompat.getDrawable(this.context, R.drawable.ic_take_new_deposit)
        OpenProductType.LOAN -> ContextCompat.getDrawable(this.context, R.drawable.ic_take_new_credit)
        OpenProductType.ACCOUNT -> ContextCompat.getDrawable(this.context, R.drawable.ic_account)
        OpenProductType.CERTIFICATE -> ContextCompat.getDrawable(this.context, R.drawable.ic_account_loan_certificate)
    }
    this.setImageDrawable(image)
}

/**
 * Only CHILD_CARD gets the gradient. All other types share the transparent ripple shape.
 */
fun View.setBackgroundDrawable(productType: OpenProductType) {
    val backgroundDrawable = when (productType) {
        OpenProductType.CHILD_CARD -> {
            ContextCompat.getDrawable(this.context, R.drawable.background_open_child_card_gradient)
        }
        else -> ContextCompat.getDrawable(this.context, R.drawable.ripple_shape_rectangle_transparent)
    }
    this.background = backgroundDrawable
}

/**
 * Matches setBackgroundDrawable: CHILD_CARD gets its own style to go with the gradient, and all
 * other types use the default header style.
 */
fun TextView.setTextStyle(productType: OpenProductType) {
    val resId = when (productType) {
        OpenProductType.CHILD_CARD -> R.style.Text_Account_Header_OpenChildCard
        else -> R.style.Text_Account_Header
    }
    TextViewCompat.setTextAppearance(this, resId)
}
