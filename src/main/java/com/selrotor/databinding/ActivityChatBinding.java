/*
 * View-binding holder for the chat screen. The private constructor looks up the toolbar, two tab
 * labels, a sliding background view, the post list and the progress bar by id, so inflate is the
 * only way to build one. getRoot returns the inflated tree for setContentView.
 */
package com.selrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.selrotor.R;

public final class ActivityChatBinding implements ViewBinding {
  private final View rootView;
  public final Toolbar toolbar;
  public final TextView tabLeverage, tabExchange;
  public final View slidingBackground;
  public final RecyclerView rvPosts;
  public final ProgressBar mainProgressBar;

  private ActivityChatBinding(View root) {
    rootView = root;
    toolbar = root.findViewById(R.id.toolbar);
    tabLeverage = root.findViewById(R.id.tabLeverage);
    tabExchange = root.findViewById(R.id.tabExchange);
    slidingBackground = root.findViewById(R.id.slidingBackground);
    rvPosts = root.findViewById(R.id.rvPosts);
    mainProgressBar = root.findViewById(R.id.mainProgressBar);
  }

  @Override public View getRoot() { return rootView; }

  public static ActivityChatBinding inflate(LayoutInflater inflater) {
    // A null parent with attach false gives a free-standing view that the activity attaches later.
    return new ActivityChatBinding(inflater.inflate(R.layout.activity_chat, null, false));
  }
}
