/*
 * Holds the views of the cards example layout: a switch row with its text and a RecyclerView,
 * under a ConstraintLayout root. bind checks the switch, list, row and text children in order,
 * throwing a NullPointerException with the first missing ID's name, and only then builds the
 * instance. Unlike the other fields, mainLayout is not looked up; it is the root itself.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import kz.calsavo.app.R;

public final class FragmentCardsExampleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchMaterial disabledSwitch;

  /**
   * Same object as the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final LinearLayoutCompat switchLayout;

  @NonNull
  public final AppCompatTextView switchText;

  private FragmentCardsExampleBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchMaterial disabledSwitch, @NonNull ConstraintLayout mainLayout,
      @NonNull RecyclerView rv, @NonNull LinearLayoutCompat switchLayout,
      @NonNull AppCompatTextView switchText) {
    this.rootView = rootView;
    this.disabledSwitch = disabledSwitch;
    this.mainLayout = mainLayout;
    this.rv = rv;
    this.switchLayout = switchLayout;
    this.switchText = switchText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardsExampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardsExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so the returned view is always the inflated root.
    View root = inflater.inflate(R.layout.fragment_cards_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardsExampleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // IDs here use underscores, e.g. disabled_switch, while the fields use camel case; the error
      // message reports the resource name, not the field name.
      id = R.id.disabled_switch;
      SwitchMaterial disabledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (disabledSwitch == null) {
        break missingId;
      }

      // The root is cast instead of searched because child lookups start below it. This cast
      // throws ClassCastException if the root is not a ConstraintLayout, and it runs before the
      // remaining lookups.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.switch_layout;
      LinearLayoutCompat switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }

      id = R.id.switch_text;
      AppCompatTextView switchText = ViewBindings.findChildViewById(rootView, id);
      if (switchText == null) {
        break missingId;
      }

      // rootView and mainLayout are passed the same object.
      return new FragmentCardsExampleBinding((ConstraintLayout) rootView, disabledSwitch, mainLayout,
          rv, switchLayout, switchText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
