/*
 * A RecyclerView adapter that turns a list of ChildDetailsModel2 records into birthday rows, as
 * wide banners in layout mode 4 or as strip cards in every other mode. onCreateViewHolder and
 * getItemViewType both read layoutMode to pick the holder class, and onBindViewHolder then styles
 * the two message lines with spans that pick out the child's name and loads the child's photo over
 * a random placeholder color. Strip rows also make their line two tappable: the text part opens a
 * birthday popup, and the redirection label opens the item's page. Strip rows are measured through
 * two delayed callbacks and then all rebound, so that they share one height. The context must be
 * an Activity, and setLayoutManager must be called before strip rows are bound.
 */
package eltalia.commonlibrary.app.birthdayunit;

import app.address.ImageLoader;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.CustomTypefaceSpan;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.commonlibrary.network.model.PageTypeModel2;

import java.util.ArrayList;
import java.util.Random;

import app.resources.ArrayResourceIds;
import app.resources.ColorRes;
import app.resources.DrawableIds;
import app.resources.IdRes;
import app.resources.LayoutIds;
import app.resources.StyleRes;

/**
 * Every row reads its data from items by position. The stored selectedPosition and tappedPosition
 * are changed only by selectPosition and by row taps, while sizeMeasured and stripHeight carry the
 * height-equalizing state from one bind to the next.
 */
