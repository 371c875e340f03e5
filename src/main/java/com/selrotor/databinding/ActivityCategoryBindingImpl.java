/*
 * Concrete binding for the category layout. executeBindings does nothing because this layout
 * declares no bound variables.
 */
package com.selrotor.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityCategoryBindingImpl extends ActivityCategoryBinding {
  public ActivityCategoryBindingImpl(DataBindingComponent c, View root) {
    super(c, root);
  }

  @Override protected void executeBindings() {}
}
