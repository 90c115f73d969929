/*
 * Binds one text message for ChatScreen's adapter. The text view is looked up once in the
 * constructor, and each bind sets the text and its alignment.
 */
package com.belrito.base.activity.chat;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;

import app.model.Image;

/**
 * A text row of the chat: the message, aligned to its sender's side.
 */
public class ChatMessageHolder extends RecyclerView.ViewHolder {
    public final ChatScreen.MessageAdapter screenContext;
    public final TextView messageText;

    public ChatMessageHolder(View itemView, ChatScreen.MessageAdapter screenContext) {
        super(itemView);
        this.screenContext = screenContext;
        messageText = itemView.findViewById(R.id.messageText);
    }

    public void bind(Image message) {
        messageText.setText(message.text);
        // Any sender other than "STORE", including null, counts as the user's own and goes to the
        // end side. For example, "VISITOR" aligns to the end and "STORE" to the start.
        boolean own = !"STORE".equals(message.sender);
        messageText.setTextAlignment(own ? View.TEXT_ALIGNMENT_VIEW_END : View.TEXT_ALIGNMENT_VIEW_START);
    }
}
