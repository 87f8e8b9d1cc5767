/*
 * Wraps the fragment_open_deposit layout, whose root is a ConstraintLayout, in an object holding
 * eight required child views as public final fields. inflate creates the view tree and passes its
 * root to bind. bind resolves each id in a fixed order and builds the object only if none is
 * missing. Otherwise it throws a NullPointerException that carries the first missing resource
 * name.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.ChipGroup;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.IndicatorView;

public final class FragmentOpenDepositBinding implements ViewBinding {
  /**
   * Private, and readable only through getRoot(), which returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IndicatorView cardsIndicator;

  @NonNull
  public final Button choose;

  @NonNull
  public final ChipGroup currenciesChipGroup;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView foreignExchangeRateText;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Reachable only from bind, so every field is set from a lookup that has already been checked
   * for null.
   */
  private FragmentOpenDepositBinding(@NonNull ConstraintLayout rootView,
      @NonNull IndicatorView cardsIndicator, @NonNull Button choose,
      @NonNull ChipGroup currenciesChipGroup, @NonNull View divider,
      @NonNull TextView foreignExchangeRateText, @NonNull RecyclerView rv,
      @NonNull MaterialToolbar toolbarLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.cardsIndicator = cardsIndicator;
    this.choose = choose;
    this.currenciesChipGroup = currenciesChipGroup;
    this.divider = divider;
    this.foreignExchangeRateText = foreignExchangeRateText;
    this.rv = rv;
    this.toolbarLayout = toolbarLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenDepositBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. parent, when non-null, only
    // provides LayoutParams.
    View root = inflater.inflate(R.layout.fragment_open_deposit, parent, false);
    // A true flag with a null parent would fail on this addView call, so callers pair true with a
    // real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenDepositBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block
    // and its id is reported.
    int id;
    missingId: {
      // Lookups run in declaration order. If cards_indicator is absent, the later ids are never
      // queried, and the message names cards_indicator.
      id = R.id.cards_indicator;
      IndicatorView cardsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cardsIndicator == null) {
        break missingId;
      }

      id = R.id.choose;
      Button choose = ViewBindings.findChildViewById(rootView, id);
      if (choose == null) {
        break missingId;
      }

      id = R.id.currencies_chip_group;
      ChipGroup currenciesChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (currenciesChipGroup == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is requested as a plain View, so a view of any type carrying that id passes the
      // check.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.foreign_exchange_rate_text;
      TextView foreignExchangeRateText = ViewBindings.findChildViewById(rootView, id);
      if (foreignExchangeRateText == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Runs only after all eight checks pass. The cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentOpenDepositBinding((ConstraintLayout) rootView, cardsIndicator, choose,
          currenciesChipGroup, divider, foreignExchangeRateText, rv, toolbarLayout, viewPager);
    }
    // id still holds the id whose lookup failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
