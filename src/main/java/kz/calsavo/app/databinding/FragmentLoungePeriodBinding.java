/*
 * Gives typed, final references to the views of the fragment_lounge_period layout: two parallel
 * groups, one with a from prefix and one with a to prefix, each with a container, title, date
 * text, arrow and calendar image, plus a title, divider, find button, scroll view and toolbar.
 * Views are found only in bind, which both inflate overloads call after inflating. The private
 * constructor just stores what bind found, and the root is held as a LinearLayout.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentLoungePeriodBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it typed as LinearLayout rather than as a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so no subtype methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final Button findBtn;

  @NonNull
  public final ImageView fromArrow;

  @NonNull
  public final ImageView fromCalendar;

  @NonNull
  public final TextView fromDateText;

  @NonNull
  public final TextView fromTitle;

  /**
   * The two date containers are separate fields from the views inside them, so callers reach the
   * prefixed text and image views directly rather than through these containers.
   */
  @NonNull
  public final ConstraintLayout layoutFromDate;

  @NonNull
  public final ConstraintLayout layoutToDate;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titlePeriod;

  @NonNull
  public final ImageView toArrow;

  @NonNull
  public final ImageView toCalendar;

  @NonNull
  public final TextView toDateText;

  @NonNull
  public final TextView toTitle;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  /**
   * Private and reached only from bind, after all fifteen child views have been found; it stores
   * the references in the order given and checks nothing.
   */
  private FragmentLoungePeriodBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull Button findBtn, @NonNull ImageView fromArrow, @NonNull ImageView fromCalendar,
      @NonNull TextView fromDateText, @NonNull TextView fromTitle,
      @NonNull ConstraintLayout layoutFromDate, @NonNull ConstraintLayout layoutToDate,
      @NonNull ScrollView scrollView, @NonNull TextView titlePeriod, @NonNull ImageView toArrow,
      @NonNull ImageView toCalendar, @NonNull TextView toDateText, @NonNull TextView toTitle,
      @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.divider = divider;
    this.findBtn = findBtn;
    this.fromArrow = fromArrow;
    this.fromCalendar = fromCalendar;
    this.fromDateText = fromDateText;
    this.fromTitle = fromTitle;
    this.layoutFromDate = layoutFromDate;
    this.layoutToDate = layoutToDate;
    this.scrollView = scrollView;
    this.titlePeriod = titlePeriod;
    this.toArrow = toArrow;
    this.toCalendar = toCalendar;
    this.toDateText = toDateText;
    this.toTitle = toTitle;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container layout params apply and the result is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentLoungePeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoungePeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only shapes the layout params; the addView below
    // attaches the root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_lounge_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoungePeriodBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Lookups run in the order below and stop at the first miss, with id naming that view.
    // Example: if toolbarLayout's id is absent but all the others exist, fourteen lookups succeed
    // and the fifteenth breaks with id set to R.id.toolbarLayout.
    missingId: {
      id = R.id.divider;
      // Only descendants of rootView are searched; the root itself never matches, so none of these
      // ids can be the root's own id.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.findBtn;
      Button findBtn = ViewBindings.findChildViewById(rootView, id);
      if (findBtn == null) {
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

      id = R.id.layoutFromDate;
      ConstraintLayout layoutFromDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutFromDate == null) {
        break missingId;
      }

      id = R.id.layoutToDate;
      ConstraintLayout layoutToDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutToDate == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titlePeriod;
      TextView titlePeriod = ViewBindings.findChildViewById(rootView, id);
      if (titlePeriod == null) {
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

      // The cast assumes the root is a LinearLayout; a root of another type gets through every
      // lookup and then throws ClassCastException here.
      return new FragmentLoungePeriodBinding((LinearLayout) rootView, divider, findBtn, fromArrow,
          fromCalendar, fromDateText, fromTitle, layoutFromDate, layoutToDate, scrollView,
          titlePeriod, toArrow, toCalendar, toDateText, toTitle, toolbarLayout);
    }
    // Runs only after a break, so id holds the first missing view; its full resource name goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
