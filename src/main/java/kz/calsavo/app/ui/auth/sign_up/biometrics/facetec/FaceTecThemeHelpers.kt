/*
 * Builds the FaceTec SDK's look for the sign-up biometrics flow. One function creates a fresh
 * FaceTecCustomization, fills in colors, fonts, drawables and sizes for each part of the session,
 * and returns it. Those parts are the overlay, frame, oval, guidance, feedback, ready and retry
 * screens, result screen, cancel button and ID scan. A small palette of parsed colors and two
 * fonts loaded from app resources are set up first and reused across sections, so changing one
 * local restyles every section that reads it. No state is kept between calls, and applying the
 * result is left to the caller.
 */
package kz.calsavo.app.ui.auth.sign_up.biometrics.facetec

import android.content.Context
import android.graphics.Color
import androidx.core.content.res.ResourcesCompat
import com.facetec.sdk.FaceTecCancelButtonCustomization
import com.facetec.sdk.FaceTecCustomization
import com.facetec.sdk.FaceTecVocalGuidanceCustomization
import kz.calsavo.app.R

/**
 * Helper methods for handling theme-specific features.
 */
object FaceTecThemeHelpers {
    /**
     * Needs a Context only to resolve the two font resources; every other value is a literal, a
     * Color constant or a drawable id. Color.parseColor throws IllegalArgumentException on a
     * malformed string, so a bad literal here fails the whole call.
     */
    fun getCustomizationForTheme(context: Context): FaceTecCustomization {
        // A new instance is made on each call, so callers never share each other's result; any
        // field not assigned below keeps whatever value the constructor gave it.
        val currentCustomization = FaceTecCustomization()
        val black = Color.parseColor("#202020")
        val blue = Color.parseColor("#0DB4C4")
        val white = Color.parseColor("#FFFFFF")
        // Color.parseColor reads eight hex digits as #AARRGGBB, so the leading 99 (153 of 255)
        // makes this overlay about 60% opaque; the six-digit colors above are fully opaque.
        val overlayColor = Color.parseColor("#99333333")

        // The normal and highlight backgrounds are the same value, so a pressed button keeps its
        // background color; both locals feed the guidance buttons and the ID scan buttons alike.
        val buttonBackgroundNormalColor = Color.parseColor("#C71960")
        val buttonBackgroundDisabledColor = Color.parseColor("#F3F4F7")
        val buttonBackgroundHighlightColor = Color.parseColor("#C71960")
        val activityIndicatorColor = Color.parseColor("#C71960")
        val alternateTextColor = Color.parseColor("#D6D7E1")

        // Both fonts are loaded once and shared by headers, subtexts, buttons and messages in
        // every section below; ResourcesCompat.getFont returns a nullable Typeface, which is
        // assigned as is.
        val regularFont = ResourcesCompat.getFont(context, R.font.cignika_regular)
        val semiboldFont = ResourcesCompat.getFont(context, R.font.cignika_semibold)

        currentCustomization.vocalGuidanceCustomization.mode =
            FaceTecVocalGuidanceCustomization.VocalGuidanceMode.NO_VOCAL_GUIDANCE

        //
        // Overlay showing over Camera while FaceTec UX is active
        //
        currentCustomization.overlayCustomization.backgroundColor = overlayColor
        currentCustomization.overlayCustomization.showBrandingImage = false

        //
        // Customize the Frames
        //
        currentCustomization.frameCustomization.backgroundColor = Color.WHITE
        currentCustomization.frameCustomization.cornerRadius = 8
        // With border width 0, only the white background, the corner radius and the elevation
        // shape the frame.
        currentCustomization.frameCustomization.borderWidth = 0
        currentCustomization.frameCustomization.elevation = 10

        //
        // Customize the Oval
        //
        currentCustomization.ovalCustomization.strokeColor = blue
        currentCustomization.ovalCustomization.strokeWidth = 3
        // The stroke and both progress colors are one value. Changing blue also restyles the retry
        // oval, the retry image border, the ID capture frame and the result animation background.
        currentCustomization.ovalCustomization.progressColor1 = blue
        currentCustomization.ovalCustomization.progressColor2 = blue

        //
        // Customize Guidance
        //
        currentCustomization.guidanceCustomization.backgroundColors = Color.WHITE
        currentCustomization.guidanceCustomization.foregroundColor = Color.BLACK
        currentCustomization.guidanceCustomization.headerFont = semiboldFont
        currentCustomization.guidanceCustomization.subtextFont = semiboldFont

        currentCustomization.guidanceCustomization.buttonFont = regularFont
        // white and Color.WHITE hold the same value, so button text keeps its color when pressed.
        currentCustomization.guidanceCustomization.buttonTextNormalColor = white
        currentCustomization.guidanceCustomization.buttonBackgroundNormalColor = buttonBackgroundNormalColor
        currentCustomization.guidanceCustomization.buttonTextHighlightColor = Color.WHITE
        currentCustomization.guidanceCustomization.buttonBackgroundHighlightColor = buttonBackgroundHighlightColor
        currentCustomization.guidanceCustomization.buttonTextDisabledColor = alternateTextColor
        currentCustomization.guidanceCustomization.buttonBackgroundDisabledColor = buttonBackgroundDisabledColor
        currentCustomization.guidanceCustomization.buttonBorderWidth = 0
        currentCustomization.guidanceCustomization.buttonCornerRadius = 12

        currentCustomization.guidanceCustomization.cameraPermissionsScreenImage = R.drawable.ic_camera_large

        //
        // Feedback
        //
        currentCustomization.feedbackCustomization.backgroundColors = Color.parseColor("#B30DB4C4")
        currentCustomization.feedbackCustomization.textColor = Color.WHITE
        currentCustomization.feedbackCustomization.textFont = semiboldFont
        currentCustomization.feedbackCustomization.cornerRadius = 4
        currentCustomization.feedbackCustomization.elevation = 10

        //
        // Ready Screen Customization
        //
        currentCustomization.guidanceCustomization.readyScreenHeaderTextColor = black
        currentCustomization.guidanceCustomization.readyScreenSubtextTextColor = black

        //
        // Retry Screen Customization
        //
        currentCustomization.guidanceCustomization.retryScreenHeaderTextColor = black
        currentCustomization.guidanceCustomization.retryScreenSubtextFont = regularFont
        currentCustomization.guidanceCustomization.retryScreenSubtextTextColor = black
        currentCustomization.guidanceCustomization.retryScreenImageBorderColor = blue
        currentCustomization.guidanceCustomization.retryScreenImageBorderWidth = 2
        currentCustomization.guidanceCustomization.retryScreenImageCornerRadius = 8
        currentCustomization.guidanceCustomization.retryScreenOvalStrokeColor = blue

        //
        // Result Screen Customization
        //
        currentCustomization.resultScreenCustomization.messageFont = semiboldFont
        currentCustomization.resultScreenCustomization.foregroundColor = black
        currentCustomization.resultScreenCustomization.activityIndicatorColor = activityIndicatorColor
        currentCustomization.resultScreenCustomization.resultAnimationForegroundColor = Color.WHITE
        currentCustomization.resultScreenCustomization.resultAnimationBackgroundColor = blue
        // Android resource ids are never 0, so no static indicator image is named here; the
        // drawable set two lines below is the one supplied for the activity indicator.
        currentCustomization.resultScreenCustomization.customActivityIndicatorImage = 0
        currentCustomization.resultScreenCustomization.customActivityIndicatorRotationInterval = 0
        currentCustomization.resultScreenCustomization.customActivityIndicatorAnimation = R.drawable.forte_loader_avd
        currentCustomization.resultScreenCustomization.customResultAnimationSuccess = R.drawable.forte_success_animated
        currentCustomization.resultScreenCustomization.customResultAnimationUnsuccess = R.drawable.forte_unsuccess_animated
        currentCustomization.resultScreenCustomization.customStaticResultAnimationSuccess = R.drawable.ic_check
        currentCustomization.resultScreenCustomization.customStaticResultAnimationUnsuccess = R.drawable.ic_failed

        currentCustomization.resultScreenCustomization.showUploadProgressBar = true
        // The upload bar's fill shares activityIndicatorColor with the spinner, while its track
        // uses its own literal color.
        currentCustomization.resultScreenCustomization.uploadProgressTrackColor = Color.parseColor("#e1e1e1")
        currentCustomization.resultScreenCustomization.uploadProgressFillColor = activityIndicatorColor

        //
        // Cancel Button Customization
        //
        currentCustomization.cancelButtonCustomization.customImage = R.drawable.ic_close_secondary
        currentCustomization.cancelButtonCustomization
            .setLocation(FaceTecCancelButtonCustomization.ButtonLocation.TOP_RIGHT)

        //
        // ID Scan Customization
        //

        currentCustomization.idScanCustomization.buttonFont = regularFont
        currentCustomization.idScanCustomization.buttonTextNormalColor = white
        currentCustomization.idScanCustomization.buttonBackgroundNormalColor = buttonBackgroundNormalColor
        currentCustomization.idScanCustomization.buttonTextHighlightColor = Color.WHITE
        currentCustomization.idScanCustomization.buttonBackgroundHighlightColor = buttonBackgroundHighlightColor

        currentCustomization.idScanCustomization.buttonTextDisabledColor = alternateTextColor
        currentCustomization.idScanCustomization.buttonBackgroundDisabledColor = buttonBackgroundDisabledColor
        currentCustomization.idScanCustomization.buttonBorderWidth = 0
        currentCustomization.idScanCustomization.buttonCornerRadius = 8

        currentCustomization.idScanCustomization.captureFrameStrokeColor = blue
        currentCustomization.idScanCustomization.captureFrameStrokeWidth = 2
        currentCustomization.idScanCustomization.captureFrameCornerRadius = 8

        currentCustomization.idScanCustomization.captureScreenTextBackgroundColor = Color.WHITE
        currentCustomization.idScanCustomization.captureScreenForegroundColor = black
        currentCustomization.idScanCustomization.reviewScreenTextBackgroundColor = Color.WHITE
        currentCustomization.idScanCustomization.reviewScreenForegroundColor = black
        currentCustomization.idScanCustomization.headerFont = semiboldFont
        currentCustomization.idScanCustomization.subtextFont = semiboldFont
        currentCustomization.idScanCustomization.captureScreenFocusMessageFont = regularFont
        currentCustomization.idScanCustomization.captureScreenFocusMessageTextColor = black
        // The branding image is hidden here as well as on the overlay, and the torch button
        // switches between two app drawables for its on and off states.
        currentCustomization.idScanCustomization.showSelectionScreenBrandingImage = false
        currentCustomization.idScanCustomization.activeTorchButtonImage = R.drawable.ic_flashlight_on
        currentCustomization.idScanCustomization.inactiveTorchButtonImage = R.drawable.ic_flashlight_off

        // The caller receives the fully populated object; nothing in this function passes it to
        // the SDK.
        return currentCustomization
    }
}
