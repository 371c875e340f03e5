// Stand-in for the androidx data-binding runtime (not served by any registry here).
package androidx.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {
  private final View mRoot;
  private boolean mPending;

  /**
   * Ignores the binding component and local field count, which the library keeps.
   */
  protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
    mRoot = root;
  }

  @Override
  public View getRoot() { return mRoot; }

  protected abstract void executeBindings();

  public void executePendingBindings() {
    if (mPending) {
      mPending = false;
      executeBindings();
    }
  }

  protected void requestRebind() {
    if (!mPending) {
      mPending = true;
      mRoot.post(this::executePendingBindings);
    }
  }
}
