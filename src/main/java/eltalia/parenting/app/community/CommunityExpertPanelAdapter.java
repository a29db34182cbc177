/*
 * Lists an expert panel with two row kinds, chosen by each model's isFirstItem flag: header cards
 * and expert cards. An expert card sets its margins and hides every text field whose trimmed value
 * is empty. It then loads a profile picture with a gender placeholder and a hospital logo on a
 * random placeholder colour. Finally it rebuilds a row of SVG social icons that open their
 * redirection URLs. Tapping the header area of an expert card opens that expert's profile page;
 * updateItems swaps the list and rebinds everything.
 */
package eltalia.parenting.app.community;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.session3.CommunityHeaderManager;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.SvgImageLoader;
import eltalia.commonlibrary.app.view.CircleImageView;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.ExpertPanelModel;

import java.util.ArrayList;
import java.util.Random;

public class CommunityExpertPanelAdapter extends RecyclerView.Adapter {

    /**
     * Used for resources, dp-to-pixel conversion, and starting activities from clicks.
     */
    Context context;
    ArrayList items;
    private final String logTag="CommunityExpertPanelAdapter";
    public CommunityExpertPanelAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
        // Only used to pick indexes into placeholderColors.
        this.random = new Random();
        // Read once from resources. It is indexed by random.nextInt(15), so it needs at least 15
        // entries.
        placeholderColors = context.getResources().getIntArray(ArrayIds.place_holder_colors);
    }

    Random random;
    /**
     * Shared across binds and overwritten on each pick; it only holds the latest random index.
     */
    int colorIndex;

    int[] placeholderColors;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The flag alone picks the row type, so any item marked first gets a header row, wherever
        // it sits in the list.
        if (((ExpertPanelModel) items.get(position)).isFirstItem() == true) {
            return ExpertViewType.HEADER_VIEW.ordinal();
        } else {
            return ExpertViewType.EXPERT_VIEW.ordinal();
        }
    }

    /**
     * Replaces the list reference and rebinds every row, since no per-item change information is
     * available.
     */
    public void updateItems(ArrayList items) {
        this.items = items;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ExpertViewHolder) {
            ExpertViewHolder vHolder = (ExpertViewHolder) holder;
            ExpertPanelModel model = (ExpertPanelModel) items.get(position);
            // Only the first row gets an 8 dp top margin. Later rows get 0, so stacked cards are
            // separated just by the 8 dp bottom margin of the card above. At a density of 2, 8 dp
            // is 16 px.
            if (position == 0) {
                //setting margins in 8dp
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(Math.round(AppUtils.dpToPxByDensity(context, 8)),
                        Math.round(AppUtils.dpToPxByDensity(context, 8))
                        , Math.round(AppUtils.dpToPxByDensity(context, 8))
                        , Math.round(AppUtils.dpToPxByDensity(context, 8)));
                vHolder.rootCard.setLayoutParams(params);
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(Math.round(AppUtils.dpToPxByDensity(context, 8)),
                        0
                        , Math.round(AppUtils.dpToPxByDensity(context, 8))
                        , Math.round(AppUtils.dpToPxByDensity(context, 8)));
                vHolder.rootCard.setLayoutParams(params);
            }

            // The section title is shown only for models flagged with isTitleShow; otherwise it
            // takes no space.
            if (model.isTitleShow() == true) {
                vHolder.sectionTitleView.setVisibility(View.VISIBLE);
                vHolder.sectionTitleView.setText(model.getSectionTitle());
            } else {
                vHolder.sectionTitleView.setVisibility(View.GONE);
            }

            // Trimming means a value made only of spaces also hides the field. The same rule
            // applies to experience, specialization, hospital name, and availability below.
            if (!(model.getName().trim().equals(""))) {
                vHolder.nameView.setVisibility(View.VISIBLE);
                vHolder.nameView.setText(model.getName());
            } else {
                vHolder.nameView.setVisibility(View.GONE);
            }
            if (!(model.getExperience().trim().equals(""))) {
                vHolder.experienceView.setVisibility(View.VISIBLE);
                vHolder.experienceView.setText(model.getExperience());
            } else {
                vHolder.experienceView.setVisibility(View.GONE);
            }
            if (!(model.getSpecialization().trim().equals(""))) {
                vHolder.specializationView.setVisibility(View.VISIBLE);
                vHolder.specializationView.setText(model.getSpecialization());
            } else {
                vHolder.specializationView.setVisibility(View.GONE);
            }
            if (!(model.getHospitalName().trim().equals(""))) {
                vHolder.hospitalNameView.setVisibility(View.VISIBLE);
                vHolder.hospitalNameView.setText(model.getHospitalName());
            } else {
                vHolder.hospitalNameView.setVisibility(View.GONE);
            }
            // Hides the whole availability layout, not just the text, so its label disappears too.
            if (!(model.getAvialableOn().trim().equals(""))) {
                vHolder.availableOnLayout.setVisibility(View.VISIBLE);
                vHolder.availableOnView.setText(model.getAvialableOn());
            } else {
                vHolder.availableOnLayout.setVisibility(View.GONE);
            }
            // Offline experts get INVISIBLE rather than GONE, so the card layout does not shift
            // between online and offline.
            if (model.isExpertAvailable() == true) {
                vHolder.onlineStatusView.setVisibility(View.VISIBLE);
            } else {
                vHolder.onlineStatusView.setVisibility(View.INVISIBLE);
            }

            // load profile image
            int default_profile = DrawableIds.community_profile_default_user;
            // A null or blank gender keeps the generic placeholder; the comparison is
            // case-insensitive against localised strings.
            if (model.getGender() != null && model.getGender().trim().length() != 0) {
                if (model.getGender().equalsIgnoreCase(context.getResources().getString(StringIds.comm_expert_dashboard_male)))
                    default_profile = DrawableIds.ic_comm_father_large_new;
                else if (model.getGender().equalsIgnoreCase(context.getResources().getString(StringIds.comm_expert_dashboard_female)))
                    default_profile = DrawableIds.ic_comm_mother_large_new;
            }
            ImageLoader.loadBitmap(model.getProfilePic(), vHolder.profileImage, default_profile, "CommunityExpertPanelAdapter");

            // load hospital image
            if (!(model.getHospitalPic().trim().equals(""))) {
                // The hospital info layout and logo appear only when a hospital picture URL is
                // present.
                vHolder.hospitalInfoLayout.setVisibility(View.VISIBLE);
                vHolder.hospitalImage.setVisibility(View.VISIBLE);
                // nextInt(15) returns 0 to 14, which picks the colour that shows while the logo
                // loads.
                colorIndex = random.nextInt(15);
                // The logo container is sized through LayoutUtils from the two ratio factors
                // before the image is loaded into it.
                LayoutUtils.setWidthAndHeightByRatio(context, vHolder.hospitalLogoLayout, 4.8f, 1.67f);
                ImageLoader.loadRoundedDrawable(model.getHospitalPic(), vHolder.hospitalImage, new ColorDrawable(placeholderColors[colorIndex]), "CommunityExpertPanelAdapter");
            } else {
                vHolder.hospitalImage.setVisibility(View.GONE);
                vHolder.hospitalInfoLayout.setVisibility(View.GONE);
            }
            // A null or empty icon list hides the whole social row.
            if (model.getSocialIconArrayList() != null && model.getSocialIconArrayList().size() > 0) {
                vHolder.socialIconLayout.setVisibility(View.VISIBLE);
                // Needed because a recycled holder still holds the previous expert's icons;
                // without it, icons would pile up across binds.
                vHolder.socialIconLayout.removeAllViews();
                for (int i = 0; i < model.getSocialIconArrayList().size(); i++) {
                    // Only URLs containing ".svg" or ".SVG" produce icons, so mixed case such as
                    // ".Svg" or raster icons are skipped silently. If no icon qualifies, the row
                    // stays visible but empty.
                    if (model.getSocialIconArrayList().get(i).getImageIconUrl() != null && model.getSocialIconArrayList().get(i).getImageIconUrl().length() > 0 && (model.getSocialIconArrayList().get(i).getImageIconUrl().contains(".svg") || model.getSocialIconArrayList().get(i).getImageIconUrl().contains(".SVG"))) {
                        colorIndex = random.nextInt(15);
                        ImageView iv_social_icon = new ImageView(context);
                        LinearLayout.LayoutParams social_icon_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Each icon is a 15 dp square with 5 dp margins on every side.
                        social_icon_params.height = Math.round(AppUtils.dpToPxByDensity(context, 15));
                        social_icon_params.width = Math.round(AppUtils.dpToPxByDensity(context, 15));
                        social_icon_params.setMargins(Math.round(AppUtils.dpToPxByDensity(context, 5)), Math.round(AppUtils.dpToPxByDensity(context, 5)), Math.round(AppUtils.dpToPxByDensity(context, 5)), Math.round(AppUtils.dpToPxByDensity(context, 5)));
                        iv_social_icon.setLayoutParams(social_icon_params);
                        SvgImageLoader.loadSvgInto(
                                context,
                                model.getSocialIconArrayList().get(i).getImageIconUrl(),
                                iv_social_icon,
                                "");

                        // Copied into an effectively final local so the anonymous listener can
                        // capture the loop index.
                        final int finalI = i;
                        iv_social_icon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The URL is read when the icon is clicked, not when it is bound,
                                // so it reflects the model's list at that moment.
                                String redirectionUrl = model.getSocialIconArrayList().get(finalI).getRedirectionUrl();
                                // A missing URL does nothing, and a URL no installed app can
                                // handle is dropped by the catch below.
                                if (redirectionUrl == null) {
                                    return;
                                }
                                try {
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(redirectionUrl)));
                                } catch (ActivityNotFoundException e) {
                                    // no app can open this address
                                }
                            }
                        });
                        vHolder.socialIconLayout.addView(iv_social_icon);
                    }
                }
            } else {
                // Clearing is skipped here; the row is simply hidden, so any old icons stay inside
                // it.
                vHolder.socialIconLayout.setVisibility(View.GONE);
            }
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder vHolder = (HeaderViewHolder) holder;
            ExpertPanelModel model = (ExpertPanelModel) items.get(position);
            // The header card is hidden when its text is null or blank; the title is set without
            // any check.
            if (model.getHeaderText() != null && model.getHeaderText().trim().length() > 0) {
                vHolder.rootCard.setVisibility(View.VISIBLE);
                vHolder.textView.setText(model.getHeaderText());
                vHolder.titleView.setText(model.getHeaderTitle());
            } else {
                vHolder.rootCard.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Compares against the same enum ordinals that getItemViewType returns, so the two methods
        // must stay in step.
        if (i == ExpertViewType.HEADER_VIEW.ordinal()) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(LayoutIds.item_expert_panel_header, viewGroup, false);
            return new HeaderViewHolder(view);
        }

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(LayoutIds.item_expert_panel, viewGroup, false);
        return new ExpertViewHolder(view);
    }

    /**
     * The ordinals serve as RecyclerView view type values: header is 0 and expert is 1.
     */
    public enum ExpertViewType {
        HEADER_VIEW,
        EXPERT_VIEW
    }

    public class ExpertViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView nameView, experienceView, specializationView, hospitalNameView, availableOnView, sectionTitleView;
        ImageView hospitalImage;
        CircleImageView profileImage;
        View onlineStatusView;
        RelativeLayout hospitalLogoLayout;
        LinearLayout hospitalInfoLayout,headerLayout,availableOnLayout,socialIconLayout;
        CardView rootCard;

        public ExpertViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(ViewIds.tvExpertName);
            experienceView = (TextView) itemView.findViewById(ViewIds.tvExperience);
            specializationView = (TextView) itemView.findViewById(ViewIds.tvSpeciality);
            hospitalNameView = (TextView) itemView.findViewById(ViewIds.tvHospitalName);
            availableOnView = (TextView) itemView.findViewById(ViewIds.tvAvialableOn);
            hospitalImage = (ImageView) itemView.findViewById(ViewIds.ivHospital);
            profileImage = (CircleImageView) itemView.findViewById(ViewIds.ivProfilePic);
            onlineStatusView = itemView.findViewById(ViewIds.viewOnlineStatus);
            hospitalLogoLayout = (RelativeLayout) itemView.findViewById(ViewIds.rlHospitalLogo);
            hospitalInfoLayout = (LinearLayout) itemView.findViewById(ViewIds.llHospitalInfo);
            headerLayout = (LinearLayout) itemView.findViewById(ViewIds.llHeader);
            availableOnLayout=(LinearLayout)itemView.findViewById(ViewIds.llAvailableOn);
            rootCard = (CardView) itemView.findViewById(ViewIds.cvRoot);
            sectionTitleView = (TextView) itemView.findViewById(ViewIds.tvSectionTitle);
            socialIconLayout=(LinearLayout)itemView.findViewById(ViewIds.llSocialIcon);
            // Only the header area inside an expert card responds to taps; the rest of the card
            // does not.
            headerLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // opens the expert's profile page
            ExpertPanelModel model = (ExpertPanelModel) items.get(getAdapterPosition());
            // The profile opens as USER when the expert's id matches the stored community user id,
            // case-insensitively, and as AUTHOR otherwise.
            if (view.getId() == ViewIds.llHeader) {
                IntentUtils.startMyProfileDetailIfOnline(context,model.getUserId(), model.getUserId().equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredCommunityUserId()) ? MyProfileDetailPage.ProfileType.USER : MyProfileDetailPage.ProfileType.AUTHOR,model.getName(),model.getSpecialization(),model.getProfilePic(),model.getGender(), MyProfileDetailPage.UserType.EXPERT,false,"expert panel");
            }
        }
    }

    /**
     * Holds the title, text, and root card of a header row; binding hides the card when the header
     * text is blank.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView textView, titleView;
        CardView rootCard;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(ViewIds.tvTitle);
            textView = (TextView) itemView.findViewById(ViewIds.tvText);
            rootCard = (CardView) itemView.findViewById(ViewIds.cvRoot);

        }

        @Override
        public void onClick(View view) {
            ExpertPanelModel model = (ExpertPanelModel) items.get(getAdapterPosition());
            switch (view.getId()) {

            }
        }
    }
}
