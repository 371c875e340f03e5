/*
 * View-binding holder for the search screen. Four FrameLayout selectors, their label text views, a
 * search label, a refresh icon, the result list and a progress bar are each found once by id in
 * the private constructor. inflate builds an unattached tree, and callers use the public final
 * fields instead of repeated findViewById calls.
 */
package com.selrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.selrotor.R;

public final class ActivitySearchBinding implements ViewBinding {
  private final View rootView;
  public final Toolbar toolbar;
  /**
   * Four selector frames, each paired with a label on the next line.
   */
  public final FrameLayout flSelectMaster, flSelectTime, flSelectSymbol, flSelectTradeType;
  /**
   * Five text views: the four selector labels in frame order, then tvSearch.
   */
  public final TextView tvSelectMaster, tvSelectTime, tvSelectSymbol, tvSelectTradeStatus, tvSearch;
  public final ImageView ivRefresh;
  public final RecyclerView rvData;
  public final ProgressBar mainProgressBar;

  private ActivitySearchBinding(View root) {
    rootView = root;
    toolbar = root.findViewById(R.id.toolbar);
    flSelectMaster = root.findViewById(R.id.flSelectMaster);
    flSelectTime = root.findViewById(R.id.flSelectTime);
    flSelectSymbol = root.findViewById(R.id.flSelectSymbol);
    flSelectTradeType = root.findViewById(R.id.flSelectTradeType);
    tvSelectMaster = root.findViewById(R.id.tvSelectMaster);
    tvSelectTime = root.findViewById(R.id.tvSelectTime);
    tvSelectSymbol = root.findViewById(R.id.tvSelectSymbol);
    tvSelectTradeStatus = root.findViewById(R.id.tvSelectTradeStatus);
    tvSearch = root.findViewById(R.id.tvSearch);
    ivRefresh = root.findViewById(R.id.ivRefresh);
    rvData = root.findViewById(R.id.rvData);
    mainProgressBar = root.findViewById(R.id.mainProgressBar);
  }

  @Override public View getRoot() { return rootView; }

  public static ActivitySearchBinding inflate(LayoutInflater inflater) {
    return new ActivitySearchBinding(inflater.inflate(R.layout.activity_search, null, false));
  }
}
