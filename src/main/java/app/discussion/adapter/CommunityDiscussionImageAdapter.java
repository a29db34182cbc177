/*
 * Binds a discussion's media URL list into a RecyclerView, picking an image or a video row for
 * each entry from its type string and sizing the row's ImageView from the discussion's template
 * id. Image rows load their URL directly, and GIFs go through a separate loader call. Video rows
 * work out a thumbnail, either from a YouTube URL's v parameter or from the item's own thumbnail
 * field, and store that result back on the item. Both holder kinds report clicks to the listener
 * with the whole discussion and the index passed to the constructor, not the tapped row's
 * position.
 */
package app.discussion.adapter;

import app.address.ImageLoader;
import app.address.TrackingScreen;
import app.resources2.ArrayIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.ui.ImageUrlHelper;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.parenting.network.model.discussion.ModelDiscussionDetail;
import eltalia.parenting.network.model.discussion.ModelUrls;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Random;

public class CommunityDiscussionImageAdapter extends RecyclerView.Adapter {
    public Context context;
    public ItemClickListener listener;
    /**
     * Overwritten on every bind with a random value from 0 to 14, which picks the placeholder
     * colour for that row's load.
     */
    int colorIndex;
    public ModelDiscussionDetail discussionDetail;
    private final String TAG = "CommunityDiscussionImageTemplateRecyclerAdapter";
    private final int screenWidth;
    Random random;
    /**
     * Read once from the place_holder_colors array resource; each bind indexes it with colorIndex.
     */
    int[] placeholderColors;
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private final int TYPE_IMAGE = 1;
    private final int TYPE_VIDEO = 2;
    /**
     * Fixed at construction and given to every holder, so every click from this adapter reports
     * the same index.
     */
    private int holderIndex;

    public CommunityDiscussionImageAdapter(Context context, ModelDiscussionDetail discussionDetail, ItemClickListener listener, int holderIndex) {
        this.discussionDetail = discussionDetail;
        this.listener = listener;
        this.context = context;
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        this.random = new Random();
        this.placeholderColors = context.getResources().getIntArray(ArrayIds.place_holder_colors);
        this.holderIndex = holderIndex;
    }

    /**
     * Returns a two-element array: either width and height strings taken from the last path
     * segment, or two empty strings when the URL is null or blank or doesn't match. The segment
     * runs from after the last "/" up to the second "_" in the whole URL, e.g.
     * ".../640_480_pic.jpg" gives "640_480", then {"640","480"}, which the callers turn into the
     * ratio 640/480 = 1.333. Any index or parse exception falls back to the empty pair.
     */
    private String[] parseDimensions(String stringUrl) {
        String[] dimensions = new String[2];
        if (stringUrl != null && stringUrl.trim().length() > 0) {
            try {
                String dimensionsArrStr = stringUrl.substring(stringUrl.lastIndexOf("/") + 1, stringUrl.indexOf("_", stringUrl.indexOf("_") + 1));

                if (dimensionsArrStr != null && dimensionsArrStr.trim().length() > 0)
                    dimensions = numericPair(dimensionsArrStr.split("_"));
                else {
                    dimensions[0] = "";
                    dimensions[1] = "";
                }
            } catch (Exception e) {
                dimensions[0] = "";
                dimensions[1] = "";
            }
        } else {
            dimensions[0] = "";
            dimensions[1] = "";
        }
        return dimensions;
    }

    /**
     * Parses both parts only so that it throws when either is missing or not numeric;
     * parseDimensions catches that and returns empty strings. On success the same array comes back
     * unchanged.
     */
    private String[] numericPair(String[] parts) {
        Float.parseFloat(parts[0]);
        Float.parseFloat(parts[1]);
        return parts;
    }

