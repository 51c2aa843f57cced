/*
 * Binds a node layout with two text views that is inflated directly into a caller-supplied parent,
 * so the parent serves as the root. bind then resolves the knowledge and number text views by ID
 * and throws, naming the missing one, if either is absent.
 */
package com.prisania.lpnativelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.prisania.lpnativelib.R;

import java.util.Objects;

public final class WikiliNodeLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView tvKnowledge;

  @NonNull
  public final AppCompatTextView tvNumber;

  private WikiliNodeLayoutBinding(@NonNull View rootView, @NonNull AppCompatTextView tvKnowledge,
      @NonNull AppCompatTextView tvNumber) {
    this.rootView = rootView;
    this.tvKnowledge = tvKnowledge;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WikiliNodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent cannot be null because the inflated contents are placed inside it and parent is what
    // gets bound.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.wikili_node_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static WikiliNodeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // For example, if tv_knowledge is found but tv_number is not, id stays at R.id.tv_number and
    // the exception names that resource.
    missingId: {
      id = R.id.tv_knowledge;
      AppCompatTextView tvKnowledge = rootView.findViewById(id);
      if (tvKnowledge == null) {
        break missingId;
      }

      id = R.id.tv_number;
      AppCompatTextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      return new WikiliNodeLayoutBinding(rootView, tvKnowledge, tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
