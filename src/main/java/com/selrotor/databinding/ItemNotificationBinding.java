/*
 * Declares the notification-setting row: a title text and a switch, with a plain String as its
 * model. The views are looked up once in the constructor, and inflate goes through
 * DataBindingUtil, which builds the concrete binding for item_notification.
 */
package com.selrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.selrotor.R;

public abstract class ItemNotificationBinding extends ViewDataBinding {
  public final TextView tvTitle;
  public final SwitchCompat switchButton;
  protected String mViewModel;

  protected ItemNotificationBinding(Object c, View root) {
    // The 0 is the count of observed local fields: the String model is not observed, so a change
    // shows only through setViewModel.
    super(c, root, 0);
    tvTitle = root.findViewById(R.id.tvTitle);
    switchButton = root.findViewById(R.id.switchButton);
  }

  public abstract void setViewModel(String viewModel);

  public String getViewModel() { return mViewModel; }

  public static ItemNotificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
    return DataBindingUtil.inflate(inflater, R.layout.item_notification, parent, attach);
  }
}
