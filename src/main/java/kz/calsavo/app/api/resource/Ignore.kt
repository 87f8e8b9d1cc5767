/*
 * Runtime marker for fields that IgnoreFieldsExclusionStrategy excludes from Gson.
 */
package kz.calsavo.app.api.resource

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Ignore
