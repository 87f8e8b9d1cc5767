/*
 * Carries a loan repayment request between Android components as a Parcelable: a card external id,
 * an optional account number, a total Balance and two optional extras. The four variants split two
 * ways: regular ones carry MonthlyExtras and overdue ones carry OverdueExtras, and the ByCash ones
 * allow a null account number. Each writeToParcel writes two strings, then the Balance, then for
 * each extras an int flag followed by that extras' payload when the flag is 1. Each CREATOR reads
 * back in exactly that order, so a field added to one side must be added to the other at the same
 * position.
 */
package kz.calsavo.app.ui.products.loans.repayment.monthly

import android.os.Parcel
import android.os.Parcelable
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.ui.products.loans.main.MonthlyExtras
import kz.calsavo.app.ui.products.loans.main.OverdueExtras

/**
 * The base properties are open so subclasses can override them; accountNumber is nullable here so
 * that Regular and Overdue can narrow it to non-null.
 */
sealed class MonthlyRepaymentModel(
    open val cardExternalId: String,
    open val accountNumber: String?,
    open val totalAmount: Balance
) : Parcelable {
    /**
     * Requires a non-null accountNumber, which its CREATOR enforces with a non-null assertion on
     * read.
     */
    data class Regular(
        override val cardExternalId: String,
        override val accountNumber: String,
        override val totalAmount: Balance,
        val creditByCardAndInstallmentExtras: MonthlyExtras? = null,
        val creditByCashExtras: MonthlyExtras? = null
    ) : MonthlyRepaymentModel(cardExternalId, accountNumber, totalAmount) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(cardExternalId)
            parcel.writeString(accountNumber)
            totalAmount.writeToParcel(parcel, flags)
            // Presence flag: 0 stands for null and 1 means an extras payload follows;
            // createFromParcel treats any value other than 0 as present.
            if (creditByCardAndInstallmentExtras == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                creditByCardAndInstallmentExtras.writeToParcel(parcel, flags)
            }
            // This flag comes after the first extras' whole payload, so the reader must consume
            // the first extras before reading this int. For flags 1 then 0, the first extras is
            // restored and the second stays null.
            if (creditByCashExtras == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                creditByCashExtras.writeToParcel(parcel, flags)
            }
        }

        /**
         * Returns 0 to declare that the parcel holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR makes the outer class expose a static CREATOR field, which
         * Android looks up to rebuild the object.
         */
        companion object CREATOR : Parcelable.Creator<Regular> {
            /**
             * The argument order mirrors writeToParcel. The two readString()!! calls throw
             * NullPointerException if a null string was written in either slot.
             */
            override fun createFromParcel(parcel: Parcel): Regular {
                return Regular(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    Balance.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else MonthlyExtras.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else MonthlyExtras.CREATOR.createFromParcel(parcel)
                )
            }

            /**
             * Returns an array of the requested size with every slot null.
             */
            override fun newArray(size: Int): Array<Regular?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same layout as Regular, but accountNumber may be null; writeString accepts null, and
     * readString returns it unchanged on the way back.
     */
    data class RegularByCash(
        override val cardExternalId: String,
        override val accountNumber: String? = null,
        override val totalAmount: Balance,
        val creditByCardAndInstallmentExtras: MonthlyExtras? = null,
        val creditByCashExtras: MonthlyExtras? = null
    ) : MonthlyRepaymentModel(cardExternalId, accountNumber, totalAmount) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(cardExternalId)
            parcel.writeString(accountNumber)
            totalAmount.writeToParcel(parcel, flags)
            if (creditByCardAndInstallmentExtras == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                creditByCardAndInstallmentExtras.writeToParcel(parcel, flags)
            }
            if (creditByCashExtras == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                creditByCashExtras.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<RegularByCash> {
            /**
             * The second readString has no non-null assertion, so a null account number survives
             * the round trip.
             */
            override fun createFromParcel(parcel: Parcel): RegularByCash {
                return RegularByCash(
                    parcel.readString()!!,
                    parcel.readString(),
                    Balance.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else MonthlyExtras.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else MonthlyExtras.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<RegularByCash?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same wire layout as Regular, but the optional extras are OverdueExtras, and accountNumber
     * must be non-null.
     */
    data class Overdue(
        override val cardExternalId: String,
        override val accountNumber: String,
        override val totalAmount: Balance,
        val creditByCardAndInstallmentOverdueExtras: OverdueExtras? = null,
        val creditByCashOverdueExtras: OverdueExtras? = null
    ) : MonthlyRepaymentModel(cardExternalId, accountNumber, totalAmount) {
        /**
         * No variant tag is written, so the bytes must be read back by this class's own CREATOR;
         * another variant's creator would misread the extras payloads.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(cardExternalId)
            parcel.writeString(accountNumber)
            totalAmount.writeToParcel(parcel, flags)
            if (creditByCardAndInstallmentOverdueExtras == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                creditByCardAndInstallmentOverdueExtras.writeToParcel(parcel, flags)
            }
            if (creditByCashOverdueExtras == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                creditByCashOverdueExtras.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Overdue> {
            /**
             * Reads with OverdueExtras.CREATOR, so the extras bytes must have been written by
             * OverdueExtras.
             */
            override fun createFromParcel(parcel: Parcel): Overdue {
                return Overdue(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    Balance.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else OverdueExtras.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else OverdueExtras.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<Overdue?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Overdue layout with a nullable account number, in the same way that RegularByCash relaxes
     * Regular.
     */
    data class OverdueByCash(
        override val cardExternalId: String,
        override val accountNumber: String? = null,
        override val totalAmount: Balance,
        val creditByCardAndInstallmentOverdueExtras: OverdueExtras? = null,
        val creditByCashOverdueExtras: OverdueExtras? = null
    ) : MonthlyRepaymentModel(cardExternalId, accountNumber, totalAmount) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(cardExternalId)
            parcel.writeString(accountNumber)
            totalAmount.writeToParcel(parcel, flags)
            if (creditByCardAndInstallmentOverdueExtras == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                creditByCardAndInstallmentOverdueExtras.writeToParcel(parcel, flags)
            }
            if (creditByCashOverdueExtras == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                creditByCashOverdueExtras.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<OverdueByCash> {
            /**
             * Like the RegularByCash reader, it leaves accountNumber unasserted and restores both
             * OverdueExtras through their flags.
             */
            override fun createFromParcel(parcel: Parcel): OverdueByCash {
                return OverdueByCash(
                    parcel.readString()!!,
                    parcel.readString(),
                    Balance.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else OverdueExtras.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else OverdueExtras.CREATOR.createFromParcel(parcel)
                )
            }

            /**
             * Returns an array of the requested size with every slot null.
             */
            override fun newArray(size: Int): Array<OverdueByCash?> {
                return arrayOfNulls(size)
            }
        }
    }
}
