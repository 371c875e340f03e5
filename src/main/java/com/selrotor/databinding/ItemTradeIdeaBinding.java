/*
 * Declares a trade-idea row with five texts, for symbol, data, title, date and category, bound
 * from one TradeData. The views are looked up once in the constructor, and inflate builds the
 * item_trade_idea binding through DataBindingUtil.
 */
package com.selrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.selrotor.R;
import com.selrotor.model.trade.TradeData;

public abstract class ItemTradeIdeaBinding extends ViewDataBinding {
  public final TextView tvSymbol, tvData, tradeTitle, tradeDate, tradeCategory;
  /**
   * Written by setTrade and read by the binding pass and getTrade, which returns null before the
   * first set.
   */
  protected TradeData mTrade;

  protected ItemTradeIdeaBinding(Object c, View root) {
    super(c, root, 0);
    tvSymbol = root.findViewById(R.id.tvSymbol);
    tvData = root.findViewById(R.id.tvData);
    tradeTitle = root.findViewById(R.id.tradeTitle);
    tradeDate = root.findViewById(R.id.tradeDate);
    tradeCategory = root.findViewById(R.id.tradeCategory);
  }

  public abstract void setTrade(TradeData trade);

  public TradeData getTrade() { return mTrade; }

  /**
   * Pass attach as false when a list adapter adds the row itself.
   */
  public static ItemTradeIdeaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
    return DataBindingUtil.inflate(inflater, R.layout.item_trade_idea, parent, attach);
  }
}
