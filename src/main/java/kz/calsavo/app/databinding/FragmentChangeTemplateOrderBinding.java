/*
 * Binds the change template order layout, giving typed access to a save button, a RecyclerView and
 * a toolbar under a ConstraintLayout root. The inflate methods create the tree and always end in
 * bind. bind finds the three children in order and throws a NullPointerException naming the first
 * missing one, so the constructor only ever receives found views.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentChangeTemplateOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds a MaterialToolbar, even though the name suggests a layout.
   */
  @NonNull
  public final MaterialToolbar toolbarLayout;

  private FragmentChangeTemplateOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonSave, @NonNull RecyclerView recyclerView,
      @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeTemplateOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout parameters the XML gives the root are not applied, which
    // matters if the root is later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeTemplateOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout parameters; attaching is done separately so
    // the return value stays the layout root.
    View root = inflater.inflate(R.layout.fragment_change_template_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeTemplateOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id changes just before each search, a failed search leaves the matching ID for the
    // error message. For example, if only toolbarLayout is missing, the first two checks pass and
    // id ends as R.id.toolbarLayout.
    missingId: {
      id = R.id.buttonSave;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      return new FragmentChangeTemplateOrderBinding((ConstraintLayout) rootView, buttonSave,
          recyclerView, toolbarLayout);
    }
    // Converts the number into its resource name, so the exception names the view rather than
    // showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
