package kz.calsavo.app.core.utils.logging

import timber.log.Timber

/**
 * Debug log tree that extends [Timber.DebugTree] and adds the line number to the tag.
 */
internal class DevelopmentTree : Timber.DebugTree() {
    /**
     * Adds a fixed prefix, then the DebugTree class tag, then the caller's line number.
     */
    override fun createStackElementTag(element: StackTraceElement): String {
        return String.format(
            "ForteApp-store:C:%s:%s",
            super.createStackElementTag(element),
            element.lineNumber
        )
    }
}
