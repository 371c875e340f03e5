/*
 * Abstract data-binding holder for a generic dialog. It finds the title, message and two button
 * text views by id and keeps the four strings shown in them. Subclasses implement each setter to
 * store its value and schedule a rebind, and each getter returns the stored string, which is null
 * until set. inflate delegates to DataBindingUtil with the caller's parent and attach flag.
 */
package com.selrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.selrotor.R;

public abstract class DialogGenericBinding extends ViewDataBinding {
  public final TextView tvTitle, tvMessage, btnPrimary, btnSecondary;
  /**
   * Backing values for the four texts, which the subclass's executeBindings reads.
   */
  protected String mTitle, mMessage, mPrimaryButtonText, mSecondaryButtonText;

  protected DialogGenericBinding(Object c, View root) {
    super(c, root, 0);
    tvTitle = root.findViewById(R.id.tvTitle);
    tvMessage = root.findViewById(R.id.tvMessage);
    btnPrimary = root.findViewById(R.id.btnPrimary);
    btnSecondary = root.findViewById(R.id.btnSecondary);
  }

  public abstract void setTitle(String title);

  public String getTitle() { return mTitle; }

  public abstract void setMessage(String message);

  public String getMessage() { return mMessage; }

  public abstract void setPrimaryButtonText(String primaryButtonText);

  public String getPrimaryButtonText() { return mPrimaryButtonText; }

  public abstract void setSecondaryButtonText(String secondaryButtonText);

  public String getSecondaryButtonText() { return mSecondaryButtonText; }

  public static DialogGenericBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_generic, parent, attach);
  }
}
