/*
 * Declares a price row with a label and a value text, fed by heading and price. It attaches to an
 * already inflated view through bind instead of inflating its own.
 */
package com.selrotor.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.selrotor.R;

public abstract class ItemPriceRowGreenBinding extends ViewDataBinding {
  public final TextView tvLabel, tvValue;
  /**
   * Set by the setters and read by the binding pass; they are not observable.
   */
  protected String mHeading, mPrice;

  protected ItemPriceRowGreenBinding(Object c, View root) {
    super(c, root, 0);
    tvLabel = root.findViewById(R.id.tvLabel);
    tvValue = root.findViewById(R.id.tvValue);
  }

  public abstract void setHeading(String heading);

  public abstract void setPrice(String price);

  /**
   * The generic result is cast unchecked, so only this row's root view may be passed.
   */
  public static ItemPriceRowGreenBinding bind(View view) { return DataBindingUtil.bind(view); }
}
