/*
 * For each sub-question of a bot message, appends to one vertical container in order: its title
 * and description, one button per option and, when products are shown, a tile per product followed
 * by two fixed buttons. The container is emptied first, so a reused row never keeps an earlier
 * message's views. An option tap adds a user message to the chat adapter and then reports the
 * option. The product buttons only call the listener. The activity passed in must implement
 * ChatbotActionListener.
 */
package helper;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import adapter.ChatAdapter;
import chatbot.ChatbotActionListener;
import chatmodel.ChatMessage;
import chatmodel.ChatSubQuestion;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.view.ChatboatListItemTileView;
import listing.FilterPager;

/**
 * Builds the questions of a bot message (title, description, an option button each, product tiles) and hands what the
 * user picks to the chatbot screen.
 */
public class ChatAdapterHelper {

    private final Activity activity;
    private final ChatbotActionListener listener;

    public ChatAdapterHelper(Activity activity) {
        this.activity = activity;
        // The cast throws ClassCastException right away if the activity does not implement
        // ChatbotActionListener.
        this.listener = (ChatbotActionListener) activity;
    }

    public void bindSubQuestions(LinearLayout container, ChatMessage message, final ChatAdapter adapter) {
        // Cleared before the null check, so a message with no sub-questions leaves the container
        // empty rather than showing old views.
        container.removeAllViews();
        ArrayList<ChatSubQuestion> subQuestions = message.getSubQuestionList();
        if (subQuestions == null) {
            return;
        }
        for (ChatSubQuestion subQuestion : subQuestions) {
            // addText skips null or empty text, so a sub-question without a title or description
            // adds no blank views.
            addText(container, subQuestion.getTitle());
            addText(container, subQuestion.getDescription());
            if (subQuestion.getOptionList() != null) {
                for (final String option : subQuestion.getOptionList()) {
                    addButton(container, option, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The pick shows as the user's message and goes to the agent.
                            ChatMessage picked = new ChatMessage();
                            // The new message's id is the adapter's counter, read as text.
                            picked.setMessageId("" + ChatAdapter.getMessageCounter());
                            picked.setTitle(option);
                            // Added to the chat before the listener hears of the pick, so the
                            // user's choice already shows when the chatbot screen reacts.
                            adapter.addMessage(picked, true);
                            listener.onCategorySelected(option);
                        }
                    });
                }
            }
            // Tiles and both buttons appear only when products are flagged as shown and the list
            // is present.
            if (subQuestion.isShowProducts() && subQuestion.getProductList() != null) {
                // A raw list; each element is cast to FilterPager below, and any other type throws
                // ClassCastException.
                ArrayList products = subQuestion.getProductList();
                for (int i = 0; i < products.size(); i++) {
                    ChatboatListItemTileView tile = new ChatboatListItemTileView(activity);
                    // The tile gets its index in the product list along with the product.
                    tile.setParams(i, (FilterPager) products.get(i));
                    container.addView(tile);
                }
                // These two buttons follow the tiles of each sub-question that shows products.
                addButton(container, activity.getString(R.string.fc_chatbot_view_strollers), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onViewMoreProductsClick();
                    }
                });
                addButton(container, activity.getString(R.string.fc_chatbot_back_to_shopping), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onViewCatalogClick();
                    }
                });
            }
        }
    }

    private void addText(LinearLayout container, String text) {
        if (text != null && text.length() > 0) {
            TextView view = new TextView(activity);
            view.setText(text);
            container.addView(view);
        }
    }

    private void addButton(LinearLayout container, String text, View.OnClickListener onClick) {
        Button button = new Button(activity);
        button.setText(text);
        button.setOnClickListener(onClick);
        container.addView(button);
    }
}
