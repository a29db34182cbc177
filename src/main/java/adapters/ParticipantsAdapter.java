/*
 * Binds a list of QuizPartsList rows into the memorylikespost_row layout and forwards follow and
 * profile taps, by adapter position, to an OnItemActionListener. The list is absent until
 * setArrayList supplies it, and updateItem replaces one entry in place and rebinds only that row.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.address.ImageLoader;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.session3.CommunityHeaderManager;

import eltalia.parenting.app.quiz.model.quiz_participants.QuizPartsList;

import java.util.ArrayList;

/**
 * The participants of a quiz, one QuizPartsList a row (the memory-likes row): photo, name,
 * description and a follow button, hidden on the current user's own row.
 */
public class ParticipantsAdapter extends RecyclerView.Adapter<ParticipantsAdapter.ParticipantHolder> {

    public interface OnItemActionListener {
        void onFollowButtonClicked(int position);

        void onProfileClicked(int position);
    }

    private final Context context;
    private final OnItemActionListener listener;
    /**
     * Null until setArrayList is called; getItemCount treats that as zero rows.
     */
    private ArrayList items;

    public ParticipantsAdapter(Context context, OnItemActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public ArrayList getItems() {
        return items;
    }

    public void setArrayList(ArrayList items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Needs a list already set and a position inside it, since List.set throws otherwise; only
     * that row is redrawn.
     */
    public void updateItem(QuizPartsList item, int position) {
        items.set(position, item);
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public ParticipantHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ParticipantHolder(LayoutInflater.from(context).inflate(LayoutIds.memorylikespost_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ParticipantHolder holder, int position) {
        QuizPartsList item = (QuizPartsList) items.get(position);
        holder.nameText.setText(item.getUserName());
        holder.descText.setText(item.getUserDescription());
        // The placeholder depends on gender, compared without case: male and female pick their own
        // drawables, anything else, null included, the default user drawable.
        ImageLoader.loadBitmap(item.getUserPhoto(), holder.profileImage, "male".equalsIgnoreCase(item.getUserGender())
                ? DrawableIds.ic_comm_father_large_new : "female".equalsIgnoreCase(item.getUserGender())
                ? DrawableIds.ic_comm_mother_large_new : DrawableIds.community_profile_default_user, "ParticipantsAdapter");
        // Only the value 1 counts as following; any other value shows the follow label.
        holder.followingText.setText(item.getIsFollowing() == 1 ? StringIds.following : StringIds.follow);
        // The user id is turned into a string and compared, ignoring case, with the stored
        // community id, so the button is hidden on the user's own row.
        holder.followButton.setVisibility(String.valueOf(item.getUserId()).equalsIgnoreCase(
                CommunityHeaderManager.getInstance().getStoredCommunityUserId()) ? View.GONE : View.VISIBLE);
    }

    class ParticipantHolder extends RecyclerView.ViewHolder {
        final ImageView profileImage;
        final TextView nameText, descText, followingText;
        final View followButton;

        ParticipantHolder(View itemView) {
            super(itemView);
            profileImage = itemView.findViewById(ViewIds.ivLikByUserPic);
            nameText = itemView.findViewById(ViewIds.tvLikByUserName);
            descText = itemView.findViewById(ViewIds.tvLikeByUserDesc);
            followingText = itemView.findViewById(ViewIds.tvFollowingLike);
            followButton = itemView.findViewById(ViewIds.rippleFollowOnLike);
            // Listeners are set once per holder and read the adapter position at tap time, so a
            // reused holder reports the row it currently shows.
            followButton.setOnClickListener(v -> listener.onFollowButtonClicked(getAdapterPosition()));
            itemView.findViewById(ViewIds.rlParentLIkeItem).setOnClickListener(v -> listener.onProfileClicked(getAdapterPosition()));
        }
    }
}
