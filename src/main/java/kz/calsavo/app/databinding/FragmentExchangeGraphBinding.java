/*
 * Binds the fragment_exchange_graph layout. Its ConstraintLayout root holds a LineChart from the
 * MPAndroidChart library, two ChipGroup views, two HorizontalScrollView views, five Chip views,
 * five TextView views, a nested ConstraintLayout and a MaterialToolbar. inflate builds the tree
 * and passes its root to bind, which looks up all seventeen views below it in a fixed order and
 * hands them to the private constructor. The first view not found stops the process with an
 * exception that names its id.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import kz.calsavo.app.R;

public final class FragmentExchangeGraphBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, unlike the LinearLayout roots of the other two bindings, so getRoot
   * returns that type as well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LineChart chart;

  @NonNull
  public final ChipGroup currenciesGroup;

  @NonNull
  public final HorizontalScrollView currenciesScroll;

  @NonNull
  public final TextView currency;

  /**
   * The five Chip fields are bound as separate views. bind does not check which ChipGroup holds
   * them, only that each id exists somewhere below the root.
   */
  @NonNull
  public final Chip day;

  @NonNull
  public final TextView equal;

  @NonNull
  public final Chip month;

  @NonNull
  public final TextView one;

  @NonNull
  public final TextView quoteCurrency;

  @NonNull
  public final ChipGroup rangesGroup;

  @NonNull
  public final HorizontalScrollView rangesScroll;

  @NonNull
  public final TextView rate;

  /**
   * A ConstraintLayout nested under the root ConstraintLayout. It is found by id like any other
   * view.
   */
  @NonNull
  public final ConstraintLayout rateLayout;

  @NonNull
  public final Chip sixMonths;

  @NonNull
  public final Chip threeMonths;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  @NonNull
  public final Chip year;

  /**
   * The argument order must match the call at the end of bind. The five Chip and five TextView
   * parameters could be swapped among themselves without a compile error.
   */
  private FragmentExchangeGraphBinding(@NonNull ConstraintLayout rootView,
      @NonNull LineChart chart, @NonNull ChipGroup currenciesGroup,
      @NonNull HorizontalScrollView currenciesScroll, @NonNull TextView currency, @NonNull Chip day,
      @NonNull TextView equal, @NonNull Chip month, @NonNull TextView one,
      @NonNull TextView quoteCurrency, @NonNull ChipGroup rangesGroup,
      @NonNull HorizontalScrollView rangesScroll, @NonNull TextView rate,
      @NonNull ConstraintLayout rateLayout, @NonNull Chip sixMonths, @NonNull Chip threeMonths,
      @NonNull MaterialToolbar toolbarLayout, @NonNull Chip year) {
    this.rootView = rootView;
    this.chart = chart;
    this.currenciesGroup = currenciesGroup;
    this.currenciesScroll = currenciesScroll;
    this.currency = currency;
    this.day = day;
    this.equal = equal;
    this.month = month;
    this.one = one;
    this.quoteCurrency = quoteCurrency;
    this.rangesGroup = rangesGroup;
    this.rangesScroll = rangesScroll;
    this.rate = rate;
    this.rateLayout = rateLayout;
    this.sixMonths = sixMonths;
    this.threeMonths = threeMonths;
    this.toolbarLayout = toolbarLayout;
    this.year = year;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExchangeGraphBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root are ignored until a container adds
    // the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExchangeGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it always returns the layout root itself. parent
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_exchange_graph, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExchangeGraphBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookups stop at the first view not found, so at most one missing id is ever reported.
    missingId: {
      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.currenciesGroup;
      ChipGroup currenciesGroup = ViewBindings.findChildViewById(rootView, id);
      if (currenciesGroup == null) {
        break missingId;
      }

      id = R.id.currenciesScroll;
      HorizontalScrollView currenciesScroll = ViewBindings.findChildViewById(rootView, id);
      if (currenciesScroll == null) {
        break missingId;
      }

      id = R.id.currency;
      TextView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.day;
      Chip day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.equal;
      TextView equal = ViewBindings.findChildViewById(rootView, id);
      if (equal == null) {
        break missingId;
      }

      id = R.id.month;
      Chip month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.one;
      TextView one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      // The id is quote_currency while the field is quoteCurrency. Ids in this layout mix
      // snake_case and camelCase.
      id = R.id.quote_currency;
      TextView quoteCurrency = ViewBindings.findChildViewById(rootView, id);
      if (quoteCurrency == null) {
        break missingId;
      }

      id = R.id.rangesGroup;
      ChipGroup rangesGroup = ViewBindings.findChildViewById(rootView, id);
      if (rangesGroup == null) {
        break missingId;
      }

      id = R.id.rangesScroll;
      HorizontalScrollView rangesScroll = ViewBindings.findChildViewById(rootView, id);
      if (rangesScroll == null) {
        break missingId;
      }

      id = R.id.rate;
      TextView rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.rateLayout;
      ConstraintLayout rateLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateLayout == null) {
        break missingId;
      }

      id = R.id.sixMonths;
      Chip sixMonths = ViewBindings.findChildViewById(rootView, id);
      if (sixMonths == null) {
        break missingId;
      }

      id = R.id.threeMonths;
      Chip threeMonths = ViewBindings.findChildViewById(rootView, id);
      if (threeMonths == null) {
        break missingId;
      }

      // The same toolbarLayout id is used in the other two bindings. This works because each
      // lookup searches only below the rootView passed in.
      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.year;
      Chip year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, otherwise ClassCastException is
      // thrown after every lookup has succeeded.
      return new FragmentExchangeGraphBinding((ConstraintLayout) rootView, chart, currenciesGroup,
          currenciesScroll, currency, day, equal, month, one, quoteCurrency, rangesGroup,
          rangesScroll, rate, rateLayout, sixMonths, threeMonths, toolbarLayout, year);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Worked case: if only year is absent, all sixteen earlier lookups succeed and id ends as
    // R.id.year. The message then ends in kz.calsavo.app:id/year.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
