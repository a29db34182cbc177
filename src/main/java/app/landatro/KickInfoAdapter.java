/*
 * Drives one RecyclerView from a shared list of ModelArticleInfo items. getItemViewType reads each
 * item's flags to pick a type. onCreateViewHolder turns that type into a PollViewHelper poll
 * holder, an article holder or a footer holder. onBindViewHolder fills article holders itself and
 * hands poll holders to PollViewHelper with the item's PollData. Like, share and show-more clicks
 * go back to the AdapterListener given at construction, while poll holders get the vote listener
 * from setPollVoteListener and this adapter as their PositionListener.
 */
package app.landatro;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.address.ImageLoader;
import app.poll.presenter.PollView;
import app.poll.presenter.PositionListener;
import app.polls.PollViewHelper;
import app.resources2.ArrayIds;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.app.animation.RippleView;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.parenting.network.model.fetus_movement.ModelArticleInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Random;

import polls.model.PollData;

/**
 * Mixes article rows, poll rows and one footer row in one list of ModelArticleInfo items.
 */
public class KickInfoAdapter extends RecyclerView.Adapter implements PositionListener {

    /**
     * Passed to ImageLoader with every article image load.
     */
    private final String tag = "AdapterLandaTro";
    /**
     * Used by both inner holder classes, which reach it through their outer adapter instance.
     */
    private AdapterListener listener;
    private ArrayList items;
    private Context context;
    /**
     * Footer and article view types must stay outside 0 to 9, which onCreateViewHolder reserves
     * for poll layouts.
     */
    private int footerViewType = 101;
    private int articleViewType = 102;

    /**
     * Created once in the constructor and reused for every bind; randomColorIndex is overwritten
     * on each article bind, so it only holds the latest pick.
     */
    Random random;
    int randomColorIndex;
    /**
     * Stays null until setPollVoteListener is called, and is handed as-is to each poll holder when
     * it is created.
     */
    PollView likeListener;
    /**
     * Given to every poll holder at creation.
     */
    private String screenTags="Fetus Movement|Info|Community";

    int[] placeHolderColors;

    /**
     * Placeholder colors are read once here; binding picks from this array by index.
     */
    public KickInfoAdapter(Context context, AdapterListener listener) {

        this.context = context;
        this.listener = listener;
        random = new Random();
        placeHolderColors = context.getResources().getIntArray(ArrayIds.place_holder_colors);

    }


    @Override
    public int getItemCount() {
        // A null or empty list both report zero rows.
        if (items != null && items.size() > 0) {
            return items.size();
        }
        return 0;
    }

    /**
     * The checks run in order, so an item flagged as a poll is a poll even if it is also flagged
     * as a footer, and an item with neither flag is an article. Poll types come from
     * PollViewHelper and are expected to fall in the 0 to 9 range that onCreateViewHolder maps to
     * poll layouts.
     */
    @Override
    public int getItemViewType(int position) {
        if (items != null && ((ModelArticleInfo) items.get(position)).isPolls()) {
            return PollViewHelper.getPollViewType(((ModelArticleInfo) items.get(position)).getModelPolls());
        }else if (((ModelArticleInfo) items.get(position)).isViewFooterLayout()) {
            return footerViewType;
        } else {
            return articleViewType;
        }
    }

    @Override

