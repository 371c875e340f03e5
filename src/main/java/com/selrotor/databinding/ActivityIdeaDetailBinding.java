/*
 * Abstract data-binding holder for the trade detail layout. It caches the toolbar, text views,
 * image and the parentLL container by id, and keeps the bound TradeData in mTrade. Subclasses
 * implement setTrade to store the trade and push it into the views; getTrade returns the last
 * value set. inflate goes through DataBindingUtil, so the generated subclass is returned.
 */
package com.selrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.selrotor.R;
import com.selrotor.model.trade.TradeData;

public abstract class ActivityIdeaDetailBinding extends ViewDataBinding {
  public final Toolbar toolbar;
  public final TextView tvSymbol, tvData, tvMaster, tvTime, tvMessage, btnCopy;
  public final AppCompatImageView ivImage;
  /**
   * Container whose child rows the subclass binds by position.
   */
  public final LinearLayout parentLL;
  /**
   * Null until setTrade is first called.
   */
  protected TradeData mTrade;

  protected ActivityIdeaDetailBinding(Object c, View root) {
    super(c, root, 0);
    toolbar = root.findViewById(R.id.toolbar);
    tvSymbol = root.findViewById(R.id.tvSymbol);
    tvData = root.findViewById(R.id.tvData);
    tvMaster = root.findViewById(R.id.tvMaster);
    tvTime = root.findViewById(R.id.tvTime);
    tvMessage = root.findViewById(R.id.tvMessage);
    btnCopy = root.findViewById(R.id.btnCopy);
    ivImage = root.findViewById(R.id.ivImage);
    parentLL = root.findViewById(R.id.parentLL);
  }

  public abstract void setTrade(TradeData trade);

  public TradeData getTrade() { return mTrade; }

  public static ActivityIdeaDetailBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_idea_detail, null, false);
  }
}
