/*
 * Holds one loan account's contract, repayment and debt figures as a JSON-mapped data class, and
 * lets it be passed between Android components by flattening it into a Parcel and rebuilding it.
 * writeToParcel and CREATOR.createFromParcel share one private wire layout and must stay in step
 * field by field. Nullable numbers, enums and nested Balance, CardLayout and Capability values are
 * each preceded by an Int presence flag, while strings and dates carry their own null marker.
 * equals, hashCode and toString are written out by hand over the same 36 properties, in
 * declaration order.
 */
package kz.calsavo.app.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date
import kz.calsavo.app.core.utils.StringUtils.empty

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, and
 * an instance can start empty with fields filled in later. Most properties are var, so equality
 * and hash can change after the object is put in a hash-based collection. The JSON key
 * creditCardAccount is mapped onto debitCardAccountIban through the Gson annotation.
 */
data class LoanAccount(
    override var accountType: AccountType? = null,
    override var accountState: AccountState? = null,
    override var availableBalance: Balance? = null,
    override val iban: String = String.empty(),
    override var openDate: Date? = null,
    override var productTitle: String? = null,
    override var balanceIsVisibleOnMain: Boolean = false,
    override var cardLayout: CardLayout? = null,
    override var capability: Capability? = null,
    var contractId: Long? = null,
    var commissionAmount: Balance? = null,
    var contractAmount: Balance? = null,
    var contractEndDate: Date? = null,
    var contractNumber: String? = null,
    var contractStartDate: Date? = null,
    var durationInMonths: Int? = null,
    var interestAmount: Balance? = null,
    var interestRate: Double? = null,
    var lastPaymentDate: Date? = null,
    var nextPaymentAmount: Balance? = null,
    var nextPaymentDate: Date? = null,
    var outstandingDebtAmount: Balance? = null,
    var overdueCommissionAmount: Balance? = null,
    var overdueInterestAmount: Balance? = null,
    var overduePrincipalAmount: Balance? = null,
    var paymentsCount: Int? = null,
    var penaltyAmount: Balance? = null,
    var productName: String? = null,
    var repaymentAccount: String? = null,
    var repaymentMethod: String? = null,
    var sourceAccount: String? = null,
    var totalNextPaymentAmount: Balance? = null,
    var mainDebt: Balance? = null,
    var branchId: Long? = null,
    var actualBalance: Balance? = null,
    @SerializedName("creditCardAccount")
    val debitCardAccountIban: String? = null
) : Account() {

    // Compares all 36 properties one by one and returns false at the first that differs, so it
    // gives the same answer as a generated data-class equals. A new property has to be added here,
    // in hashCode, in toString and in both parcel methods, or two accounts differing only in that
    // property would compare equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoanAccount) return false

        if (accountType != other.accountType) return false
        if (accountState != other.accountState) return false
        if (availableBalance != other.availableBalance) return false
        if (iban != other.iban) return false
        if (openDate != other.openDate) return false
        if (productTitle != other.productTitle) return false
        if (balanceIsVisibleOnMain != other.balanceIsVisibleOnMain) return false
        if (cardLayout != other.cardLayout) return false
        if (capability != other.capability) return false
        if (contractId != other.contractId) return false
        if (commissionAmount != other.commissionAmount) return false
        if (contractAmount != other.contractAmount) return false
        if (contractEndDate != other.contractEndDate) return false
        if (contractNumber != other.contractNumber) return false
        if (contractStartDate != other.contractStartDate) return false
        if (durationInMonths != other.durationInMonths) return false
        if (interestAmount != other.interestAmount) return false
        if ((interestRate as Any?) != (other.interestRate as Any?)) return false
        if (lastPaymentDate != other.lastPaymentDate) return false
        if (nextPaymentAmount != other.nextPaymentAmount) return false
        if (nextPaymentDate != other.nextPaymentDate) return false
        if (outstandingDebtAmount != other.outstandingDebtAmount) return false
        if (overdueCommissionAmount != other.overdueCommissionAmount) return false
        if (overdueInterestAmount != other.overdueInterestAmount) return false
        if (overduePrincipalAmount != other.overduePrincipalAmount) return false
        if (paymentsCount != other.paymentsCount) return false
        if (penaltyAmount != other.penaltyAmount) return false
        if (productName != other.productName) return false
        if (repaymentAccount != other.repaymentAccount) return false
        if (repaymentMethod != other.repaymentMethod) return false
        if (sourceAccount != other.sourceAccount) return false
        if (totalNextPaymentAmount != other.totalNextPaymentAmount) return false
        if (mainDebt != other.mainDebt) return false
        if (branchId != other.branchId) return false
        if (actualBalance != other.actualBalance) return false
        if (debitCardAccountIban != other.debitCardAccountIban) return false

        return true
    }

    // Folds each property into an Int with the usual multiply-by-31 scheme; a null property adds 0
    // and the arithmetic wraps silently on overflow. Because the order matters, an account whose
    // only non-null field is iban hashes to iban.hashCode() times 31 to the power 32, since 32
    // properties follow iban.
    override fun hashCode(): Int {
        var result = accountType?.hashCode() ?: 0
        result = 31 * result + (accountState?.hashCode() ?: 0)
        result = 31 * result + (availableBalance?.hashCode() ?: 0)
        // iban is declared non-null with an empty default, so it needs no null fallback, unlike
        // every other object-valued property here.
        result = 31 * result + iban.hashCode()
        result = 31 * result + (openDate?.hashCode() ?: 0)
        result = 31 * result + (productTitle?.hashCode() ?: 0)
        // The Boolean adds 1 for true and 0 for false, so two accounts that differ only in this
        // flag hash differently.
        result = 31 * result + (if (balanceIsVisibleOnMain) 1 else 0)
        result = 31 * result + (cardLayout?.hashCode() ?: 0)
        result = 31 * result + (capability?.hashCode() ?: 0)
        result = 31 * result + (contractId?.hashCode() ?: 0)
        result = 31 * result + (commissionAmount?.hashCode() ?: 0)
        result = 31 * result + (contractAmount?.hashCode() ?: 0)
        result = 31 * result + (contractEndDate?.hashCode() ?: 0)
        result = 31 * result + (contractNumber?.hashCode() ?: 0)
        result = 31 * result + (contractStartDate?.hashCode() ?: 0)
        result = 31 * result + (durationInMonths?.hashCode() ?: 0)
        result = 31 * result + (interestAmount?.hashCode() ?: 0)
        result = 31 * result + (interestRate?.hashCode() ?: 0)
        result = 31 * result + (lastPaymentDate?.hashCode() ?: 0)
        result = 31 * result + (nextPaymentAmount?.hashCode() ?: 0)
        result = 31 * result + (nextPaymentDate?.hashCode() ?: 0)
        result = 31 * result + (outstandingDebtAmount?.hashCode() ?: 0)
        result = 31 * result + (overdueCommissionAmount?.hashCode() ?: 0)
        result = 31 * result + (overdueInterestAmount?.hashCode() ?: 0)
        result = 31 * result + (overduePrincipalAmount?.hashCode() ?: 0)
        result = 31 * result + (paymentsCount?.hashCode() ?: 0)
        result = 31 * result + (penaltyAmount?.hashCode() ?: 0)
        result = 31 * result + (productName?.hashCode() ?: 0)
        result = 31 * result + (repaymentAccount?.hashCode() ?: 0)
        result = 31 * result + (repaymentMethod?.hashCode() ?: 0)
        result = 31 * result + (sourceAccount?.hashCode() ?: 0)
        result = 31 * result + (totalNextPaymentAmount?.hashCode() ?: 0)
        result = 31 * result + (mainDebt?.hashCode() ?: 0)
        result = 31 * result + (branchId?.hashCode() ?: 0)
        result = 31 * result + (actualBalance?.hashCode() ?: 0)
        result = 31 * result + (debitCardAccountIban?.hashCode() ?: 0)
        return result
    }

    // Prints every property in declaration order as name=value, with nested values shown through
    // their own toString and absent ones as null.
    override fun toString(): String {
        return "LoanAccount(accountType=$accountType, " +
            "accountState=$accountState, " +
            "availableBalance=$availableBalance, " +
            "iban=$iban, " +
            "openDate=$openDate, " +
            "productTitle=$productTitle, " +
            "balanceIsVisibleOnMain=$balanceIsVisibleOnMain, " +
            "cardLayout=$cardLayout, " +
            "capability=$capability, " +
            "contractId=$contractId, " +
            "commissionAmount=$commissionAmount, " +
            "contractAmount=$contractAmount, " +
            "contractEndDate=$contractEndDate, " +
            "contractNumber=$contractNumber, " +
            "contractStartDate=$contractStartDate, " +
            "durationInMonths=$durationInMonths, " +
            "interestAmount=$interestAmount, " +
            "interestRate=$interestRate, " +
            "lastPaymentDate=$lastPaymentDate, " +
            "nextPaymentAmount=$nextPaymentAmount, " +
            "nextPaymentDate=$nextPaymentDate, " +
            "outstandingDebtAmount=$outstandingDebtAmount, " +
            "overdueCommissionAmount=$overdueCommissionAmount, " +
            "overdueInterestAmount=$overdueInterestAmount, " +
            "overduePrincipalAmount=$overduePrincipalAmount, " +
            "paymentsCount=$paymentsCount, " +
            "penaltyAmount=$penaltyAmount, " +
            "productName=$productName, " +
            "repaymentAccount=$repaymentAccount, " +
            "repaymentMethod=$repaymentMethod, " +
            "sourceAccount=$sourceAccount, " +
            "totalNextPaymentAmount=$totalNextPaymentAmount, " +
            "mainDebt=$mainDebt, " +
            "branchId=$branchId, " +
            "actualBalance=$actualBalance, " +
            "debitCardAccountIban=$debitCardAccountIban)"
    }

    // Returns 0 because the flattened data holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Writes the fields in one fixed order that createFromParcel reads back in exactly the same
    // order; a Parcel has no field names, so swapping two writes here without the matching reads
    // would shift every later value. For each nullable number, enum or nested object, an Int 0 is
    // written alone when it is null, or an Int 1 followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, a null accountType writes just 0, while a present one writes 1 and then its
        // constant name, which the reader turns back with AccountType.valueOf.
        if (accountType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Written by constant name, so reading fails with IllegalArgumentException from
            // valueOf if the name does not exist in the enum on the reading side.
            parcel.writeString(accountType?.name)
        }
        if (accountState == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(accountState?.name)
        }
        if (availableBalance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested Balance appends its own fields to the same Parcel, so its own write and
            // read orders must also agree for everything after it to line up.
            availableBalance?.writeToParcel(parcel, flags)
        }
        // No presence flag is needed for strings, as writeString records null itself; the reader
        // still asserts non-null with !!, which holds since iban cannot be null.
        parcel.writeString(iban)
        // Dates go through Java serialization, which also encodes null, so they need no separate
        // flag either.
        parcel.writeSerializable(openDate)
        parcel.writeString(productTitle)
        // The Boolean is stored as an Int, and the reader treats any non-zero value as true.
        parcel.writeInt(if (balanceIsVisibleOnMain) 1 else 0)
        if (cardLayout == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cardLayout?.writeToParcel(parcel, flags)
        }
        if (capability == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            capability?.writeToParcel(parcel, flags)
        }
        if (contractId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The !! cannot fail here, because the else branch is only reached after contractId
            // was found non-null; the same holds for the other !! uses below.
            parcel.writeLong(contractId!!)
        }
        if (commissionAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            commissionAmount?.writeToParcel(parcel, flags)
        }
        if (contractAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            contractAmount?.writeToParcel(parcel, flags)
        }
        parcel.writeSerializable(contractEndDate)
        parcel.writeString(contractNumber)
        parcel.writeSerializable(contractStartDate)
        if (durationInMonths == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(durationInMonths!!)
        }
        if (interestAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            interestAmount?.writeToParcel(parcel, flags)
        }
        // For example, a rate of 12.5 writes 1 and then the Double 12.5, and the reader takes the
        // flag and then readDouble; a null rate writes only 0.
        if (interestRate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(interestRate!!)
        }
        parcel.writeSerializable(lastPaymentDate)
        if (nextPaymentAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            nextPaymentAmount?.writeToParcel(parcel, flags)
        }
        parcel.writeSerializable(nextPaymentDate)
        if (outstandingDebtAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            outstandingDebtAmount?.writeToParcel(parcel, flags)
        }
        if (overdueCommissionAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            overdueCommissionAmount?.writeToParcel(parcel, flags)
        }
        if (overdueInterestAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            overdueInterestAmount?.writeToParcel(parcel, flags)
        }
        if (overduePrincipalAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            overduePrincipalAmount?.writeToParcel(parcel, flags)
        }
        if (paymentsCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(paymentsCount!!)
        }
        if (penaltyAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            penaltyAmount?.writeToParcel(parcel, flags)
        }
        parcel.writeString(productName)
        parcel.writeString(repaymentAccount)
        parcel.writeString(repaymentMethod)
        parcel.writeString(sourceAccount)
        if (totalNextPaymentAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            totalNextPaymentAmount?.writeToParcel(parcel, flags)
        }
        if (mainDebt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            mainDebt?.writeToParcel(parcel, flags)
        }
        if (branchId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(branchId!!)
        }

        // Same layout as the if/else blocks, written with let and elvis: the block returns Unit,
        // which is non-null, so writeInt(0) runs only when actualBalance is null.
        actualBalance?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        // Last field in the layout; anything added after it must also be read after
        // debitCardAccountIban in createFromParcel.
        parcel.writeString(debitCardAccountIban)
    }

    // Named CREATOR as a companion object so the Parcelable framework can find it on LoanAccount
    // and call it to rebuild instances.
    companion object CREATOR : Parcelable.Creator<LoanAccount> {

        /**
         * Kotlin evaluates named arguments in the order they are written, so each line consumes
         * its presence flag and value from the Parcel in the same sequence writeToParcel produced.
         * A parcel that was not written by writeToParcel, or one written with a different field
         * order, leaves the reads out of step with the data.
         */
        override fun createFromParcel(parcel: Parcel): LoanAccount {
            return LoanAccount(
                accountType = if (parcel.readInt() == 0) null else AccountType.valueOf(parcel.readString()!!),
                accountState = if (parcel.readInt() == 0) null else AccountState.valueOf(parcel.readString()!!),
                availableBalance = if (parcel.readInt() == 0) null else Balance.CREATOR.createFromParcel(parcel),
                iban = parcel.readString()!!,
                openDate = parcel.readSerializable() as Date?,
                productTitle = parcel.readString(),
                balanceIsVisibleOnMain = parcel.readInt() != 0,
                cardLayout = if (parcel.readInt() == 0) null else CardLayout.CREATOR.createFromParcel(parcel),
                capability = if (parcel.readInt() == 0) null else Capability.CREATOR.createFromParcel(parcel),
                contractId = if (parcel.readInt() == 0) null else parcel.readLong(),
                commissionAmount = if (parcel.readInt() == 0) null else Balance.CREATOR.createFromParcel(parcel),
                contractAmount = if (parcel.readInt() == 0) null else Balance.CREATOR.createFromParcel(parcel),
                contractEndDate = parcel.readSerializable() as Date?,
                contractNumber = parcel.readString(),
                contractStartDate = parcel.readSerializable() as Date?,
                durationInMonths = if (parcel.readInt() == 0) null else parcel.readInt(),
                interestAmount = if (parcel.readInt() == 0) null else Balance.CREATOR.createFromParcel(parcel),
                interestRate = if (parcel.readInt() == 0) null else parcel.readDouble(),
                lastPaymentDate = parcel.readSerializable() as Date?,
                nextPaymentAmount = if (parcel.readInt() == 0) null else Balance.CREATOR.createFromParcel(parcel),
                nextPaymentDate = parcel.readSerializable() as Date?,
                outstandingDebtAmount = if (parcel.readInt() == 0) null else Balance.CREATOR.createFromParcel(parcel),
                overdueCommissionAmount = if (parcel.readInt() == 0) null else Balance.CREATOR.createFromParcel(parcel),
                overdueInterestAmount = if (parcel.readInt() == 0) null else Balance.CREATOR.createFromParcel(parcel),
                overduePrincipalAmount = if (parcel.readInt() == 0) null else Balance.CREATOR.createFromParcel(parcel),
                paymentsCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                penaltyAmount = if (parcel.readInt() == 0) null else Balance.CREATOR.createFromParcel(parcel),
                productName = parcel.readString(),
                repaymentAccount = parcel.readString(),
                repaymentMethod = parcel.readString(),
                sourceAccount = parcel.readString(),
                totalNextPaymentAmount = if (parcel.readInt() == 0) null else Balance.CREATOR.createFromParcel(parcel),
                mainDebt = if (parcel.readInt() == 0) null else Balance.CREATOR.createFromParcel(parcel),
                branchId = if (parcel.readInt() == 0) null else parcel.readLong(),
                actualBalance = if (parcel.readInt() != 0) Balance.CREATOR.createFromParcel(parcel) else null,
                debitCardAccountIban = parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for the framework to fill
         * when it reads arrays of accounts.
         */
        override fun newArray(size: Int): Array<LoanAccount?> {
            return arrayOfNulls(size)
        }
    }
}
