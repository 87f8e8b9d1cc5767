/*
 * Binds the KNP bottom-sheet layout to typed references. inflate builds the tree from its layout
 * resource, and bind looks up six child views by ID, then passes them with the root to the private
 * constructor. Fields are final and filled once, so the binding reflects the tree as it was at
 * bind time. The root is stored twice, so rootView and knpRootView point at the same
 * LinearLayoutCompat.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.calsavo.app.R;

public final class BottomSheetFragmentKnpBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView bottomSheetRecycler;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView imgClose;

  /**
   * This is the same object as rootView, because bind takes it from the cast root rather than from
   * a lookup.
   */
  @NonNull
  public final LinearLayoutCompat knpRootView;

  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final TextView txtFrequent;

  @NonNull
  public final TextView txtReady;

  private BottomSheetFragmentKnpBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView bottomSheetRecycler, @NonNull TextView header,
      @NonNull ImageView imgClose, @NonNull LinearLayoutCompat knpRootView,
      @NonNull AppCompatEditText searchEditText, @NonNull TextView txtFrequent,
      @NonNull TextView txtReady) {
    this.rootView = rootView;
    this.bottomSheetRecycler = bottomSheetRecycler;
    this.header = header;
    this.imgClose = imgClose;
    this.knpRootView = knpRootView;
    this.searchEditText = searchEditText;
    this.txtFrequent = txtFrequent;
    this.txtReady = txtReady;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFragmentKnpBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is neither attached nor given LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFragmentKnpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the inflater only derives LayoutParams
    // from parent and the addView below does the attaching. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.bottom_sheet_fragment_knp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFragmentKnpBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // break missingId leaves this block with id set to the lookup that failed. For example, a
    // layout lacking imgClose breaks right after header succeeds, with id equal to R.id.imgClose.
    missingId: {
      id = R.id.bottomSheetRecycler;
      RecyclerView bottomSheetRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetRecycler == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // The root is taken directly because ViewBindings.findChildViewById searches only the root's
      // descendants and would not match the root's own ID. The cast throws ClassCastException for
      // any other root type.
      LinearLayoutCompat knpRootView = (LinearLayoutCompat) rootView;

      id = R.id.searchEditText;
      AppCompatEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.txtFrequent;
      TextView txtFrequent = ViewBindings.findChildViewById(rootView, id);
      if (txtFrequent == null) {
        break missingId;
      }

      id = R.id.txtReady;
      TextView txtReady = ViewBindings.findChildViewById(rootView, id);
      if (txtReady == null) {
        break missingId;
      }

      return new BottomSheetFragmentKnpBinding((LinearLayoutCompat) rootView, bottomSheetRecycler,
          header, imgClose, knpRootView, searchEditText, txtFrequent, txtReady);
    }
    // This line is reached only via a break, and getResourceName gives the readable
    // package:id/entry form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
