/*
 * Abstract data-binding holder for one category row. The title and image views are found by id,
 * and the bound Category is kept in mCategory. The subclass's setCategory stores it and schedules
 * a rebind, and getCategory returns the last value set or null. inflate returns the generated
 * subclass through DataBindingUtil.
 */
package com.selrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.selrotor.R;
import com.selrotor.model.category.Category;

public abstract class ItemCategoryBinding extends ViewDataBinding {
  public final TextView tvTitle;
  public final AppCompatImageView ivImage;
  protected Category mCategory;

  protected ItemCategoryBinding(Object c, View root) {
    super(c, root, 0);
    tvTitle = root.findViewById(R.id.tvTitle);
    ivImage = root.findViewById(R.id.ivImage);
  }

  public abstract void setCategory(Category category);

  public Category getCategory() { return mCategory; }

  public static ItemCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
    return DataBindingUtil.inflate(inflater, R.layout.item_category, parent, attach);
  }
}
