/*
 * Stand-in for the one member the app uses of firebase-analytics-ktx
 * (com.google.firebase.analytics.ktx.analytics), which no registry here serves: the Firebase
 * Analytics instance of the default Firebase app, from the served firebase-analytics.
 */
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.app

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(Firebase.app.applicationContext)
