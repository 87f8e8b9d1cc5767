package kz.calsavo.app.data.remote.model.bmg

/**
 * The answer to sending the eGov code: a success status with nothing the app reads.
 */
class EGOVOTPResponseDTO
