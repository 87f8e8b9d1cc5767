/*
 * Binds the item_certificate_remainder layout: a ConstraintLayout root holding a label, a radio
 * group and two radio buttons. Both inflate overloads inflate the layout and pass the root to
 * bind. bind finds each view by id in declaration order, then either builds the binding with all
 * four views or throws, naming the first missing id.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

/**
 * A view binding class for the layout item_certificate_remainder.xml.
 *
 * <p>It implements the {@link ViewBinding} interface, and can be bound to a view hierarchy using {@link #bind}
 * or {@link #inflate} methods.
 */
public final class ItemCertificateRemainderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView languageLabel;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton withBalance;

  @NonNull
  public final RadioButton withoutBalance;

  private ItemCertificateRemainderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView languageLabel, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton withBalance, @NonNull RadioButton withoutBalance) {
    this.rootView = rootView;
    this.languageLabel = languageLabel;
    this.radioGroup = radioGroup;
    this.withBalance = withBalance;
    this.withoutBalance = withoutBalance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCertificateRemainderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCertificateRemainderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view as the layout root, which
    // bind expects. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_certificate_remainder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCertificateRemainderBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // Lookups run languageLabel, radioGroup, withBalance, withoutBalance. The radio buttons are
    // searched from rootView, not from radioGroup, so where they sit inside the group is not
    // checked here.
    missingId: {
      id = R.id.languageLabel;
      TextView languageLabel = ViewBindings.findChildViewById(rootView, id);
      if (languageLabel == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.withBalance;
      RadioButton withBalance = ViewBindings.findChildViewById(rootView, id);
      if (withBalance == null) {
        break missingId;
      }

      id = R.id.withoutBalance;
      RadioButton withoutBalance = ViewBindings.findChildViewById(rootView, id);
      if (withoutBalance == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; binding some other view type
      // throws ClassCastException here, after all four lookups have succeeded.
      return new ItemCertificateRemainderBinding((ConstraintLayout) rootView, languageLabel,
          radioGroup, withBalance, withoutBalance);
    }
    // Reports the absent view as a NullPointerException whose message carries the full resource
    // name of the id left in id by the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
