/*
 * Stand-in for the Matomo Android tracker (org.matomo.sdk: Matomo, TrackerBuilder, Tracker),
 * which no registry here serves. It is not the real SDK: there is no tracking server, so a
 * tracker keeps what it is asked to track in memory, each hit as its Matomo query parameters.
 */
package org.matomo.sdk

import android.content.Context

class Matomo private constructor(val context: Context) {
    companion object {
        @Volatile
        private var instance: Matomo? = null

        @JvmStatic
        fun getInstance(context: Context): Matomo = instance ?: synchronized(this) {
            instance ?: Matomo(context.applicationContext ?: context).also { instance = it }
        }
    }
}

class TrackerBuilder(val apiUrl: String, val siteId: Int) {

    fun build(matomo: Matomo): Tracker = Tracker(apiUrl, siteId)

    companion object {
        @JvmStatic
        fun createDefault(apiUrl: String, siteId: Int) = TrackerBuilder(apiUrl, siteId)
    }
}

class Tracker internal constructor(val apiUrl: String, val siteId: Int) {

    private val hits = mutableListOf<Map<String, String>>()

    /** The hits tracked so far, oldest first. */
    val trackedHits: List<Map<String, String>>
        get() = synchronized(hits) { hits.toList() }

    fun track(hit: Map<String, String>) {
        synchronized(hits) { hits += hit + ("idsite" to siteId.toString()) }
    }
}
