package com.belrito.base.activity.chat;

/**
 * The chat screen as the app's screens open it (extras type, productId, subject, content).
 */
public class MessageScreenActivity extends ChatScreen {
}
