package kz.calsavo.app.ui.activate

/**
 * The wildcard subtype accepts any image format, such as image/png or image/jpeg.
 */
private const val IMAGE_MIME_TYPE = "image/*"
