/*
 * Formats phone input against a caller-given mask in which '#' marks a digit slot and any other
 * character is a literal. The two earlier callbacks set the deletion and invalid-character flags,
 * and afterTextChanged then rebuilds the whole text once, guarded by isRunning so that its own
 * replace is ignored.
 */
package kz.calsavo.app.core.platform;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;

import java.util.regex.Pattern;

import timber.log.Timber;

public class PhoneMaskWatcher implements TextWatcher {
    private boolean isDeleting = false;
    private boolean isRunning = false;
    /**
     * Removes +78, +7, any other plus and every non-digit, so "+7 701" becomes "701" before the
     * country code is added back.
     */
    private Pattern excludePattern = Pattern.compile("(\\+78)|(\\+7)|(\\+)|(\\D)");
    private boolean isInvalid = false;

    private CharSequence mask;
    private CharSequence countryCode = "+7";

    public PhoneMaskWatcher(final CharSequence mask) {
        this.mask = mask;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // A change counts as deleting only when text is removed and nothing is inserted;
        // afterTextChanged then leaves the text as typed.
        isDeleting = count > after && after == 0;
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

        value = excludePattern.matcher(s).replaceAll("");
        if (value == null || value.isEmpty())
            return;

        // Set before replace, which fires this watcher again; those nested calls return early, so
        // edits made inside doAfterChanged are not re-masked either.
        isRunning = true;
        final StringBuilder builder = new StringBuilder();

        if (!value.startsWith(countryCode.toString()) || isInvalid) {
            builder.delete(0, builder.length()).append(countryCode).append(value);
        }

        final InputFilter[] inputFilters = s.getFilters();
        // Filters are lifted during the replace so they cannot alter the masked text, then
        // restored.
        s.setFilters(new InputFilter[]{});

        final StringBuilder masked = mask(builder);
        value = masked.toString();
        s.replace(0, s.length(), value, 0, value.length());
        s.setFilters(inputFilters);
        doAfterChanged(s);
        isRunning = false;
    }

    /**
     * Drops non-digits, then walks the mask inserting each missing literal. For mask "+7 (###)
     * ###-##-##" and "7701", '+' is inserted, '7' matches, then ' ' and '(' are inserted, giving
     * "+7 (701". Input longer than the mask makes charAt throw; the exception is logged and the
     * partial result is returned.
     */
    private StringBuilder mask(StringBuilder stringBuilder) {
        for (int i = 0; i < stringBuilder.length(); i++) {
            if(!Character.isDigit(stringBuilder.charAt(i))){
                stringBuilder.delete(i,i+1);
            }
        }

        try {
            for (int i = 0; i < stringBuilder.length(); i++) {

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
        } catch (Throwable e) {
            Timber.tag("Phone Mask").d(e);
        }
        return stringBuilder;
    }

    public void doAfterChanged(Editable editable) {
    }

}
