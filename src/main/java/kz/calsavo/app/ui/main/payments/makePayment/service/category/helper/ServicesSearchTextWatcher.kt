package kz.calsavo.app.ui.main.payments.makePayment.service.category.helper

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import androidx.core.content.ContextCompat

import kz.calsavo.app.R
import kz.calsavo.app.core.platform.SearchTextChangedListener

/**
 * Класс для слушания текста в поле поиска
 */
class ServicesSearchTextWatcher(
    private val searchEditText: EditText,
    private val delayInMillis: Long = 300
) : TextWatcher {

    private val closeIcon: Drawable? = ContextCompat.getDrawable(searchEditText.context, R.drawable.ic_close_transfer_dest_14)

    /**
     * When no listener is set, only the close icon is updated.
     */
    private var searchListener: SearchTextChangedListener? = null
    fun setSearchListener(listener: SearchTextChangedListener?) {
        this.searchListener = listener
    }

    // Сохраняем задачи на главном потоке
    var workRunnable: Runnable? = null
    /**
     * Runnables run on the main looper, so they may update the EditText's drawables.
     */
    var handler = Handler(Looper.getMainLooper())

    override fun afterTextChanged(s: Editable?) {
        // Удаляем задачу перед добавлением текущей
        workRunnable?.let { handler.removeCallbacks(it) }

        // Устанавливаем новую задачу, слушатель будет вызван через delayInMillis миллисекунд
        workRunnable = Runnable {

            // Устанавливаем иконку крестика на поле ввода, если начали вводить текст
            if (s?.toString().isNullOrEmpty()) {
                searchEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            } else {
                searchEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, closeIcon, null)
            }

            // Возвращаем в слушатель введенный текст пользователя
            searchListener?.onSearchTextChanged(
                s?.toString() ?: "",
            )
        }
        // Each edit cancels the pending runnable before posting a new one, so only the last edit
        // within delayInMillis (300 ms by default) reaches the listener. Typing "abc" quickly
        // gives one callback with "abc", not three.
        handler.postDelayed(workRunnable!!, delayInMillis)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // do nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // do nothing
    }
}
