/*
 * Gives typed, non-null references to the views of the regular payment layout, so callers can read
 * and fill those views without looking each one up. Either inflate overload inflates
 * R.layout.fragment_regular_payment, attaches it to a parent if asked, and passes the root to
 * bind. bind can also be called directly on a root that was inflated elsewhere. It looks up every
 * required child by id and builds the binding only when all of them are found. Once built, the
 * binding only keeps the views it was given, and getRoot returns the same root it was bound to.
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

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

/**
 * Each instance belongs to one inflated root, and its fields point at views inside that root, so
 * inflating the layout again calls for a new binding.
 */
public final class FragmentRegularPaymentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view that bind received, already cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deadlineType;

  /**
   * Field names follow the view ids in camel case: the id deadline_type_label becomes
   * deadlineTypeLabel, while an id already written as deadlineType keeps its spelling.
   */
  @NonNull
  public final TextView deadlineTypeLabel;

  @NonNull
  public final ConstraintLayout destinationLayout;

  @NonNull
  public final TextView destinationName;

  @NonNull
  public final TextView destinationNameLabel;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final TextView endDateLabel;

  @NonNull
  public final TextView fromLabel;

  @NonNull
  public final ImageView serviceIcon;

  @NonNull
  public final TextView serviceName;

  @NonNull
  public final TextView serviceNumber;

  @NonNull
  public final ImageView sourceIcon;

  @NonNull
  public final ConstraintLayout sourceLayout;

  @NonNull
  public final TextView sourceNameAndBalance;

  @NonNull
  public final TextView sourceNumber;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView startDateLabel;

  @NonNull
  public final TextView sum;

  @NonNull
  public final TextView sumLabel;

  @NonNull
  public final TextView toLabel;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  @NonNull
  public final TextView transferMadeCount;

  @NonNull
  public final TextView transferMadeCountLabel;

  /**
   * Private, so bind is the only way to create an instance, and it passes each argument only after
   * its lookup has returned a non-null view.
   */
  private FragmentRegularPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deadlineType, @NonNull TextView deadlineTypeLabel,
      @NonNull ConstraintLayout destinationLayout, @NonNull TextView destinationName,
      @NonNull TextView destinationNameLabel, @NonNull TextView endDate,
      @NonNull TextView endDateLabel, @NonNull TextView fromLabel, @NonNull ImageView serviceIcon,
      @NonNull TextView serviceName, @NonNull TextView serviceNumber, @NonNull ImageView sourceIcon,
      @NonNull ConstraintLayout sourceLayout, @NonNull TextView sourceNameAndBalance,
      @NonNull TextView sourceNumber, @NonNull TextView startDate,
      @NonNull TextView startDateLabel, @NonNull TextView sum, @NonNull TextView sumLabel,
      @NonNull TextView toLabel, @NonNull MaterialToolbar toolbarLayout,
      @NonNull TextView transferMadeCount, @NonNull TextView transferMadeCountLabel) {
    this.rootView = rootView;
    this.deadlineType = deadlineType;
    this.deadlineTypeLabel = deadlineTypeLabel;
    this.destinationLayout = destinationLayout;
    this.destinationName = destinationName;
    this.destinationNameLabel = destinationNameLabel;
    this.endDate = endDate;
    this.endDateLabel = endDateLabel;
    this.fromLabel = fromLabel;
    this.serviceIcon = serviceIcon;
    this.serviceName = serviceName;
    this.serviceNumber = serviceNumber;
    this.sourceIcon = sourceIcon;
    this.sourceLayout = sourceLayout;
    this.sourceNameAndBalance = sourceNameAndBalance;
    this.sourceNumber = sourceNumber;
    this.startDate = startDate;
    this.startDateLabel = startDateLabel;
    this.sum = sum;
    this.sumLabel = sumLabel;
    this.toLabel = toLabel;
    this.toolbarLayout = toolbarLayout;
    this.transferMadeCount = transferMadeCount;
    this.transferMadeCountLabel = transferMadeCountLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegularPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to generate layout params for the root, so the
    // root's own layout_width and layout_height attributes are not applied until something adds it
    // to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegularPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, so the inflater still takes layout params
    // from parent but returns the layout's own root rather than the parent; attaching is done
    // separately by addView.
    View root = inflater.inflate(R.layout.fragment_regular_payment, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException before any view is bound.
      parent.addView(root);
    }
    // Can throw if the inflated layout lacks any of the ids bind requires.
    return bind(root);
  }

  @NonNull
  public static FragmentRegularPaymentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call and
    // falling through to the error below. Because id is assigned just before each lookup, it
    // always holds the id of the view that was not found.
    missingId: {
      // Lookups run in field order and stop at the first miss. For example, if deadlineType and
      // deadline_type_label are found but destination_layout is not, the break happens with id
      // equal to R.id.destination_layout, and the ids after it are never searched.
      id = R.id.deadlineType;
      TextView deadlineType = ViewBindings.findChildViewById(rootView, id);
      if (deadlineType == null) {
        break missingId;
      }

      id = R.id.deadline_type_label;
      TextView deadlineTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (deadlineTypeLabel == null) {
        break missingId;
      }

      id = R.id.destination_layout;
      ConstraintLayout destinationLayout = ViewBindings.findChildViewById(rootView, id);
      if (destinationLayout == null) {
        break missingId;
      }

      id = R.id.destinationName;
      TextView destinationName = ViewBindings.findChildViewById(rootView, id);
      if (destinationName == null) {
        break missingId;
      }

      id = R.id.destination_name_label;
      TextView destinationNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (destinationNameLabel == null) {
        break missingId;
      }

      id = R.id.endDate;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.end_date_label;
      TextView endDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (endDateLabel == null) {
        break missingId;
      }

      id = R.id.from_label;
      TextView fromLabel = ViewBindings.findChildViewById(rootView, id);
      if (fromLabel == null) {
        break missingId;
      }

      id = R.id.serviceIcon;
      ImageView serviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (serviceIcon == null) {
        break missingId;
      }

      id = R.id.serviceName;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      id = R.id.serviceNumber;
      TextView serviceNumber = ViewBindings.findChildViewById(rootView, id);
      if (serviceNumber == null) {
        break missingId;
      }

      id = R.id.sourceIcon;
      ImageView sourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (sourceIcon == null) {
        break missingId;
      }

      id = R.id.source_layout;
      ConstraintLayout sourceLayout = ViewBindings.findChildViewById(rootView, id);
      if (sourceLayout == null) {
        break missingId;
      }

      id = R.id.sourceNameAndBalance;
      TextView sourceNameAndBalance = ViewBindings.findChildViewById(rootView, id);
      if (sourceNameAndBalance == null) {
        break missingId;
      }

      id = R.id.sourceNumber;
      TextView sourceNumber = ViewBindings.findChildViewById(rootView, id);
      if (sourceNumber == null) {
        break missingId;
      }

      id = R.id.startDate;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.start_date_label;
      TextView startDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (startDateLabel == null) {
        break missingId;
      }

      id = R.id.sum;
      TextView sum = ViewBindings.findChildViewById(rootView, id);
      if (sum == null) {
        break missingId;
      }

      id = R.id.sum_label;
      TextView sumLabel = ViewBindings.findChildViewById(rootView, id);
      if (sumLabel == null) {
        break missingId;
      }

      id = R.id.to_label;
      TextView toLabel = ViewBindings.findChildViewById(rootView, id);
      if (toLabel == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.transferMadeCount;
      TextView transferMadeCount = ViewBindings.findChildViewById(rootView, id);
      if (transferMadeCount == null) {
        break missingId;
      }

      id = R.id.transfer_made_count_label;
      TextView transferMadeCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (transferMadeCountLabel == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded. If the layout's root is not a
      // ConstraintLayout, bind throws a ClassCastException here instead of the missing-view error.
      return new FragmentRegularPaymentBinding((ConstraintLayout) rootView, deadlineType,
          deadlineTypeLabel, destinationLayout, destinationName, destinationNameLabel, endDate,
          endDateLabel, fromLabel, serviceIcon, serviceName, serviceNumber, sourceIcon,
          sourceLayout, sourceNameAndBalance, sourceNumber, startDate, startDateLabel, sum,
          sumLabel, toLabel, toolbarLayout, transferMadeCount, transferMadeCountLabel);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view that is missing. An id unknown to these resources would make this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
