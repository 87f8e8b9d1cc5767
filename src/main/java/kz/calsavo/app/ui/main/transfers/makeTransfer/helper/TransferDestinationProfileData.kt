package kz.calsavo.app.ui.main.transfers.makeTransfer.helper

import kz.calsavo.app.entity.transfer.TransferProduct

/**
 * Holds an optional ProfileData; getData returns null until it is set and again after clearData.
 */
internal class TransferDestinationProfileData {
    private var profileData: ProfileData? = null

    fun setProfileData(profileData: ProfileData) {
        this.profileData = profileData
    }

    fun hasProfileData() = profileData != null

    fun clearData() {
        profileData = null
    }

    fun getData(): TransferProduct? = profileData?.product
}
