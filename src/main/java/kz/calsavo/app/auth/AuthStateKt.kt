/*
 * Integer codes for the two states: 1 means authorized, 0 means not authorized.
 */
@file:JvmName("AuthStateKt")

package kz.calsavo.app.auth

const val AUTHORIZED_VALUE = 1
const val NOT_AUTHORIZED_VALUE = 0
