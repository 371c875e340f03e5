/*
 * Fills the trade detail screen. The constructor binds five price-row children of parentLL in
 * order and gives each a fixed heading; setTrade stores a trade and requests a rebind.
 * executeBindings then copies the trade's fields into the text views, image and copy button. It
 * also sets each price row's price and flushes that row immediately.
 */
package com.selrotor.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.selrotor.R;
import com.selrotor.model.trade.TradeData;
import com.selrotor.util.BindingAdapters;

public class ActivityIdeaDetailBindingImpl extends ActivityIdeaDetailBinding {
  private final ItemPriceRowBlackBinding mEntry;
  private final ItemPriceRowRedBinding mStop;
  private final ItemPriceRowGreenBinding mTarget1, mTarget2, mTarget3;

  public ActivityIdeaDetailBindingImpl(DataBindingComponent c, View root) {
    super(c, root);
    // Rows are taken by child index 0 to 4, so the layout must keep entry, stop loss and the three
    // targets in exactly this order, each with the matching row layout.
    mEntry = ItemPriceRowBlackBinding.bind(parentLL.getChildAt(0));
    mStop = ItemPriceRowRedBinding.bind(parentLL.getChildAt(1));
    mTarget1 = ItemPriceRowGreenBinding.bind(parentLL.getChildAt(2));
    mTarget2 = ItemPriceRowGreenBinding.bind(parentLL.getChildAt(3));
    mTarget3 = ItemPriceRowGreenBinding.bind(parentLL.getChildAt(4));
    mEntry.setHeading("Entry Price");
    mStop.setHeading("Stop Loss");
    mTarget1.setHeading("Target 1");
    mTarget2.setHeading("Target 2");
    mTarget3.setHeading("Target 3");
  }

  @Override public void setTrade(TradeData trade) { mTrade = trade; requestRebind(); }

  @Override protected void executeBindings() {
    TradeData t = mTrade;
    // A null trade clears every view instead of throwing, because each value then becomes null.
    boolean n = t == null;
    // Read once, so the message text and the copy button use the same comments string.
    String comments = n ? null : t.getComments();
    tvSymbol.setText(n ? null : t.getSelectsymbol());
    tvData.setText(n ? null : t.getBuy());
    tvMaster.setText(n ? null : t.getName());
    BindingAdapters.setFormattedDateTime(tvTime, n ? null : t.getTradeTime());
    tvMessage.setText(comments);
    BindingAdapters.loadImage(ivImage, n ? null : t.getUploadimage(), false, null);
    BindingAdapters.setCopyToClipboard(btnCopy, comments);
    mEntry.setPrice(n ? null : t.getPrice());
    // Each nested row is flushed right away, so its price shows in this pass rather than on a
    // later frame.
    mEntry.executePendingBindings();
    mStop.setPrice(n ? null : t.getStoploss());
    mStop.executePendingBindings();
    mTarget1.setPrice(n ? null : t.getProfit1());
    mTarget1.executePendingBindings();
    mTarget2.setPrice(n ? null : t.getProfit2());
    mTarget2.executePendingBindings();
    mTarget3.setPrice(n ? null : t.getProfit3());
    mTarget3.executePendingBindings();
  }
}
