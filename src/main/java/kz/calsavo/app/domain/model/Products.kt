/*
 * Bundles a card list and an account list into one value that can be passed through an Android
 * Parcel. writeToParcel writes each list as its size followed by its elements, and CREATOR reads
 * them back in that same order. The two sides must stay in step.
 */
package kz.calsavo.app.domain.model

import android.os.Parcel
import android.os.Parcelable
import kz.calsavo.app.entity.Account
import kz.calsavo.app.entity.CardEntity

data class Products(val cards: List<CardEntity>, val accounts: List<Account>) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Products> {
            // Reads cardsSize elements with this class's class loader; the cast to
            // List<CardEntity> is unchecked, hence the suppression.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): Products {
                val cardsSize = parcel.readInt()
                val cards = List(cardsSize) { parcel.readParcelable<Parcelable>(Products::class.java.classLoader) }
                    as List<CardEntity>
                // Accounts come second because writeToParcel writes them after the cards.
                val depositsSize = parcel.readInt()
                val deposits = List(depositsSize) { parcel.readParcelable<Parcelable>(Products::class.java.classLoader) }
                    as List<Account>
                return Products(cards = cards, accounts = deposits)
            }

            override fun newArray(size: Int): Array<Products?> {
                return arrayOfNulls(size)
            }
        }

        fun empty() = Products(cards = emptyList(), accounts = emptyList())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The size prefix tells createFromParcel how many elements to read.
            writeInt(cards.size)
            cards.forEach { cardEntity ->
                writeParcelable(cardEntity, flags)
            }
            writeInt(accounts.size)
            accounts.forEach { account ->
                writeParcelable(account, flags)
            }
        }
    }
}