    public void onBindViewHolder(RecyclerView.ViewHolder itemHolder, int position) {
        // Poll holders are recognized by their class, not by view type. A ThankYouViewHolder only
        // counts when its item is flagged as a poll, and any other listed poll holder class
        // matches on its own.
        if ((((ModelArticleInfo) items.get(position)).isPolls() && itemHolder instanceof PollViewHelper.ThankYouViewHolder)
                || itemHolder instanceof PollViewHelper.SingleChoiceViewHolder
                || itemHolder instanceof PollViewHelper.TextInputViewHolder
                || itemHolder instanceof PollViewHelper.RatingViewHolder
                || itemHolder instanceof PollViewHelper.ImageViewHolder
                || itemHolder instanceof PollViewHelper.BarChartViewHolder
                || itemHolder instanceof PollViewHelper.ColumnChartViewHolder
                || itemHolder instanceof PollViewHelper.PieChartViewHolder
                || itemHolder instanceof PollViewHelper.RatingResultViewHolder
                || itemHolder instanceof PollViewHelper.ImageResultViewHolder) {
            PollData pollDataSet = ((ModelArticleInfo) items.get(position)).getModelPolls();
            // Poll binding needs the position as well as the PollData.
            PollViewHelper.bindPollViewHolder(context, position, itemHolder, pollDataSet);
        } else if (itemHolder.getItemViewType() == articleViewType) {

            // The view type equals articleViewType, so onCreateViewHolder built this holder as a
            // KickInfoViewHolder and the cast holds.
            KickInfoViewHolder holder = (KickInfoViewHolder) itemHolder;
            ModelArticleInfo obj = ((ModelArticleInfo) items.get(position));
            holder.title.setText(obj.getTitle());
            holder.description.setText(obj.getDiscription());
            int noofComments = obj.getLikeCount();
            // Zero or negative counts hide the label; exactly 1 uses the singular string and
            // anything larger the plural.
            if (noofComments <= 0) {
                holder.likeCount.setVisibility(View.GONE);
            }
            else if (noofComments == 1) {
                holder.likeCount.setVisibility(View.VISIBLE);
                String text = noofComments + " " + context.getResources().getString(StringIds.comm_bf_like) ;
                holder.likeCount.setText(text);
            } else {
                holder.likeCount.setVisibility(View.VISIBLE);
                String text = noofComments + " " + context.getResources().getString(StringIds.comm_bf_likes) ;
                holder.likeCount.setText(text);
            }

            // Like state only recolors the label text; the count is set above.
            if(obj.isIslike()) {
                holder.likeText.setTextColor(ContextCompat.getColor(context, ColorResources.comm_pink));
            }
            else {
                holder.likeText.setTextColor(ContextCompat.getColor(context, ColorResources.gray400));
            }

            // Size is derived from the image's width over height, e.g. 600 x 400 gives 1.5.
            LayoutUtils.setWidthAndHeightByRatio(context, holder.image, 1.0f, (float) obj.getImgWidth() / obj.getImgHeight());
            // nextInt(15) yields 0 to 14, so place_holder_colors needs at least 15 entries.
            randomColorIndex = random.nextInt(15);
            // The placeholder is a ColorDrawable in the randomly picked color, passed with the
            // image URL and the adapter tag.
            ImageLoader.loadBitmapDrawable(obj.getImgUrl(), new WeakReference<>(holder.image).get(),
                    new ColorDrawable(placeHolderColors[randomColorIndex]), tag);

        } else if (itemHolder.getItemViewType() == footerViewType) {
            // The footer has no per-row data to bind, because its click handler is wired once in
            // its constructor.
            FooterViewHolder holder = (FooterViewHolder) itemHolder;

        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RecyclerView.ViewHolder holder;
        // view types 0 to 9 are poll layouts
        if (viewType == 0 || viewType == 1 ||
                viewType == 2 || viewType == 3 ||
                viewType == 4 || viewType == 5 ||
                viewType == 6 || viewType == 7 ||
                viewType == 8 || viewType == 9) {
            // Poll holders get likeListener, this adapter as PositionListener and screenTags; the
            // null arguments and false are passed unchanged for every poll type.
            holder = PollViewHelper.createViewHolder(likeListener, this, context, null, parent, viewType, false
                    , null,screenTags);

        } else if (viewType == articleViewType) {

            // Inflated without a parent, so the root gets explicit layout params that fill the
            // width and wrap the height.
            View view = inflater.inflate(LayoutIds.item_fetus_kids_info, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new KickInfoViewHolder(view);
        } else {
            // Every view type that is neither 0 to 9 nor articleViewType lands here, not only
            // footerViewType.
            View view = inflater.inflate(LayoutIds.article_footer_lay, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new FooterViewHolder(view);
        }
        return holder;
    }

    /**
     * Returns the live list, not a copy; callers index into it with the positions that the click
     * callbacks report.
     */
    public ArrayList getItems() {
        return items;
    }

    /**
     * Keeps the caller's list instance, so the fragment's later inserts into that list show up
     * after the next notify.
     */
    public void setItems(ArrayList items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * onLike and onShare receive the adapter position of an article row, and onShowMore fires from
     * the footer.
     */
    public interface AdapterListener {
        void onLike(int pos);
        void onShare(int pos);
        void onShowMore();
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView showMoreView;

        /**
         * The footer only reacts to its show-more text view.
         */
        public FooterViewHolder(View itemView) {
            super(itemView);
            showMoreView = itemView.findViewById(ViewIds.tvShowMoreArticle);
            showMoreView.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            int id = view.getId();
            // Only a click on the show-more view reaches the listener; any other id is ignored.
            if (id == ViewIds.tvShowMoreArticle) {
                listener.onShowMore();
            }
        }
    }

    public class KickInfoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView image;
        TextView title, description;

        TextView likeCount,likeText;
        RippleView likeRipple,shareRipple;

        /**
         * Like and share clicks go through the ripple views and report the holder's adapter
         * position.
         */
        public KickInfoViewHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(ViewIds.ivKidsImage);
            title = (TextView) itemView.findViewById(ViewIds.tvKidsActivityHeaderTitle);
            description = (TextView) itemView.findViewById(ViewIds.tvKidsActivityText);
            likeRipple= (RippleView) itemView.findViewById(ViewIds.rippleTextLike);
            shareRipple= (RippleView) itemView.findViewById(ViewIds.rippleShare);
            likeCount=(TextView)itemView.findViewById(ViewIds.tvLikeCount);
            likeText=(TextView)itemView.findViewById(ViewIds.ivTextLike);
            likeRipple.setOnClickListener(this);
            shareRipple.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            // The clicked view's id picks the callback, so only the like and share ripple views
            // report anything.
            if(id == ViewIds.rippleTextLike){
                listener.onLike(getAdapterPosition());
            }
            else if(id == ViewIds.rippleShare){
                listener.onShare(getAdapterPosition());
            }
        }
    }


    /**
     * PositionListener callback that flips the poll's description-expanded flag and rebinds only
     * that row, so the holder redraws in its new state. Out-of-range positions and items without
     * poll data are ignored.
     */
    @Override
    public void onPositionChanged(int position) {

        if (items != null && position >= 0 && items.size() > position) {

            if (((ModelArticleInfo) items.get(position)).getModelPolls() != null) {

                ((ModelArticleInfo) items.get(position)).getModelPolls().setIsPollDescriptionExpanded(!((ModelArticleInfo) items.get(position)).getModelPolls().getIsPollDescriptionExpanded());
                notifyItemChanged(position);
            }


        }

    }


    /**
     * The listener is passed to poll holders created after this call.
     */
    public void setPollVoteListener(PollView listener) {

        this.likeListener = listener;

    }
}
