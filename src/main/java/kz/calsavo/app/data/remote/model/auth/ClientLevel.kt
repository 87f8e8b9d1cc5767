/*
 * Lists the two client levels, L3 and OTHER, that ClientProfile holds.
 */
package kz.calsavo.app.data.remote.model.auth

enum class ClientLevel {
    L3,
    OTHER
}
