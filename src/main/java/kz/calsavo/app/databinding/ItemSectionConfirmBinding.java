/*
 * Binds the item_section_confirm layout, a LinearLayout holding eight child views, each of which
 * is wrapped in an ItemConfirmLineBinding. bind walks line1 to line8 in order, finding each child
 * and binding it at once, and builds the outer holder only when all eight succeed. The fields give
 * callers the eight nested bindings rather than raw views, and inflate feeds a freshly inflated
 * tree into bind.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class ItemSectionConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the line1 child. line2 to line8 follow the same pattern, each tied to the
   * view with the matching ID.
   */
  @NonNull
  public final ItemConfirmLineBinding line1;

  @NonNull
  public final ItemConfirmLineBinding line2;

  @NonNull
  public final ItemConfirmLineBinding line3;

  @NonNull
  public final ItemConfirmLineBinding line4;

  @NonNull
  public final ItemConfirmLineBinding line5;

  @NonNull
  public final ItemConfirmLineBinding line6;

  @NonNull
  public final ItemConfirmLineBinding line7;

  @NonNull
  public final ItemConfirmLineBinding line8;

  private ItemSectionConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull ItemConfirmLineBinding line1, @NonNull ItemConfirmLineBinding line2,
      @NonNull ItemConfirmLineBinding line3, @NonNull ItemConfirmLineBinding line4,
      @NonNull ItemConfirmLineBinding line5, @NonNull ItemConfirmLineBinding line6,
      @NonNull ItemConfirmLineBinding line7, @NonNull ItemConfirmLineBinding line8) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.line7 = line7;
    this.line8 = line8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSectionConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSectionConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, and attaching happens below through addView, so a true
    // flag with a null parent fails at that call.
    View root = inflater.inflate(R.layout.item_section_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectionConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.line1;
      // Lookups see only descendants of rootView, never rootView itself. A null result jumps past
      // the return to the error path, with id still equal to R.id.line1.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so anything it throws for line1 surfaces
      // before line2 to line8 are checked.
      ItemConfirmLineBinding binding_line1 = ItemConfirmLineBinding.bind(line1);

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }
      ItemConfirmLineBinding binding_line2 = ItemConfirmLineBinding.bind(line2);

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }
      ItemConfirmLineBinding binding_line3 = ItemConfirmLineBinding.bind(line3);

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }
      ItemConfirmLineBinding binding_line4 = ItemConfirmLineBinding.bind(line4);

      id = R.id.line5;
      View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }
      ItemConfirmLineBinding binding_line5 = ItemConfirmLineBinding.bind(line5);

      id = R.id.line6;
      View line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }
      ItemConfirmLineBinding binding_line6 = ItemConfirmLineBinding.bind(line6);

      id = R.id.line7;
      View line7 = ViewBindings.findChildViewById(rootView, id);
      if (line7 == null) {
        break missingId;
      }
      ItemConfirmLineBinding binding_line7 = ItemConfirmLineBinding.bind(line7);

      id = R.id.line8;
      View line8 = ViewBindings.findChildViewById(rootView, id);
      if (line8 == null) {
        break missingId;
      }
      ItemConfirmLineBinding binding_line8 = ItemConfirmLineBinding.bind(line8);

      // This line is reached only when all eight lookups returned views. The cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new ItemSectionConfirmBinding((LinearLayout) rootView, binding_line1, binding_line2,
          binding_line3, binding_line4, binding_line5, binding_line6, binding_line7, binding_line8);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
