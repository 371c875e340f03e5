/*
 * Generic dialog binding. Each setter records its string and calls requestRebind, so several
 * setters called in a row lead to one executeBindings that writes all four texts.
 */
package com.selrotor.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.selrotor.util.BindingAdapters;

public class DialogGenericBindingImpl extends DialogGenericBinding {
  public DialogGenericBindingImpl(DataBindingComponent c, View root) {
    super(c, root);
  }

  @Override public void setTitle(String title) { mTitle = title; requestRebind(); }

  @Override public void setMessage(String message) { mMessage = message; requestRebind(); }

  @Override public void setPrimaryButtonText(String primaryButtonText) { mPrimaryButtonText = primaryButtonText; requestRebind(); }

  @Override public void setSecondaryButtonText(String secondaryButtonText) { mSecondaryButtonText = secondaryButtonText; requestRebind(); }

  @Override protected void executeBindings() {
    tvTitle.setText(mTitle);
    tvMessage.setText(mMessage);
    btnPrimary.setText(mPrimaryButtonText);
    btnSecondary.setText(mSecondaryButtonText);
    // Runs after the text is set, so the secondary button's visibility follows the same string it
    // displays.
    BindingAdapters.visibleIfNotEmpty(btnSecondary, mSecondaryButtonText);
  }
}
