/*
 * Binds the item_choose_bank_smp layout: a ConstraintLayout root holding a Guideline, an
 * ImageView, a TextView and a plain View, each found by id. Both inflate overloads funnel into
 * bind. bind either returns a binding holding all four views or throws, naming the first id it
 * could not find.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

/**
 * A view binding class for the layout item_choose_bank_smp.xml.
 *
 * <p>It implements the {@link ViewBinding} interface, and can be bound to a view hierarchy using {@link #bind}
 * or {@link #inflate} methods.
 */
public final class ItemChooseBankSmpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a ConstraintLayout helper view, but bind still requires it to exist under the
   * root like any other child.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageBank;

  @NonNull
  public final TextView textChooseBank;

  /**
   * Typed as plain View, so a view of any class with this id satisfies bind.
   */
  @NonNull
  public final View viewChooseBank;

  private ItemChooseBankSmpBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ImageView imageBank, @NonNull TextView textChooseBank,
      @NonNull View viewChooseBank) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.imageBank = imageBank;
    this.textChooseBank = textChooseBank;
    this.viewChooseBank = viewChooseBank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseBankSmpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseBankSmpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent while attaching by hand keeps root pointing at the inflated layout
    // rather than at the container. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_choose_bank_smp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseBankSmpBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // Checks run guideline, imageBank, textChooseBank, viewChooseBank. With imageBank absent, id
    // stays R.id.imageBank, and the exception names it even if later views are also missing.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageBank;
      ImageView imageBank = ViewBindings.findChildViewById(rootView, id);
      if (imageBank == null) {
        break missingId;
      }

      id = R.id.textChooseBank;
      TextView textChooseBank = ViewBindings.findChildViewById(rootView, id);
      if (textChooseBank == null) {
        break missingId;
      }

      id = R.id.viewChooseBank;
      View viewChooseBank = ViewBindings.findChildViewById(rootView, id);
      if (viewChooseBank == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; otherwise it throws
      // ClassCastException after all four lookups have passed.
      return new ItemChooseBankSmpBinding((ConstraintLayout) rootView, guideline, imageBank,
          textChooseBank, viewChooseBank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
