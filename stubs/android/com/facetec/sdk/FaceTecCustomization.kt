/*
 * Stand-in for the FaceTec device SDK's look settings (com.facetec.sdk.FaceTecCustomization,
 * FaceTecCancelButtonCustomization, FaceTecVocalGuidanceCustomization and the groups they hold).
 * It is not the real SDK: a plain holder of the values the app sets; the stand-in shows no
 * camera screens, so nothing draws them.
 */
package com.facetec.sdk

import android.graphics.Typeface

/**
 * Each group of settings is created once with its holder and reached through a read-only property,
 * so the app changes a setting by writing into that group rather than replacing it; colors, sizes
 * and images start at 0 and fonts at null, and setLocation keeps the location only in a private
 * field.
 */
class FaceTecCustomization {
    val vocalGuidanceCustomization = FaceTecVocalGuidanceCustomization()
    val overlayCustomization = FaceTecOverlayCustomization()
    val frameCustomization = FaceTecFrameCustomization()
    val ovalCustomization = FaceTecOvalCustomization()
    val guidanceCustomization = FaceTecGuidanceCustomization()
    val feedbackCustomization = FaceTecFeedbackCustomization()
    val resultScreenCustomization = FaceTecResultScreenCustomization()
    val cancelButtonCustomization = FaceTecCancelButtonCustomization()
    val idScanCustomization = FaceTecIDScanCustomization()

    companion object {
        @JvmStatic
        var overrideResultScreenSuccessMessage: String? = null
    }
}

class FaceTecVocalGuidanceCustomization {
    enum class VocalGuidanceMode { NO_VOCAL_GUIDANCE, MINIMAL_VOCAL_GUIDANCE, FULL_VOCAL_GUIDANCE }

    var mode = VocalGuidanceMode.MINIMAL_VOCAL_GUIDANCE
}

class FaceTecCancelButtonCustomization {
    enum class ButtonLocation { TOP_LEFT, TOP_RIGHT, DISABLED }

    var customImage = 0
    private var buttonLocation = ButtonLocation.TOP_LEFT

    fun setLocation(location: ButtonLocation) {
        buttonLocation = location
    }
}

class FaceTecOverlayCustomization {
    var backgroundColor = 0
    var showBrandingImage = true
}

class FaceTecFrameCustomization {
    var backgroundColor = 0
    var cornerRadius = 0
    var borderWidth = 0
    var elevation = 0
}

class FaceTecOvalCustomization {
    var strokeColor = 0
    var strokeWidth = 0
    var progressColor1 = 0
    var progressColor2 = 0
}

class FaceTecGuidanceCustomization {
    var backgroundColors = 0
    var foregroundColor = 0
    var headerFont: Typeface? = null
    var subtextFont: Typeface? = null
    var buttonFont: Typeface? = null
    var buttonTextNormalColor = 0
    var buttonBackgroundNormalColor = 0
    var buttonTextHighlightColor = 0
    var buttonBackgroundHighlightColor = 0
    var buttonTextDisabledColor = 0
    var buttonBackgroundDisabledColor = 0
    var buttonBorderWidth = 0
    var buttonCornerRadius = 0
    var cameraPermissionsScreenImage = 0
    var readyScreenHeaderTextColor = 0
    var readyScreenSubtextTextColor = 0
    var retryScreenHeaderTextColor = 0
    var retryScreenSubtextFont: Typeface? = null
    var retryScreenSubtextTextColor = 0
    var retryScreenImageBorderColor = 0
    var retryScreenImageBorderWidth = 0
    var retryScreenImageCornerRadius = 0
    var retryScreenOvalStrokeColor = 0
}

class FaceTecFeedbackCustomization {
    var backgroundColors = 0
    var textColor = 0
    var textFont: Typeface? = null
    var cornerRadius = 0
    var elevation = 0
}

class FaceTecResultScreenCustomization {
    var messageFont: Typeface? = null
    var foregroundColor = 0
    var activityIndicatorColor = 0
    var resultAnimationForegroundColor = 0
    var resultAnimationBackgroundColor = 0
    var customActivityIndicatorImage = 0
    var customActivityIndicatorRotationInterval = 0
    var customActivityIndicatorAnimation = 0
    var customResultAnimationSuccess = 0
    var customResultAnimationUnsuccess = 0
    var customStaticResultAnimationSuccess = 0
    var customStaticResultAnimationUnsuccess = 0
    var showUploadProgressBar = false
    var uploadProgressTrackColor = 0
    var uploadProgressFillColor = 0
}

class FaceTecIDScanCustomization {
    var buttonFont: Typeface? = null
    var buttonTextNormalColor = 0
    var buttonBackgroundNormalColor = 0
    var buttonTextHighlightColor = 0
    var buttonBackgroundHighlightColor = 0
    var buttonTextDisabledColor = 0
    var buttonBackgroundDisabledColor = 0
    var buttonBorderWidth = 0
    var buttonCornerRadius = 0
    var captureFrameStrokeColor = 0
    var captureFrameStrokeWidth = 0
    var captureFrameCornerRadius = 0
    var captureScreenTextBackgroundColor = 0
    var captureScreenForegroundColor = 0
    var reviewScreenTextBackgroundColor = 0
    var reviewScreenForegroundColor = 0
    var headerFont: Typeface? = null
    var subtextFont: Typeface? = null
    var captureScreenFocusMessageFont: Typeface? = null
    var captureScreenFocusMessageTextColor = 0
    var showSelectionScreenBrandingImage = true
    var activeTorchButtonImage = 0
    var inactiveTorchButtonImage = 0
}
