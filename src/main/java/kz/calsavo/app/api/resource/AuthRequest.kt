/*
 * Marks a function with its AuthRequestType, and is readable through reflection at runtime.
 */
package kz.calsavo.app.api.resource

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class AuthRequest(val type: AuthRequestType)
