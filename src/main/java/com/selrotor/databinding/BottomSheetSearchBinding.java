/*
 * View-binding holder for the search bottom sheet, caching a NumberPicker and the Done and Clear
 * labels by id. inflate always inflates the root detached and adds it to parent itself only when
 * attach is true.
 */
package com.selrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.selrotor.R;

public final class BottomSheetSearchBinding implements ViewBinding {
  private final View rootView;
  public final NumberPicker wheelPicker;
  public final TextView btnDone, btnClear;

  private BottomSheetSearchBinding(View root) {
    rootView = root;
    wheelPicker = root.findViewById(R.id.wheelPicker);
    btnDone = root.findViewById(R.id.btnDone);
    btnClear = root.findViewById(R.id.btnClear);
  }

  @Override public View getRoot() { return rootView; }

  public static BottomSheetSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
    // Passing parent while detached still lets the inflater apply the parent's layout params to
    // the root.
    View root = inflater.inflate(R.layout.bottom_sheet_search, parent, false);
    // With attach true, parent must not be null, or addView throws a NullPointerException.
    if (attach) parent.addView(root);
    return new BottomSheetSearchBinding(root);
  }
}
