/*
 * Holds the Matomo screen, action and event strings for the home screen, and the service names
 * that MainHomeAnalytics matches against.
 */
package kz.calsavo.app.core.matomo

object MainHomeConstants {

    object Screen {
        const val MAIN = "main"
        const val MAIN_PRODUCTS = "main/products"
    }

    object Event {
        const val FORTE_FOREX = "forteforex"
        const val FORTE_TRAVEL = "fortetravel"
        const val FORTE_MARKET = "fortemarket"
        const val FORTE_CLUB = "forteclub"
        const val TALKIN = "talkin"
        const val INSURANCE = "insurance"
    }

    object Action {
        const val MAIN_PRODUCTS = "mainProducts"
    }

    /**
     * These must stay lowercase, because openForteProduct lowercases its input before comparing it
     * with them.
     */
    object ServiceName {
        const val FOREX = "forex"
        const val TRAVEL = "travel"
        const val MARKET = "market"
        const val CLUB = "club"
        const val TALKIN = "talkin"
        const val INSURANCE = "insurance"
    }
}
