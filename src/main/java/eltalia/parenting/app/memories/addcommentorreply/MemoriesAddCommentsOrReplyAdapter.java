/*
 * Renders a RecyclerView list of either memory comments or memory replies, using one item layout
 * for both. The constructor keeps only one of the two lists, and the screen type passed in picks
 * which bind method runs, so the type must match the list that was given. Each bind builds text
 * that starts with the author name as a clickable, styled span that opens that author's profile.
 * After a short delay it collapses text longer than two lines and shows a more/less label. The
 * expanded state is read from each model, and taps on that label reach the OnReadMoreListener
 * through the view holder.
 */
package eltalia.parenting.app.memories.addcommentorreply;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import eltalia.commonlibrary.app.utils.CustomTypefaceSpan;
import eltalia.commonlibrary.app.utils.SvgImageLoader;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.memories.MemoriesCommentModel;
import eltalia.parenting.network.model.memories.MemoriesReplyModel;

import java.util.ArrayList;

import app.session3.CommunityHeaderManager;

import app.config4.MemoryDetailScreen;
import app.config4.ServiceFactory;

import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.StyleIds;

public class MemoriesAddCommentsOrReplyAdapter extends RecyclerView.Adapter {
    private final String tag = "AdapterMemoriesAddCommentsOrReply";
    private Context context;
    /**
     * Holds MemoriesCommentModel items; stays null unless the constructor got a non-empty comment
     * list.
     */
    private ArrayList commentList;
    /**
     * Holds MemoriesReplyModel items; stays null whenever a non-empty comment list was given.
     */
    private ArrayList replyList;
    /**
     * Picks the bind path in bindItem; a type whose list is null binds nothing.
     */
    private MemoryDetailScreen type;
    /**
     * Handed to every view holder so that more/less taps report back to the caller.
     */
    private OnReadMoreListener listener;

    public MemoriesAddCommentsOrReplyAdapter(Context context, MemoryDetailScreen type,
                                             ArrayList commentList, ArrayList replyList, OnReadMoreListener listener) {
        this.context = context;
        this.type = type;
        this.listener = listener;
        // Comments win when both lists are non-empty, and the reply list is then dropped. A null
        // or empty list is not stored, so getItemCount reports 0 if neither list has items.
        if (commentList != null && commentList.size() > 0) {
            this.commentList = commentList;
        } else if (replyList != null && replyList.size() > 0) {
            this.replyList = replyList;
        }
    }

