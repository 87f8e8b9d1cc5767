/*
 * Holds the nine required child views of the fragment_order_card layout, whose root must be a
 * LinearLayout. inflate builds the tree with the layout root unattached, optionally adds it to
 * parent, and then delegates to bind. bind checks each id in sequence and constructs the binding
 * only when every view exists. On the first missing view it throws a NullPointerException with
 * that view's resource name.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import kz.calsavo.app.R;

public final class FragmentOrderCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a TabLayout here, so code that uses this binding gets the TabLayout API on
   * cardsIndicator.
   */
  @NonNull
  public final TabLayout cardsIndicator;

  @NonNull
  public final ViewPager cardsPager;

  @NonNull
  public final Button choose;

  @NonNull
  public final RadioButton mastercardRadio;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView productDescription;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  @NonNull
  public final RadioButton visaRadio;

  /**
   * Private constructor. bind is the only caller, and it passes views that have already been
   * checked for null.
   */
  private FragmentOrderCardBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout cardsIndicator, @NonNull ViewPager cardsPager, @NonNull Button choose,
      @NonNull RadioButton mastercardRadio, @NonNull TextView name,
      @NonNull TextView productDescription, @NonNull RadioGroup radioGroup,
      @NonNull MaterialToolbar toolbarLayout, @NonNull RadioButton visaRadio) {
    this.rootView = rootView;
    this.cardsIndicator = cardsIndicator;
    this.cardsPager = cardsPager;
    this.choose = choose;
    this.mastercardRadio = mastercardRadio;
    this.name = name;
    this.productDescription = productDescription;
    this.radioGroup = radioGroup;
    this.toolbarLayout = toolbarLayout;
    this.visaRadio = visaRadio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root itself. Any attachment is
    // done by the next step, not by the inflater.
    View root = inflater.inflate(R.layout.fragment_order_card, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is invoked on it
    // unconditionally.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path validates through bind, so a missing id surfaces immediately.
    return bind(root);
  }

  @NonNull
  public static FragmentOrderCardBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block
    // and its id is reported.
    int id;
    missingId: {
      // Only the first missing id in this order is reported. If both name and visaRadio were
      // absent, the exception would mention name.
      id = R.id.cards_indicator;
      TabLayout cardsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cardsIndicator == null) {
        break missingId;
      }

      id = R.id.cardsPager;
      ViewPager cardsPager = ViewBindings.findChildViewById(rootView, id);
      if (cardsPager == null) {
        break missingId;
      }

      id = R.id.choose;
      Button choose = ViewBindings.findChildViewById(rootView, id);
      if (choose == null) {
        break missingId;
      }

      id = R.id.mastercardRadio;
      RadioButton mastercardRadio = ViewBindings.findChildViewById(rootView, id);
      if (mastercardRadio == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.productDescription;
      TextView productDescription = ViewBindings.findChildViewById(rootView, id);
      if (productDescription == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.visaRadio;
      RadioButton visaRadio = ViewBindings.findChildViewById(rootView, id);
      if (visaRadio == null) {
        break missingId;
      }

      // All nine views were found by this point. The cast throws ClassCastException if the layout
      // root is not a LinearLayout.
      return new FragmentOrderCardBinding((LinearLayout) rootView, cardsIndicator, cardsPager,
          choose, mastercardRadio, name, productDescription, radioGroup, toolbarLayout, visaRadio);
    }
    // id holds the lookup that returned null. getResourceName gives its full package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
