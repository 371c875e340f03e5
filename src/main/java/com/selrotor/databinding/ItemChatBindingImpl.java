/*
 * Binds one chat row from a Datum: the message text, the time through the ISO-time adapter, and
 * the image URL, which goes both to the image loader and to the visibility adapter. Nothing is
 * bound until executeBindings runs.
 */
package com.selrotor.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.selrotor.model.chat.Datum;
import com.selrotor.util.BindingAdapters;

public class ItemChatBindingImpl extends ItemChatBinding {
  public ItemChatBindingImpl(DataBindingComponent c, View root) {
    super(c, root);
  }

  /**
   * Only stores the chat and schedules a rebind, so executeBindings applies it later.
   */
  @Override public void setChat(Datum chat) { mChat = chat; requestRebind(); }

  @Override protected void executeBindings() {
    Datum c = mChat;
    // With no chat set, every view and adapter gets null instead of a field being read from null.
    boolean n = c == null;
    String url = n ? null : c.getImgURL();
    tvMessage.setText(n ? null : c.getMessage());
    BindingAdapters.setIsoTime(tvTime, n ? null : c.getTime());
    BindingAdapters.loadImage(ivMessage, url, false, null);
    BindingAdapters.visibleIfNotEmpty(ivMessage, url);
  }
}
