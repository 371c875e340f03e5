/*
 * View-binding holder for one drawer row, exposing its card and title text view found by id.
 * inflate always inflates the row unattached and adds it to parent only when attach is true.
 */
package com.selrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import com.selrotor.R;

public final class DrawerItemBinding implements ViewBinding {
  private final View rootView;
  public final MaterialCardView cvCard;
  public final TextView itemTitle;

  private DrawerItemBinding(View root) {
    rootView = root;
    cvCard = root.findViewById(R.id.cvCard);
    itemTitle = root.findViewById(R.id.itemTitle);
  }

  @Override public View getRoot() { return rootView; }

  public static DrawerItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
    // Inflating against parent with attach false still gives the root the parent's layout params.
    View root = inflater.inflate(R.layout.drawer_item, parent, false);
    if (attach) parent.addView(root);
    return new DrawerItemBinding(root);
  }
}
