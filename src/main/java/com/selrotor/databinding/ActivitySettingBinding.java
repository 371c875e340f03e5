/*
 * Data-binding holder for the settings layout, exposing the toolbar, phone switch, chat list and
 * progress bar as fields found by id. inflate goes through DataBindingUtil, which returns the
 * generated subclass because this class is abstract.
 */
package com.selrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.selrotor.R;

public abstract class ActivitySettingBinding extends ViewDataBinding {
  public final Toolbar toolbar;
  public final SwitchCompat switchPhone;
  public final RecyclerView rvData;
  public final ProgressBar mainProgressBar;

  protected ActivitySettingBinding(Object c, View root) {
    super(c, root, 0);
    toolbar = root.findViewById(R.id.toolbar);
    switchPhone = root.findViewById(R.id.switchPhone);
    rvData = root.findViewById(R.id.rvData);
    mainProgressBar = root.findViewById(R.id.mainProgressBar);
  }

  public static ActivitySettingBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_setting, null, false);
  }
}
