/*
 * Category row binding. setCategory stores the row's Category and requests a rebind;
 * executeBindings then writes the title and hands the image value to BindingAdapters.loadImage.
 */
package com.selrotor.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.selrotor.model.category.Category;
import com.selrotor.util.BindingAdapters;

public class ItemCategoryBindingImpl extends ItemCategoryBinding {
  public ItemCategoryBindingImpl(DataBindingComponent c, View root) {
    super(c, root);
  }

  @Override public void setCategory(Category category) { mCategory = category; requestRebind(); }

  @Override protected void executeBindings() {
    Category c = mCategory;
    // A null category clears the title and passes null to loadImage instead of throwing.
    tvTitle.setText(c == null ? null : c.getTitle());
    BindingAdapters.loadImage(ivImage, c == null ? null : c.getImage(), false, null);
  }
}
