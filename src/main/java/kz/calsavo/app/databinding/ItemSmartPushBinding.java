/*
 * Binds the views of the item_smart_push layout, whose root is a NestedScrollView, into one object
 * with a final field per required child view. Callers either inflate the layout through one of the
 * two inflate methods or pass an already inflated root to bind. Both paths end in bind, which
 * looks up every child by id in a fixed order and hands them all to the private constructor. A
 * binding cannot exist with a missing child, because bind throws before construction when any
 * lookup returns null.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemSmartPushBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object bind received, cast to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView blockedButton;

  @NonNull
  public final Space bottomMargin;

  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout countDown;

  @NonNull
  public final AppCompatTextView countDownDay;

  @NonNull
  public final AppCompatTextView countDownHour;

  @NonNull
  public final AppCompatTextView countDownMinutes;

  @NonNull
  public final AppCompatTextView dateDivider;

  /**
   * Typed as a plain View, so bind accepts any view class under the overlay id; code needing a
   * subtype has to cast it.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final FrameLayout parentContainer;

  @NonNull
  public final AppCompatTextView smartPushLink;

  @NonNull
  public final AppCompatTextView smartPushText;

  @NonNull
  public final AppCompatTextView smartPushTitle;

  @NonNull
  public final AppCompatTextView textDays;

  @NonNull
  public final AppCompatTextView textHour;

  @NonNull
  public final AppCompatTextView textMinutes;

  @NonNull
  public final AppCompatTextView timeDivider;

  @NonNull
  public final ConstraintLayout topData;

  /**
   * Only bind calls this constructor, and only after every lookup returned non-null, so each field
   * is set once and is never null afterwards.
   */
  private ItemSmartPushBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView blockedButton, @NonNull Space bottomMargin,
      @NonNull AppCompatTextView cancelButton, @NonNull ConstraintLayout container,
      @NonNull ConstraintLayout countDown, @NonNull AppCompatTextView countDownDay,
      @NonNull AppCompatTextView countDownHour, @NonNull AppCompatTextView countDownMinutes,
      @NonNull AppCompatTextView dateDivider, @NonNull View overlay,
      @NonNull FrameLayout parentContainer, @NonNull AppCompatTextView smartPushLink,
      @NonNull AppCompatTextView smartPushText, @NonNull AppCompatTextView smartPushTitle,
      @NonNull AppCompatTextView textDays, @NonNull AppCompatTextView textHour,
      @NonNull AppCompatTextView textMinutes, @NonNull AppCompatTextView timeDivider,
      @NonNull ConstraintLayout topData) {
    this.rootView = rootView;
    this.blockedButton = blockedButton;
    this.bottomMargin = bottomMargin;
    this.cancelButton = cancelButton;
    this.container = container;
    this.countDown = countDown;
    this.countDownDay = countDownDay;
    this.countDownHour = countDownHour;
    this.countDownMinutes = countDownMinutes;
    this.dateDivider = dateDivider;
    this.overlay = overlay;
    this.parentContainer = parentContainer;
    this.smartPushLink = smartPushLink;
    this.smartPushText = smartPushText;
    this.smartPushTitle = smartPushTitle;
    this.textDays = textDays;
    this.textHour = textHour;
    this.textMinutes = textMinutes;
    this.timeDivider = timeDivider;
    this.topData = topData;
  }

  /**
   * Returns the stored root without any lookup; the covariant return type gives callers a
   * NestedScrollView without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout attributes get no parent layout params
   * and the view is left unattached for the caller to place.
   */
  @NonNull
  public static ItemSmartPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and attaches by hand afterwards, so inflate returns
   * the new layout root rather than the parent and bind receives that root in both cases.
   */
  @NonNull
  public static ItemSmartPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent even when not attaching lets the inflater build layout params of the parent's
    // type from the root element's layout attributes.
    View root = inflater.inflate(R.layout.item_smart_push, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id, and ClassCastException if a found
   * view or the root is not of the expected type.
   */
  @NonNull
  public static ItemSmartPushBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing only the first is reported;
      // with bottomMargin and topData both absent, the message names bottomMargin's id.
      id = R.id.blockedButton;
      AppCompatImageView blockedButton = ViewBindings.findChildViewById(rootView, id);
      if (blockedButton == null) {
        break missingId;
      }

      id = R.id.bottomMargin;
      Space bottomMargin = ViewBindings.findChildViewById(rootView, id);
      if (bottomMargin == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      AppCompatTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.countDown;
      ConstraintLayout countDown = ViewBindings.findChildViewById(rootView, id);
      if (countDown == null) {
        break missingId;
      }

      id = R.id.countDownDay;
      AppCompatTextView countDownDay = ViewBindings.findChildViewById(rootView, id);
      if (countDownDay == null) {
        break missingId;
      }

      id = R.id.countDownHour;
      AppCompatTextView countDownHour = ViewBindings.findChildViewById(rootView, id);
      if (countDownHour == null) {
        break missingId;
      }

      id = R.id.countDownMinutes;
      AppCompatTextView countDownMinutes = ViewBindings.findChildViewById(rootView, id);
      if (countDownMinutes == null) {
        break missingId;
      }

      // The id here is date_divider while the field is dateDivider, so an error for this view
      // shows the underscored name; the same holds for time_divider below.
      id = R.id.date_divider;
      AppCompatTextView dateDivider = ViewBindings.findChildViewById(rootView, id);
      if (dateDivider == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.parentContainer;
      FrameLayout parentContainer = ViewBindings.findChildViewById(rootView, id);
      if (parentContainer == null) {
        break missingId;
      }

      id = R.id.smartPushLink;
      AppCompatTextView smartPushLink = ViewBindings.findChildViewById(rootView, id);
      if (smartPushLink == null) {
        break missingId;
      }

      id = R.id.smartPushText;
      AppCompatTextView smartPushText = ViewBindings.findChildViewById(rootView, id);
      if (smartPushText == null) {
        break missingId;
      }

      id = R.id.smartPushTitle;
      AppCompatTextView smartPushTitle = ViewBindings.findChildViewById(rootView, id);
      if (smartPushTitle == null) {
        break missingId;
      }

      id = R.id.textDays;
      AppCompatTextView textDays = ViewBindings.findChildViewById(rootView, id);
      if (textDays == null) {
        break missingId;
      }

      id = R.id.textHour;
      AppCompatTextView textHour = ViewBindings.findChildViewById(rootView, id);
      if (textHour == null) {
        break missingId;
      }

      id = R.id.textMinutes;
      AppCompatTextView textMinutes = ViewBindings.findChildViewById(rootView, id);
      if (textMinutes == null) {
        break missingId;
      }

      id = R.id.time_divider;
      AppCompatTextView timeDivider = ViewBindings.findChildViewById(rootView, id);
      if (timeDivider == null) {
        break missingId;
      }

      id = R.id.topData;
      ConstraintLayout topData = ViewBindings.findChildViewById(rootView, id);
      if (topData == null) {
        break missingId;
      }

      // The root is cast only after all nineteen lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new ItemSmartPushBinding((NestedScrollView) rootView, blockedButton, bottomMargin,
          cancelButton, container, countDown, countDownDay, countDownHour, countDownMinutes,
          dateDivider, overlay, parentContainer, smartPushLink, smartPushText, smartPushTitle,
          textDays, textHour, textMinutes, timeDivider, topData);
    }
    // getResourceName turns the numeric id held at the break into a package:id/entry name, for
    // example one ending in id/bottomMargin, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
