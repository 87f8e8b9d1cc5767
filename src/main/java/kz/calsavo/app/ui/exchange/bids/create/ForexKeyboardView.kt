/*
 * Provides an on-screen numeric keyboard that edits an attached EditText directly and paints its
 * own key backgrounds. Each key press reaches onKey, which inserts characters at the cursor,
 * deletes the character before it, or passes enter and ready presses to the onEnter and onReady
 * callbacks. The increment and decrement keys parse the whole field as a number, add or subtract
 * step, and rewrite the field using the format that the step setter derives. The owner must set
 * editText and step: while editText is null every key is ignored, and while step is null the
 * increment and decrement keys do nothing.
 */
package kz.calsavo.app.ui.exchange.bids.create

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.text.Editable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.EditText
import kz.calsavo.app.R
import java.math.BigDecimal
import java.text.DecimalFormat
import kotlin.math.truncate

class ForexKeyboardView : KeyboardView, KeyboardView.OnKeyboardActionListener {

  constructor(context: Context,attrs: AttributeSet?): super(context, attrs) {
    init()
  }
  constructor(context: Context,attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle) {
    init()
  }

  /**
   * Sets the grouping separator to a space, which strToDouble then strips before parsing.
   * Registering this view as its own listener routes every key press to onKey.
   */
  fun init() {
    formatter.decimalFormatSymbols = formatter.decimalFormatSymbols.apply { groupingSeparator = ' ' }
    keyboard = Keyboard(context, R.xml.forexkey)
    setOnKeyboardActionListener(this);
  }

  var editText: EditText? = null
  /**
   * Each assignment recomputes stepFormatter. A step of zero or below falls back to one decimal
   * place.
   */
  var step: Double? = null
    set(value) {
      field = value
      stepFormatter = "%."

      // Precision of the format follows the number of decimal places in a fractional step
      if (value != null)
        if (value<1.0 )
          // With step 0.01 the loop runs twice (0.1, then 1.0), giving "%.2f". With 0.25 it runs
          // once, but the step's two decimal places give "%.2f". A step of 1 or more leaves "%.",
          // so doubleToStr skips the 'f'
          // branch.
          if (value>0.0) {
            var i = 0
            var amount: Double = value
            while (amount < 1.0) {
              i++
              amount = amount * 10
            }
            stepFormatter = stepFormatter + maxOf(i, BigDecimal.valueOf(value).stripTrailingZeros().scale()) + "f"
          }
          else stepFormatter = "%.1f"
    }
  private val formatter = DecimalFormat("###,###")
  private var stepFormatter = "%."

  var onEnter: () -> Unit = {}
  var onReady: () -> Unit = {}

  /**
   * Edits go to the EditText's Editable at selectionStart. Any code not matched below is inserted
   * as the character with that code, so a code of 55 inserts '7'.
   */
  override fun onKey(primaryCode: Int, keyCodes: IntArray) {
    if (this.editText == null) return
    val clearText = this.editText!!.text
    val cursorPosition = this.editText!!.selectionStart

    when (primaryCode) {
      POINT_KEY -> clearText.insert(cursorPosition, ".")
      BACK_SPACE_KEY -> {
          // Removes the one character before the cursor. At position 0 nothing happens.
          if (cursorPosition > 0) clearText.delete(cursorPosition - 1, cursorPosition)
      }
      ENTER_KEY -> onEnter.invoke()
      INC_KEY -> step?.let { add(clearText, it) }
      DEC_KEY -> step?.let { sub(clearText, it) }
      READY_KEY -> onReady.invoke()
      else -> clearText.insert(cursorPosition, primaryCode.toChar().toString())
    }
  }

  /**
   * Empty text counts as 0.0, so the step keys also work on an empty field. Grouping separators
   * are removed before parsing, and any other text that cannot be parsed returns null, which makes
   * add and sub leave the field untouched.
   */
  private fun strToDouble(strValue:String): Double? {
    return if (strValue.isEmpty()) 0.0 else
      strValue.replace(formatter.decimalFormatSymbols.groupingSeparator,'*')
          .replace("*","")
          .toDoubleOrNull()
  }

  private fun doubleToStr(d: Double): String {
    // Whole results print without decimals, so 5.0 becomes "5". Double.toLong clamps values beyond
    // the Long range.
    return if (truncate(d)==d) d.toLong().toString() else {
      if (stepFormatter.contains('f',true))
      // String.format uses the default locale, so a decimal comma is turned into a point. With
      // step 0.25 and a value of 1000.25 the result is "1000.25".
      String.format(stepFormatter,d).replace(',','.') else
      String.format(d.toString(),"0.00%f")
    }
  }

  /**
   * Replaces the whole field with the sum, so any grouping the user typed is dropped. For example,
   * "1 000" with step 0.25 becomes "1000.25".
   */
  private fun add(editable: Editable, step: Double) {
    strToDouble(editable.toString())?.let {
      val amount = it + step
      editable.clear()
      editable.append(doubleToStr(amount))
    }
  }

