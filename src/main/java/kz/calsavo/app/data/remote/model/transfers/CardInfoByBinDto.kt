/*
 * Gson-mapped card description whose fields are all nullable, so a key absent from the JSON leaves
 * that property null rather than failing parsing.
 */
package kz.calsavo.app.data.remote.model.transfers

import com.google.gson.annotations.SerializedName

data class CardInfoByBinDto (
	@SerializedName("id"            ) val id            : String? = null,
	@SerializedName("name"          ) val name          : String? = null,
	@SerializedName("order"         ) val order         : Long?   = null,
	@SerializedName("lang"          ) val lang          : String? = null,
	@SerializedName("isForteBank"   ) val isForteBank   : Boolean? = null,
	@SerializedName("paymentSystem" ) val paymentSystem : String? = null,
	@SerializedName("issuer"        ) val issuer        : String? = null,
	@SerializedName("issuerCountry" ) val issuerCountry : Long?   = null,
	@SerializedName("logoUrl"       ) val logoUrl       : String? = null,
	@SerializedName("psLogoUrl"     ) val psLogoUrl     : String? = null
)
