@file:JvmName("TimberLogImplementationKt")

package kz.calsavo.app.core.utils.logging

// 2MB
internal const val MAX_LOG_SIZE = 2 * 1024 * 1024
