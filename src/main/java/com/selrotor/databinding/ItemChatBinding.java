/*
 * Abstract data-binding holder for one chat message row. The message text, time text and image
 * view are found by id, and the bound Datum is kept in mChat. A subclass implements setChat, and
 * getChat returns the last value set or null. inflate builds the generated subclass through
 * DataBindingUtil with the given parent and attach flag.
 */
package com.selrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.selrotor.R;
import com.selrotor.model.chat.Datum;

public abstract class ItemChatBinding extends ViewDataBinding {
  public final TextView tvMessage, tvTime;
  public final AppCompatImageView ivMessage;
  protected Datum mChat;

  protected ItemChatBinding(Object c, View root) {
    super(c, root, 0);
    tvMessage = root.findViewById(R.id.tvMessage);
    tvTime = root.findViewById(R.id.tvTime);
    ivMessage = root.findViewById(R.id.ivMessage);
  }

  public abstract void setChat(Datum chat);

  public Datum getChat() { return mChat; }

  public static ItemChatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
    return DataBindingUtil.inflate(inflater, R.layout.item_chat, parent, attach);
  }
}
