/*
 * Binds an export-information layout with a ConstraintLayout root to a SwitchCompat and a
 * TextView. Both inflate methods end in bind, which looks up the two ids in order and throws a
 * NullPointerException naming the first absent one. The holder gives callers the switch and its
 * label from one view tree.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class LayoutExportInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * SwitchCompat from AppCompat, so the view with id exportInfoSwitch must be of that class or a
   * subclass.
   */
  @NonNull
  public final SwitchCompat exportInfoSwitch;

  @NonNull
  public final TextView exportInfoTV;

  private LayoutExportInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat exportInfoSwitch, @NonNull TextView exportInfoTV) {
    this.rootView = rootView;
    this.exportInfoSwitch = exportInfoSwitch;
    this.exportInfoTV = exportInfoTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExportInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is unattached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExportInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout's own root even when a parent is given.
    View root = inflater.inflate(R.layout.layout_export_information, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExportInformationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The switch is checked first, so if both views are absent only exportInfoSwitch is named.
      id = R.id.exportInfoSwitch;
      SwitchCompat exportInfoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (exportInfoSwitch == null) {
        break missingId;
      }

      id = R.id.exportInfoTV;
      TextView exportInfoTV = ViewBindings.findChildViewById(rootView, id);
      if (exportInfoTV == null) {
        break missingId;
      }

      // Both views were found; the root must be a ConstraintLayout or the cast throws.
      return new LayoutExportInformationBinding((ConstraintLayout) rootView, exportInfoSwitch,
          exportInfoTV);
    }
    // id is the first id that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
