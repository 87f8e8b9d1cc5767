/*
 * Binds the seven views of the credit information layout, a toolbar, an image, several text views
 * and a layout barrier, to typed fields. inflate creates R.layout.fragment_credit_information and
 * then calls bind, which can also take a view inflated elsewhere. bind looks up each view in turn
 * and constructs the binding only when none is missing. If one is missing it throws, naming the
 * first absent id.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentCreditInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView imageCreditType;

  @NonNull
  public final TextView textViewAdvantages;

  @NonNull
  public final TextView textViewAdvantagesTitle;

  @NonNull
  public final TextView textViewCreditType;

  @NonNull
  public final TextView textViewInformation;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  /**
   * Private; bind calls it after every lookup has produced a non-null view.
   */
  private FragmentCreditInformationBinding(@NonNull LinearLayout rootView,
      @NonNull Barrier barrier, @NonNull ImageView imageCreditType,
      @NonNull TextView textViewAdvantages, @NonNull TextView textViewAdvantagesTitle,
      @NonNull TextView textViewCreditType, @NonNull TextView textViewInformation,
      @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.imageCreditType = imageCreditType;
    this.textViewAdvantages = textViewAdvantages;
    this.textViewAdvantagesTitle = textViewAdvantagesTitle;
    this.textViewCreditType = textViewCreditType;
    this.textViewInformation = textViewInformation;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as parent means the root's layout_ attributes are not applied until a parent
    // adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then adds the view to parent when asked; attachToParent set
    // to true needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_credit_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditInformationBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    // Lookups run in the order below, and the loop stops at the first null, so only one missing id
    // is ever reported.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.image_credit_type;
      ImageView imageCreditType = ViewBindings.findChildViewById(rootView, id);
      if (imageCreditType == null) {
        break missingId;
      }

      id = R.id.text_view_advantages;
      TextView textViewAdvantages = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdvantages == null) {
        break missingId;
      }

      id = R.id.text_view_advantages_title;
      TextView textViewAdvantagesTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdvantagesTitle == null) {
        break missingId;
      }

      id = R.id.text_view_credit_type;
      TextView textViewCreditType = ViewBindings.findChildViewById(rootView, id);
      if (textViewCreditType == null) {
        break missingId;
      }

      id = R.id.text_view_information;
      TextView textViewInformation = ViewBindings.findChildViewById(rootView, id);
      if (textViewInformation == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout.
      return new FragmentCreditInformationBinding((LinearLayout) rootView, barrier, imageCreditType,
          textViewAdvantages, textViewAdvantagesTitle, textViewCreditType, textViewInformation,
          toolbarLayout);
    }
    // After a break, id still holds the id whose lookup failed, and this turns it into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so no caller gets a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
