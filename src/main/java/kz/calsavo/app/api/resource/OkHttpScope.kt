package kz.calsavo.app.api.resource

/**
 * These are qualifier keys only, and they hold no client configuration.
 */
enum class OkHttpScope {
    PRIVATE,
    PUBLIC
}
