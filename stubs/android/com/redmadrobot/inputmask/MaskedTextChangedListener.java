/*
 * Stand-in for RedMadRobot's input mask (com.redmadrobot.inputmask.MaskedTextChangedListener),
 * which no registry here serves. It is not the real library; it does the work for the masks the
 * app builds: "[0]" (also "[000]") takes one digit per 0, "{c}" is a fixed character kept in both
 * the shown text and the extracted value, any other character is shown only. Typed text is
 * formatted as the user types; a fixed character that the text does not hold is inserted, a
 * character that a digit slot can't take is dropped, and with autocomplete the fixed characters
 * after the text are appended. Written in Java so that both valueListener and setValueListener
 * reach the same listener from Kotlin, as the app's callers use both.
 */
package com.redmadrobot.inputmask;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Parses the mask once into slots, each an int pair of kind and character, and runs every text
 * through apply, which walks text and slots together to build the shown text, the extracted value,
 * the caret and whether every slot was filled. Typed edits are worked out in onTextChanged and
 * written back in afterTextChanged, with this watcher removed meanwhile so that its own replace
 * does not run it again. setText and a gain of focus with autocomplete write through show instead.
 * Both paths pass the result to the value listener, if set. For "[000]{-}[00]" and "12345", apply
 * gives "123-45", filled.
 */
public class MaskedTextChangedListener implements TextWatcher, View.OnFocusChangeListener {

    public interface ValueListener {
        void onTextChanged(boolean maskFilled, @NonNull String extractedValue, @NonNull String formattedValue);
    }

    private static final char DIGIT = 0;
    private static final int FIXED = 1;
    private static final int FREE = 2;
    private static final int VALUE = 3;

    private final List<int[]> slots = new ArrayList<>();
    private final boolean autocomplete;
    private final WeakReference<EditText> field;
    @Nullable
    private ValueListener valueListener;

    private String afterText = "";
    private int caretPosition = 0;
    private Result lastResult = new Result("", "", 0, false);

    public MaskedTextChangedListener(@NonNull String format, @NonNull EditText field,
                                     @Nullable ValueListener valueListener) {
        this(format, true, field, valueListener);
    }

    public MaskedTextChangedListener(@NonNull String format, boolean autocomplete,
                                     @NonNull EditText field, @Nullable ValueListener valueListener) {
        parse(format);
        this.autocomplete = autocomplete;
        this.field = new WeakReference<>(field);
        this.valueListener = valueListener;
    }

    @Nullable
    public ValueListener getValueListener() {
        return valueListener;
    }

    public void setValueListener(@Nullable ValueListener valueListener) {
        this.valueListener = valueListener;
    }

    /** Formats the text by the mask, shows it in the field and reports it. */
    public void setText(@NonNull String text, boolean autocomplete) {
        Result result = apply(text, text.length(), autocomplete);
        show(result);
    }

    public void setText(@NonNull String text) {
        setText(text, autocomplete);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean deletion = before > 0 && count == 0;
        int caret = deletion ? start : start + count;
        lastResult = apply(s.toString(), caret, autocomplete && !deletion);
        afterText = lastResult.formatted;
        caretPosition = deletion ? Math.min(start, afterText.length()) : lastResult.caret;
    }

    @Override
    public void afterTextChanged(Editable edit) {
        EditText editText = field.get();
        if (editText == null) return;
        editText.removeTextChangedListener(this);
        edit.replace(0, edit.length(), afterText);
        editText.setSelection(Math.min(caretPosition, editText.length()));
        editText.addTextChangedListener(this);
        report(lastResult);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        EditText editText = field.get();
        if (!autocomplete || !hasFocus || editText == null) return;
        String text = editText.getText().toString();
        show(apply(text, text.length(), true));
    }

    private void show(Result result) {
        EditText editText = field.get();
        afterText = result.formatted;
        caretPosition = result.caret;
        lastResult = result;
        if (editText != null) {
            editText.setText(afterText);
            editText.setSelection(Math.min(caretPosition, editText.length()));
        }
        report(result);
    }

    private void report(Result result) {
        if (valueListener != null) {
            valueListener.onTextChanged(result.complete, result.extracted, result.formatted);
        }
    }

    private void parse(String format) {
        int mode = FREE;
        for (int i = 0; i < format.length(); i++) {
            char c = format.charAt(i);
            if (mode == FREE && c == '[') {
                mode = VALUE;
            } else if (mode == FREE && c == '{') {
                mode = FIXED;
            } else if ((mode == VALUE && c == ']') || (mode == FIXED && c == '}')) {
                mode = FREE;
            } else if (mode == VALUE) {
                if (c != '0') throw new IllegalArgumentException("Unsupported mask character '" + c + "' in " + format);
                slots.add(new int[]{VALUE, DIGIT});
            } else {
                slots.add(new int[]{mode, c});
            }
        }
    }

    private Result apply(String text, int caret, boolean autocomplete) {
        StringBuilder formatted = new StringBuilder();
        StringBuilder extracted = new StringBuilder();
        int formattedCaret = -1;
        int i = 0;
        int s = 0;
        while (s < slots.size()) {
            if (i == caret && formattedCaret < 0 && i < text.length()) formattedCaret = formatted.length();
            int[] slot = slots.get(s);
            if (i < text.length()) {
                char c = text.charAt(i);
                if (slot[0] == VALUE) {
                    if (Character.isDigit(c)) {
                        formatted.append(c);
                        extracted.append(c);
                        s++;
                    }
                    i++;
                } else {
                    char own = (char) slot[1];
                    formatted.append(own);
                    if (slot[0] == FIXED) extracted.append(own);
                    if (c == own) i++;
                    s++;
                }
            } else if (autocomplete && slot[0] != VALUE) {
                char own = (char) slot[1];
                formatted.append(own);
                if (slot[0] == FIXED) extracted.append(own);
                s++;
            } else {
                break;
            }
        }
        if (formattedCaret < 0) formattedCaret = formatted.length();
        return new Result(formatted.toString(), extracted.toString(), formattedCaret, s == slots.size());
    }

    private static final class Result {
        final String formatted;
        final String extracted;
        final int caret;
        final boolean complete;

        Result(String formatted, String extracted, int caret, boolean complete) {
            this.formatted = formatted;
            this.extracted = extracted;
            this.caret = caret;
            this.complete = complete;
        }
    }
}
