/*
 * Binds the fragment_transfer_add_recipient_step_2 layout. Its ConstraintLayout root holds a
 * MaterialButton, two MaterialRadioButton fields inside two LinearLayoutCompat groups, a nested
 * ConstraintLayout, an ImageView with two TextViews, two InputLayoutView fields and a
 * MaterialToolbar. Inflation ends in bind, which looks up all twelve children by ID and either
 * calls the private constructor or throws naming the first missing ID.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;

import kz.calsavo.app.R;
import kz.calsavo.app.core.view.InputLayoutView;

public final class FragmentTransferAddRecipientStep2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  /**
   * Despite their names, both fields are MaterialRadioButton. A view with either ID must be that
   * type, or the assignment cast in bind throws.
   */
  @NonNull
  public final MaterialRadioButton checkBoxNotResidence;

  @NonNull
  public final MaterialRadioButton checkBoxResidence;

  /**
   * A ConstraintLayout child separate from rootView. Both share a type, but getRoot always returns
   * rootView, never this one.
   */
  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final ImageView imgSourceIcon;

  @NonNull
  public final InputLayoutView inputKbe;

  @NonNull
  public final InputLayoutView inputKnp;

  /**
   * Both groups are LinearLayoutCompat and are found by their own IDs; bind does not check which
   * radio button lies inside which group.
   */
  @NonNull
  public final LinearLayoutCompat linearNotResidence;

  @NonNull
  public final LinearLayoutCompat linearResident;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView txtSourceDescription;

  @NonNull
  public final TextView txtSourceName;

  /**
   * Private; the twelve positional arguments include same-typed pairs, such as the radio buttons,
   * the input views, the LinearLayoutCompat groups and the text views. A swapped pair would
   * compile but bind the wrong views.
   */
  private FragmentTransferAddRecipientStep2Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull MaterialRadioButton checkBoxNotResidence,
      @NonNull MaterialRadioButton checkBoxResidence, @NonNull ConstraintLayout constraint,
      @NonNull ImageView imgSourceIcon, @NonNull InputLayoutView inputKbe,
      @NonNull InputLayoutView inputKnp, @NonNull LinearLayoutCompat linearNotResidence,
      @NonNull LinearLayoutCompat linearResident, @NonNull MaterialToolbar toolbar,
      @NonNull TextView txtSourceDescription, @NonNull TextView txtSourceName) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.checkBoxNotResidence = checkBoxNotResidence;
    this.checkBoxResidence = checkBoxResidence;
    this.constraint = constraint;
    this.imgSourceIcon = imgSourceIcon;
    this.inputKbe = inputKbe;
    this.inputKnp = inputKnp;
    this.linearNotResidence = linearNotResidence;
    this.linearResident = linearResident;
    this.toolbar = toolbar;
    this.txtSourceDescription = txtSourceDescription;
    this.txtSourceName = txtSourceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferAddRecipientStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferAddRecipientStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate hands back the layout's root for bind. Passing attachToParent
    // true needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_transfer_add_recipient_step_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferAddRecipientStep2Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Checks go in alphabetical field order. If imgSourceIcon and txtSourceName are both missing,
    // the break at imgSourceIcon fires first, so only it is reported.
    missingId: {
      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.checkBoxNotResidence;
      MaterialRadioButton checkBoxNotResidence = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxNotResidence == null) {
        break missingId;
      }

      id = R.id.checkBoxResidence;
      MaterialRadioButton checkBoxResidence = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxResidence == null) {
        break missingId;
      }

      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.imgSourceIcon;
      ImageView imgSourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgSourceIcon == null) {
        break missingId;
      }

      id = R.id.inputKbe;
      InputLayoutView inputKbe = ViewBindings.findChildViewById(rootView, id);
      if (inputKbe == null) {
        break missingId;
      }

      id = R.id.inputKnp;
      InputLayoutView inputKnp = ViewBindings.findChildViewById(rootView, id);
      if (inputKnp == null) {
        break missingId;
      }

      id = R.id.linearNotResidence;
      LinearLayoutCompat linearNotResidence = ViewBindings.findChildViewById(rootView, id);
      if (linearNotResidence == null) {
        break missingId;
      }

      id = R.id.linearResident;
      LinearLayoutCompat linearResident = ViewBindings.findChildViewById(rootView, id);
      if (linearResident == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtSourceDescription;
      TextView txtSourceDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtSourceDescription == null) {
        break missingId;
      }

      id = R.id.txtSourceName;
      TextView txtSourceName = ViewBindings.findChildViewById(rootView, id);
      if (txtSourceName == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The cast requires a ConstraintLayout root.
      return new FragmentTransferAddRecipientStep2Binding((ConstraintLayout) rootView, btnContinue,
          checkBoxNotResidence, checkBoxResidence, constraint, imgSourceIcon, inputKbe, inputKnp,
          linearNotResidence, linearResident, toolbar, txtSourceDescription, txtSourceName);
    }
    // id holds the ID from the step that broke out, and getResourceName turns it into the name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
