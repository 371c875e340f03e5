/*
 * Concrete settings binding. executeBindings is empty because the layout declares no bound
 * variables and the activity sets every view itself.
 */
package com.selrotor.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {
  public ActivitySettingBindingImpl(DataBindingComponent c, View root) {
    super(c, root);
  }

  @Override protected void executeBindings() {}
}
