/*
 * Binds the certificate remainder item: a ConstraintLayout root with a TextView, a RadioGroup and
 * two RadioButtons, each exposed as a public final field. Both inflate overloads inflate the
 * layout and call bind. bind resolves the four children by id in a fixed order. It throws a
 * NullPointerException naming the first id not found, and otherwise returns a binding whose fields
 * are all non-null.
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

public final class ItemAccountCertificateRemainderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView languageLabel;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * The two RadioButtons are looked up from the root by id, not through radioGroup, so their place
   * in the hierarchy does not matter to bind as long as the ids exist.
   */
  @NonNull
  public final RadioButton withBalance;

  @NonNull
  public final RadioButton withoutBalance;

  private ItemAccountCertificateRemainderBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemAccountCertificateRemainderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountCertificateRemainderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; when attachToParent is true the view is added by
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_account_certificate_remainder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountCertificateRemainderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order of checks is languageLabel, radioGroup, withBalance, withoutBalance; on a null result
    // id still holds that entry for the error.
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

      // All four lookups have succeeded here; a root that is not a ConstraintLayout makes the cast
      // throw ClassCastException.
      return new ItemAccountCertificateRemainderBinding((ConstraintLayout) rootView, languageLabel,
          radioGroup, withBalance, withoutBalance);
    }
    // getResourceName turns the id left by the break into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
