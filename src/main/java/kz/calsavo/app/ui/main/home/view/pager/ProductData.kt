/*
 * Wraps a Product with the extra selection state its pager page needs, and makes it parcelable.
 * from() picks the variant: multi cards become MultiCard and credit-debit cards become BlackCard,
 * and both start with their first account as current, while any other product becomes Simple. Each
 * variant writes its fields in a fixed order that its CREATOR reads back in the same order.
 */
package kz.calsavo.app.ui.main.home.view.pager

import android.os.Parcel
import android.os.Parcelable
import kz.calsavo.app.entity.Account
import kz.calsavo.app.entity.Card
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.isCreditDebitCard
import kz.calsavo.app.entity.isMultiCard
import kz.calsavo.app.entity.Product

sealed class ProductData : Parcelable {

    /**
     * Every variant exposes the wrapped product, so callers can read it without checking the
     * subtype.
     */
    abstract val product: Product

    data class Simple(
            override val product: Product
    ) : ProductData() {

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Simple> = object : Parcelable.Creator<Simple> {
                override fun createFromParcel(parcel: Parcel) = Simple(parcel.readParcelable(Simple::class.java.classLoader)!!)
                override fun newArray(size: Int): Array<Simple?> = arrayOfNulls(size)
            }

        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(product, flags)
        }

    }

    /**
     * Holds which of a multi card's accounts is current, kept as its own field beside the product.
     */
    data class MultiCard(
        override val product: Product,
        val currentAccount: Account
    ) : ProductData() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(product, flags)
            out.writeParcelable(currentAccount, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MultiCard> =
                object : Parcelable.Creator<MultiCard> {
                    // Reads product and then currentAccount, matching writeToParcel. Swapping
                    // either order would feed an Account where a Product is expected.
                    override fun createFromParcel(parcel: Parcel) =
                        MultiCard(
                            product = parcel.readParcelable(MultiCard::class.java.classLoader)!!,
                            currentAccount = parcel.readParcelable(MultiCard::class.java.classLoader)!!
                        )
                    override fun newArray(size: Int): Array<MultiCard?> = arrayOfNulls(size)
                }
        }
    }

    /**
     * Same fields and parcel order as MultiCard, but a distinct type so code can tell credit-debit
     * cards apart from multi cards.
     */
    data class BlackCard(
            override val product: Product,
            val currentAccount: Account
    ) : ProductData() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(product, flags)
            out.writeParcelable(currentAccount, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BlackCard> =
                    object : Parcelable.Creator<BlackCard> {
                        override fun createFromParcel(parcel: Parcel) =
                                BlackCard(
                                        product = parcel.readParcelable(BlackCard::class.java.classLoader)!!,
                                        currentAccount = parcel.readParcelable(BlackCard::class.java.classLoader)!!
                                )
                        override fun newArray(size: Int): Array<BlackCard?> = arrayOfNulls(size)
                    }
        }
    }


    companion object {
        fun from(product: Product): ProductData {
            // The multi card check runs first, so a card that passes both tests becomes MultiCard.
            // first() throws NoSuchElementException when the product has no accounts, and a
            // product that matches neither test becomes Simple.
            return when {
                (product as? Card)?.isMultiCard == true ->
                    MultiCard(
                        product = product,
                        currentAccount = product.accounts.first()
                    )
                (product as? CardEntity)?.isCreditDebitCard == true ->
                    BlackCard(
                        product = product,
                        currentAccount = product.accounts.first()
                    )
                else ->
                    Simple(product = product)
            }
        }
    }
}
