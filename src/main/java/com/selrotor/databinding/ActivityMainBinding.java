/*
 * View-binding holder for the trade list screen's layout. It caches the toolbar, search icon,
 * list, empty-state layout and progress bar by id. inflate creates the view tree unattached, and
 * getRoot returns it for setContentView. The constructor is private, so inflate is the only way to
 * build one.
 */
package com.selrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.selrotor.R;

public final class ActivityMainBinding implements ViewBinding {
  private final View rootView;
  public final Toolbar toolbar;
  public final ImageView ivSearch;
  public final RecyclerView rvData;
  public final RelativeLayout rlEmpty;
  public final ProgressBar mainProgressBar;

  private ActivityMainBinding(View root) {
    rootView = root;
    toolbar = root.findViewById(R.id.toolbar);
    ivSearch = root.findViewById(R.id.ivSearch);
    rvData = root.findViewById(R.id.rvData);
    rlEmpty = root.findViewById(R.id.rlEmpty);
    mainProgressBar = root.findViewById(R.id.mainProgressBar);
  }

  @Override public View getRoot() { return rootView; }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
  }
}
