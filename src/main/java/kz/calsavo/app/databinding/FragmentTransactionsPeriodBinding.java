/*
 * Binds the fragment_transactions_period layout, whose LinearLayout root holds two date blocks,
 * each a ConstraintLayout with an ImageView arrow and calendar and a title and date TextView. It
 * also holds a toolbar, a scroll view, a currencies title and RecyclerView, a text input with its
 * layout, a divider and a Button. Inflation ends in bind, which looks up all nineteen children by
 * ID and constructs the object only if none is missing; otherwise it throws naming the first
 * absent ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.calsavo.app.R;

public final class FragmentTransactionsPeriodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView currenciesRecycler;

  @NonNull
  public final TextView currenciesTitle;

  /**
   * Typed as plain View, so a view of any class with this ID satisfies the lookup.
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
   * These date blocks are ConstraintLayout children and are separate from the LinearLayout root
   * that getRoot returns.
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
   * The edit text and its TextInputLayout are looked up independently by their own IDs; bind does
   * not check that one sits inside the other.
   */
  @NonNull
  public final TextInputEditText type;

  @NonNull
  public final TextInputLayout typeLayout;

  /**
   * Private, so only bind creates instances. There are nineteen positional arguments with many
   * same-typed neighbours, such as the four ImageViews and six TextViews, so reordering two of
   * them compiles but swaps the fields.
   */
  private FragmentTransactionsPeriodBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView currenciesRecycler, @NonNull TextView currenciesTitle,
      @NonNull View divider, @NonNull Button findBtn, @NonNull ImageView fromArrow,
      @NonNull ImageView fromCalendar, @NonNull TextView fromDateText, @NonNull TextView fromTitle,
      @NonNull ConstraintLayout layoutFromDate, @NonNull ConstraintLayout layoutToDate,
      @NonNull ScrollView scrollView, @NonNull TextView titlePeriod, @NonNull ImageView toArrow,
      @NonNull ImageView toCalendar, @NonNull TextView toDateText, @NonNull TextView toTitle,
      @NonNull MaterialToolbar toolbarLayout, @NonNull TextInputEditText type,
      @NonNull TextInputLayout typeLayout) {
    this.rootView = rootView;
    this.currenciesRecycler = currenciesRecycler;
    this.currenciesTitle = currenciesTitle;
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
    this.type = type;
    this.typeLayout = typeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionsPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionsPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout's own root comes back for bind. A supplied parent still
    // provides layout params, and attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_transactions_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionsPeriodBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // The order is alphabetical by field name. If both findBtn and toolbarLayout are missing, the
    // break at findBtn fires first and only findBtn is reported.
    missingId: {
      id = R.id.currenciesRecycler;
      RecyclerView currenciesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (currenciesRecycler == null) {
        break missingId;
      }

      id = R.id.currenciesTitle;
      TextView currenciesTitle = ViewBindings.findChildViewById(rootView, id);
      if (currenciesTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      // The generic result is cast on assignment, so a view with the right ID but an incompatible
      // class throws ClassCastException instead of reaching the missing-view message.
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

      id = R.id.type;
      TextInputEditText type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.typeLayout;
      TextInputLayout typeLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeLayout == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups return non-null. The cast requires the root to be
      // a LinearLayout.
      return new FragmentTransactionsPeriodBinding((LinearLayout) rootView, currenciesRecycler,
          currenciesTitle, divider, findBtn, fromArrow, fromCalendar, fromDateText, fromTitle,
          layoutFromDate, layoutToDate, scrollView, titlePeriod, toArrow, toCalendar, toDateText,
          toTitle, toolbarLayout, type, typeLayout);
    }
    // id still holds the ID of the step that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
