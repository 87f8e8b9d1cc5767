/*
 * Gson-mapped DTO whose single integer field is read from the JSON key status.
 */
package kz.calsavo.app.data.remote.model.ashyq

import com.google.gson.annotations.SerializedName

data class AshyqStatusDto(@SerializedName("status") val status: Int)