    @Override
    public MemoriesAddCommentsOrReplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_memories_add_reply_comment, parent, false);
        return new MemoriesAddCommentsOrReplyViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindItem((MemoriesAddCommentsOrReplyViewHolder) holder, position);
    }

    public void bindItem(MemoriesAddCommentsOrReplyViewHolder holder, final int position) {
        // Nothing is bound if the type does not match the stored list, for example
        // MEMORIES_REPLIES_DETAILS with only comments given; the recycled holder then keeps
        // whatever it showed before.
        if (type == MemoryDetailScreen.MEMORIES_COMMENTS_DETAILS && commentList != null) {
            bindCommentView(holder, position);
        } else if (type == MemoryDetailScreen.MEMORIES_REPLIES_DETAILS && replyList != null) {
            bindReplyView(holder, position);
        }

    }

    private void bindReplyView(MemoriesAddCommentsOrReplyViewHolder holder, int position) {
        // Full text is the user name, one space, then the reply text, and the spans below cover
        // only the name. For example, name "Ana" and text "hi" give "Ana hi", with spans on
        // indices 0 to 3.
        Spannable wordText = new SpannableString(((MemoriesReplyModel) replyList.get(position)).getReplyByUserName() + " " + ((MemoriesReplyModel) replyList.get(position)).getReplyText());
        // Name-only copy, shown next to the sticker image when the reply is a sticker.
        Spannable wordTextStk = new SpannableString(((MemoriesReplyModel) replyList.get(position)).getReplyByUserName());
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        StyleSpan normalSpan = new StyleSpan(Typeface.NORMAL);
        TextAppearanceSpan spanMedium = new TextAppearanceSpan(context, StyleIds.more_less_button_style);
        TextAppearanceSpan spanuserName = new TextAppearanceSpan(context, StyleIds.user_name_style);
        ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(context, ColorResources.gray800));
        // Built on each bind so that the click handler captures this row's position and reads the
        // reply from replyList at tap time.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {

                try {
                    // Defaults to viewing another author as a normal user; these values are
                    // replaced below when the reply's creator matches the stored community user
                    // id, ignoring case.
                    MyProfileDetailPage.ProfileType profileType = MyProfileDetailPage.ProfileType.AUTHOR;
                    MyProfileDetailPage.UserType userType = MyProfileDetailPage.UserType.NORMAL;
                    if (CommunityHeaderManager.getInstance().getStoredCommunityUserId() != null) {
                        if (((MemoriesReplyModel) replyList.get(position)).getReplyCreatorId().equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredCommunityUserId())) {
                            profileType = MyProfileDetailPage.ProfileType.USER;
                            // For the signed-in user's own reply, the expert flag comes from the
                            // stored user type, where only "2" gives EXPERT and any other value
                            // keeps NORMAL.
                            if (ServiceFactory.getLocalPreferences().formatValue("AdapterMemoriesAddCommentsOrReply", "KEY_COMMUNITY_USER_TYPE", "0").equals("2")) {
                                userType = MyProfileDetailPage.UserType.EXPERT;
                            }
                        } else {
                            if (commentList != null && commentList.get(position) != null) {
                                userType = ((MemoriesCommentModel) commentList.get(position)).getIsAUserExpert();
                            }
                        }
                    } else {
                        if (commentList != null && commentList.get(position) != null) {
                            userType = ((MemoriesCommentModel) commentList.get(position)).getIsAUserExpert();
                        }
                    }

                    String gender = "";


                    // Gender code 0 maps to "male" and 1 to "female"; any other value passes an
                    // empty string.
                    if (((MemoriesReplyModel) replyList.get(position)).getReplyByUserGender() == 0) {
                        gender = "male";
                    } else if (((MemoriesReplyModel) replyList.get(position)).getReplyByUserGender() == 1) {
                        gender = "female";
                    }
                    IntentUtils.startMyProfileDetailIfOnline(context, ((MemoriesReplyModel) replyList.get(position)).getReplyCreatorId(), profileType, ((MemoriesReplyModel) replyList.get(position)).getReplyByUserName(),
                            ((MemoriesReplyModel) replyList.get(position)).getUserDetailDesc(), ((MemoriesReplyModel) replyList.get(position)).getReplyByUserPic(), gender, userType, false, "memories");


                } catch (Exception e) {
                    // Any failure while building the profile launch, such as a null creator id, is
                    // only printed and no screen opens.
                    e.printStackTrace();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Turns off the default link underline so the name keeps only the user_name_style
                // look.
                ds.setUnderlineText(false);
            }
        };
        // Click, style and Roboto-Medium typeface all cover the same range, the name alone, so the
        // space and the reply text after it are not clickable.
        wordText.setSpan(clickableSpan, 0, ((MemoriesReplyModel) replyList.get(position)).getReplyByUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordText.setSpan(spanuserName, 0, ((MemoriesReplyModel) replyList.get(position)).getReplyByUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordText.setSpan(new CustomTypefaceSpan(context, "Roboto-Medium.ttf"), 0, ((MemoriesReplyModel) replyList.get(position)).getReplyByUserName().length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        wordTextStk.setSpan(clickableSpan, 0, ((MemoriesReplyModel) replyList.get(position)).getReplyByUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordTextStk.setSpan(spanuserName, 0, ((MemoriesReplyModel) replyList.get(position)).getReplyByUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordTextStk.setSpan(new CustomTypefaceSpan(context, "Roboto-Medium.ttf"), 0, ((MemoriesReplyModel) replyList.get(position)).getReplyByUserName().length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // For sticker replies the reply text is passed to the SVG loader as the image source, and
        // the plain text view is hidden.
        if (((MemoriesReplyModel) replyList.get(position)).getIsSticker() == 1) {
            holder.stickerLayout.setVisibility(View.VISIBLE);
            holder.stickerUserName.setVisibility(View.VISIBLE);
            holder.commentText.setVisibility(View.GONE);
            holder.stickerUserName.setText(wordTextStk);
            // LinkMovementMethod is what makes the ClickableSpan respond to taps; without it the
            // name is styled but does nothing.
            holder.stickerUserName.setMovementMethod(LinkMovementMethod.getInstance());
            SvgImageLoader.loadSvgInto(context, ((MemoriesReplyModel) replyList.get(position)).getReplyText(), holder.stickerImage, "");
        } else {
            holder.commentText.setVisibility(View.VISIBLE);
            holder.commentText.setText(wordText);
            holder.commentText.setMovementMethod(LinkMovementMethod.getInstance());
            holder.stickerUserName.setVisibility(View.GONE);
            holder.stickerLayout.setVisibility(View.GONE);
        }


        // Clears any two-line limit left on a recycled holder, so the line count measured below
        // reflects the full text.
        holder.commentText.setMaxLines(Integer.MAX_VALUE);
        final Handler handler = new Handler();
        // The 50 ms delay gives the text view time to lay out; before layout getLineCount returns
        // 0, and nothing would collapse.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Collapse long text to two lines once its layout is known
                if (!((MemoriesReplyModel) replyList.get(position)).isReplyCommentExpanded()) {
                    // Example: a reply that wraps to 4 lines is cut to 2 and shows the underlined
                    // more label, while a 2-line reply hides the label.
                    if (holder.commentText.getLineCount() > 2) {
                        holder.commentText.setMaxLines(2);
                        holder.readMoreButton.setVisibility(View.VISIBLE);
                        holder.readMoreButton.setText(Html.fromHtml(String.format("<u>%s</u>", context.getResources().getString(StringIds.more1))));
                    } else if (holder.commentText.getLineCount() <= 2) {
                        holder.readMoreButton.setVisibility(View.GONE);
                    }
                } else {
                    // Expanded items show every line with the less label, so the user can collapse
                    // them again.
                    holder.commentText.setMaxLines(Integer.MAX_VALUE);
                    holder.readMoreButton.setVisibility(View.VISIBLE);
                    holder.readMoreButton.setText(Html.fromHtml(String.format("<u>%s</u>", context.getResources().getString(StringIds.less1))));
                }
            }
        }, 50);
    }

    private void bindCommentView(final MemoriesAddCommentsOrReplyViewHolder holder, final int position) {
        // Uses the same name-then-text layout as replies, but comments have no sticker case and no
        // custom typeface on the name.
        Spannable wordText = new SpannableString(((MemoriesCommentModel) commentList.get(position)).getCommentByUserName() + " " + ((MemoriesCommentModel) commentList.get(position)).getCommentText());
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        StyleSpan normalSpan = new StyleSpan(Typeface.NORMAL);
        TextAppearanceSpan spanMedium = new TextAppearanceSpan(context, StyleIds.more_less_button_style);
        TextAppearanceSpan spanuserName = new TextAppearanceSpan(context, StyleIds.user_name_style);
        ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(context, ColorResources.gray800));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {

                // Resolves profile and user type the same way as for replies. An own comment opens
                // as USER with the expert flag from preferences; anyone else opens as AUTHOR with
                // the model's own expert value.
                MyProfileDetailPage.ProfileType profileType = MyProfileDetailPage.ProfileType.AUTHOR;
                MyProfileDetailPage.UserType userType = MyProfileDetailPage.UserType.NORMAL;
                if (CommunityHeaderManager.getInstance().getStoredCommunityUserId() != null) {
                    if (((MemoriesCommentModel) commentList.get(position)).getCommentCreatorId().equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredCommunityUserId())) {
                        profileType = MyProfileDetailPage.ProfileType.USER;
                        if (ServiceFactory.getLocalPreferences().formatValue("AdapterMemoriesAddCommentsOrReply", "KEY_COMMUNITY_USER_TYPE", "0").equals("2")) {
                            userType = MyProfileDetailPage.UserType.EXPERT;
                        }
                    } else {
                        userType = ((MemoriesCommentModel) commentList.get(position)).getIsAUserExpert();
                    }
                } else {
                    userType = ((MemoriesCommentModel) commentList.get(position)).getIsAUserExpert();
                }
                String gender = "";

                // Same gender mapping as for replies: 0 is "male", 1 is "female", and anything
                // else is an empty string.
                if (((MemoriesCommentModel) commentList.get(position)).getCommentByUserGender() == 0) {
                    gender = "male";
                } else if (((MemoriesCommentModel) commentList.get(position)).getCommentByUserGender() == 1) {
                    gender = "female";
                }

                IntentUtils.startMyProfileDetailIfOnline(context, ((MemoriesCommentModel) commentList.get(position)).getCommentCreatorId(), profileType, ((MemoriesCommentModel) commentList.get(position)).getCommentByUserName(),
                        ((MemoriesCommentModel) commentList.get(position)).getUserDetailDesc(), ((MemoriesCommentModel) commentList.get(position)).getUserPic(), gender, userType, false, "memories");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        // Only the name range gets the click and name style, so tapping the comment body does
        // nothing.
        wordText.setSpan(clickableSpan, 0, ((MemoriesCommentModel) commentList.get(position)).getCommentByUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordText.setSpan(spanuserName, 0, ((MemoriesCommentModel) commentList.get(position)).getCommentByUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.commentText.setText(wordText);
        holder.commentText.setMovementMethod(LinkMovementMethod.getInstance());

        // Follows the same reset-then-measure sequence as for replies, keyed on the comment's
        // expanded flag.
        holder.commentText.setMaxLines(Integer.MAX_VALUE);
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Collapse long text to two lines once its layout is known
                if (!((MemoriesCommentModel) commentList.get(position)).isCommentExpanded()) {
                    if (holder.commentText.getLineCount() > 2) {
                        holder.commentText.setMaxLines(2);
                        holder.readMoreButton.setVisibility(View.VISIBLE);
                        holder.readMoreButton.setText(Html.fromHtml(String.format("<u>%s</u>", context.getResources().getString(StringIds.more1))));
                    } else if (holder.commentText.getLineCount() <= 2) {
                        holder.readMoreButton.setVisibility(View.GONE);
                    }
                } else {
                    holder.commentText.setMaxLines(Integer.MAX_VALUE);
                    holder.readMoreButton.setVisibility(View.VISIBLE);
                    holder.readMoreButton.setText(Html.fromHtml(String.format("<u>%s</u>", context.getResources().getString(StringIds.less1))));

                }
            }
        }, 50);


    }


    @Override
    public int getItemCount() {
        // Mirrors the constructor: at most one list is non-null, so the count is that list's size
        // or 0.
        if (commentList != null && commentList.size() > 0) {
            return commentList.size();
        } else if (replyList != null && replyList.size() > 0) {
            return replyList.size();
        } else {
            return 0;
        }
    }

    /**
     * Receives the adapter position of the item whose more/less label was tapped.
     */
    public interface OnReadMoreListener {
        void onReadMoreClick(int pos);
    }


}
