/*
 * Starts MainActivity with clear-top flags, so activities above an existing MainActivity in the
 * task are finished.
 */
@file:JvmName("MainActivityKt")

package kz.calsavo.app.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import kz.calsavo.app.core.extension.startActivity

fun Context.startSingleMainActivityClearTop() {
    this.startActivity(MainActivity::class.java) {
        // Adding SINGLE_TOP lets a running MainActivity receive the intent instead of being
        // recreated.
        setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }
}

fun FragmentActivity.startMainActivityClearTop() {
    this.startActivity(MainActivity::class.java) {
        setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
}

fun FragmentActivity.startSingleMainActivityWithBundle(bundle: Bundle) {
    val intent = Intent(this, MainActivity::class.java)
    intent.putExtras(bundle)
    // Only CLEAR_TOP is set here, without SINGLE_TOP.
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
    startActivity(intent)
}

/**
 * Brings MainActivity back on top when this activity is the task root,
 * otherwise just finishes this activity.
 */
fun FragmentActivity.startWithClearTopOrFinishMainActivity() {
    // When this activity is not the task root, finishing it returns to the activity below.
    if (isTaskRoot)
        startSingleMainActivityClearTop()
    else
        finish()
}
