/*
 * onCreate sets up the list with an empty adapter, prefills the input from the content extra and
 * starts an ActionRunnable on a new thread with the backend base path. Its callback only hides the
 * progress bar. When a ChatEvent arrives on the main thread, onEvent takes the first of the
 * application's chats and installs a new adapter over that session's entries list, so later
 * sendMessage calls append to that same list. MessageAdapter picks a text or picture row per
 * message and downloads each picture on its own thread.
 */
package com.belrito.base.activity.chat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.callback.DataCallback;
import app.callbacks2.ActionRunnable;
import app.dispatch3.DispatchRunnable;
import app.event.ChatEvent;
import app.model.Image;
import app.model.Session2;
import app.tasks.ActionClickListener;
import com.belrito.base.activity.BelritoBaseActivity;

/**
 * The chat with the store: starts (or reopens) the visitor's chat at the backend and shows the
 * messages of its first session; typed messages are added to it. Extras: type (main,
 * productDetail, feedback, account_delation), productId, and subject/content to prefill.
 */
public class ChatScreen extends BelritoBaseActivity {
    public EditText messageInput;
    public RecyclerView recyclerView;
    public MessageAdapter messageAdapter;
    /**
     * Stays -1 until onEvent finds a session; after that it is 0, the only index ever used.
     */
    public int sessionId = -1;
    /**
     * Shown while the start request runs; the callback hides it whatever success value it reports.
     */
    private View progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        messageInput = findViewById(R.id.messageInput);
        recyclerView = findViewById(R.id.recyclerView);
        progressBar = findViewById(R.id.progressBar);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts on an empty list so sendMessage has an adapter before any session arrives.
        // Messages added to this list are not carried into the adapter that onEvent installs
        // later.
        messageAdapter = new MessageAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(messageAdapter);
        findViewById(R.id.sendButton).setOnClickListener(new ActionClickListener(this));
        String content = getIntent().getStringExtra("content");
        if (!TextUtils.isEmpty(content)) {
            messageInput.setText(content);
        }
        progressBar.setVisibility(View.VISIBLE);
        // The load only ends the progress; on success ChatEvent("update") brings the sessions.
        DataCallback loaded = (success, results) -> runOnUiThread(() -> progressBar.setVisibility(View.GONE));
        // The callback may run off the main thread, which is why it hides the progress bar through
        // runOnUiThread.
        new Thread(new ActionRunnable(BelritoApplication.instance.apiClient.basePath, loaded)).start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatEvent event) {
        List<Session2> sessions = BelritoApplication.instance.chats;
        // The event object itself is never read; the sessions come from the application, and null
        // or empty chats leave the screen unchanged.
        if (sessions == null || sessions.isEmpty()) {
            return;
        }
        sessionId = 0;
        Session2 session = sessions.get(sessionId);
        // A session without entries gets a new list stored on it, so messages sent afterwards land
        // in the session and not in a detached list.
        if (session.entries == null) {
            session.entries = new ArrayList<>();
        }
        messageAdapter = new MessageAdapter(this, session.entries);
        recyclerView.setAdapter(messageAdapter);
        // Posted so the scroll runs after the new adapter is laid out. Math.max keeps the target
        // at 0 for an empty session instead of -1.
        recyclerView.post(() -> recyclerView.scrollToPosition(Math.max(0, messageAdapter.getItemCount() - 1)));
    }

    /** Adds the visitor's message to the open chat. */
    public void sendMessage(String message) {
        Image image = new Image();
        image.text = message;
        image.sender = "VISITOR";
        image.kind = "TEXT";
        // Appends to the adapter's list, which after onEvent is the session's entries. For
        // example, with 3 messages the new one is inserted and scrolled to at position 3.
        messageAdapter.messages.add(image);
        messageAdapter.notifyItemInserted(messageAdapter.messages.size() - 1);
        recyclerView.scrollToPosition(messageAdapter.messages.size() - 1);
    }

    /** The messages of the open session: text rows and picture rows. */
    public static class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_TEXT = 0;
        private static final int TYPE_IMAGE = 1;

        public final ChatScreen outer;
        public final Context context;
        public final Activity activity;
        public final List<Image> messages;

        public MessageAdapter(ChatScreen outer, List<Image> messages) {
            this.outer = outer;
            this.context = outer;
            this.activity = outer;
            this.messages = messages;
        }

        @Override
        public int getItemViewType(int position) {
            Image message = messages.get(position);
            // A picture row needs attachment to be exactly TRUE (null counts as false) and a
            // non-empty url; every other message gets a text row.
            return Boolean.TRUE.equals(message.attachment) && !TextUtils.isEmpty(message.url) ? TYPE_IMAGE : TYPE_TEXT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_IMAGE) {
                return new ImageHolder(inflater.inflate(R.layout.item_chat_image, parent, false));
            }
            // Text holders receive this adapter as their screen context.
            return new ChatMessageHolder(inflater.inflate(R.layout.item_chat_message, parent, false), this);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Image message = messages.get(position);
            if (holder instanceof ImageHolder) {
                ImageHolder imageHolder = (ImageHolder) holder;
                // Clears the recycled row's old picture and tags the view with this message. A
                // download that finishes after the row was rebound to another message then fails
                // the tag check below and is dropped.
                imageHolder.imageView.setImageDrawable(null);
                imageHolder.imageView.setTag(message);
                String url = message.url;
                // Every bind starts a new thread that downloads and decodes the url. Nothing
                // caches the bitmap, so binding the row again downloads it again.
                new Thread(() -> {
                    try (InputStream stream = new URL(url).openStream()) {
                        Bitmap bitmap = BitmapFactory.decodeStream(stream);
                        if (bitmap != null) {
                            // The DispatchRunnable built from the holder and bitmap runs only on
                            // the UI thread, and only if the tag is still this same message object
                            // (identity, not equals).
                            DispatchRunnable dispatch = new DispatchRunnable(imageHolder, bitmap);
                            activity.runOnUiThread(() -> {
                                if (imageHolder.imageView.getTag() == message) {
                                    dispatch.run();
                                }
                            });
                        }
                    } catch (Exception ignored) {
                        // the row stays without a picture
                    }
                }).start();
            } else {
                ((ChatMessageHolder) holder).bind(message);
            }
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        public static class ImageHolder extends RecyclerView.ViewHolder {
            public final ImageView imageView;

            public ImageHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.imageView);
            }
        }
    }
}