public class BirthdayStripAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The context is used for resources and is also cast to Activity to read display metrics and
     * to open the birthday popup, so it must be an Activity.
     */
    Context context;
    /**
     * The layout mode picks the row type (4 gives a banner, any other value a strip) and also
     * chooses backgrounds, margins and the ref2 suffix. Change it through setLayoutMode so that
     * measuring starts again.
     */
    private int layoutMode;
    /**
     * This list is held by reference and replaced by replaceItems. Each bind and each click
     * indexes straight into it by adapter position.
     */
    private ArrayList<ChildDetailsModel2> items;
    private int selectedPosition = 0;
    private int tappedPosition = 0;
    OnItemClickListener listener;
    /**
     * The delayed measurement check reads the last visible position from this manager. It stays
     * null until setLayoutManager is called, so a strip bind's 300 ms callback would throw before
     * that.
     */
    LinearLayoutManager layoutManager;
    Random random;
    /**
     * The placeholder palette is loaded once in the constructor. Binds pick an index from 0 to 14
     * with nextInt(15), so the resource array needs at least 15 entries.
     */
    int[] placeholderColors;
    /**
     * This holds the most recently drawn palette index. It is overwritten on each bind of a row
     * that has a photo.
     */
    int colorIndex;
    /**
     * This is the tallest rootContainer height in pixels seen by the measurement probes. It is
     * only ever raised, and neither replaceItems nor setLayoutMode resets it.
     */
    int stripHeight = 0;
    /**
     * While this flag is false, strip binds post height probes. Once it is true, each strip bind
     * forces rootContainer to stripHeight. replaceItems and setLayoutMode set it back to false.
     */
    boolean sizeMeasured;

    /**
     * The constructor starts in the unmeasured state and reads the placeholder palette from
     * resources once, so that each bind only has to index into the array.
     */
    public BirthdayStripAdapter(ArrayList<ChildDetailsModel2> items, Context context, int layoutMode, OnItemClickListener listener) {
        this.items = items;
        this.context = context;

        this.listener = listener;
        this.layoutMode = layoutMode;
        sizeMeasured = false;
        random = new Random();
        placeholderColors = context.getResources().getIntArray(ArrayResourceIds.place_holder_colors);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * All rows share one view type for the current mode: 1 for mode 4 and 0 otherwise. This keeps
     * RecyclerView from reusing a banner holder for a strip row, or the other way round.
     */
    @Override
    public int getItemViewType(int position) {
        return layoutMode == 4 ? 1 : 0;
    }

    /**
     * The holder's class decides the path. Banner holders get styled lines one and two and a plain
     * label on line three. Strip holders get fixed sizing, clickable spans on line two and the
     * delayed height pass. Position holderPosition must be valid in items, because every branch
     * reads items.get(holderPosition).
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int holderPosition) {

        if (viewHolder instanceof BannerViewHolder) {
            BannerViewHolder holder = (BannerViewHolder) viewHolder;
            DisplayMetrics bannerMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(bannerMetrics);
            // The width is applied again on each bind because the item count may have changed
            // since the holder was created. A single banner fills its parent.
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(items.size() > 1 ? Math.round(bannerMetrics.widthPixels / 1.1f) : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.messageContainer.getLayoutParams();
            // Four cases follow from the item count and whether there is a photo. With a photo,
            // the message container moves 12 dp to the right and the photo shows. Without one, the
            // margin is zero and the photo container becomes INVISIBLE, so it still takes its
            // space. Strip rows use GONE instead.
            if (items.size() > 1) {
                // A blank or whitespace-only photo URL counts as no photo. getChildPhoto must not
                // return null here, since trim is called on it.
                if (items.get(holderPosition).getChildPhoto().trim().length() != 0) {
                    params.setMargins(Math.round(AppUtils.dpToPxByDensity(context, 12)), 0, 0, 0);
                    holder.backgroundView.setImageResource(DrawableIds.birthday_unit_memories_bg_2_banners);
                    holder.photoContainer.setVisibility(View.VISIBLE);
                } else {
                    params.setMargins(0, 0, 0, 0);
                    holder.backgroundView.setImageResource(DrawableIds.birthday_unit_memories_bg_without_photo);
                    holder.photoContainer.setVisibility(View.INVISIBLE);
                }
            } else if (items.get(holderPosition).getChildPhoto().trim().length() != 0) {
                params.setMargins(Math.round(AppUtils.dpToPxByDensity(context, 12)), 0, 0, 0);
                holder.backgroundView.setImageResource(DrawableIds.birthday_unit_memories_bg_with_photo);
                holder.photoContainer.setVisibility(View.VISIBLE);
            } else {
                params.setMargins(0, 0, 0, 0);
                holder.backgroundView.setImageResource(DrawableIds.birthday_unit_memories_bg_without_photo);
                holder.photoContainer.setVisibility(View.INVISIBLE);
            }

            // Line one gets Body3_3, gray600 and the regular typeface. Line two gets Body2_2,
            // gray800 and the medium typeface. The child's name in either line gets Body1, pink600
            // and the medium typeface.
            TextAppearanceSpan textAppearanceSpan1 = new TextAppearanceSpan(context, StyleRes.Body3_3);
            TextAppearanceSpan textAppearanceSpan2 = new TextAppearanceSpan(context, StyleRes.Body2_2);
            TextAppearanceSpan textAppearanceSpan3 = new TextAppearanceSpan(context, StyleRes.Body1);
            TextAppearanceSpan textAppearanceSpan4 = new TextAppearanceSpan(context, StyleRes.Body2_4);
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(ContextCompat.getColor(context, ColorRes.pink600));
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(context, ColorRes.gray700));
            ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(ContextCompat.getColor(context, ColorRes.gray600));
            ForegroundColorSpan colorSpan4 = new ForegroundColorSpan(ContextCompat.getColor(context, ColorRes.gray800));

            CustomTypefaceSpan boldTypefaceSpan = new CustomTypefaceSpan(context, "Roboto-Medium.ttf");
            CustomTypefaceSpan boldTypefaceSpan3 = new CustomTypefaceSpan(context, "Roboto-Medium.ttf");
            CustomTypefaceSpan regularTypefaceSpan = new CustomTypefaceSpan(context, "Roboto-Regular.ttf");

            SpannableString spannableString = new SpannableString(items.get(holderPosition).getBirthdayUnitMsg1());
            // A first message that is empty or only whitespace hides line one and skips all of its
            // styling.
            if (spannableString.toString().trim().length() == 0) {
                holder.line1View.setVisibility(View.GONE);
            } else {
                holder.line1View.setVisibility(View.VISIBLE);
                spannableString.setSpan(textAppearanceSpan1, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(colorSpan3, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(regularTypefaceSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // If the message contains the name followed by 's, the highlight reaches two
                // characters past the name to take in the suffix. Example: for the name Ava in
                // "Ava's party", indexOf gives 0 and the end is 0 + 3 + 2 = 5, which covers
                // "Ava's". Only the first occurrence of the name is styled.
                if (items.get(holderPosition).getChildName().trim().length() != 0 && spannableString.toString().contains(items.get(holderPosition).getChildName() + "'s")) {
                    spannableString.setSpan(textAppearanceSpan3, spannableString.toString().indexOf(items.get(holderPosition).getChildName()), spannableString.toString().indexOf(items.get(holderPosition).getChildName()) + items.get(holderPosition).getChildName().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(colorSpan1, spannableString.toString().indexOf(items.get(holderPosition).getChildName()), spannableString.toString().indexOf(items.get(holderPosition).getChildName()) + items.get(holderPosition).getChildName().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(boldTypefaceSpan, spannableString.toString().indexOf(items.get(holderPosition).getChildName()), spannableString.toString().indexOf(items.get(holderPosition).getChildName()) + items.get(holderPosition).getChildName().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (spannableString.toString().contains(items.get(holderPosition).getChildName())) {
                    spannableString.setSpan(textAppearanceSpan3, spannableString.toString().indexOf(items.get(holderPosition).getChildName()), spannableString.toString().indexOf(items.get(holderPosition).getChildName()) + items.get(holderPosition).getChildName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(colorSpan1, spannableString.toString().indexOf(items.get(holderPosition).getChildName()), spannableString.toString().indexOf(items.get(holderPosition).getChildName()) + items.get(holderPosition).getChildName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(boldTypefaceSpan, spannableString.toString().indexOf(items.get(holderPosition).getChildName()), spannableString.toString().indexOf(items.get(holderPosition).getChildName()) + items.get(holderPosition).getChildName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            }

            // Line two follows the same rules as line one. The only differences are its base style
            // and the fact that its text is set inside the visible branch.
            SpannableString spannableString1 = new SpannableString(items.get(holderPosition).getBirthdayUnitMsg2());

            if (spannableString1.toString().trim().length() == 0) {
                holder.line2View.setVisibility(View.GONE);
            } else {
                holder.line2View.setVisibility(View.VISIBLE);
                spannableString1.setSpan(textAppearanceSpan2, 0, spannableString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString1.setSpan(colorSpan4, 0, spannableString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString1.setSpan(boldTypefaceSpan3, 0, spannableString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (items.get(holderPosition).getChildName().trim().length() != 0 && spannableString1.toString().contains(items.get(holderPosition).getChildName() + "'s")) {
                    spannableString1.setSpan(textAppearanceSpan3, spannableString1.toString().indexOf(items.get(holderPosition).getChildName()), spannableString1.toString().indexOf(items.get(holderPosition).getChildName()) + items.get(holderPosition).getChildName().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString1.setSpan(colorSpan1, spannableString1.toString().indexOf(items.get(holderPosition).getChildName()), spannableString1.toString().indexOf(items.get(holderPosition).getChildName()) + items.get(holderPosition).getChildName().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString1.setSpan(boldTypefaceSpan, spannableString1.toString().indexOf(items.get(holderPosition).getChildName()), spannableString1.toString().indexOf(items.get(holderPosition).getChildName()) + items.get(holderPosition).getChildName().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (spannableString1.toString().contains(items.get(holderPosition).getChildName())) {
                    spannableString1.setSpan(textAppearanceSpan3, spannableString1.toString().indexOf(items.get(holderPosition).getChildName()), spannableString1.toString().indexOf(items.get(holderPosition).getChildName()) + items.get(holderPosition).getChildName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString1.setSpan(colorSpan1, spannableString1.toString().indexOf(items.get(holderPosition).getChildName()), spannableString1.toString().indexOf(items.get(holderPosition).getChildName()) + items.get(holderPosition).getChildName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString1.setSpan(boldTypefaceSpan, spannableString1.toString().indexOf(items.get(holderPosition).getChildName()), spannableString1.toString().indexOf(items.get(holderPosition).getChildName()) + items.get(holderPosition).getChildName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Line two's text is set only when that line is shown. Line one's text is set
                // below in every case, even when line one is hidden.
                holder.line2View.setText(spannableString1);
            }

            holder.line1View.setText(spannableString);
            // Line three shows the redirection label as plain text, with no spans or click handler
            // of its own.
            holder.line3View.setText(items.get(holderPosition).getBirthdayUnitRedirectionLabel());

            if (items.get(holderPosition).getChildPhoto().trim().length() != 0) {
                // A new random placeholder color is picked on every bind, so rebinding the same
                // row can show a different color while the photo loads.
                colorIndex = random.nextInt(15);
                ImageLoader.loadBitmapDrawable(items.get(holderPosition).getChildPhoto(), holder.photoView, new ColorDrawable(placeholderColors[colorIndex]), "AdapterBirthdayStrip");

            }

        } else if (viewHolder instanceof StripViewHolder) {
            final StripViewHolder holder = (StripViewHolder) viewHolder;

            // With several items each strip is the screen width divided by 1.15. Example: 1080 px
            // gives 939 px, which leaves room for the next card to show. A single strip fills its
            // parent.
            if (items.size() > 1) {
                DisplayMetrics displaymetrics = new DisplayMetrics();
                ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                int width = displaymetrics.widthPixels;
                holder.rootLayout.setLayoutParams(new RecyclerView.LayoutParams(Math.round(width / 1.15f), ViewGroup.LayoutParams.WRAP_CONTENT));
                holder.rootLayout.invalidate();
            } else {

                holder.rootLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder.rootLayout.invalidate();
            }

            // Once measuring is done, every row's rootContainer gets the same fixed height so that
            // all the strips line up. Before that, each row keeps the height its own layout gives
            // it.
            if (sizeMeasured) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.rootContainer.getLayoutParams();
                layoutParams.height = stripHeight;
                holder.rootContainer.setLayoutParams(layoutParams);
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.messageContainer.getLayoutParams();
            // The item count chooses the shadow drawable (with side edges when there are several
            // cards) and the background variant. Whether there is a photo, together with the mode,
            // then sets the message margins.
            if (items.size() > 1) {
                holder.shadowContainer.setBackground(context.getResources().getDrawable(DrawableIds.card_bottom_shadow_with_sides_edge));
                if (items.get(holderPosition).getChildPhoto().trim().length() != 0) {
                    // In mode 1 a row with a photo still uses the no-photo background and keeps a
                    // 50 dp right margin for the message. Other modes use the photo background
                    // with no margin.
                    if (layoutMode == 1) {
                        params.setMargins(0, 0, Math.round(AppUtils.dpToPxByDensity(context, 50)), 0);
                        holder.backgroundView.setImageResource(DrawableIds.fc_hp_unit_bg_no_photo_2_banner);
                    } else {
                        holder.backgroundView.setImageResource(DrawableIds.fc_hp_unit_bg_2_banner);
                        params.setMargins(0, 0, 0, 0);
                    }
                    holder.photoContainer.setVisibility(View.VISIBLE);
                } else {
                    // Without a photo, the message gets a left inset (10 dp with several items, 5
                    // dp with one) plus a 50 dp right margin. The photo container becomes GONE, so
                    // it takes no space.
                    params.setMargins(Math.round(AppUtils.dpToPxByDensity(context, 10)), 0, Math.round(AppUtils.dpToPxByDensity(context, 50)), 0);
                    holder.backgroundView.setImageResource(DrawableIds.fc_hp_unit_bg_no_photo_2_banner);
                    holder.photoContainer.setVisibility(View.GONE);

                }
            } else {
                holder.shadowContainer.setBackground(context.getResources().getDrawable(DrawableIds.card_bottom_shadow));
                if (items.get(holderPosition).getChildPhoto().trim().length() != 0) {
                    if (layoutMode == 1) {
                        params.setMargins(0, 0, Math.round(AppUtils.dpToPxByDensity(context, 50)), 0);
                        holder.backgroundView.setImageResource(DrawableIds.fc_hp_unit_bg_no_photo);
                    } else {
                        params.setMargins(0, 0, 0, 0);
                        holder.backgroundView.setImageResource(DrawableIds.fc_hp_unit_bg);
                    }
                    holder.photoContainer.setVisibility(View.VISIBLE);
                } else {
                    params.setMargins(Math.round(AppUtils.dpToPxByDensity(context, 5)), 0, Math.round(AppUtils.dpToPxByDensity(context, 50)), 0);
                    holder.backgroundView.setImageResource(DrawableIds.fc_hp_unit_bg_no_photo);
                    holder.photoContainer.setVisibility(View.GONE);

                }
            }
            // The edited margins are written back here so that the message container is laid out
            // again with them.
            holder.messageContainer.setLayoutParams(params);
            SpannableString spannableString = new SpannableString(items.get(holderPosition).getBirthdayUnitMsg1());
            TextAppearanceSpan textAppearanceSpan1 = new TextAppearanceSpan(context, StyleRes.Body3_3);
            TextAppearanceSpan textAppearanceSpan2 = new TextAppearanceSpan(context, StyleRes.Body3_4);
            TextAppearanceSpan textAppearanceSpan3 = new TextAppearanceSpan(context, StyleRes.Body2_2);
            TextAppearanceSpan textAppearanceSpan4 = new TextAppearanceSpan(context, StyleRes.Body1);
            TextAppearanceSpan textAppearanceSpan5 = new TextAppearanceSpan(context, StyleRes.Body2_4);

            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(ContextCompat.getColor(context, ColorRes.pink600));
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(context, ColorRes.gray700));
            ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(ContextCompat.getColor(context, ColorRes.gray600));
            ForegroundColorSpan colorSpan4 = new ForegroundColorSpan(ContextCompat.getColor(context, ColorRes.gray800));
            ForegroundColorSpan colorSpan5 = new ForegroundColorSpan(ContextCompat.getColor(context, ColorRes.orange400));

            CustomTypefaceSpan boldTypefaceSpan = new CustomTypefaceSpan(context, "Roboto-Medium.ttf");
            CustomTypefaceSpan boldTypefaceSpan3 = new CustomTypefaceSpan(context, "Roboto-Medium.ttf");
            CustomTypefaceSpan regularTypefaceSpan = new CustomTypefaceSpan(context, "Roboto-Regular.ttf");

            // Both spans on the message part of line two open the birthday popup for the current
            // mode, with an empty string and false as its other arguments. Only the label span
            // redirects. Each span's updateDrawState keeps the default link drawing but turns the
            // underline off.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    AppUtils.showBirthdayPopup((Activity) context, layoutMode, "", false);

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };

            ClickableSpan clickableSpanBirthdayLabel = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    AppUtils.showBirthdayPopup((Activity) context, layoutMode, "", false);

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };

            // The redirect span reads its item from holderPosition, the position captured when the
            // span was built, and not from the holder's current position.
            ClickableSpan clickableSpanRedirectLabel = new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                    PageTypeModel2 pageTypeModel = (items.get(holderPosition)).getPageTypeModel();
                    String str_ref2_param_text = "";
                    // The mode becomes a ref2 suffix: 1 gives homescreen, 2 gives FC_account, 3
                    // gives Parenting_account and 4 gives memories. Any other mode leaves the
                    // suffix empty.
                    if (layoutMode == 1) {
                        str_ref2_param_text = "homescreen";
                    } else if (layoutMode == 2) {
                        str_ref2_param_text = "FC_account";
                    }

                    if (layoutMode == 4) {
                        str_ref2_param_text = "memories";
                    } else if (layoutMode == 3) {
                        str_ref2_param_text = "Parenting_account";
                    }

                    // Example: with day slot 2 in mode 2 the result is birthdayunit_2_FC_account.
                    // With an unmapped mode it ends in a bare underscore, as in birthdayunit_2_.
                    str_ref2_param_text = "birthdayunit" + "_" + items.get(holderPosition).getBirthdayUnitDaySlot() + "_" + str_ref2_param_text;
                    // This changes the item's own PageTypeModel, so the ref2 value stays on the
                    // model after the tap.
                    pageTypeModel.setRef2Param(str_ref2_param_text);

                    ActivityRedirectionUtils.redirectToPage(context, pageTypeModel, "", "");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            // Line one first gets a base style over its whole length (Body3_3, gray800, regular).
            // The name highlight below is then placed on top of it.
            spannableString.setSpan(new TextAppearanceSpan(context, StyleRes.Body3_3), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(colorSpan4, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new CustomTypefaceSpan(context, "Roboto-Regular.ttf"), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The same rules as in the banner decide when the 's suffix is included. Here the
            // regular typeface is kept in the 's case, while the bare-name case uses the medium
            // typeface.
            if (items.get(holderPosition).getChildName().trim().length() != 0 && spannableString.toString().contains(items.get(holderPosition).getChildName() + "'s")) {
                spannableString.setSpan(textAppearanceSpan1, spannableString.toString().indexOf(items.get(holderPosition).getChildName()), spannableString.toString().indexOf(items.get(holderPosition).getChildName()) + items.get(holderPosition).getChildName().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(colorSpan1, spannableString.toString().indexOf(items.get(holderPosition).getChildName()), spannableString.toString().indexOf(items.get(holderPosition).getChildName()) + items.get(holderPosition).getChildName().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(regularTypefaceSpan, spannableString.toString().indexOf(items.get(holderPosition).getChildName()), spannableString.toString().indexOf(items.get(holderPosition).getChildName()) + items.get(holderPosition).getChildName().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (spannableString.toString().contains(items.get(holderPosition).getChildName())) {
                spannableString.setSpan(textAppearanceSpan1, spannableString.toString().indexOf(items.get(holderPosition).getChildName()), spannableString.toString().indexOf(items.get(holderPosition).getChildName()) + items.get(holderPosition).getChildName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(colorSpan1, spannableString.toString().indexOf(items.get(holderPosition).getChildName()), spannableString.toString().indexOf(items.get(holderPosition).getChildName()) + items.get(holderPosition).getChildName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(regularTypefaceSpan, spannableString.toString().indexOf(items.get(holderPosition).getChildName()), spannableString.toString().indexOf(items.get(holderPosition).getChildName()) + items.get(holderPosition).getChildName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }

            // Line two joins the second message, two spaces, the redirection label and one
            // trailing space. Example: "Party soon" plus "Plan now" gives "Party soon  Plan now ",
            // which is 10 + 2 + 8 + 1 = 21 characters, with the label starting at index 12.
            SpannableString spannableString1 = new SpannableString(items.get(holderPosition).getBirthdayUnitMsg2() + "  " + items.get(holderPosition).getBirthdayUnitRedirectionLabel() + " ");
            // Line two is hidden when the joined text is only whitespace. It is also always hidden
            // for the row at position 2.
            if (spannableString1.toString().trim().length() == 0 || holderPosition == 2) {
                holder.line2View.setVisibility(View.GONE);
            } else {
                holder.line2View.setVisibility(View.VISIBLE);
                // Using the example text, the popup span covers 0 to 12 (the message and the
                // spaces), the second popup span covers 20 to 21 (the trailing space), and the
                // redirect span below covers 12 to 20. Each range starts from the label's first
                // occurrence.
                spannableString1.setSpan(clickableSpan, 0, spannableString1.toString().indexOf(items.get(holderPosition).getBirthdayUnitRedirectionLabel()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString1.setSpan(clickableSpanBirthdayLabel, spannableString1.toString().indexOf(items.get(holderPosition).getBirthdayUnitRedirectionLabel()) + items.get(holderPosition).getBirthdayUnitRedirectionLabel().trim().length(), spannableString1.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The label's end is found with its trimmed length, so leading or trailing spaces
                // in the label itself fall outside the redirect span.
                spannableString1.setSpan(clickableSpanRedirectLabel, spannableString1.toString().indexOf(items.get(holderPosition).getBirthdayUnitRedirectionLabel()), spannableString1.toString().indexOf(items.get(holderPosition).getBirthdayUnitRedirectionLabel()) + items.get(holderPosition).getBirthdayUnitRedirectionLabel().trim().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The base style runs from 0 to the total length minus the label length. In the
                // example that is 21 - 8 = 13.
                spannableString1.setSpan(new TextAppearanceSpan(context, StyleRes.Body3_3), 0, spannableString1.length() - items.get(holderPosition).getBirthdayUnitRedirectionLabel().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannableString1.setSpan(colorSpan4, 0, spannableString1.length() - items.get(holderPosition).getBirthdayUnitRedirectionLabel().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannableString1.setSpan(new CustomTypefaceSpan(context, "Roboto-Regular.ttf"), 0, spannableString1.length() - items.get(holderPosition).getBirthdayUnitRedirectionLabel().trim().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The name is highlighted in pink on line two by the same 's rule as on line one.
                if (items.get(holderPosition).getChildName().trim().length() != 0 && spannableString1.toString().contains(items.get(holderPosition).getChildName() + "'s")) {
                    spannableString1.setSpan(textAppearanceSpan1, spannableString1.toString().indexOf(items.get(holderPosition).getChildName()), spannableString1.toString().indexOf(items.get(holderPosition).getChildName()) + items.get(holderPosition).getChildName().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString1.setSpan(colorSpan1, spannableString1.toString().indexOf(items.get(holderPosition).getChildName()), spannableString1.toString().indexOf(items.get(holderPosition).getChildName()) + items.get(holderPosition).getChildName().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString1.setSpan(regularTypefaceSpan, spannableString1.toString().indexOf(items.get(holderPosition).getChildName()), spannableString1.toString().indexOf(items.get(holderPosition).getChildName()) + items.get(holderPosition).getChildName().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (spannableString1.toString().contains(items.get(holderPosition).getChildName())) {
                    spannableString1.setSpan(textAppearanceSpan1, spannableString1.toString().indexOf(items.get(holderPosition).getChildName()), spannableString1.toString().indexOf(items.get(holderPosition).getChildName()) + items.get(holderPosition).getChildName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString1.setSpan(colorSpan1, spannableString1.toString().indexOf(items.get(holderPosition).getChildName()), spannableString1.toString().indexOf(items.get(holderPosition).getChildName()) + items.get(holderPosition).getChildName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString1.setSpan(boldTypefaceSpan, spannableString1.toString().indexOf(items.get(holderPosition).getChildName()), spannableString1.toString().indexOf(items.get(holderPosition).getChildName()) + items.get(holderPosition).getChildName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
                // The label is styled last (Body3_4, orange400, regular), so these spans are added
                // after the base style they overlap.
                spannableString1.setSpan(textAppearanceSpan2, spannableString1.toString().indexOf(items.get(holderPosition).getBirthdayUnitRedirectionLabel()), spannableString1.toString().indexOf(items.get(holderPosition).getBirthdayUnitRedirectionLabel()) + items.get(holderPosition).getBirthdayUnitRedirectionLabel().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString1.setSpan(colorSpan5, spannableString1.toString().indexOf(items.get(holderPosition).getBirthdayUnitRedirectionLabel()), spannableString1.toString().indexOf(items.get(holderPosition).getBirthdayUnitRedirectionLabel()) + items.get(holderPosition).getBirthdayUnitRedirectionLabel().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString1.setSpan(regularTypefaceSpan, spannableString1.toString().indexOf(items.get(holderPosition).getBirthdayUnitRedirectionLabel()), spannableString1.toString().indexOf(items.get(holderPosition).getBirthdayUnitRedirectionLabel()) + items.get(holderPosition).getBirthdayUnitRedirectionLabel().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.line2View.setText(spannableString1);
                // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
                // Without it, the popup and redirect spans would not respond.
                holder.line2View.setMovementMethod(LinkMovementMethod.getInstance());
            }
            holder.line1View.setText(spannableString);

            // The photo loads over a placeholder in a randomly chosen palette color, the same as
            // for banner rows.
            if (items.get(holderPosition).getChildPhoto().trim().length() != 0) {
                colorIndex = random.nextInt(15);
                ImageLoader.loadBitmapDrawable(items.get(holderPosition).getChildPhoto(), holder.photoView, new ColorDrawable(placeholderColors[colorIndex]), "AdapterBirthdayStrip");
            }

            // This height probe is posted only while measuring. It reads the laid-out height 100
            // ms later on the main thread, because the Handler is created on the thread that
            // binds.
            if (!sizeMeasured) {

                // Remember the tallest row height once the row has been laid out
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This only raises stripHeight, so after all the probes have run it holds
                        // the tallest height they saw.
                        if (stripHeight < holder.rootContainer.getHeight()) {
                            stripHeight = holder.rootContainer.getHeight();
                        }
                    }
                }, 100);

            }

            // When the last visible row is bound, rebind all rows so they share the measured height
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A callback is posted after every strip bind. Once the flag is set it does
                    // nothing, so the rebind it starts does not set off another one.
                    if (!sizeMeasured) {
                        // Only the bind of the last visible row sets the flag. Its check runs 300
                        // ms later, which gives the 100 ms probes of the rows bound before it time
                        // to run. Example: with rows 0 and 1 visible, the callback from row 1
                        // triggers the rebind.
                        if (holderPosition == layoutManager.findLastVisibleItemPosition()) {
                            sizeMeasured = true;
                            for (int x = 0; x < items.size(); x++) {
                                // Before the rebind, each item's own isDefaultChild value is
                                // passed back to its setter.
                                items.get(x).setDefaultChild(items.get(x).isDefaultChild());
                            }
                            // This rebinds every row. Each rebind now takes the branch that
                            // applies stripHeight to rootContainer.
                            notifyDataSetChanged();
                        }
                    }
                }
            }, 300);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Mode 4 inflates the banner layout and every other mode the strip layout. The view type
        // follows the mode, so holders are not recycled across both.
        if (layoutMode == 4) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_birthday_banner, parent, false);
            return new BannerViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.bday_strip_row, parent, false);
        return new StripViewHolder(view);
    }

    /**
     * Swaps in a new list and starts the height measurement again before rebinding everything.
     */
    public void replaceItems(ArrayList<ChildDetailsModel2> items) {
        this.items = items;
        sizeMeasured = false;
        notifyDataSetChanged();
    }

    /**
     * Must be called before strip rows are bound, because the delayed measurement check reads the
     * last visible position from this manager.
     */
    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * Notifies only the old and new positions, and only when they differ. Example: with 0
     * selected, selecting 2 rebinds rows 0 and 2, and selecting 2 again does nothing.
     */
    public void selectPosition(int position) {
        int lastSelection = selectedPosition;
        if (lastSelection != position) {
            selectedPosition = position;
            notifyItemChanged(lastSelection);
            notifyItemChanged(position);
        }
    }

    /**
     * The listener receives the adapter position of a tapped row, after the adapter has recorded
     * that position and rebound all rows.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    /**
     * The view type and holder class depend on the mode, so all rows are rebound and measuring
     * starts again.
     */
    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
        sizeMeasured = false;
        notifyDataSetChanged();
    }

    /**
     * The holder keeps references to the strip row's views, looked up once by id so that binds do
     * not search the layout again.
     */
    public class StripViewHolder extends RecyclerView.ViewHolder {
        TextView line1View;
        TextView line2View;
        TextView line3View;
        ImageView photoView;
        ImageView backgroundView;
        RelativeLayout photoContainer;
        RelativeLayout messageContainer;
        RelativeLayout rootContainer;
        RelativeLayout shadowContainer;
        LinearLayout rootLayout;

        public StripViewHolder(View itemView) {
            super(itemView);
            photoView = (ImageView) itemView.findViewById(IdRes.ivPhoto);
            backgroundView = (ImageView) itemView.findViewById(IdRes.ivBackground);
            line1View = (TextView) itemView.findViewById(IdRes.tvMsgLine1);
            line2View = (TextView) itemView.findViewById(IdRes.tvMsgLine2);
            line3View = (TextView) itemView.findViewById(IdRes.tvMsgLine3);
            photoContainer = (RelativeLayout) itemView.findViewById(IdRes.rlPhoto);
            messageContainer = (RelativeLayout) itemView.findViewById(IdRes.rlMessageContent);
            // The view with id rlRootLayout is stored as shadowContainer and gets the shadow
            // background. The one with id rlRoot is rootContainer, whose height is measured and
            // then fixed.
            shadowContainer = (RelativeLayout) itemView.findViewById(IdRes.rlRootLayout);
            rootContainer = (RelativeLayout) itemView.findViewById(IdRes.rlRoot);
            rootLayout = (LinearLayout) itemView.findViewById(IdRes.rootLayout);
            // A tap records the row as both tapped and selected, rebinds all rows and then tells
            // the listener, which must not be null.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the holder has been detached, getAdapterPosition returns
                    // RecyclerView.NO_POSITION (-1). That value is stored and passed to the
                    // listener unchanged.
                    int holderPosition = getAdapterPosition();
                    tappedPosition = holderPosition;
                    selectedPosition = holderPosition;
                    notifyDataSetChanged();
                    listener.onItemClick(holderPosition);
                }
            });
        }
    }

    /**
     * The holder keeps references to the banner's views. Its width is set at creation from the
     * item count at that moment, and bind sets it again.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        TextView line1View;
        TextView line2View;
        TextView line3View;
        ImageView photoView;
        ImageView backgroundView;
        RelativeLayout photoContainer;
        RelativeLayout messageContainer;

        public BannerViewHolder(View itemView) {
            super(itemView);
            photoView = (ImageView) itemView.findViewById(IdRes.ivPhoto);
            backgroundView = (ImageView) itemView.findViewById(IdRes.ivBackground);
            line1View = (TextView) itemView.findViewById(IdRes.tvMsgLine1);
            line2View = (TextView) itemView.findViewById(IdRes.tvMsgLine2);
            line3View = (TextView) itemView.findViewById(IdRes.tvMsgLine3);
            photoContainer = (RelativeLayout) itemView.findViewById(IdRes.rlPhoto);
            messageContainer = (RelativeLayout) itemView.findViewById(IdRes.rlMessageContent);
            if (items.size() > 1) {
                DisplayMetrics displaymetrics = new DisplayMetrics();
                ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                int width = displaymetrics.widthPixels;
                // Width is set here and again on each bind, from the item count at that
                // moment. Example: 1080 px / 1.1 gives 982 px. A single item fills the parent.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(Math.round(width / 1.1f), ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {

                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // A banner tap has the same effect as a strip tap: it records the position, rebinds
            // every row and calls the listener.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int holderPosition = getAdapterPosition();
                    tappedPosition = holderPosition;
                    selectedPosition = holderPosition;
                    notifyDataSetChanged();
                    listener.onItemClick(holderPosition);
                }
            });
        }
    }
}
