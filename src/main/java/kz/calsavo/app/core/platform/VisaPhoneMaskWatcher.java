/*
 * Formats input against a replaceable mask in which '#' marks a digit slot and other characters
 * are literals inserted as the user types, with no country code added. Pure deletions are left as
 * typed, and isRunning makes the watcher ignore the change caused by its own replace.
 */
package kz.calsavo.app.core.platform;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;

public class VisaPhoneMaskWatcher implements TextWatcher {
    private boolean isDeleting = false;
    private boolean isRunning = false;
    private boolean isInvalid = false;

    private CharSequence mask;

    public VisaPhoneMaskWatcher(final CharSequence mask) {
        this.mask = mask;
    }

    /**
     * Swapping the mask clears all three flags, so state left from the previous mask cannot
     * suppress or alter the next edit.
     */
    public void setPhoneMask(final CharSequence mask) {
        this.mask = mask;
        isInvalid = false;
        isRunning = false;
        isDeleting = false;

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // True only when text is removed and nothing is inserted.
        isDeleting = (count > after) && (after == 0);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!isDeleting && !isRunning) {
            final int index = start + before;
            if (index <= s.length() - 1) {
                isInvalid = !Character.isDigit(s.charAt(index));
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (isRunning)
            return;

        String value = s.toString();
        if (value == null || value.isEmpty())
            return;
        if (isDeleting) {
            return;
        }

        if (value == null || value.isEmpty()) {
            return;
        }

        isRunning = true;
        final StringBuilder builder = new StringBuilder(value);

        if (isInvalid) {
            builder.delete(0, builder.length()).append(value);
        }

        // Filters are cleared while the masked text is written so they cannot reject or trim it,
        // and are restored afterwards; doAfterChanged runs while isRunning is still set.
        final InputFilter[] inputFilters = s.getFilters();
        s.setFilters(new InputFilter[]{});

        final StringBuilder masked = mask(builder);
        value = masked.toString();
        s.replace(0, s.length(), value, 0, value.length());
        s.setFilters(inputFilters);
        doAfterChanged(s);
        isRunning = false;
    }

    /**
     * Keeps only digits, then inserts mask literals where they are missing; when the text already
     * fills the mask, the last character is dropped before an insert to hold the length. Positions
     * past the mask end are skipped rather than throwing. Mask "(###) ###" with "12345" gives
     * "(123) 45".
     */
    private StringBuilder mask(StringBuilder stringBuilder) {
        for (int i = 0; i < stringBuilder.length(); i++) {
            if (!Character.isDigit(stringBuilder.charAt(i))) {
                stringBuilder.delete(i, i + 1);
            }
        }

        for (int i = 0; i < stringBuilder.length(); i++) {
            if (i < mask.length()) {
                if (mask.charAt(i) != '#' && stringBuilder.charAt(i) != mask.charAt(i)) {
                    if (stringBuilder.length() == mask.length()) {
                        stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
                    }
                    stringBuilder.insert(i, mask.charAt(i));
                }
                if (mask.charAt(i) == '#' && !Character.isDigit(stringBuilder.charAt(i))) {
                    stringBuilder.delete(i, i + 1);
                }
            }
        }
        return stringBuilder;
    }

    public void doAfterChanged(Editable editable) {
    }

}
