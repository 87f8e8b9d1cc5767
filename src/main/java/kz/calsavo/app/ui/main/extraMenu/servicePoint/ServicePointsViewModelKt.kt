/*
 * Sets the movement, in meters, above which service point distances are recomputed.
 */
@file:JvmName("ServicePointsViewModelKt")

package kz.calsavo.app.ui.main.extraMenu.servicePoint

const val DIFF_IN_METERS_TO_RELOAD_POINTS = 3000
