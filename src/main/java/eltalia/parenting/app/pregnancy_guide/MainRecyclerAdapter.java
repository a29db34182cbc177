/*
 * Feeds a RecyclerView list of pregnancy-guide rows, each either an article card or a weekly
 * baby-size card with 2D, 3D and picture tabs. setItems stores the list and triggers a full
 * refresh. getItemViewType turns each item's article flag into an enum ordinal, onCreateViewHolder
 * inflates the matching layout from that ordinal, and onBindViewHolder fills the holder from the
 * item's article or week-images model. Both holders forward taps, with their current adapter
 * position, to the WeekImageListener taken from the constructor's context. A random placeholder
 * colour index chosen while binding an article is shared with the image rows bound after it.
 */
package eltalia.parenting.app.pregnancy_guide;

import pregnancy.guide.WeekImageListener;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.address.ImageLoader;
import app.resources2.ArrayIds;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.parenting.network.model.pregnancy_guide.PregnacyGuideMainListModel;
import eltalia.parenting.network.model.pregnancy_guide.PregnancyGuideArticleModel;
import eltalia.parenting.network.model.pregnancy_guide.WeekImagesModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Random;

/**
 * Extends the raw RecyclerView.Adapter, so every holder arrives as RecyclerView.ViewHolder and
 * onBindViewHolder picks its branch with instanceof.
 */
