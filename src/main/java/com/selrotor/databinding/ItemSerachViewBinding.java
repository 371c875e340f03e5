/*
 * Declares a search-result row with four texts, for symbol, data, master and time, bound from a
 * TradeData. The views are found once in the constructor, and inflate lets DataBindingUtil create
 * the concrete binding for item_serach_view.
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

public abstract class ItemSerachViewBinding extends ViewDataBinding {
  public final TextView tvSymbol, tvData, tvMaster, tvTime;
  /**
   * Set only through setTrade in the implementation; getTrade returns the last trade set, or null
   * before any.
   */
  protected TradeData mTrade;

  protected ItemSerachViewBinding(Object c, View root) {
    super(c, root, 0);
    tvSymbol = root.findViewById(R.id.tvSymbol);
    tvData = root.findViewById(R.id.tvData);
    tvMaster = root.findViewById(R.id.tvMaster);
    tvTime = root.findViewById(R.id.tvTime);
  }

  public abstract void setTrade(TradeData trade);

  public TradeData getTrade() { return mTrade; }

  /**
   * attach controls whether the new row is added to parent; list adapters usually pass false.
   */
  public static ItemSerachViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
    return DataBindingUtil.inflate(inflater, R.layout.item_serach_view, parent, attach);
  }
}
