/*
 * Stand-in for the budiyev code scanner (com.budiyev.android.codescanner: CodeScanner,
 * CodeScannerView, DecodeCallback, ErrorCallback, ScanMode), which no registry here serves. It
 * is not the real library: the camera is a device, so the view draws only the scan frame, and a
 * host hands it a read code with CodeScannerView.deliverScan; while the preview runs, the scanner
 * passes a code of an accepted format to the decode callback on the main thread.
 */
package com.budiyev.android.codescanner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.google.zxing.ResultPoint

enum class ScanMode { SINGLE, CONTINUOUS, PREVIEW }

fun interface DecodeCallback {
    fun onDecoded(result: Result)
}

fun interface ErrorCallback {
    fun onError(thrown: Throwable)
}

class CodeScanner(context: Context, private val scannerView: CodeScannerView, val cameraId: Int) {

    var formats: List<BarcodeFormat> = ALL_FORMATS
    var scanMode = ScanMode.SINGLE
    var decodeCallback: DecodeCallback? = null
    var errorCallback: ErrorCallback? = null
    var autoFocusInterval = 2000L
    var isFlashEnabled = false

    var isPreviewActive = false
        private set

    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        scannerView.scanner = this
    }

    fun startPreview() {
        isPreviewActive = true
    }

    fun releaseResources() {
        isPreviewActive = false
    }

    internal fun deliver(text: String, format: BarcodeFormat): Boolean {
        if (!isPreviewActive || scanMode == ScanMode.PREVIEW || format !in formats) return false
        if (scanMode == ScanMode.SINGLE) isPreviewActive = false
        val result = Result(text, text.toByteArray(), arrayOf<ResultPoint>(), format)
        mainHandler.post { decodeCallback?.onDecoded(result) }
        return true
    }

    companion object {
        @JvmField
        val ALL_FORMATS: List<BarcodeFormat> = BarcodeFormat.values().toList()
    }
}

class CodeScannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var frameAspectRatioWidth = 1f
    var frameAspectRatioHeight = 1f
    var frameSize = 0.75f

    internal var scanner: CodeScanner? = null

    private val framePaint = Paint().apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 4f
    }

    init {
        setWillNotDraw(false)
        setBackgroundColor(Color.BLACK)
    }

    /**
     * Hands the attached scanner a code as its camera would read it. Returns false when no
     * scanner is attached, its preview is not running or it does not accept the format.
     */
    fun deliverScan(text: String, format: BarcodeFormat = BarcodeFormat.QR_CODE): Boolean =
        scanner?.deliver(text, format) ?: false

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val maxSide = minOf(width, height) * frameSize
        val ratio = frameAspectRatioWidth / frameAspectRatioHeight
        val frameWidth = if (ratio >= 1f) maxSide else maxSide * ratio
        val frameHeight = if (ratio >= 1f) maxSide / ratio else maxSide
        val left = (width - frameWidth) / 2f
        val top = (height - frameHeight) / 2f
        canvas.drawRect(left, top, left + frameWidth, top + frameHeight, framePaint)
    }
}