    @Override
    public int getItemCount() {
        // A null URL list counts as zero rows, so the list methods below are only called when it
        // is non-null.
        if (discussionDetail.getListModelUrls() != null)
            return discussionDetail.getListModelUrls().size();
        else
            return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The match ignores case, and every type other than "video" is shown as an image row.
        if (discussionDetail.getListModelUrls().get(position).getType().equalsIgnoreCase("video")) {
            return TYPE_VIDEO;
        } else {
            return TYPE_IMAGE;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (null != holder) {
            if (holder instanceof ImageViewHolder) {
                // Entries with a null URL, or with ".pdf" anywhere in the URL, are left unbound
                // and keep whatever the recycled view last showed.
                if (discussionDetail != null && discussionDetail.getListModelUrls().get(position).getUrl() != null && !discussionDetail.getListModelUrls().get(position).getUrl().contains(".pdf")) {
                    ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                    LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Templates 1 to 6 use fixed ratio pairs, and template -1 keeps the size the
                    // view already has. Any other id derives the ratio from dimensions encoded in
                    // the URL, and uses 0.7570978 when none can be parsed.
                    if (discussionDetail.getTemplateId() == 1) {
                        LayoutUtils.setWidthAndHeightByRatio(imageViewHolder.getImage().getContext(), imageViewHolder.getImage(), 1.52f, 2.11f);
                    } else if (discussionDetail.getTemplateId() == 2) {
                        LayoutUtils.setWidthAndHeightByRatio(imageViewHolder.getImage().getContext(), imageViewHolder.getImage(), 2.232f, 0.82840234f);
                    } else if (discussionDetail.getTemplateId() == 3) {
                        LayoutUtils.setWidthAndHeightByRatio(imageViewHolder.getImage().getContext(), imageViewHolder.getImage(), 1.52f, 0.7019231f);
                    } else if (discussionDetail.getTemplateId() == 4) {
                        LayoutUtils.setWidthAndHeightByRatio(imageViewHolder.getImage().getContext(), imageViewHolder.getImage(), 1.09f, 2f);
                    } else if (discussionDetail.getTemplateId() == 5) {
                        LayoutUtils.setWidthAndHeightByRatio(imageViewHolder.getImage().getContext(), imageViewHolder.getImage(), 1.52f, 1.588f);
                    } else if (discussionDetail.getTemplateId() == 6) {
                        LayoutUtils.setFullWidth(imageViewHolder.getImage().getContext(), imageViewHolder.getImage(), 1.09f);
                    } else if (discussionDetail.getTemplateId() != -1) {
                        String[] arr = parseDimensions(discussionDetail.getListModelUrls().get(position).getUrl());
                        if (arr != null && arr[0].trim().length() > 0) {
                            LayoutUtils.setWidthAndHeightByRatio(imageViewHolder.getImage().getContext(), imageViewHolder.getImage(), 1.09f, Float.parseFloat(arr[0]) / Float.parseFloat(arr[1]));
                        } else {
                            LayoutUtils.setWidthAndHeightByRatio(imageViewHolder.getImage().getContext(), imageViewHolder.getImage(), 1.09f, 0.7570978f);
                        }
                    }
                    // Each bind picks a new random colour, so a row can get a different
                    // placeholder colour when it is rebound.
                    colorIndex = random.nextInt(15);
                    // GIF URLs are trimmed and go through loadWithColorListener; all other URLs go
                    // untrimmed through loadImageWithColorPlaceholder.
                    if (discussionDetail.getListModelUrls().get(position).getUrl().endsWith(".gif")) {
                        ImageLoader.loadWithColorListener(discussionDetail.getListModelUrls().get(position).getUrl().trim(), imageViewHolder.getImage(), new ColorDrawable(placeholderColors[colorIndex]), TAG, null);
                    } else {
                        ImageLoader.loadImageWithColorPlaceholder(imageViewHolder.getImage().getContext(), discussionDetail.getListModelUrls().get(position).getUrl(), imageViewHolder.getImage(), new ColorDrawable(placeholderColors[colorIndex]), TrackingScreen.OTHER, TAG);
                    }
                }
            } else if (holder instanceof VideoViewHolder) {

                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                ModelUrls item = discussionDetail.getListModelUrls().get(position);

                // Stays empty for a youtube.com URL without "?", and in that case the item's
                // YouTube fields are left untouched.
                String thumbnailUrl = "";
                if (item.getUrl() != null) {
                    if (item.getUrl().contains("www.youtube.com")) {
                        if (item.getUrl().contains("?")) {
                            // query part, expected to hold v=<video id>
                            String hash = item.getUrl().split("\\?")[1];
                            String videoId = "";

                            // Reads v through Uri and URL-decodes it. If that throws, the id falls
                            // back to the text after the first "=" in the query, up to the next
                            // "=". A query with no "=" makes that fallback throw in turn.
                            try {
                                Uri uri = Uri.parse(item.getUrl());
                                String v = uri.getQueryParameter("v");
                                if (v != null)
                                    videoId = URLDecoder.decode(v, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                                videoId = hash.split("=")[1];
                            } catch (Exception e) {
                                e.printStackTrace();
                                videoId = hash.split("=")[1];
                            }

                            // Writes the id and the YouTube flag back onto the shared ModelUrls
                            // item, so they persist on the list entry beyond this bind.
                            item.setYouTubeVideoId(videoId);
                            thumbnailUrl = ImageUrlHelper.getThumbnailUrl(videoId, ImageUrlHelper.ImageQuality.HIGH);
                            item.setYoutubeUrl(true);
                        }
                    } else {
                        // Any URL that is not on youtube.com uses the item's own thumbnail field,
                        // which may be null.
                        thumbnailUrl = item.getVideoThumbnaileUrl();
                        item.setYoutubeUrl(false);
                    }

                    // Uses the same template-to-ratio table as the image branch. In the fallback,
                    // the dimensions are parsed from the video URL, not from the thumbnail URL.
                    if (discussionDetail.getTemplateId() == 1) {
                        LayoutUtils.setWidthAndHeightByRatio(videoViewHolder.getThumbnail().getContext(), videoViewHolder.getThumbnail(), 1.52f, 2.11f);
                    } else if (discussionDetail.getTemplateId() == 2) {
                        LayoutUtils.setWidthAndHeightByRatio(videoViewHolder.getThumbnail().getContext(), videoViewHolder.getThumbnail(), 2.232f, 0.82840234f);
                    } else if (discussionDetail.getTemplateId() == 3) {
                        LayoutUtils.setWidthAndHeightByRatio(videoViewHolder.getThumbnail().getContext(), videoViewHolder.getThumbnail(), 1.52f, 0.7019231f);
                    } else if (discussionDetail.getTemplateId() == 4) {
                        LayoutUtils.setWidthAndHeightByRatio(videoViewHolder.getThumbnail().getContext(), videoViewHolder.getThumbnail(), 1.09f, 2f);
                    } else if (discussionDetail.getTemplateId() == 5) {
                        LayoutUtils.setWidthAndHeightByRatio(videoViewHolder.getThumbnail().getContext(), videoViewHolder.getThumbnail(), 1.52f, 1.588f);
                    } else if (discussionDetail.getTemplateId() == 6) {
                        LayoutUtils.setFullWidth(videoViewHolder.getThumbnail().getContext(), videoViewHolder.getThumbnail(), 1.09f);
                    } else if (discussionDetail.getTemplateId() != -1) {
                        String[] list = parseDimensions(discussionDetail.getListModelUrls().get(position).getUrl());
                        if (list != null && list[0].trim().length() > 0) {
                            LayoutUtils.setWidthAndHeightByRatio(videoViewHolder.getThumbnail().getContext(), videoViewHolder.getThumbnail(), 1.09f, Float.parseFloat(list[0]) / Float.parseFloat(list[1]));
                        } else {
                            LayoutUtils.setWidthAndHeightByRatio(videoViewHolder.getThumbnail().getContext(), videoViewHolder.getThumbnail(), 1.09f, 0.7570978f);
                        }
                    }
                    colorIndex = random.nextInt(15);
                    // A null thumbnail skips the load, but an empty string is still passed to the
                    // loader.
                    if (thumbnailUrl != null)
                        ImageLoader.loadImageWithColorPlaceholder(videoViewHolder.getThumbnail().getContext(), thumbnailUrl, videoViewHolder.getThumbnail(), new ColorDrawable(placeholderColors[colorIndex]), TrackingScreen.OTHER, TAG);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View rootView;
        // Each layout is inflated without a parent, so RecyclerView supplies the row's layout
        // params when it attaches it.
        LayoutInflater inflater = (LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        switch (viewType) {
            case TYPE_IMAGE:
                rootView = inflater.inflate(LayoutIds.item_image_template, null);
                return new ImageViewHolder(rootView, this.holderIndex);
            case TYPE_VIDEO:
                rootView = inflater.inflate(LayoutIds.item_quick_read_video, null);
                return new VideoViewHolder(rootView, this.holderIndex);
        }
        // Only reached for a view type other than 1 or 2, which getItemViewType never returns.
        return null;
    }

    /**
     * Receives the adapter's discussion and its holderIndex; the tapped row's adapter position is
     * not passed.
     */
    public interface ItemClickListener {
        void onItemClick(ModelDiscussionDetail discussionDetail, int position);
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        private ImageView thumbnail;
        private int position;

        public VideoViewHolder(View itemView, int position) {
            super(itemView);
            this.position = position;
            thumbnail = itemView.findViewById(ViewIds.thumbnail);
            // Gives the thumbnail an initial size. onBindViewHolder sizes it again for every
            // template except -1.
            LayoutUtils.setWidthAndHeightByRatio(context, thumbnail, 1.09f, 1.792f);

            thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This inner class reads the adapter's listener and discussionDetail fields
                    // when the click happens, so it sees their values at that moment.
                    listener.onItemClick(discussionDetail, getHolderIndex());
                }
            });
        }

        public int getHolderIndex() {
            return position;
        }

        public ImageView getThumbnail() {
            return thumbnail;
        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private int position;

        public ImageViewHolder(View view, int position) {
            super(view);
            this.position = position;
            image = view.findViewById(ViewIds.ivImage);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(discussionDetail, getHolderIndex());
                }
            });
        }

        public ImageView getImage() {
            return image;
        }

        public int getHolderIndex() {
            return position;
        }
    }
}
