/*
 * Writes the heading into the label and the price into the value. Each setter only stores its
 * String and requests a rebind, so both can be set before the scheduled pass applies them
 * together.
 */
package com.selrotor.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ItemPriceRowBlackBindingImpl extends ItemPriceRowBlackBinding {
  public ItemPriceRowBlackBindingImpl(DataBindingComponent c, View root) {
    super(c, root);
  }

  @Override public void setHeading(String heading) { mHeading = heading; requestRebind(); }

  @Override public void setPrice(String price) { mPrice = price; requestRebind(); }

  @Override protected void executeBindings() {
    tvLabel.setText(mHeading);
    tvValue.setText(mPrice);
  }
}
