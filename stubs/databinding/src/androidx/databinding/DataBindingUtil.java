// Stand-in for the androidx data-binding runtime (not served by any registry here).
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;

public class DataBindingUtil {
  private static final List<DataBinderMapper> sMappers = new ArrayList<>();

  static {
    add(new com.selrotor.DataBinderMapperImpl());
  }

  private static void add(DataBinderMapper mapper) {
    for (DataBinderMapper m : sMappers) if (m.getClass() == mapper.getClass()) return;
    sMappers.add(mapper);
    for (DataBinderMapper m : mapper.collectDependencies()) add(m);
  }

  /**
   * With attachToParent, this binds only the parent's last child, whereas the library binds every
   * view the inflation added.
   */
  public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(layoutId, parent, attachToParent);
    return bind(attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : view, layoutId);
  }

  public static <T extends ViewDataBinding> T bind(View root) {
    Object tag = root.getTag();
    if (tag instanceof String) {
      for (DataBinderMapper m : sMappers) {
        int layoutId = m.getLayoutId((String) tag);
        if (layoutId != 0) return bind(root, layoutId);
      }
    }
    throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
  }

  @SuppressWarnings("unchecked")
  private static <T extends ViewDataBinding> T bind(View root, int layoutId) {
    for (DataBinderMapper m : sMappers) {
      ViewDataBinding binding = m.getDataBinder(null, root, layoutId);
      if (binding != null) return (T) binding;
    }
    return null;
  }
}
