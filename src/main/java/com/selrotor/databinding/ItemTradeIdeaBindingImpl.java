/*
 * Fills a trade-idea row: the symbol, the buy value, the name as title, the category, and the
 * trade time through the days-time adapter. Without a trade, every view gets null.
 */
package com.selrotor.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.selrotor.model.trade.TradeData;
import com.selrotor.util.BindingAdapters;

public class ItemTradeIdeaBindingImpl extends ItemTradeIdeaBinding {
  public ItemTradeIdeaBindingImpl(DataBindingComponent c, View root) {
    super(c, root);
  }

  /**
   * Only records the trade and requests a rebind, so the views change on the next binding pass.
   */
  @Override public void setTrade(TradeData trade) { mTrade = trade; requestRebind(); }

  @Override protected void executeBindings() {
    TradeData t = mTrade;
    boolean n = t == null;
    tvSymbol.setText(n ? null : t.getSelectsymbol());
    tvData.setText(n ? null : t.getBuy());
    tradeTitle.setText(n ? null : t.getName());
    // The days-time adapter formats here, while the search row uses the date-time adapter for the
    // same field.
    BindingAdapters.setFormattedDaysTime(tradeDate, n ? null : t.getTradeTime());
    tradeCategory.setText(n ? null : t.getCategory());
  }
}
