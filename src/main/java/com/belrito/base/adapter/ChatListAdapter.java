/*
 * Shows a list of message objects as one text row each, built from each item's text field. A long
 * press on a row puts the text that row shows on the system clipboard.
 */
package com.belrito.base.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;

import java.util.List;

import app.model.Image;

/**
 * Chat messages as plain rows; a long press copies a message's text.
 */
public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ViewHolder> {
    /**
     * The caller's list is stored by reference, not copied, so positions index straight into it;
     * the caller must notify the adapter after changing it.
     */
    public final List<Image> messages;

    public ChatListAdapter(List<Image> messages) {
        this.messages = messages;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_message, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.messageText.setText(messages.get(position).text);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        public final TextView messageText;

        public ViewHolder(View itemView) {
            super(itemView);
            messageText = itemView.findViewById(R.id.messageText);
            // The holder is its own long-press listener, so each row view keeps one listener
            // however often it is rebound to other positions.
            itemView.setOnLongClickListener(this);
        }

        @Override
        public boolean onLongClick(View v) {
            ClipboardManager clipboard = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                // Copies what the row shows at press time, so no position lookup is needed;
                // "message" is only the clip's label.
                clipboard.setPrimaryClip(ClipData.newPlainText("message", messageText.getText()));
            }
            // Returning true consumes the press, so no ordinary click follows it.
            return true;
        }
    }
}
