package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

/**
 * The binding class generated from {@link kz.calsavo.app.R.layout#transfer_template_list}.
 */
public final class TransferTemplateListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The all templates layout.
   */
  @NonNull
  public final LinearLayout allTemplatesLayout;

  /**
   * The icon source arrow.
   */
  @NonNull
  public final ImageView iconSourceArrow;

  /**
   * The selected templates recycler.
   */
  @NonNull
  public final RecyclerView selectedTemplatesRecycler;

  private TransferTemplateListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout allTemplatesLayout, @NonNull ImageView iconSourceArrow,
      @NonNull RecyclerView selectedTemplatesRecycler) {
    this.rootView = rootView;
    this.allTemplatesLayout = allTemplatesLayout;
    this.iconSourceArrow = iconSourceArrow;
    this.selectedTemplatesRecycler = selectedTemplatesRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of this layout from the
   * {@link android.view.LayoutInflater}.
   */
  @NonNull
  public static TransferTemplateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of this layout from the
   * {@link android.view.LayoutInflater} and optionally
   * attach it to its parent
   * {@link android.view.ViewGroup}.
   */
  @NonNull
  public static TransferTemplateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transfer_template_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return TransferTemplateListBinding.bind(root);
  }

  /**
   * Bind an existing view hierarchy to a new instance of this layout.
   * <p>
   * If the root of the provided {@code rootView} hierarchy is not a supported type
   * for this binding, a runtime exception is thrown.
   *
   * @param rootView the root view of an existing view hierarchy to bind to
   * @return a new instance of this binding
   */
  @NonNull
  public static TransferTemplateListBinding bind(@NonNull View rootView) {
    // id always holds the last ID tried, so the message after the block names the first view that
    // was absent. The lookup order decides which one is reported when several are missing.
    int id;
    missingId: {
      id = R.id.allTemplatesLayout;
      // A null result exits the labelled block instead of building a half-filled binding.
      LinearLayout allTemplatesLayout = ViewBindings.findChildViewById(rootView, id);
      if (allTemplatesLayout == null) {
        break missingId;
      }

      id = R.id.iconSourceArrow;
      ImageView iconSourceArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconSourceArrow == null) {
        break missingId;
      }

      id = R.id.selectedTemplatesRecycler;
      RecyclerView selectedTemplatesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (selectedTemplatesRecycler == null) {
        break missingId;
      }

      // The root is cast only after all three children are found. A root that is not a
      // ConstraintLayout therefore fails with ClassCastException, not with the missing-ID message.
      return new TransferTemplateListBinding((ConstraintLayout) rootView, allTemplatesLayout,
          iconSourceArrow, selectedTemplatesRecycler);
    }
    // getResourceName turns the numeric ID into its resource name for the message. The failure is
    // raised as an unchecked NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