  private fun sub(editable: Editable, step: Double) {
    strToDouble(editable.toString())?.let {
      val result = it - step
      editable.clear()
      // Results below zero are clamped to "0", so 0.1 minus a step of 0.25 gives "0".
      if (result < 0) editable.append("0") else editable.append(doubleToStr(result))
    }
  }

  val styleNumKeys = Paint(Paint.ANTI_ALIAS_FLAG).apply{
    style = Paint.Style.STROKE
    color = resources.getColor(R.color.keyColor)
  }

  val styleFuncKeys = Paint(Paint.ANTI_ALIAS_FLAG).apply{
    style = Paint.Style.FILL_AND_STROKE
    color = resources.getColor(R.color.keyColor)
  }

  val styleReadyKeys = Paint(Paint.ANTI_ALIAS_FLAG).apply{
    style = Paint.Style.FILL_AND_STROKE
    color = resources.getColor(R.color.color_background_white)
  }

  val styleText = Paint(Paint.ANTI_ALIAS_FLAG).apply{
    textAlign = Paint.Align.CENTER
    color = resources.getColor(R.color.textColorDark)
    textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 25f, resources.displayMetrics)
  }

  val styleTextReady = Paint(Paint.ANTI_ALIAS_FLAG).apply{
    textAlign = Paint.Align.RIGHT
    color = resources.getColor(R.color.colorAccent)
    textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20f, resources.displayMetrics)
  }

  private val codesOfGray = listOf(INC_KEY,DEC_KEY, ENTER_KEY,EMPTY_KEY)

  /**
   * Paints over the default key drawing. Keys in codesOfGray get a filled rectangle with their
   * icon and label centred, the ready key gets a fill in the white background colour with the done
   * text, and every other key gets only an outline.
   */
  override fun onDraw(canvas: Canvas?) {
    super.onDraw(canvas)
    for (key in keyboard.keys) {
      canvas?.run {
        if (codesOfGray.contains(key.codes[0])) {
          drawRect(Rect(key.x, key.y, key.x + key.width, key.y + key.height), styleFuncKeys)
          key.icon?.let {
            val iconWidth = it.intrinsicWidth
            val iconHeight = it.intrinsicHeight
            // Centres the icon within the key. With a key 100 pixels wide and an icon 40 pixels
            // wide, left is key.x + 30.
            val top = key.y + ((key.height - iconHeight) / 2)
            val left = key.x + ((key.width - iconWidth) / 2)
            drawIcon(this, it, left, top, iconWidth, iconHeight)
          }
          key.label?.let { drawText(it.toString(), (key.x + key.width / 2).toFloat(), (key.y + key.height / 2).toFloat(), styleText) }
        } else
          if (key.codes[0] == READY_KEY)
          {
            drawRect(Rect(key.x, key.y, key.x + key.width, key.y + key.height), styleReadyKeys)
            // The label only decides whether text is drawn. The text shown is always the
            // services_done string, right-aligned one twenty-fourth of the key width in from the
            // right edge and one third of the key height above the bottom.
            key.label?.let { drawText(context.getText(R.string.services_done).toString(),
                (key.x+key.width-key.width/24).toFloat(),
                (key.y+key.height-key.height/3).toFloat(), styleTextReady) }
          }
          else {
            drawRect(Rect(key.x, key.y, key.x + key.width, key.y + key.height), styleNumKeys)
          }
      }
    }
  }

  /**
   * Translates the canvas so the drawable can use bounds at the origin, then translates back so
   * later drawing in onDraw is not shifted.
   */
  private fun drawIcon(canvas: Canvas, drawable: Drawable, x: Int, y: Int, w: Int, h: Int) {
    canvas.translate(x.toFloat(), y.toFloat())
    drawable.setBounds(0, 0, w, h)
    drawable.draw(canvas)
    canvas.translate((-x).toFloat(), (-y).toFloat())
  }

  override fun onPress(primaryCode: Int) {}
  override fun onRelease(primaryCode: Int) {}
  override fun onText(text: CharSequence) {}
  override fun swipeLeft() {}
  override fun swipeRight() {}
  override fun swipeDown() {}
  override fun swipeUp() {}

  companion object {
    /**
     * onKey and onDraw compare these values with the first code of each key loaded from the layout
     * set in init. EMPTY_KEY is used only to choose gray painting.
     */
    private const val ENTER_KEY: Int = 13
    private const val BACK_SPACE_KEY: Int = -2
    private const val INC_KEY: Int = -3
    private const val DEC_KEY: Int = -4
    private const val POINT_KEY: Int = 110
    private const val EMPTY_KEY: Int = -10
    private const val READY_KEY: Int = -5
  }
}
