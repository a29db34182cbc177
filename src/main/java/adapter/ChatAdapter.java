/*
 * Shows the caller's message list as user, bot or loading rows, picking the type from each
 * message's own flags. New messages go through append, which drops a trailing loading message
 * before adding, so the waiting row is replaced rather than followed. addMessage posts that work
 * to the main thread, while addResponseMessage runs it on the calling thread. After each insert a
 * ChatbotActivity host is asked to scroll to the bottom. Binding fills the title and description
 * where the row layout has them, and hands the sub-question container to the helper.
 */
package adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import chatmodel.ChatMessage;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.activity.ChatbotActivity;
import helper.ChatAdapterHelper;

/**
 * The chatbot conversation: the user's messages, the bot's replies with their questions, options and products, and
 * the bot's waiting bubble, which gives way to the next message added.
 */
public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_USER = 0;
    private static final int TYPE_BOT = 1;
    private static final int TYPE_LOADING = 2;

    /**
     * Static, so one counter serves all adapters in the process and is not reset while the process
     * runs.
     */
    private static int messageCounter = 0;

    private final Context context;
    /**
     * The caller's list is held as is, not copied, so a change made to it outside the adapter
     * needs a matching notify call.
     */
    private final ArrayList messages;
    private final ChatAdapterHelper helper;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread, where RecyclerView
     * changes are made.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ChatAdapter(Context context, ArrayList messages, ChatAdapterHelper helper) {
        this.context = context;
        this.messages = messages;
        this.helper = helper;
    }

    /** The next message id; every message of every chat draws from this one sequence. */
    public static int getMessageCounter() {
        // Pre-increment, so the first id handed out is 1.
        return ++messageCounter;
    }

    /** Adds a message at the end, from any thread; fromUser marks it as the user's own. */
    public void addMessage(final ChatMessage message, final boolean fromUser) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The flag is set on the main thread just before insertion, so getItemViewType
                // already sees it and picks the user layout.
                if (fromUser) {
                    message.setUserMessage(true);
                }
                append(message);
            }
        });
    }

    /** Adds the bot's reply; its products come from the listing request given. */
    public void addResponseMessage(ChatMessage message, PageTypeModel2 request) {
        // Unlike addMessage, this does not post to the handler; append runs on the calling thread.
        append(message);
    }

    private void append(ChatMessage message) {
        // Only the last message is checked, so a loading message elsewhere stays. Example: [user,
        // loading] plus a bot reply gives [user, reply], with a removal notified at 1 and then an
        // insert at 1.
        int last = messages.size() - 1;
        if (last >= 0 && ((ChatMessage) messages.get(last)).isLoading()) {
            messages.remove(last);
            // The removal is notified before the add, so the view's positions match the list at
            // each step.
            notifyItemRemoved(last);
        }
        messages.add(message);
        notifyItemInserted(messages.size() - 1);
        // Only a ChatbotActivity host is scrolled; any other context just gets the insert.
        if (context instanceof ChatbotActivity) {
            ((ChatbotActivity) context).scrollToBottom();
        }
    }

    @Override
    public int getItemViewType(int position) {
        ChatMessage message = (ChatMessage) messages.get(position);
        // Loading is checked first, so a loading message is drawn as the loading row even if it is
        // also marked as the user's.
        if (message.isLoading()) {
            return TYPE_LOADING;
        }
        return message.isUserMessage() ? TYPE_USER : TYPE_BOT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any type other than user or loading falls through to the bot layout.
        if (viewType == TYPE_USER) {
            return new MessageHolder(inflater.inflate(R.layout.cb_row_user_message, parent, false));
        } else if (viewType == TYPE_LOADING) {
            return new MessageHolder(inflater.inflate(R.layout.cb_row_loading, parent, false));
        }
        return new MessageHolder(inflater.inflate(R.layout.cb_row_bot_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChatMessage message = (ChatMessage) messages.get(position);
        MessageHolder messageHolder = (MessageHolder) holder;
        // A field is null when the inflated layout lacks that view id, so each view is bound only
        // where it exists.
        if (messageHolder.title != null) {
            messageHolder.title.setText(message.getTitle());
            // Hidden when the title is null or empty, so no blank gap is left.
            messageHolder.title.setVisibility(message.getTitle() == null || message.getTitle().length() == 0 ? View.GONE : View.VISIBLE);
        }
        if (messageHolder.description != null) {
            messageHolder.description.setText(message.getDescription());
            messageHolder.description.setVisibility(message.getDescription() == null || message.getDescription().length() == 0 ? View.GONE : View.VISIBLE);
        }
        if (messageHolder.subQuestions != null) {
            // The helper fills the sub-question container and is passed this adapter as well.
            helper.bindSubQuestions(messageHolder.subQuestions, message, this);
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    static class MessageHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView description;
        final LinearLayout subQuestions;

        MessageHolder(View itemView) {
            super(itemView);
            // findViewById gives null for ids that are missing from the layout, and the null
            // checks in onBindViewHolder rely on that.
            title = itemView.findViewById(R.id.tvChatTitle);
            description = itemView.findViewById(R.id.tvChatDescription);
            subQuestions = itemView.findViewById(R.id.llChatSubQuestions);
        }
    }
}
