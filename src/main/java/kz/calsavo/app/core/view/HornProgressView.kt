/*
 * A compound view that inflates view_horn_progress into itself and reads optional title and
 * description attributes from XML. It mirrors one integer progress into both a "N%" label and the
 * hornView's value.
 */
package kz.calsavo.app.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import kz.calsavo.app.R
import kz.calsavo.app.databinding.ViewHornProgressBinding

class HornProgressView(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /**
     * The setter passes every assignment to the UI without clamping, so 150 shows "150%". The
     * JvmName below keeps the function form from clashing with this property's generated
     * setProgress(int).
     */
    var progress = 0
        set(value) {
            field = value
            updateProgress(value)
        }

    /**
     * The function form of assigning [progress].
     */
    @JvmName("setProgressValue")
    fun setProgress(progress: Int) {
        this.progress = progress
    }

    /**
     * Assigned in init, after inflation, because bind needs the inflated children to exist.
     */
    private val binding: ViewHornProgressBinding

    init {
        View.inflate(context, R.layout.view_horn_progress, this)
        binding = ViewHornProgressBinding.bind(this)
        // attrs is null when the view is built in code, and then the title and description keep
        // the layout's defaults.
        if (attrs != null) {
            val typedArray =
                context.theme.obtainStyledAttributes(attrs, R.styleable.HornProgressView, 0, 0)
            if (typedArray.hasValue(R.styleable.HornProgressView_horn_title)) {
                setTitle(typedArray.getText(R.styleable.HornProgressView_horn_title))
            }
            if (typedArray.hasValue(R.styleable.HornProgressView_horn_description)) {
                setDescription(typedArray.getText(R.styleable.HornProgressView_horn_description))
            }
            // The TypedArray must be recycled after use, and it is read only before this point.
            typedArray.recycle()
        }
        // The property initializer does not run the custom setter, so the "0%" text and the horn
        // value are set explicitly here.
        updateProgress(0)
    }

    fun setTitle(title: CharSequence) {
        binding.titleTextView.text = title
    }

    fun setDescription(description: CharSequence) {
        binding.descriptionTextView.text = description
    }

    private fun updateProgress(progress: Int) {
        binding.progressTextView.text = "$progress%"
        binding.hornView.value = progress
    }

}
