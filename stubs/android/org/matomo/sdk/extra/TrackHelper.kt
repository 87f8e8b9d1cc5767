/*
 * Stand-in for the Matomo Android tracker's builder of hits (org.matomo.sdk.extra.TrackHelper),
 * which no registry here serves. It is not the real SDK: it builds an event or a screen view
 * hit from its Matomo query parameters and hands it to the tracker, which keeps it.
 */
package org.matomo.sdk.extra

import org.matomo.sdk.Tracker

class TrackHelper private constructor() {

    fun event(category: String, action: String) = EventBuilder(category, action)

    fun screen(path: String) = Screen(path)

    class EventBuilder internal constructor(private val category: String, private val action: String) {
        private var name: String? = null
        private var value: Float? = null

        fun name(name: String) = apply { this.name = name }

        fun value(value: Float) = apply { this.value = value }

        fun with(tracker: Tracker) {
            val hit = mutableMapOf("e_c" to category, "e_a" to action)
            name?.let { hit["e_n"] = it }
            value?.let { hit["e_v"] = it.toString() }
            tracker.track(hit)
        }
    }

    class Screen internal constructor(private val path: String) {
        fun with(tracker: Tracker) {
            tracker.track(mapOf("url" to path, "action_name" to path))
        }
    }

    companion object {
        @JvmStatic
        fun track() = TrackHelper()
    }
}
