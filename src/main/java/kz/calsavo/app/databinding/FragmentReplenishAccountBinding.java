/*
 * Binds the fragment_replenish_account layout, giving typed access to its amount input and its
 * layout, error and label texts, the source card views, the next button and the toolbar. inflate
 * builds the tree and passes its root to bind. bind looks up all seventeen required views in field
 * order, stops at the first missing one and throws; otherwise it passes them to the private
 * constructor. The object holds only final references, and getRoot returns the outer
 * ConstraintLayout.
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
 * Instances come only from bind, so each public field refers to a view that was present when bind
 * ran.
 */
public final class FragmentReplenishAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextInputEditText, so the view under amountInput must be that class or a subclass;
   * any other view makes bind throw ClassCastException.
   */
  @NonNull
  public final TextInputEditText amountInput;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final TextInputLayout amountLayout;

  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final TextView cityLabel;

  @NonNull
  public final TextView cityTextView;

  /**
   * A ConstraintLayout found below the root, never rootView itself, because the lookup searches
   * only descendants.
   */
  @NonNull
  public final ConstraintLayout fromCard;

  @NonNull
  public final TextView fromInput;

  @NonNull
  public final Button next;

  @NonNull
  public final ImageView sourceAva;

  @NonNull
  public final TextView sourceCardNameAndBalance;

  @NonNull
  public final TextView sourceCardNumber;

  @NonNull
  public final TextView sourceLabel;

  @NonNull
  public final TextView textAmountError;

  @NonNull
  public final TextView textLabel;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  /**
   * Private, so bind is the only caller; it stores the references as given and checks nothing.
   */
  private FragmentReplenishAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText amountInput, @NonNull TextView amountLabel,
      @NonNull TextInputLayout amountLayout, @NonNull LinearLayout cardLayout,
      @NonNull ImageView chevron, @NonNull TextView cityLabel, @NonNull TextView cityTextView,
      @NonNull ConstraintLayout fromCard, @NonNull TextView fromInput, @NonNull Button next,
      @NonNull ImageView sourceAva, @NonNull TextView sourceCardNameAndBalance,
      @NonNull TextView sourceCardNumber, @NonNull TextView sourceLabel,
      @NonNull TextView textAmountError, @NonNull TextView textLabel,
      @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.amountInput = amountInput;
    this.amountLabel = amountLabel;
    this.amountLayout = amountLayout;
    this.cardLayout = cardLayout;
    this.chevron = chevron;
    this.cityLabel = cityLabel;
    this.cityTextView = cityTextView;
    this.fromCard = fromCard;
    this.fromInput = fromInput;
    this.next = next;
    this.sourceAva = sourceAva;
    this.sourceCardNameAndBalance = sourceCardNameAndBalance;
    this.sourceCardNumber = sourceCardNumber;
    this.sourceLabel = sourceLabel;
    this.textAmountError = textAmountError;
    this.textLabel = textLabel;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Returns the same root object that bind cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReplenishAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and false, so the root gets
    // no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReplenishAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root, while a given parent still
    // shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_replenish_account, parent, false);
    // Attaching is done by hand so that root stays the layout's own view; with attachToParent
    // true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReplenishAccountBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the throw can still read it after a break.
    int id;
    missingId: {
      // Setting id before each search means a break leaves it naming the missing view.
      // findChildViewById searches rootView's descendants at any depth and returns null when the
      // id is not found.
      id = R.id.amountInput;
      TextInputEditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.amountLabel;
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.amountLayout;
      TextInputLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.cardLayout;
      LinearLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.cityLabel;
      TextView cityLabel = ViewBindings.findChildViewById(rootView, id);
      if (cityLabel == null) {
        break missingId;
      }

      id = R.id.cityTextView;
      TextView cityTextView = ViewBindings.findChildViewById(rootView, id);
      if (cityTextView == null) {
        break missingId;
      }

      id = R.id.fromCard;
      ConstraintLayout fromCard = ViewBindings.findChildViewById(rootView, id);
      if (fromCard == null) {
        break missingId;
      }

      id = R.id.fromInput;
      TextView fromInput = ViewBindings.findChildViewById(rootView, id);
      if (fromInput == null) {
        break missingId;
      }

      // If several descendants share an id, the first one met in child order is the one bound.
      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.sourceAva;
      ImageView sourceAva = ViewBindings.findChildViewById(rootView, id);
      if (sourceAva == null) {
        break missingId;
      }

      id = R.id.sourceCardNameAndBalance;
      TextView sourceCardNameAndBalance = ViewBindings.findChildViewById(rootView, id);
      if (sourceCardNameAndBalance == null) {
        break missingId;
      }

      id = R.id.sourceCardNumber;
      TextView sourceCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (sourceCardNumber == null) {
        break missingId;
      }

      id = R.id.sourceLabel;
      TextView sourceLabel = ViewBindings.findChildViewById(rootView, id);
      if (sourceLabel == null) {
        break missingId;
      }

      id = R.id.textAmountError;
      TextView textAmountError = ViewBindings.findChildViewById(rootView, id);
      if (textAmountError == null) {
        break missingId;
      }

      id = R.id.textLabel;
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; rootView must be a ConstraintLayout, or
      // this cast throws ClassCastException.
      return new FragmentReplenishAccountBinding((ConstraintLayout) rootView, amountInput,
          amountLabel, amountLayout, cardLayout, chevron, cityLabel, cityTextView, fromCard,
          fromInput, next, sourceAva, sourceCardNameAndBalance, sourceCardNumber, sourceLabel,
          textAmountError, textLabel, toolbarLayout);
    }
    // Worked case: if textAmountError is absent, every earlier lookup succeeded and id equals
    // R.id.textAmountError, so the message ends with that id's resource name in the form
    // package:id/textAmountError.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
