package kz.calsavo.app.ui.main.transfers.makeTransfer.helper

import kz.calsavo.app.entity.transfer.TransferProduct

/**
 * Holds an optional ProfileData; data is null until it is set and again after clearData.
 */
class TransferDestinationProfileData {
    private var profileData: ProfileData? = null

    fun setProfileData(profileData: ProfileData) {
        this.profileData = profileData
    }

    fun hasProfileData() = profileData != null

    fun clearData() {
        profileData = null
    }

    val data: TransferProduct?
        get() = profileData?.product
}
