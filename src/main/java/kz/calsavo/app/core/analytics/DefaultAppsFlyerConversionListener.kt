/*
 * Receives AppsFlyer attribution callbacks and forwards each raw payload or error text to the
 * lambdas given to the constructor. It also turns qualifying attribute maps into one deep-link
 * string stored in SalaryProjectStorage. Conversion data is stored only when all three UTM keys,
 * or all of deep_link_sub8 to sub10, are present, while app-open attribution data is always
 * stored. buildDeferredString picks a target link through getDeeplink and appends every attribute
 * as a query. The companion's getDeeplink overloads apply one selection rule to a map, an
 * AppsFlyer DeepLinkResult or a Uri.
 */
package kz.calsavo.app.core.analytics

import android.net.Uri
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.deeplink.DeepLinkResult
import kz.calsavo.app.core.storage.SalaryProjectStorage

class DefaultAppsFlyerConversionListener(
    private val storage: SalaryProjectStorage,
    private val onDeeplinkReceived: (String) -> Unit,
    private val onDeeplinkReceivedError: (String) -> Unit,
    private val onDeferredDeeplinkReceived: (String) -> Unit,
) : AppsFlyerConversionListener {

    override fun onConversionDataSuccess(attrs: MutableMap<String, Any?>?) {
        attrs ?: return
        // The raw map is reported before the filter below, so the lambda also sees payloads that
        // are never stored.
        onDeferredDeeplinkReceived(attrs.toString())
        val utm = arrayOf(UTM_SOURCE, UTM_MEDIUM, UTM_CAMPAIGN)
        val subs = arrayOf(DEEP_LINK_SUB_8, DEEP_LINK_SUB_9, DEEP_LINK_SUB_10)
        val checkUtm = utm.all(attrs::containsKey)
        val checkSubs = subs.all(attrs::containsKey)
        if (checkUtm || checkSubs) {
            // Values are Any?, so each is turned into its string form, and a null value becomes
            // "null".
            val data = attrs
                .mapValues { it.value.toString() }
                .toMutableMap()
            buildDeferredString(data)
        }
    }

    override fun onConversionDataFail(attrs: String?) {
        attrs ?: return
        onDeeplinkReceivedError(attrs)
    }

    override fun onAppOpenAttribution(attrs: MutableMap<String, String>?) {
        attrs ?: return
        onDeeplinkReceived(attrs.toString())
        buildDeferredString(attrs)
    }

    override fun onAttributionFailure(attrs: String?) {
        attrs ?: return
        onDeeplinkReceivedError(attrs)
    }

    fun buildDeferredString(attrs: MutableMap<String, String>) {
        // Entries are joined as the key=value text of each entry, with no URL encoding. Example:
        // {deep_link_value=2, deep_link_sub2=pay, utm_source=x} gives
        // "pay?deep_link_value=2&deep_link_sub2=pay&utm_source=x". When no link is found, the
        // query text alone is stored. Each call replaces the previous salaryProjectInfo.
        val info = attrs.entries.joinToString("&")
        val deeplink = getDeeplink(attrs)?.let { "$it?$info" } ?: info
        storage.salaryProjectInfo = SalaryProjectStorage.SalaryProjectInfo(deeplink)
    }

    companion object {

        const val UTM_SOURCE = "utm_source"
        const val UTM_MEDIUM = "utm_medium"
        const val UTM_CAMPAIGN = "utm_campaign"

        const val DEEP_LINK_VALUE = "deep_link_value"
        const val DEEPLINK = "af_dp"
        const val DEEP_LINK_SUB_1 = "deep_link_sub1"
        const val DEEP_LINK_SUB_2 = "deep_link_sub2"
        const val DEEP_LINK_SUB_3 = "deep_link_sub3"
        const val DEEP_LINK_SUB_4 = "deep_link_sub4"
        const val DEEP_LINK_SUB_5 = "deep_link_sub5"
        const val DEEP_LINK_SUB_6 = "deep_link_sub6"
        const val DEEP_LINK_SUB_7 = "deep_link_sub7"
        const val DEEP_LINK_SUB_8 = "deep_link_sub8"
        const val DEEP_LINK_SUB_9 = "deep_link_sub9"
        const val DEEP_LINK_SUB_10 = "deep_link_sub10"

        /**
         * A deep_link_value of "1" to "7" chooses deep_link_sub1 to sub7, and any other value, or
         * none, falls back to af_dp. sub8 to sub10 are never chosen here.
         */
        fun getDeeplink(attrs: MutableMap<String, String>): String? {
            return when (attrs[DEEP_LINK_VALUE]) {
                "1" -> attrs[DEEP_LINK_SUB_1]
                "2" -> attrs[DEEP_LINK_SUB_2]
                "3" -> attrs[DEEP_LINK_SUB_3]
                "4" -> attrs[DEEP_LINK_SUB_4]
                "5" -> attrs[DEEP_LINK_SUB_5]
                "6" -> attrs[DEEP_LINK_SUB_6]
                "7" -> attrs[DEEP_LINK_SUB_7]
                else -> attrs[DEEPLINK]
            }
        }

        /**
         * Makes the same choice as the map overload, but any other value returns null instead of
         * falling back to af_dp.
         */
        fun getDeeplink(deeplink: DeepLinkResult): String? {
            return when (deeplink.deepLink.deepLinkValue) {
                "1" -> deeplink.deepLink.getStringValue(DEEP_LINK_SUB_1)
                "2" -> deeplink.deepLink.getStringValue(DEEP_LINK_SUB_2)
                "3" -> deeplink.deepLink.getStringValue(DEEP_LINK_SUB_3)
                "4" -> deeplink.deepLink.getStringValue(DEEP_LINK_SUB_4)
                "5" -> deeplink.deepLink.getStringValue(DEEP_LINK_SUB_5)
                "6" -> deeplink.deepLink.getStringValue(DEEP_LINK_SUB_6)
                "7" -> deeplink.deepLink.getStringValue(DEEP_LINK_SUB_7)
                else -> null
            }
        }

        fun getDeeplink(uri: Uri): String? {
            return when (uri.getQueryParameter(DEEP_LINK_VALUE)) {
                "1" -> uri.getQueryParameter(DEEP_LINK_SUB_1)
                "2" -> uri.getQueryParameter(DEEP_LINK_SUB_2)
                "3" -> uri.getQueryParameter(DEEP_LINK_SUB_3)
                "4" -> uri.getQueryParameter(DEEP_LINK_SUB_4)
                "5" -> uri.getQueryParameter(DEEP_LINK_SUB_5)
                "6" -> uri.getQueryParameter(DEEP_LINK_SUB_6)
                "7" -> uri.getQueryParameter(DEEP_LINK_SUB_7)
                else -> uri.getQueryParameter(DEEPLINK)
            }
        }
    }
}
