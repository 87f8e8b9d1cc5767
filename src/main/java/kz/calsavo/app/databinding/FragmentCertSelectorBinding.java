/*
 * Binds the cert selector layout: a toolbar, a RecyclerView, and an included date range section
 * exposed as its own nested binding. inflate produces the view tree and delegates to bind. bind
 * resolves the date range first, then the list and the toolbar, and throws a NullPointerException
 * naming the first ID it cannot find.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentCertSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view. Its views are reached through it, and its root is the
   * view found under R.id.dateRange.
   */
  @NonNull
  public final DateRangeContainerBinding dateRange;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentCertSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull DateRangeContainerBinding dateRange, @NonNull RecyclerView recyclerView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.dateRange = dateRange;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCertSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCertSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cert_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a parent passed with true keeps the view even if bind
    // then throws.
    return bind(root);
  }

  @NonNull
  public static FragmentCertSelectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.dateRange;
      // Found as a plain View because only its children matter here. The nested bind below checks
      // those and may throw before recyclerView is searched.
      View dateRange = ViewBindings.findChildViewById(rootView, id);
      if (dateRange == null) {
        break missingId;
      }
      DateRangeContainerBinding binding_dateRange = DateRangeContainerBinding.bind(dateRange);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentCertSelectorBinding((ConstraintLayout) rootView, binding_dateRange,
          recyclerView, toolbar);
    }
    // Only a break reaches this line, so id never holds a value whose lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
