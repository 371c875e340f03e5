/*
 * Data-binding holder for the category screen's layout. The constructor looks up the drawer,
 * toolbar, menu icon, the two lists and the progress bar by id. inflate builds it through
 * DataBindingUtil, which returns the generated subclass because this class is abstract. A field is
 * null if the layout lacks that id.
 */
package com.selrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.selrotor.R;

public abstract class ActivityCategoryBinding extends ViewDataBinding {
  public final DrawerLayout drawerLayout;
  public final Toolbar toolbar;
  public final ImageView ivMenu;
  /**
   * rvData holds the category list; navRecyclerView holds the drawer entries.
   */
  public final RecyclerView rvData, navRecyclerView;
  public final ProgressBar mainProgressBar;

  protected ActivityCategoryBinding(Object c, View root) {
    super(c, root, 0);
    drawerLayout = root.findViewById(R.id.drawerLayout);
    toolbar = root.findViewById(R.id.toolbar);
    ivMenu = root.findViewById(R.id.ivMenu);
    rvData = root.findViewById(R.id.rvData);
    mainProgressBar = root.findViewById(R.id.mainProgressBar);
    navRecyclerView = root.findViewById(R.id.navRecyclerView);
  }

  public static ActivityCategoryBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent and left unattached; the activity attaches it with setContentView.
    return DataBindingUtil.inflate(inflater, R.layout.activity_category, null, false);
  }
}
