package com.belrito.base.activity.chat;

/**
 * Holds the chat screen for work that adds a message to it later (DispatchRunnable kind 22).
 */
public class ChatHolder {
    public final ChatScreen screen;

    public ChatHolder(ChatScreen screen) {
        this.screen = screen;
    }
}
