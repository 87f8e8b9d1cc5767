/*
 * Binds the contact-list gift bottom-sheet layout to typed view references. inflate builds the
 * view tree from the layout resource, and bind finds seven children by ID below a LinearLayout
 * root and passes them to the private constructor. Callers use the public final fields and
 * getRoot, and no field is reassigned after construction. If the layout lacks any of the seven
 * IDs, bind throws a NullPointerException naming that ID instead of returning a partly filled
 * binding.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class BottomSheetFragmentContactListGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final Group contentViews;

  @NonNull
  public final TextView doneButton;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final RecyclerView selectedRecycler;

  @NonNull
  public final TextView title;

  private BottomSheetFragmentContactListGiftBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraint, @NonNull Group contentViews,
      @NonNull TextView doneButton, @NonNull RecyclerView recycler,
      @NonNull EditText searchEditText, @NonNull RecyclerView selectedRecycler,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.contentViews = contentViews;
    this.doneButton = doneButton;
    this.recycler = recycler;
    this.searchEditText = searchEditText;
    this.selectedRecycler = selectedRecycler;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFragmentContactListGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFragmentContactListGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for parent from
    // the root's layout attributes without adding the root. The addView below does the adding, and
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_fragment_contact_list_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFragmentContactListGiftBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out with id still holding its ID. For example, if doneButton is
    // absent, constraint and contentViews pass, id is R.id.doneButton at the break, and the later
    // lookups never run.
    missingId: {
      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.contentViews;
      Group contentViews = ViewBindings.findChildViewById(rootView, id);
      if (contentViews == null) {
        break missingId;
      }

      id = R.id.doneButton;
      TextView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.selectedRecycler;
      RecyclerView selectedRecycler = ViewBindings.findChildViewById(rootView, id);
      if (selectedRecycler == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout.
      return new BottomSheetFragmentContactListGiftBinding((LinearLayout) rootView, constraint,
          contentViews, doneButton, recycler, searchEditText, selectedRecycler, title);
    }
    // This line is reached only through a break, and getResourceName turns the int ID into the
    // package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
