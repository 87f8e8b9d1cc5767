/*
 * Gives typed, non-null access to the twenty views of the fragment_my_bids_filter layout, whose
 * root is a LinearLayout. Either inflate overload inflates the layout and passes the root to bind.
 * bind looks up each ID in turn and constructs the object only after every lookup succeeds, so no
 * public field is null. getRoot returns the same LinearLayout that bind received.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.calsavo.app.R;

/**
 * Fields are final and set only by the private constructor, so each instance is tied to the one
 * view tree passed to bind.
 */
public final class FragmentMyBidsFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button applyButton;

  /**
   * Paired with currenciesInput below; status with statusInput and type with typeInput follow the
   * same edit-text-plus-layout pattern.
   */
  @NonNull
  public final TextInputEditText currencies;

  @NonNull
  public final TextInputLayout currenciesInput;

  /**
   * Declared as a plain View, so any view class under R.id.divider satisfies the lookup, and only
   * View methods are available without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView fromArrow;

  @NonNull
  public final ImageView fromCalendar;

  /**
   * fromDateLayout and toDateLayout are both ConstraintLayouts, and each has arrow, calendar, date
   * text and title fields with matching types.
   */
  @NonNull
  public final ConstraintLayout fromDateLayout;

  @NonNull
  public final TextView fromDateText;

  @NonNull
  public final TextView fromTitle;

  @NonNull
  public final TextView periodLabel;

  @NonNull
  public final TextInputEditText status;

  @NonNull
  public final TextInputLayout statusInput;

  @NonNull
  public final ImageView toArrow;

  @NonNull
  public final ImageView toCalendar;

  @NonNull
  public final ConstraintLayout toDateLayout;

  @NonNull
  public final TextView toDateText;

  @NonNull
  public final TextView toTitle;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  @NonNull
  public final TextInputEditText type;

  @NonNull
  public final TextInputLayout typeInput;

  /**
   * Private; bind is its only caller and passes views already checked for null.
   */
  private FragmentMyBidsFilterBinding(@NonNull LinearLayout rootView, @NonNull Button applyButton,
      @NonNull TextInputEditText currencies, @NonNull TextInputLayout currenciesInput,
      @NonNull View divider, @NonNull ImageView fromArrow, @NonNull ImageView fromCalendar,
      @NonNull ConstraintLayout fromDateLayout, @NonNull TextView fromDateText,
      @NonNull TextView fromTitle, @NonNull TextView periodLabel, @NonNull TextInputEditText status,
      @NonNull TextInputLayout statusInput, @NonNull ImageView toArrow, @NonNull ImageView toCalendar,
      @NonNull ConstraintLayout toDateLayout, @NonNull TextView toDateText, @NonNull TextView toTitle,
      @NonNull MaterialToolbar toolbarLayout, @NonNull TextInputEditText type,
      @NonNull TextInputLayout typeInput) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.currencies = currencies;
    this.currenciesInput = currenciesInput;
    this.divider = divider;
    this.fromArrow = fromArrow;
    this.fromCalendar = fromCalendar;
    this.fromDateLayout = fromDateLayout;
    this.fromDateText = fromDateText;
    this.fromTitle = fromTitle;
    this.periodLabel = periodLabel;
    this.status = status;
    this.statusInput = statusInput;
    this.toArrow = toArrow;
    this.toCalendar = toCalendar;
    this.toDateLayout = toDateLayout;
    this.toDateText = toDateText;
    this.toTitle = toTitle;
    this.toolbarLayout = toolbarLayout;
    this.type = type;
    this.typeInput = typeInput;
  }

  /**
   * Returns the root as LinearLayout, the type bind cast it to, instead of ViewBinding's plain
   * View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes are not turned into LayoutParams; the container
   * that receives getRoot must supply them.
   */
  @NonNull
  public static FragmentMyBidsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBidsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can create LayoutParams for it; attachToRoot stays
    // false so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_my_bids_filter, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached, so a missing view is reported with the root already
    // inside parent.
    return bind(root);
  }

  /**
   * Looks up the IDs in field order and stops at the first absent one. If both status and toTitle
   * are missing, the ten lookups before status succeed, id stays R.id.status, and toTitle is never
   * checked.
   */
  @NonNull
  public static FragmentMyBidsFilterBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with its ID in `id`.
    int id;
    missingId: {
      id = R.id.applyButton;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.currencies;
      TextInputEditText currencies = ViewBindings.findChildViewById(rootView, id);
      if (currencies == null) {
        break missingId;
      }

      id = R.id.currenciesInput;
      TextInputLayout currenciesInput = ViewBindings.findChildViewById(rootView, id);
      if (currenciesInput == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fromArrow;
      ImageView fromArrow = ViewBindings.findChildViewById(rootView, id);
      if (fromArrow == null) {
        break missingId;
      }

      id = R.id.fromCalendar;
      ImageView fromCalendar = ViewBindings.findChildViewById(rootView, id);
      if (fromCalendar == null) {
        break missingId;
      }

      id = R.id.fromDateLayout;
      ConstraintLayout fromDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (fromDateLayout == null) {
        break missingId;
      }

      id = R.id.fromDateText;
      TextView fromDateText = ViewBindings.findChildViewById(rootView, id);
      if (fromDateText == null) {
        break missingId;
      }

      id = R.id.fromTitle;
      TextView fromTitle = ViewBindings.findChildViewById(rootView, id);
      if (fromTitle == null) {
        break missingId;
      }

      id = R.id.periodLabel;
      TextView periodLabel = ViewBindings.findChildViewById(rootView, id);
      if (periodLabel == null) {
        break missingId;
      }

      id = R.id.status;
      TextInputEditText status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.statusInput;
      TextInputLayout statusInput = ViewBindings.findChildViewById(rootView, id);
      if (statusInput == null) {
        break missingId;
      }

      id = R.id.toArrow;
      ImageView toArrow = ViewBindings.findChildViewById(rootView, id);
      if (toArrow == null) {
        break missingId;
      }

      id = R.id.toCalendar;
      ImageView toCalendar = ViewBindings.findChildViewById(rootView, id);
      if (toCalendar == null) {
        break missingId;
      }

      id = R.id.toDateLayout;
      ConstraintLayout toDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (toDateLayout == null) {
        break missingId;
      }

      id = R.id.toDateText;
      TextView toDateText = ViewBindings.findChildViewById(rootView, id);
      if (toDateText == null) {
        break missingId;
      }

      id = R.id.toTitle;
      TextView toTitle = ViewBindings.findChildViewById(rootView, id);
      if (toTitle == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.type;
      TextInputEditText type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.typeInput;
      TextInputLayout typeInput = ViewBindings.findChildViewById(rootView, id);
      if (typeInput == null) {
        break missingId;
      }

      // All twenty lookups have succeeded here; the cast throws ClassCastException if the layout's
      // root is not a LinearLayout.
      return new FragmentMyBidsFilterBinding((LinearLayout) rootView, applyButton, currencies,
          currenciesInput, divider, fromArrow, fromCalendar, fromDateLayout, fromDateText, fromTitle,
          periodLabel, status, statusInput, toArrow, toCalendar, toDateLayout, toDateText, toTitle,
          toolbarLayout, type, typeInput);
    }
    // getResourceName gives the package:type/entry form, so the status case produces a message
    // ending in id/status.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException is not caught here, so it reaches the caller of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
