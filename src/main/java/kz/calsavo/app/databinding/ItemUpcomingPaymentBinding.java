/*
 * Holds the views of an upcoming-payment item: an icon, a title and text views for amount and
 * date, all reached from a ConstraintLayout root. Both inflate overloads funnel into bind, which
 * resolves each child by id once so callers can read the public fields without further lookups.
 * Binding fails with an exception naming the first absent id, so each field of a built instance
 * refers to a view found in the tree.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

/**
 * A view binding class for the layout kz.calsavo.app.R.layout.item_upcoming_payment
 */
public final class ItemUpcomingPaymentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconUpcomingPayment;

    @NonNull
    public final TextView textUpcomingPaymentAmount;

    @NonNull
    public final TextView textUpcomingPaymentDate;

    @NonNull
    public final TextView titleUpcomingPayment;

    private ItemUpcomingPaymentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView iconUpcomingPayment,
            @NonNull TextView textUpcomingPaymentAmount, @NonNull TextView textUpcomingPaymentDate,
            @NonNull TextView titleUpcomingPayment) {
        this.rootView = rootView;
        this.iconUpcomingPayment = iconUpcomingPayment;
        this.textUpcomingPaymentAmount = textUpcomingPaymentAmount;
        this.textUpcomingPaymentDate = textUpcomingPaymentDate;
        this.titleUpcomingPayment = titleUpcomingPayment;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUpcomingPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attachment, so the caller must add getRoot()
        // to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUpcomingPaymentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not handed to the inflater; the view is added explicitly afterwards. A
        // true flag with a null parent therefore throws when addView is called.
        View root = inflater.inflate(R.layout.item_upcoming_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUpcomingPaymentBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // Lookups run in field order and stop at the first null, leaving that child's id in id for
        // the message below. With only textUpcomingPaymentDate missing, the first two checks pass
        // and the third breaks out.
        missingId: {
            id = R.id.iconUpcomingPayment;
            ImageView iconUpcomingPayment = ViewBindings.findChildViewById(rootView, id);
            if (iconUpcomingPayment == null) {
                break missingId;
            }

            id = R.id.textUpcomingPaymentAmount;
            TextView textUpcomingPaymentAmount = ViewBindings.findChildViewById(rootView, id);
            if (textUpcomingPaymentAmount == null) {
                break missingId;
            }

            id = R.id.textUpcomingPaymentDate;
            TextView textUpcomingPaymentDate = ViewBindings.findChildViewById(rootView, id);
            if (textUpcomingPaymentDate == null) {
                break missingId;
            }

            id = R.id.titleUpcomingPayment;
            TextView titleUpcomingPayment = ViewBindings.findChildViewById(rootView, id);
            if (titleUpcomingPayment == null) {
                break missingId;
            }

            // The root cast happens only after all four children were found, so a wrongly typed
            // root surfaces as a ClassCastException rather than a missing-view error.
            return new ItemUpcomingPaymentBinding((ConstraintLayout) rootView, iconUpcomingPayment,
                    textUpcomingPaymentAmount, textUpcomingPaymentDate, titleUpcomingPayment);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
