/*
 * Gives typed access to the new-card screen, whose LinearLayout root holds a view pager with an
 * indicator, a benefits list, a currency chip area, descriptive texts, a choose button and a
 * toolbar. inflate builds the view tree without attaching it during inflation and then calls bind.
 * bind resolves twelve ids one after another, keeping the current id in a local so the first
 * absent view can be reported by name in a NullPointerException. Only a complete set of twelve
 * views reaches the private constructor, which stores them in public final fields that callers
 * read directly.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.ChipGroup;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.IndicatorView;

public final class FragmentNewCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView benefitsRecyclerView;

  @NonNull
  public final TextView benefitsSubtitleTextView;

  @NonNull
  public final Button btnChoose;

  @NonNull
  public final ChipGroup currenciesChipGroup;

  /**
   * Group is a ConstraintLayout helper rather than a container: changing its visibility applies to
   * the views it references, not to children of its own.
   */
  @NonNull
  public final Group currenciesGroup;

  @NonNull
  public final HorizontalScrollView currenciesScrollView;

  @NonNull
  public final TextView currencySubtitleTextView;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final TextView selectedCardDescription;

  @NonNull
  public final TextView selectedCardTitle;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentNewCardBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView benefitsRecyclerView, @NonNull TextView benefitsSubtitleTextView,
      @NonNull Button btnChoose, @NonNull ChipGroup currenciesChipGroup,
      @NonNull Group currenciesGroup, @NonNull HorizontalScrollView currenciesScrollView,
      @NonNull TextView currencySubtitleTextView, @NonNull IndicatorView indicatorView,
      @NonNull TextView selectedCardDescription, @NonNull TextView selectedCardTitle,
      @NonNull MaterialToolbar toolbarLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.benefitsRecyclerView = benefitsRecyclerView;
    this.benefitsSubtitleTextView = benefitsSubtitleTextView;
    this.btnChoose = btnChoose;
    this.currenciesChipGroup = currenciesChipGroup;
    this.currenciesGroup = currenciesGroup;
    this.currenciesScrollView = currenciesScrollView;
    this.currencySubtitleTextView = currencySubtitleTextView;
    this.indicatorView = indicatorView;
    this.selectedCardDescription = selectedCardDescription;
    this.selectedCardTitle = selectedCardTitle;
    this.toolbarLayout = toolbarLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent and no attach, so the inflater ignores the layout_ attributes
   * on the layout's root.
   */
  @NonNull
  public static FragmentNewCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for the root's layout parameters, because the inflater is always passed
   * false. If attachToParent is true, parent must be non-null for addView to succeed.
   */
  @NonNull
  public static FragmentNewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewCardBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Each lookup searches the subtrees of rootView's children, so views at any depth are found,
    // but rootView itself is never matched.
    missingId: {
      id = R.id.benefits_recycler_view;
      RecyclerView benefitsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (benefitsRecyclerView == null) {
        break missingId;
      }

      id = R.id.benefits_subtitle_text_view;
      TextView benefitsSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (benefitsSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.btnChoose;
      Button btnChoose = ViewBindings.findChildViewById(rootView, id);
      if (btnChoose == null) {
        break missingId;
      }

      id = R.id.currencies_chip_group;
      ChipGroup currenciesChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (currenciesChipGroup == null) {
        break missingId;
      }

      id = R.id.currencies_group;
      Group currenciesGroup = ViewBindings.findChildViewById(rootView, id);
      if (currenciesGroup == null) {
        break missingId;
      }

      id = R.id.currencies_scroll_view;
      HorizontalScrollView currenciesScrollView = ViewBindings.findChildViewById(rootView, id);
      if (currenciesScrollView == null) {
        break missingId;
      }

      id = R.id.currency_subtitle_text_view;
      TextView currencySubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (currencySubtitleTextView == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.selected_card_description;
      TextView selectedCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (selectedCardDescription == null) {
        break missingId;
      }

      id = R.id.selected_card_title;
      TextView selectedCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectedCardTitle == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // viewPager is checked last: with the other eleven views present and this one absent,
      // control reaches the break with id equal to R.id.viewPager, and the message names
      // viewPager.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; a layout whose root is another type fails here with
      // ClassCastException even though every child was found.
      return new FragmentNewCardBinding((LinearLayout) rootView, benefitsRecyclerView,
          benefitsSubtitleTextView, btnChoose, currenciesChipGroup, currenciesGroup,
          currenciesScrollView, currencySubtitleTextView, indicatorView, selectedCardDescription,
          selectedCardTitle, toolbarLayout, viewPager);
    }
    // id is definitely assigned here, because the labelled block sets it before each possible
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
