/*
 * Binds the fragment_lists_example layout, a ConstraintLayout with a RecyclerView, a
 * SwitchMaterial, and a row layout with its text, to typed fields. The inflate overloads build the
 * views and hand the root to bind. bind looks up four children by id and throws, naming the id, at
 * the first one missing. It also exposes the root a second time as mainLayout.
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

/** A view binding class for the {@code fragment_lists_example}
 * layout file. */
public final class FragmentListsExampleBinding implements ViewBinding {
  /**
   * Returned by getRoot. mainLayout refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as SwitchMaterial. A different view class under disabled_switch throws
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final SwitchMaterial disabledSwitch;

  /** The root layout itself. */
  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * Found under the rv id and required like the other children.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final LinearLayoutCompat switchLayout;

  @NonNull
  public final AppCompatTextView switchText;

  private FragmentListsExampleBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentListsExampleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListsExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens through addView, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_lists_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListsExampleBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // The first failed lookup decides the message. If rv is missing, id is R.id.rv at the break,
    // and switch_layout and switch_text are not searched.
    missingId: {
      id = R.id.disabled_switch;
      SwitchMaterial disabledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (disabledSwitch == null) {
        break missingId;
      }

      // No lookup or null check here. The root itself is cast and reused, so this throws
      // ClassCastException, not the missing-id exception, if the root is not a ConstraintLayout.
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

      // rootView is cast again for the private root field, so it and mainLayout end up as the same
      // reference.
      return new FragmentListsExampleBinding((ConstraintLayout) rootView, disabledSwitch,
          mainLayout, rv, switchLayout, switchText);
    }
    // id still holds the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
