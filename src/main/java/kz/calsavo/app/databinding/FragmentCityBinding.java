/*
 * Binds the fragment_city layout: a ConstraintLayout root with a RecyclerView, a search EditText
 * and a MaterialToolbar. bind resolves the three children by ID in order and returns a binding
 * only when all are present, else throws with the missing ID's name.
 */
package kz.calsavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.calsavo.app.R;

public final class FragmentCityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCities;

  @NonNull
  public final EditText search;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  private FragmentCityBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvCities,
      @NonNull EditText search, @NonNull MaterialToolbar toolbarLayout) {
    this.rootView = rootView;
    this.rvCities = rvCities;
    this.search = search;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the layout's own view; parent only contributes layout
    // params here.
    View root = inflater.inflate(R.layout.fragment_city, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCityBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out to the exception code below with id set to that
    // lookup's ID. For example, if rvCities is found but search is not, id is R.id.search and
    // toolbarLayout is never looked up.
    missingId: {
      id = R.id.rvCities;
      RecyclerView rvCities = ViewBindings.findChildViewById(rootView, id);
      if (rvCities == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      MaterialToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      return new FragmentCityBinding((ConstraintLayout) rootView, rvCities, search, toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
