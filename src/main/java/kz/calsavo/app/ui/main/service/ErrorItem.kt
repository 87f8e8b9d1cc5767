/*
 * Singleton object with no members; all references are one shared instance.
 */
package kz.calsavo.app.ui.main.service

object ErrorItem