public class MainRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * Used only to pick the placeholder colour index when an article row binds.
     */
    Random random;
    private final String TAG = "MainRecyclerAdapter";
    ArrayList<PregnacyGuideMainListModel> items;
    private Context context;
    /**
     * Read once from the place_holder_colors array; onBindViewHolder indexes it with values 0 to
     * 14, so the array needs at least 15 entries or binding an article throws
     * ArrayIndexOutOfBoundsException.
     */
    int[] placeholderColors;
    /**
     * Shared across bindings: it is set only when an article row binds and read by every image
     * row. Image rows therefore reuse the last article's colour, or index 0 (the first colour)
     * before any article has been bound.
     */
    private int placeholderIndex;
    private WeekImageListener listener;

    /**
     * Throws ClassCastException at once if the context does not implement WeekImageListener,
     * because the cast is checked only at run time.
     */
    public MainRecyclerAdapter(Context context) {
        this.context = context;
        // The hosting context is expected to implement the listener
        this.listener = (WeekImageListener) context;
        random = new Random();


        placeholderColors = context.getResources().getIntArray(ArrayIds.place_holder_colors);

    }

    @Override
    public int getItemCount() {
        // A null list (before setItems) reports zero rows, so RecyclerView never calls
        // getItemViewType or onBindViewHolder on it.
        if (items != null) {
            return items.size();
        }
        return 0;
    }


    /**
     * Only the ordinals leave this enum: getItemViewType returns them and onCreateViewHolder
     * compares against ARTICLE's, so any ordinal other than ARTICLE's builds an image row.
     */
    public enum ViewType {
        IMAGES,
        ARTICLE
    }

    @Override
    public int getItemViewType(int position) {
        // Every item must be a PregnacyGuideMainListModel (setItems takes a raw list), or reading
        // it here throws ClassCastException. The returned ordinal must match the comparison in
        // onCreateViewHolder.
        if (items.get(position).isArticle()) {
            return ViewType.ARTICLE.ordinal();
        } else {
            return ViewType.IMAGES.ordinal();
        }
    }


    /**
     * Keeps the caller's list reference rather than a copy and redraws every row. The raw
     * ArrayList type means a wrong element type only fails later, when a row is typed or bound.
     * Changing the list afterwards needs another notification.
     */
    public void setItems(ArrayList items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ArticleViewHolder) {
            ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;

            // The last row hides its divider line. The other branch restores it because holders
            // are recycled; for example, a holder last used at position 4 of 5 and then reused at
            // position 1 must show its line again.
            if (position == items.size() - 1) {
                articleViewHolder.line.setVisibility(View.GONE);
            } else {
                articleViewHolder.line.setVisibility(View.VISIBLE);
            }
            PregnancyGuideArticleModel pregnancyGuideArticleModel = ((PregnacyGuideMainListModel) items.get(position)).getPregnancyGuideArticleModel();
            articleViewHolder.comment.setText(pregnancyGuideArticleModel.getText());
            articleViewHolder.heading.setText(pregnancyGuideArticleModel.getTitle());
            articleViewHolder.likeCount.setVisibility(View.VISIBLE);
            // Counts above one get the abbreviated form and the plural label. Zero and one print
            // the raw number with the singular label, so 0 shows as "0" plus the singular like
            // text.
            if (pregnancyGuideArticleModel.getLikeCount() > 1) {
                articleViewHolder.likeCount.setText(AppUtils.formatCountAbbreviated(pregnancyGuideArticleModel.getLikeCount()) + " " + context.getResources().getString(StringIds.comm_diet_plan_likes));
            } else {
                articleViewHolder.likeCount.setText(pregnancyGuideArticleModel.getLikeCount() + " " + context.getResources().getString(StringIds.comm_diet_plan_like));
            }
            // Unlike likes, both branches abbreviate; only the singular or plural label changes.
            if (pregnancyGuideArticleModel.getViewCount() > 1) {
                articleViewHolder.viewCount.setText(AppUtils.formatCountAbbreviated(pregnancyGuideArticleModel.getViewCount()) + " " + context.getResources().getString(StringIds.comm_diet_plan_views));
            } else {
                articleViewHolder.viewCount.setText(AppUtils.formatCountAbbreviated(pregnancyGuideArticleModel.getViewCount()) + " " + context.getResources().getString(StringIds.comm_diet_plan_view));
            }


            // Passes 1.0 and the image aspect computed as a float width / height; for example, 800
            // x 600 gives 1.333. A zero height gives Infinity (or NaN for 0/0) instead of an
            // exception.
            LayoutUtils.setWidthAndHeightByRatio(context, articleViewHolder.imageContainer, 1.0F, (float) pregnancyGuideArticleModel.getImgWidth() / pregnancyGuideArticleModel
                    .getImgHeight());
            // Random placeholder colour; reused by the image rows bound afterwards
            placeholderIndex = random.nextInt(15);
            // nextInt(15) yields 0 to 14, and that colour fills the view until the image arrives.
            ImageLoader.loadBitmapDrawable(pregnancyGuideArticleModel.getImageUrl(),
                    new WeakReference<ImageView>(articleViewHolder.image).get(),
                    new ColorDrawable(placeholderColors[placeholderIndex]), TAG);

            // Html.fromHtml renders the fixed label underlined; it is set the same way on every
            // bind.
            articleViewHolder.readMoreOrLess.setText(Html.fromHtml("<u>Read More</u>"));

            // Liked articles get pink text and others gray400. Both branches are needed because a
            // recycled holder keeps its last colour.
            if (pregnancyGuideArticleModel.isLiked()) {
                articleViewHolder.like.setTextColor(AppUtils.getColorSafe(context, ColorResources.comm_pink));
            } else {
                articleViewHolder.like.setTextColor(AppUtils.getColorSafe(context, ColorResources.gray400));
            }

        } else if (holder instanceof ImagesViewHolder) {

            ImagesViewHolder imagesViewHolder = (ImagesViewHolder) holder;
            if (position == items.size() - 1) {
                imagesViewHolder.line.setVisibility(View.GONE);
            } else {
                imagesViewHolder.line.setVisibility(View.VISIBLE);
            }
            WeekImagesModel weekImagesModel = items.get(position).getWeekImagesModel();
            String trimesterdaysLeftStr;
            String Separator = " | ";
            String trimesterStr = weekImagesModel.getTrimester();
            String daysleftStr = weekImagesModel.getDaysLeft();

            // An empty or "0" days-left value shows the trimester alone. Otherwise the text joins
            // the trimester, " | ", the count and the days_left string; for example, trimester "T"
            // and days left "45" give "T | 45" followed by that string. A null days-left throws
            // NullPointerException.
            if (daysleftStr.length() == 0 || daysleftStr.equalsIgnoreCase("0")) {
                trimesterdaysLeftStr = trimesterStr;
            } else {
                trimesterdaysLeftStr = trimesterStr + Separator + weekImagesModel.getDaysLeft() + context.getString(StringIds.days_left);
            }

            imagesViewHolder.trimesterAndDaysLeft.setText(trimesterdaysLeftStr);
            imagesViewHolder.length.setText(weekImagesModel.getLength());
            imagesViewHolder.weight.setText(weekImagesModel.getWeight());
            imagesViewHolder.heading.setText(weekImagesModel.getTitle());
            imagesViewHolder.weekBabySize.setText(weekImagesModel.getWeek() + context.getString(StringIds.week_baby_size));

            // Highlight the selected image type tab and load the matching image
            if (weekImagesModel.getImageType() == WeekImagesModel.IMAGE_TYPE.TWO_D) {
                // Each branch paints the selected tab with the grey background and gray800 text
                // and the other two with white and gray400, then loads that tab's URL into the
                // same ImageView with the shared placeholder colour. If the image type matches
                // none of the three, no tab is restyled and no image is loaded, so a recycled
                // holder keeps what it showed before.
                imagesViewHolder.twoDView.setBackground(context.getResources().getDrawable(DrawableIds.shape_bg_gary_border_gray_rounded_rect_with_shadow));
                imagesViewHolder.threeDView.setBackground(context.getResources().getDrawable(DrawableIds.shape_bg_white_border_gray_rounded_rect_with_shadow));
                imagesViewHolder.imageLabel.setBackground(context.getResources().getDrawable(DrawableIds.shape_bg_white_border_gray_rounded_rect_with_shadow));
                imagesViewHolder.twoDView.setTextColor(context.getResources().getColor(ColorResources.gray800));
                imagesViewHolder.threeDView.setTextColor(context.getResources().getColor(ColorResources.gray400));
                imagesViewHolder.imageLabel.setTextColor(context.getResources().getColor(ColorResources.gray400));
                ImageLoader.loadBitmapDrawable(weekImagesModel.getScan2d(),
                        new WeakReference<ImageView>(imagesViewHolder.image).get(),
                        new ColorDrawable(placeholderColors[placeholderIndex]), TAG);
            } else if (weekImagesModel.getImageType() == WeekImagesModel.IMAGE_TYPE.THREE_D) {
                imagesViewHolder.twoDView.setBackground(context.getResources().getDrawable(DrawableIds.shape_bg_white_border_gray_rounded_rect_with_shadow));
                imagesViewHolder.threeDView.setBackground(context.getResources().getDrawable(DrawableIds.shape_bg_gary_border_gray_rounded_rect_with_shadow));
                imagesViewHolder.imageLabel.setBackground(context.getResources().getDrawable(DrawableIds.shape_bg_white_border_gray_rounded_rect_with_shadow));
                imagesViewHolder.twoDView.setTextColor(context.getResources().getColor(ColorResources.gray400));
                imagesViewHolder.threeDView.setTextColor(context.getResources().getColor(ColorResources.gray800));
                imagesViewHolder.imageLabel.setTextColor(context.getResources().getColor(ColorResources.gray400));
                ImageLoader.loadBitmapDrawable(weekImagesModel.getScan3d(),
                        new WeakReference<ImageView>(imagesViewHolder.image).get(),
                        new ColorDrawable(placeholderColors[placeholderIndex]), TAG);
            } else if (weekImagesModel.getImageType() == WeekImagesModel.IMAGE_TYPE.IMAGE) {
                imagesViewHolder.twoDView.setBackground(context.getResources().getDrawable(DrawableIds.shape_bg_white_border_gray_rounded_rect_with_shadow));
                imagesViewHolder.threeDView.setBackground(context.getResources().getDrawable(DrawableIds.shape_bg_white_border_gray_rounded_rect_with_shadow));
                imagesViewHolder.imageLabel.setBackground(context.getResources().getDrawable(DrawableIds.shape_bg_gary_border_gray_rounded_rect_with_shadow));
                imagesViewHolder.twoDView.setTextColor(context.getResources().getColor(ColorResources.gray400));
                imagesViewHolder.threeDView.setTextColor(context.getResources().getColor(ColorResources.gray400));
                imagesViewHolder.imageLabel.setTextColor(context.getResources().getColor(ColorResources.gray800));
                ImageLoader.loadBitmapDrawable(weekImagesModel.getImage(),
                        new WeakReference<ImageView>(imagesViewHolder.image).get(),
                        new ColorDrawable(placeholderColors[placeholderIndex]), TAG);
            }

        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater layoutInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (viewType == ViewType.ARTICLE.ordinal()) {


            // With a null root, the item root's own layout_ attributes are not resolved against
            // the RecyclerView. The holder receives the adapter's context, not the parent's.
            View v = layoutInflater.inflate(LayoutIds.item_pregnancy_guide_article, null);
            viewHolder = new ArticleViewHolder(v, context);

        } else {

            View v = layoutInflater.inflate(LayoutIds.item_pregnancy_guide_two_d_three_d_images, null);
            viewHolder = new ImagesViewHolder(v, context);
        }
        return viewHolder;
    }


    /**
     * Inner (non-static) so its click handler can reach the adapter's listener. It looks up its
     * views once per holder and registers itself on three of them.
     */
    public class ArticleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private View line;
        private LinearLayout clickableView;
        CardView cardView;
        TextView heading;
        TextView comment;
        TextView readMoreOrLess;
        LinearLayout shareAction;
        ImageView image;
        TextView viewCount;
        TextView likeCount;
        TextView like;
        RelativeLayout imageContainer;

        public ArticleViewHolder(View v, Context context) {
            super(v);
            clickableView = (LinearLayout) v.findViewById(ViewIds.llClickableView);
            heading = (TextView) v.findViewById(ViewIds.tvHeading);
            comment = (TextView) v.findViewById(ViewIds.tvComment);
            readMoreOrLess = (TextView) v.findViewById(ViewIds.tvCommentReadMoreOrLess);
            viewCount = (TextView) v.findViewById(ViewIds.tvViewCount);
            likeCount = (TextView) v.findViewById(ViewIds.tvLikeCount);
            like = (TextView) v.findViewById(ViewIds.ivLike);
            shareAction = (LinearLayout) v.findViewById(ViewIds.llShareAction);
            image = (ImageView) v.findViewById(ViewIds.ivImage);
            imageContainer = (RelativeLayout) v.findViewById(ViewIds.rlImage);
            cardView = (CardView) v.findViewById(ViewIds.cardView);
            line = v.findViewById(ViewIds.viewLine);
            like.setOnClickListener(this);
            shareAction.setOnClickListener(this);
            clickableView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time, so the listener gets the row's current index, or
            // RecyclerView.NO_POSITION (-1) while the holder has no bound position during a layout
            // change; no check is made here.
            int id = v.getId();
            if (id == ViewIds.llClickableView) {
                listener.onArticleShared(getAdapterPosition());
                listener.onSuggestedToolSelected(getAdapterPosition());
            } else if (id == ViewIds.llShareAction) {
                listener.onArticleOpened(getAdapterPosition());
            } else if (id == ViewIds.ivLike) {
                listener.onSuggestedToolSelected(getAdapterPosition());
            }

        }
    }


    /**
     * Like the article holder, it looks up its views once and routes taps on the three tabs and
     * the action view to the listener.
     */
    public class ImagesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView image;
        TextView trimesterAndDaysLeft;
        TextView length;
        TextView weight;
        TextView heading;
        private TextView threeDView;
        private TextView twoDView;
        private TextView imageLabel;
        private View line;
        TextView weekBabySize;
        private LinearLayout shareAction;


        public ImagesViewHolder(View v, Context context) {
            super(v);
            image = (ImageView) v.findViewById(ViewIds.ivImage);
            heading = (TextView) v.findViewById(ViewIds.tvHeading);
            trimesterAndDaysLeft = (TextView) v.findViewById(ViewIds.tvtrimesterAndDaysLeft);
            length = (TextView) v.findViewById(ViewIds.tvLength);
            weight = (TextView) v.findViewById(ViewIds.tvWeight);
            twoDView = (TextView) v.findViewById(ViewIds.tv2d);
            threeDView = (TextView) v.findViewById(ViewIds.tv3d);
            imageLabel = (TextView) v.findViewById(ViewIds.tvImage);
            weekBabySize = (TextView) v.findViewById(ViewIds.tvWeekBabySize);
            line = v.findViewById(ViewIds.viewLine);
            shareAction = (LinearLayout) v.findViewById(ViewIds.shareAction);

            twoDView.setOnClickListener(this);
            threeDView.setOnClickListener(this);
            imageLabel.setOnClickListener(this);
            shareAction.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Tab taps pass the row position and the tapped image type. The adapter does not
            // restyle tabs here; they change only when onBindViewHolder runs again with a model
            // whose image type differs.
            int id = v.getId();
            if (id == ViewIds.tv2d) {
                listener.onImageTypeSelected(getAdapterPosition(), WeekImagesModel.IMAGE_TYPE.TWO_D);
            } else if (id == ViewIds.tv3d) {
                listener.onImageTypeSelected(getAdapterPosition(), WeekImagesModel.IMAGE_TYPE.THREE_D);
            } else if (id == ViewIds.tvImage) {
                listener.onImageTypeSelected(getAdapterPosition(), WeekImagesModel.IMAGE_TYPE.IMAGE);
            } else if (id == ViewIds.shareAction) {
                listener.onRetry();
            }
        }
    }
}
