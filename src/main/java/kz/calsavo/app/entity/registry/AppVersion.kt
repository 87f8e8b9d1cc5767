/*
 * Holds version strings per osType; Gson reads latestAppVersion from the JSON key "latest".
 */
package kz.calsavo.app.entity.registry

import com.google.gson.annotations.SerializedName

data class AppVersion(
    val osType: String,
    @SerializedName(value = "latest")
    val latestAppVersion: String,
    val leastCompatibleVersion: String
)
