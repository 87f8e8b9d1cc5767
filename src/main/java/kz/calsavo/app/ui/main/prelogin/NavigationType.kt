/*
 * Marker annotation kept only in source and discarded from compiled classes.
 */
package kz.calsavo.app.ui.main.prelogin

@Retention(AnnotationRetention.SOURCE)
annotation class NavigationType
