/*
 * Binds a notification row by writing the String model into the title; the switch is not touched
 * here.
 */
package com.selrotor.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ItemNotificationBindingImpl extends ItemNotificationBinding {
  public ItemNotificationBindingImpl(DataBindingComponent c, View root) {
    super(c, root);
  }

  /**
   * Stores the text and schedules the binding pass rather than setting the view at once.
   */
  @Override public void setViewModel(String viewModel) { mViewModel = viewModel; requestRebind(); }

  @Override protected void executeBindings() {
    tvTitle.setText(mViewModel);
  }
}
