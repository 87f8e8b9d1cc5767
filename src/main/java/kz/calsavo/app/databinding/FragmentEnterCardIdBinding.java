/*
 * Binds the fragment_enter_card_id layout to typed fields for two text inputs with their layouts
 * and a next button. bind checks the five ids in order and throws a NullPointerException naming
 * the first one it cannot find. The root ConstraintLayout is held twice: privately for getRoot and
 * as the public rootView field, and both refer to the same instance.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.calsavo.app.R;

public final class FragmentEnterCardIdBinding implements ViewBinding {
  /**
   * Backs getRoot; the trailing underscore keeps the name apart from the public rootView field
   * below.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final TextInputEditText cardPan;

  @NonNull
  public final TextInputLayout cardPanInput;

  @NonNull
  public final Button next;

  @NonNull
  public final TextInputEditText number;

  @NonNull
  public final TextInputLayout numberInput;

  /**
   * Not looked up by id: bind fills it from the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private FragmentEnterCardIdBinding(@NonNull ConstraintLayout rootView_,
      @NonNull TextInputEditText cardPan, @NonNull TextInputLayout cardPanInput,
      @NonNull Button next, @NonNull TextInputEditText number, @NonNull TextInputLayout numberInput,
      @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.cardPan = cardPan;
    this.cardPanInput = cardPanInput;
    this.next = next;
    this.number = number;
    this.numberInput = numberInput;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentEnterCardIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterCardIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_enter_card_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterCardIdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_pan;
      TextInputEditText cardPan = ViewBindings.findChildViewById(rootView, id);
      if (cardPan == null) {
        break missingId;
      }

      id = R.id.card_pan_input;
      TextInputLayout cardPanInput = ViewBindings.findChildViewById(rootView, id);
      if (cardPanInput == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.number;
      TextInputEditText number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.numberInput;
      TextInputLayout numberInput = ViewBindings.findChildViewById(rootView, id);
      if (numberInput == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; otherwise it throws
      // ClassCastException before any binding is built.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // The root appears twice in this call, once for rootView_ and once as root for the public
      // field, so both fields end up referring to the same view.
      return new FragmentEnterCardIdBinding((ConstraintLayout) rootView, cardPan, cardPanInput,
          next, number, numberInput, root);
    }
    // id still holds the constant of the failed lookup, so for a missing next button the message
    // names next and none of the later ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
