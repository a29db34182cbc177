/*
 * Shows the options of one filter group as tappable chips in a horizontally scrolling row, and
 * reports taps through a FilterCallback. setParams picks the data source from the filterType given
 * to the constructor: listing filters, default filters, or a mixed list of option groups and
 * category groups, all read from EventTracker.getInstance(). It renders only the group whose rank,
 * among groups with no selected available option and at least one available one, equals the pager
 * position. Most renderers split the views alternately between two FlowLayouts, cap them at
 * visibleLimit and add a more options link that calls back with the group name. Click listeners
 * find the tapped object again in the same source by identity, mark it selected, store a tracking
 * label in selectedFilter and pass it to the callback with a groupName=value query. release drops
 * the callback and the child views.
 */
package fc.admin.fcexpressadmin.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.fc_thread_executor.executor.BackgroundTask;
import com.example.fc_thread_executor.executor.ThreadExecutor;

import pager.FilterPager;

import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.StringUtils;

import eltalia.commonlibrary.app.utils.FcIconFontFace;
import eltalia.commonlibrary.app.utils.RobotoTextView;

import filters.FilterBase;
import filters.FilterCategory;
import filters.FilterCategoryGroup;
import filters.FilterGroup;
import filters.FilterGroupSorter;
import filters.FilterOption;
import filters.FilterSubcategory;

import tracking.EventTracker;

import app.debug.AppLogger;
import app.address.ImageLoader;
import callbacks.FilterCallback;
import helpers.FontManager;
import helpers.NetworkUtils;
import app.config4.AppConfig;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Holds one inflated listing_filter_item layout. The constructor inflates and attaches it, and
 * setParams must then be called with a pager before anything is shown.
 */
public class FCListItemFilterView extends RelativeLayout {

    /**
     * Log tag passed to AppLogger when release finishes.
     */
    private final String tag = "FCListItemFilterView";
    /**
     * Receives onFilterSelected and onMoreOptionsClicked. It is set in the constructor and cleared
     * by release.
     */
    FilterCallback callback;
    private Context context;
    /**
     * Chooses both the data source in setParams and the search path in ItemClickListener. 1506
     * reads listing filters, 1508 reads default filters, and any other value reads the mixed list.
     */
    private int filterType;
    /**
     * Supplies the 1-based position that selects which eligible group this row shows. setParams
     * stores it before calling any populate method, because they all read it.
     */
    private FilterPager pager;

    /**
     * title1 always gets the filter_by_small string. title2 gets the group heading and a max width
     * chosen for that group.
     */
    TextView title1, title2;
    HorizontalScrollView scrollView;

    /**
     * Scratch flag for the heading width rule, reset before each check. It is true when any
     * space-separated word of the heading is longer than 8 characters.
     */
    private boolean hasLongWord=false;

    /**
     * Reassigned by each createGenderView call, so after a gender row is built it refers to the
     * image of the last option.
     */
    ImageView genderImage;
    /**
     * Prefix of every filter image URL that getGenderImagePath builds. It is read once from
     * AppConfig when the view is created.
     */
    String baseImageUrl = AppConfig.getInstance().getFilterImageBaseUrl();
    /**
     * Image that BitmapLoadTask downloads to use as the placeholder for text-with-image items.
     */
    String defaultImageUrl = baseImageUrl + "default.jpg";
    /**
     * Placeholder drawable. BitmapLoadTask.onImageLoaded sets it before creating the TextImageView
     * items, and each of them reads it while its own image loads.
     */
    Drawable imageDrawable;

    /**
     * Tracking label of the last matched click, in the lower-case form label-title|Visual_Filter.
     * It is kept between clicks, so a click whose object is not found sends the previous label, or
     * the empty string before any match.
     */
    private String selectedFilter = "";

    /**
     * Inflates the row layout, binds its child views and adds the layout as this view's only
     * child. No filter data is shown until setParams runs.
     */
    public FCListItemFilterView(Context context_, int filterType, FilterCallback callback_) {
        super(context_);

        context = context_;
        this.filterType = filterType;
        callback = callback_;

        LayoutInflater inflater = (LayoutInflater) (context_.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        // Inflating with a null parent means the layout_ attributes of the XML root are not
        // applied. addView then attaches the layout with default layout params.
        View v = inflater.inflate(R.layout.listing_filter_item, null);

        bindViews(v);
        addView(v);
    }

    /**
     * Stores the pager first, because each populate method reads its position. The dispatch uses
     * the filterType field set in the constructor.
     */
    public void setParams(int filter_type, FilterPager filterPager_) {

        pager = filterPager_;

        if (filterType == 1506) {
            populateListFilters();
        } else if (filterType == 1508) {
            populateDefaultFilters();
        } else {
            populateMixedFilters();
        }

        // Scrolls back to the left edge so the newly filled row starts at its first option.
        scrollView.scrollTo(0, 0);
    }

    /**
     * Walks the listing filter groups, counts only the eligible ones, and renders the group whose
     * count equals the pager position. Example: group A has an option already selected, and B and
     * C each have an available unselected option. B gets count 1 and C gets count 2, so position 2
     * shows C. Later groups are still counted but can never match again, so at most one group is
     * rendered.
     */
    private void populateListFilters() {

        // A null list leaves the row empty.
        if (EventTracker.getInstance().getListingFilters() == null)
            return;

        int listCount = 0;
        for (int i = 0; i < EventTracker.getInstance().getListingFilters().size(); i++) {

            FilterGroup filterGroup = EventTracker.getInstance().getListingFilters().get(i);
            // Groups missing a type or a name are neither shown nor counted.
            if (isBlank(filterGroup.getType()) || isBlank(filterGroup.getName()))
                continue;

            ArrayList<FilterOption> filterOptions = filterGroup.getOptions();
            FilterGroupSorter sorter = new FilterGroupSorter();
            // Uses the listing sort order; the other two populate methods use sortOptions. The
            // eligibility loop and the rendering both work on the list the sorter returns.
            filterOptions=sorter.sortListingOptions(filterOptions);
            int j;
            boolean isFilterSelected = false;
            // A group is eligible only if no option is both selected and available, and at least
            // one option is available. Example: [available, available and selected] stops at index
            // 1, so j differs from the size and the group is skipped. [unavailable, unavailable]
            // ends with isFilterSelected false, and that group is skipped too.
            for (j = 0; j < filterOptions.size(); j++) {
                if ((filterOptions.get(j).isSelected() == true && filterOptions.get(j).isAvailable() == true)) {
                    break;
                } else if (filterOptions.get(j).isAvailable() == true) {
                    isFilterSelected = true;
                }
            }
            if (j != filterOptions.size() || isFilterSelected == false)
                continue;

            // Eligible groups are numbered from 1, to match the pager position.
            listCount++;

            if (pager.getPosition() != listCount)
                continue;

            // Iterates backwards so each removal does not shift the elements still to be checked.
            // In this mode an option is dropped if it is unavailable or has a count below 1. If
            // none remain, the text and color renderers return without touching the columns.
            for (int k = filterOptions.size() - 1; k >= 0; k--) {
                if (filterOptions.get(k).isAvailable() == false
                        || ((filterOptions.get(k).getCount()) < 1)) {
                    filterOptions.remove(k);
                }
            }
            // Shop For types get gender tiles and color types get swatches. Every other type,
            // character groups included, gets plain text chips.
            if (filterGroup.getType().equalsIgnoreCase("ShopFor") || filterGroup.getType().equalsIgnoreCase("Shop For")) {
                setDataToGenderFilter(filterOptions);
            } else if (filterGroup.getType().equalsIgnoreCase("Colors") || filterGroup.getType().equalsIgnoreCase("Color")) {
                setDataToTextColorFilter(filterOptions);
            } else if (filterGroup.getType().equalsIgnoreCase("Character Shop") || filterGroup.getType().equalsIgnoreCase("Characters")
                    || filterGroup.getName().equalsIgnoreCase("Character Shop") || filterGroup.getName().equalsIgnoreCase("Characters")) {
                setDataToTextFilter(filterOptions);
            } else {
                setDataToTextFilter(filterOptions);
            }

            // Heading width: 90 dp when the name is Character Shop or the type is Characters, and
            // 130 dp for Subcategory. Otherwise it is 125 dp if any word of the type has more than
            // 8 characters, and 100 dp if none does. Example: Accessories (11 letters) gives 125
            // dp; Age Group gives 100 dp.
            if(filterGroup.getName().equalsIgnoreCase("Character Shop") || filterGroup.getType().equalsIgnoreCase("Characters")) {
                title2.setMaxWidth(Math.round(NetworkUtils.convertDpToPixel(context, 90)));
            }else  if(filterGroup.getType().equalsIgnoreCase("Subcategory") || filterGroup.getName().equalsIgnoreCase("Subcategory")){
                title2.setMaxWidth(Math.round(NetworkUtils.convertDpToPixel(context, 130)));
            }else{
                hasLongWord = false;
                if(filterGroup.getType() != null && filterGroup.getType().split(" ").length>0){
                    for(int l=0;l<filterGroup.getType().split(" ").length;l++){
                        if(filterGroup.getType().split(" ")[l].length()>8){
                            hasLongWord = true;
                            break;
                        }
                    }
                }
                if(hasLongWord){
                    title2.setMaxWidth(Math.round(NetworkUtils.convertDpToPixel(context, 125)));
                }else{
                    title2.setMaxWidth(Math.round(NetworkUtils.convertDpToPixel(context, 100)));
                }
            }

            // The heading pair reads filter_by_small followed by the group label.
            title1.setText(context.getString(R.string.filter_by_small));

            // Spaces are removed before comparing, so both ShopFor and Shop For show the gender_
            // string instead of the raw type.
            if (filterGroup.getType().replace(" ", "").equalsIgnoreCase("ShopFor")) {
                title2.setText(context.getResources().getString(R.string.gender_));
            } else {
                title2.setText(filterGroup.getType());
            }

        }

    }

    /**
     * Two columns that the renderers fill alternately: even indices go left, odd indices go right.
     * The gender renderer uses only the left column.
     */
    FlowLayout leftFlow, rightFlow;

    /**
     * Builds one gender tile. Its image comes from the URL that getGenderImagePath builds, with a
     * white placeholder, and its caption is mapped by formatTitle. An exception from the image
     * loader is printed, and the tile is still returned without its image.
     */
    private View createGenderView(final FilterOption filterOption) {

        LayoutInflater inflater = (LayoutInflater) (context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        View v = inflater.inflate(R.layout.item_filter_gender, null);

        LinearLayout root = (LinearLayout) v.findViewById(R.id.llRoot);
        TextView title = (TextView) v.findViewById(R.id.tvGender);
        genderImage = (ImageView) v.findViewById(R.id.ivGender);

        String imageUrl = getGenderImagePath(filterOption.getTitle());
        try {
            ImageLoader.loadImage(imageUrl, genderImage, new ColorDrawable(Color.WHITE), "FCListItemFilterView");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener sits on the inflated root, so a tap anywhere on the tile selects the
        // option.
        v.setOnClickListener(new ItemClickListener(filterOption));

        // The option's group name chooses the formatTitle mapping. A group named Shop For turns
        // male, female, both and unisex into the localized boy, girl and unisex strings.
        SpannableString spannableString = formatTitle(filterOption.getTitle(), filterOption.getGroupName(), "");
        title.setText(spannableString);
        return v;
    }

    /**
     * Builds a text chip with a swatch. White gets a bordered background, and titles containing
     * the off-white or cream strings get the cream drawable. Multicolor shows a bitmap in a second
     * image view, and the space-free off-white-or-cream title gets no swatch. Any other title gets
     * an oval dot from getColorHex.
     */
    private View createColorView(final FilterOption filterOption) {

        LayoutInflater inflater = (LayoutInflater) (context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        View v = inflater.inflate(R.layout.item_filter_text_with_color, null);

        TextView title = (TextView) v.findViewById(R.id.tvTitle);
        ImageView colorView = (ImageView) v.findViewById(R.id.ivColor);
        ImageView colorViewForMc = (ImageView) v.findViewById(R.id.ivColorMulticolor);
        LinearLayout root = (LinearLayout) v.findViewById(R.id.llRoot);

        // Default state for every chip: the single swatch is shown and the multicolor image is
        // hidden. Only the multicolor branch swaps them.
        colorViewForMc.setVisibility(GONE);
        colorView.setVisibility(VISIBLE);

        // Titles are compared against localized resource strings, not literals. The branches are
        // tried in order and the first match wins.
        if (filterOption.getTitle().equalsIgnoreCase(context.getString(R.string.fc_filter_color_options_white))) {
            colorView.setBackgroundResource(R.drawable.color_filter_border);
        } else if (filterOption.getTitle().trim().toLowerCase().contains(context.getString(R.string.fc_filter_color_options_offwhite))
                || filterOption.getTitle().toLowerCase().contains(context.getString(R.string.fc_filter_color_options_cream))) {
            colorView.setBackgroundResource(R.drawable.cream_ofwhite_color_filter);
        } else if (filterOption.getTitle().equalsIgnoreCase(context.getString(R.string.fc_filter_color_options_multi_color))) {
            colorViewForMc.setVisibility(VISIBLE);
            // The multicolor bitmap is decoded from resources again each time such a chip is
            // built.
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.multicolorfilter_img);
            colorView.setVisibility(GONE);
            colorViewForMc.setImageBitmap(bmp);
        } else if (filterOption.getTitle().replace(" ", "").equalsIgnoreCase(context.getString(R.string.fc_filter_color_options_offwhite_or_cream))) {
            // the combined off-white/cream option gets no color dot
        } else {
            // The dot is 18 by 18 in intrinsic units, which ShapeDrawable treats as pixels. The
            // second argument is the option's availability. Every populate method removes
            // unavailable options before rendering, so this call gets the opaque shade.
            colorView.setBackground(createColorDot(18, 18, getColorHex(filterOption.getTitle(), filterOption.isAvailable())));
        }

        v.setOnClickListener(new ItemClickListener(filterOption));
        SpannableString spannableString = formatTitle(filterOption.getTitle(), filterOption.getGroupName(), "");
        title.setText(spannableString);
        return v;
    }

    /**
     * Returns an oval ShapeDrawable whose paint has the parsed color. Color.parseColor accepts
     * #RRGGBB and #AARRGGBB and throws IllegalArgumentException on anything else; getColorHex
     * produces only those two forms.
     */
    public static ShapeDrawable createColorDot(int width, int height,
                                               String colorString) {
        ShapeDrawable sd = new ShapeDrawable(new OvalShape());
        sd.setIntrinsicHeight(height);
        sd.setIntrinsicWidth(width);
        sd.getPaint().setColor(Color.parseColor(colorString));
        sd.getPaint().setStrokeWidth(2f);
        return sd;
    }

    /**
     * Maps a color name, lower-cased and trimmed, to a hex string. A true flag gives the opaque
     * #RRGGBB shade; false gives the same color with alpha 26 hex, about 15 percent. Example: "
     * Red " gives #ea0000 with true and #26ea0000 with false.
     */
    private String getColorHex(final String title, boolean isSelected) {

        String colorHex;
        String colorHexSelected;

        // Some names share a case: the purple variants, the off-white and cream variants, and
        // multicolor together with yellow.
        switch (title.toLowerCase().trim()) {
            case "violet":
            case "purple/violet":
            case "purple":
                colorHex = "#264100ad";
                colorHexSelected = "#4100ad";
                break;
            case "black":
                colorHex = "#26000000";
                colorHexSelected = "#000000";
                break;
            case "silver":
                colorHex = "#26c7c7c7";
                colorHexSelected = "#c7c7c7";
                break;
            case "green":
                colorHex = "#26017e01";
                colorHexSelected = "#017e01";
                break;
            case "red":
                colorHex = "#26ea0000";
                colorHexSelected = "#ea0000";
                break;
            case "offwhite/cream":
            case "offwhite":
            case "cream":
                colorHex = "#26F8F8F8";
                colorHexSelected = "#F8F8F8";
                break;
            case "multicolor":
            case "yellow":
                colorHex = "#26ffd200";
                colorHexSelected = "#ffd200";
                break;
            case "blue":
                colorHex = "#263149c2";
                colorHexSelected = "#3149c2";
                break;
            case "maroon":
                colorHex = "#26bd012e";
                colorHexSelected = "#bd012e";
                break;
            case "peach":
                colorHex = "#26ffcc99";
                colorHexSelected = "#ffcc99";
                break;
            case "golden":
                colorHex = "#26ffda11";
                colorHexSelected = "#ffda11";
                break;
            case "brown":
                colorHex = "#26983900";
                colorHexSelected = "#983900";
                break;
            case "white":
                colorHex = "#26ffffff";
                colorHexSelected = "#ffffff";
                break;
            case "beige":
                colorHex = "#26ffe8c5";
                colorHexSelected = "#ffe8c5";
                break;
            case "orange":
                colorHex = "#26ff6c00";
                colorHexSelected = "#ff6c00";
                break;
            case "pink":
                colorHex = "#26ff3573";
                colorHexSelected = "#ff3573";
                break;
            case "grey":
                colorHex = "#265c5c5c";
                colorHexSelected = "#5c5c5c";
                break;
            // Any name not listed, empty included, gets the black pair.
            default:
                colorHex = "#26000000";
                colorHexSelected = "#000000";
                break;
        }
        return isSelected ? colorHexSelected : colorHex;
    }

    /**
     * TextImageView does its own inflating, image loading and click wiring, so this method only
     * constructs it.
     */
    private View createTextImageView(final FilterOption filterOption) {
        TextImageView textImageView = new TextImageView(context, filterOption);
        return textImageView;
    }

    /**
     * Plain text chip for an option. The title goes through formatTitle with the option's group
     * name, and a tap reports the option through ItemClickListener.
     */
    private View createTextView(final FilterOption filterOption) {

        LayoutInflater inflater = (LayoutInflater) (context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        View v = inflater.inflate(R.layout.item_filter_text, null);

        TextView title = (TextView) v.findViewById(R.id.tvTitle);
        LinearLayout root = (LinearLayout) v.findViewById(R.id.llRoot);

        v.setOnClickListener(new ItemClickListener(filterOption));
        SpannableString spannableString = formatTitle(filterOption.getTitle(), filterOption.getGroupName(), "");
        title.setText(spannableString);
        return v;
    }

    /**
     * Same chip layout for a category. The empty group name means formatTitle applies no mapping,
     * and CategoryClickListener handles the tap.
     */
    private View createCategoryView(final FilterCategory mCategory) {

        LayoutInflater inflater = (LayoutInflater) (context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        View v = inflater.inflate(R.layout.item_filter_text, null);

        TextView title = (TextView) v.findViewById(R.id.tvTitle);
        LinearLayout root = (LinearLayout) v.findViewById(R.id.llRoot);

        v.setOnClickListener(new CategoryClickListener(mCategory));
        SpannableString spannableString = formatTitle(mCategory.getTitle(), "", "");

        title.setText(spannableString);
        return v;
    }

    /**
     * Same chip layout for a subcategory. It is formatted by its group name and reported through
     * SubcategoryClickListener.
     */
    private View createSubcategoryView(final FilterSubcategory mSubcategory) {
        LayoutInflater inflater = (LayoutInflater) (context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        View v = inflater.inflate(R.layout.item_filter_text, null);

        TextView title = (TextView) v.findViewById(R.id.tvTitle);
        LinearLayout root = (LinearLayout) v.findViewById(R.id.llRoot);

        v.setOnClickListener(new SubcategoryClickListener(mSubcategory));
        SpannableString spannableString = formatTitle(mSubcategory.getTitle(), mSubcategory.getGroupName(), "");

        title.setText(spannableString);
        return v;
    }

    /**
     * Converts density-independent pixels to pixels using the display density. Example: at density
     * 2.0, 8 dp becomes 16 px; callers cast the result to int, which truncates any fraction.
     */
    private float dpToPx(float dp) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, dm);
    }

    /**
     * Turns a raw option title into display text based on the group type. It then appends number
     * and shrinks only the appended part to 80 percent. Every caller passes an empty number, so
     * the span covers an empty range.
     */
    private SpannableString formatTitle(String titleString, String filterGroupType, String number) {

        SpannableString styledString;

        // The title is lower-cased first, so the switch cases are lower case. A title that matches
        // no case stays lower-cased.
        if (filterGroupType.equalsIgnoreCase("Shop For")) {
            titleString = titleString.toLowerCase();

            if (titleString != null && !titleString.equalsIgnoreCase("")) {
                switch (titleString) {
                    case "female":
                        titleString = context.getString(R.string.fc_filter_girl);
                        break;
                    case "unisex":
                        titleString = context.getString(R.string.fc_filter_unisex);
                        break;
                    case "both":
                        titleString = context.getString(R.string.fc_filter_unisex);
                        break;
                    case "male":
                        titleString = context.getString(R.string.fc_filter_boy);
                        break;
                }
            }

        } else if (filterGroupType.equalsIgnoreCase("Super Saver")) {
            // Combo and free offer values become their show labels; both are matched against
            // resource strings, ignoring case. Other titles stay unchanged.
            if (titleString != null && !titleString.equalsIgnoreCase("")) {
                if (titleString.equalsIgnoreCase(context.getString(R.string.fc_filter_value_combooffer))) {
                    titleString = context.getString(R.string.fc_filter_show_super_saver);
                } else if (titleString.equalsIgnoreCase(context.getString(R.string.fc_filter_value_freeoffer))) {
                    titleString = context.getString(R.string.fc_filter_show_freeoffer);
                }
            }
        } else if (filterGroupType.equalsIgnoreCase("Premium")) {
            // A Premium group shows one fixed label, whatever the option's title.
            titleString = context.getString(R.string.fc_filter_show_premium_products);
        } else if (filterGroupType.equalsIgnoreCase("Price") || filterGroupType.equalsIgnoreCase("Prices")) {
            if (titleString != null && !titleString.equalsIgnoreCase("")) {
                // Example: [500,1000] loses its brackets, and the comma becomes the to_string
                // resource with a space on each side, giving 500 <to> 1000. If the result contains
                // rs_string, each occurrence is replaced by rs_sign plus a space; otherwise
                // rs_sign and a space are put in front. replaceAll treats rs_string as a regular
                // expression.
                titleString = titleString.replaceAll("\\[", "").replaceAll("\\]", "").replaceAll("\\,", " " + context.getString(R.string.to_string) + " ");
                if (titleString.contains(context.getString(R.string.rs_string))) {
                    titleString = titleString.replaceAll(context.getString(R.string.rs_string), context.getResources().getString(R.string.rs_sign) + " ");
                } else {
                    titleString = context.getResources().getString(R.string.rs_sign) + " " + titleString;
                }
            }
        } else if (filterGroupType.equalsIgnoreCase("Delivery Time")) {

            // sdd and ndd become the same-day and next-day labels. Other values stay lower-cased.
            titleString = titleString.toLowerCase();

            if (titleString != null && !titleString.equalsIgnoreCase("")) {
                switch (titleString) {
                    case "sdd":
                        titleString = context.getString(R.string.same_day_delivery);
                        break;
                    case "ndd":
                        titleString = context.getString(R.string.next_day_delivery);
                        break;
                }
            }
        }
        // Marks where the appended number starts, so the span below covers only that suffix.
        int indexToRemove = titleString.length();
        titleString += number;

        styledString = new SpannableString(titleString);
        styledString.setSpan(new RelativeSizeSpan(0.8f), indexToRemove, styledString.length(), 0); // set size

        return styledString;
    }

    /**
     * Shows every option in the left column only, with no visibleLimit and no more link. Unlike
     * the other renderers, it clears the left column even when the list is empty.
     */
    private void setDataToGenderFilter(ArrayList<FilterOption> filterOptions) {

        rightFlow.setVisibility(GONE);

        leftFlow.removeAllViews();

        View v;
        for (int i = 0; i < filterOptions.size(); i++) {
            v = createGenderView(filterOptions.get(i));
            leftFlow.addView(v);
        }
    }

    /**
     * Empty input returns without clearing, so the columns keep whatever they showed before. Above
     * visibleLimit only the first 20 options are built, and the more link goes at the end of the
     * right column. Example: 25 options put indices 0, 2 up to 18 on the left, and 1, 3 up to 19
     * plus the link on the right. 5 options put 0, 2, 4 on the left and 1, 3 on the right.
     */
    private void setDataToTextColorFilter(ArrayList<FilterOption> filterOptions) {

        if (filterOptions.size() == 0)
            return;

        View v;

        if (filterOptions.size() > visibleLimit) {
            rightFlow.setVisibility(VISIBLE);
            int loopLimit = visibleLimit;
            leftFlow.removeAllViews();
            rightFlow.removeAllViews();

            for (int i = 0; i < loopLimit; i++) {
                v = createColorView(filterOptions.get(i));
                if (i % 2 == 0)
                    leftFlow.addView(v);
                else
                    rightFlow.addView(v);
            }
            // The link reports the first option's group name, which stands for the group of the
            // whole list.
            rightFlow.addView(createMoreLink(filterOptions.get(0).getGroupName()));
        } else {
            // A single option leaves the right column empty, so the right column is hidden.
            if (filterOptions.size() > 1) {
                rightFlow.setVisibility(VISIBLE);
            } else {
                rightFlow.setVisibility(GONE);
            }
            int loopLimit;
            if (filterOptions.size() % 2 == 0) {
                loopLimit = filterOptions.size() / 2;
            } else {
                loopLimit = filterOptions.size() / 2;
            }
            leftFlow.removeAllViews();
            rightFlow.removeAllViews();

            for (int i = 0; i < filterOptions.size(); i++) {
                v = createColorView(filterOptions.get(i));
                if (i % 2 == 0)
                    leftFlow.addView(v);
                else
                    rightFlow.addView(v);
            }
        }
    }

    /**
     * Same two-column split and visibleLimit rule as the color renderer, but it builds plain text
     * chips instead of swatches.
     */
    private void setDataToTextFilter(ArrayList<FilterOption> filterOptions) {
        if (filterOptions.size() == 0)
            return;

        View v;

        if (filterOptions.size() > visibleLimit) {
            rightFlow.setVisibility(VISIBLE);
            int loopLimit = visibleLimit;
            leftFlow.removeAllViews();
            rightFlow.removeAllViews();

            for (int i = 0; i < loopLimit; i++) {
                v = createTextView(filterOptions.get(i));
                if (i % 2 == 0)
                    leftFlow.addView(v);
                else
                    rightFlow.addView(v);
            }
            rightFlow.addView(createMoreLink(filterOptions.get(0).getGroupName()));
        } else {
            if (filterOptions.size() > 1) {
                rightFlow.setVisibility(VISIBLE);
            } else {
                rightFlow.setVisibility(GONE);
            }
            int loopLimit;
            if (filterOptions.size() % 2 == 0) {
                loopLimit = filterOptions.size() / 2;
            } else {
                loopLimit = filterOptions.size() / 2;
            }
            leftFlow.removeAllViews();
            rightFlow.removeAllViews();

            for (int i = 0; i < filterOptions.size(); i++) {
                v = createTextView(filterOptions.get(i));
                if (i % 2 == 0)
                    leftFlow.addView(v);
                else
                    rightFlow.addView(v);
            }
        }
    }

    /**
     * Same two-column split for categories. When there are more than visibleLimit, the more link
     * takes its group name from the first subcategory of the first category, so that category must
     * then have at least one subcategory.
     */
    private void setDataToTextFilterForCat(ArrayList<FilterCategory> filterOptions) {
        if (filterOptions.size() == 0)
            return;

        View v;

        if (filterOptions.size() > visibleLimit) {
            rightFlow.setVisibility(VISIBLE);
            int loopLimit = visibleLimit;
            leftFlow.removeAllViews();
            rightFlow.removeAllViews();

            for (int i = 0; i < loopLimit; i++) {
                v = createCategoryView(filterOptions.get(i));
                if (i % 2 == 0)
                    leftFlow.addView(v);
                else
                    rightFlow.addView(v);
            }
            rightFlow.addView(createMoreLink(filterOptions.get(0).getSubcategories().get(0).getGroupName()));
        } else {
            if (filterOptions.size() > 1) {
                rightFlow.setVisibility(VISIBLE);
            } else {
                rightFlow.setVisibility(GONE);
            }
            int loopLimit;
            if (filterOptions.size() % 2 == 0) {
                loopLimit = filterOptions.size() / 2;
            } else {
                loopLimit = filterOptions.size() / 2;
            }
            leftFlow.removeAllViews();
            rightFlow.removeAllViews();

            for (int i = 0; i < filterOptions.size(); i++) {
                v = createCategoryView(filterOptions.get(i));

                if (i % 2 == 0)
                    leftFlow.addView(v);
                else
                    rightFlow.addView(v);
            }
        }
    }

    /**
     * Same two-column split for subcategories. The more link is named after the first
     * subcategory's group.
     */
    private void setDataToTextFilterForSubcat(ArrayList<FilterSubcategory> filterOptions) {
        if (filterOptions.size() == 0)
            return;

        View v;

        if (filterOptions.size() > visibleLimit) {
            rightFlow.setVisibility(VISIBLE);
            int loopLimit = visibleLimit;
            leftFlow.removeAllViews();
            rightFlow.removeAllViews();

            for (int i = 0; i < loopLimit; i++) {
                v = createSubcategoryView(filterOptions.get(i));
                if (i % 2 == 0)
                    leftFlow.addView(v);
                else
                    rightFlow.addView(v);
            }
            rightFlow.addView(createMoreLink(filterOptions.get(0).getGroupName()));
        } else {
            if (filterOptions.size() > 1) {
                rightFlow.setVisibility(VISIBLE);
            } else {
                rightFlow.setVisibility(GONE);
            }
            int loopLimit;
            if (filterOptions.size() % 2 == 0) {
                loopLimit = filterOptions.size() / 2;
            } else {
                loopLimit = filterOptions.size() / 2;
            }
            leftFlow.removeAllViews();
            rightFlow.removeAllViews();

            for (int i = 0; i < filterOptions.size(); i++) {
                v = createSubcategoryView(filterOptions.get(i));
                if (i % 2 == 0)
                    leftFlow.addView(v);
                else
                    rightFlow.addView(v);
            }
        }
    }

    /**
     * Defers the layout: the options go to a BitmapLoadTask, which fetches the placeholder image
     * first and builds the columns afterwards. If the task cannot be submitted, the exception is
     * printed and nothing is shown.
     */
    private void setDataToTextImageFilter(ArrayList<FilterOption> filterOptions) {

        try {
            ThreadExecutor.getInstance().execute(new BitmapLoadTask(filterOptions));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maximum number of option views built before the rest are left to the more link.
     */
    int visibleLimit = 20;
    int smallLimit = 10;

    /**
     * doWork downloads defaultImageUrl over HttpURLConnection and wraps it in a BitmapDrawable.
     * thenDoUiRelatedWork casts its argument back to Drawable and passes it to onImageLoaded,
     * which stores it and lays out the items.
     */
    class BitmapLoadTask extends BackgroundTask {

        /**
         * Untyped list of FilterOption objects; onImageLoaded casts each element back.
         */
        ArrayList items;

        public BitmapLoadTask(ArrayList items_) {
            items = items_;
        }

        @Override
        protected void thenDoUiRelatedWork(Object bitmapDrawable) {
            onImageLoaded((Drawable) bitmapDrawable);
        }

        @Override
        protected Drawable doWork() {
            // On an IOException the bitmap stays null, and a BitmapDrawable is still built around
            // it, so the items are laid out with an empty placeholder.
            Bitmap bitmap = null;
            try {
                URL myFileUrl = new URL(defaultImageUrl);
                HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                conn.connect();
                InputStream is = conn.getInputStream();
                bitmap = BitmapFactory.decodeStream(is);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return new BitmapDrawable(bitmap);
        }

        /**
         * Must assign imageDrawable before building any TextImageView, because each one reads it
         * as its loading placeholder. The layout then follows the same two-column split and
         * visibleLimit rule as the text renderer.
         */
        protected void onImageLoaded(Drawable bitmapDrawable) {

            imageDrawable = bitmapDrawable;

            if (items.size() == 0)
                return;

            View v;

            if (items.size() > visibleLimit) {
                rightFlow.setVisibility(VISIBLE);
                int loopLimit = visibleLimit;
                leftFlow.removeAllViews();
                rightFlow.removeAllViews();

                for (int i = 0; i < loopLimit; i++) {
                    v = createTextImageView((FilterOption) items.get(i));
                    if (i % 2 == 0)
                        leftFlow.addView(v);
                    else
                        rightFlow.addView(v);
                }
                rightFlow.addView(createMoreLink(((FilterOption) items.get(0)).getGroupName()));
            } else {
                if (items.size() > 1) {
                    rightFlow.setVisibility(VISIBLE);
                } else {
                    rightFlow.setVisibility(GONE);
                }
                int loopLimit;
                if (items.size() % 2 == 0) {
                    loopLimit = items.size() / 2;
                } else {
                    loopLimit = items.size() / 2;
                }
                leftFlow.removeAllViews();
                rightFlow.removeAllViews();

                for (int i = 0; i < items.size(); i++) {
                    v = createTextImageView((FilterOption) items.get(i));
                    if (i % 2 == 0)
                        leftFlow.addView(v);
                    else
                        rightFlow.addView(v);
                }
            }
        }
    }

    /**
     * Text chip with an image. It inflates item_filter_text_with_image into itself and loads the
     * image named by getGenderImagePath, using the enclosing view's imageDrawable as placeholder.
     * Taps are reported through ItemClickListener, and the caption goes through the enclosing
     * formatTitle.
     */
    public class TextImageView extends LinearLayout {

        Context context;
        FilterOption option;
        TextView title;
        private ImageView image;

        public TextImageView(Context context_, FilterOption option_) {
            super(context_);

            context = context_;
            option = option_;
            bindView();
        }

        private void bindView() {
            LayoutInflater layoutInflater = LayoutInflater.from(context);

            // Inflating with this as the parent attaches the layout and returns this view, so the
            // listener set on v covers the whole item.
            View v = layoutInflater.inflate(R.layout.item_filter_text_with_image, this);

            title = (TextView) v.findViewById(R.id.tvTitle);
            image = (ImageView) v.findViewById(R.id.ivImage);
            LinearLayout root = (LinearLayout) v.findViewById(R.id.llRoot);

            String imageUrl = getGenderImagePath(option.getTitle());
            try {
                // Loader exceptions are printed, and the item is still built without its image.
                ImageLoader.loadImage(imageUrl, image, imageDrawable, "FCListItemFilterView");
            } catch (Exception e) {
                e.printStackTrace();
            }
            v.setOnClickListener(new ItemClickListener(option));
            SpannableString spannableString = formatTitle(option.getTitle(), option.getGroupName(), "");
            title.setText(spannableString);
        }
    }

    /**
     * Builds an image URL from a title. Male, female, unisex and both, in lower case or
     * capitalized, map to fixed png names. Any other title is trimmed and lower-cased, its spaces
     * become underscores, and .jpg is appended. Example: "Baby Care " becomes baseImageUrl +
     * baby_care.jpg, while "MALE" matches no case and becomes male.jpg.
     */
    private String getGenderImagePath(String titleString) {

        // known gender values use fixed images, other titles map to a .jpg named after the title
        String imgPath = "";

        switch (titleString) {
            case "Male":
            case "male":
                imgPath = "boy.png";
                break;
            case "female":
            case "Female":
                imgPath = "girl.png";
                break;
            case "Unisex":
            case "unisex":
            case "Both":
            case "both":
                imgPath = "unisex.png";
                break;
        }
        if (imgPath.equalsIgnoreCase("")) {
            imgPath = titleString.trim();
            imgPath = imgPath.toLowerCase();
            imgPath = imgPath.replace(" ", "_");
            imgPath = imgPath + ".jpg";
        }
        titleString = baseImageUrl + imgPath;

        return titleString;

    }

    /**
     * Builds the more options link: a gray text label and one icon-font character in a horizontal
     * row. A tap anywhere on the row passes the given group name to callback.onMoreOptionsClicked.
     */
    private View createMoreLink(final String filterContSimpleName_) {
        LinearLayout moreLinkLayout = new LinearLayout(context);
        moreLinkLayout.setOrientation(LinearLayout.HORIZONTAL);
        moreLinkLayout.setGravity(Gravity.CENTER_VERTICAL);

        RobotoTextView moreTextView = new RobotoTextView(context);
        moreTextView.setTextStyle(6, 0);
        moreTextView.setGravity(4);
        moreTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Padding and margins are converted from dp on each build. Text sizes are given in sp, so
        // they follow the user's font scale.
        moreTextView.setPadding((int) dpToPx(8), (int) dpToPx(8), 0, (int) dpToPx(8));
        moreTextView.setTextColor(context.getResources().getColor(R.color.gray800));
        moreTextView.setText(context.getString(R.string.more_options));
        LinearLayout.LayoutParams paramsOfMoreTextView = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        paramsOfMoreTextView.setMargins(0,(int) dpToPx(2),0,0);
        moreTextView.setLayoutParams(paramsOfMoreTextView);
        moreLinkLayout.addView(moreTextView);

        FcIconFontFace arrowIcon = new FcIconFontFace(context);
        arrowIcon.setText("o");
        // The single character is drawn in the icon typeface from FontManager. In another typeface
        // it would show as a plain letter.
        arrowIcon.setTypeface(FontManager.getInstance().getTypeface(context),1);
        arrowIcon.setPadding(0,(int) dpToPx(1),(int) dpToPx(16),0);
        arrowIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        arrowIcon.setTextColor(context.getResources().getColor(R.color.gray800));

        moreLinkLayout.addView(arrowIcon);


        // The group name is captured when the link is built, so the link reports the group of the
        // list it was built for.
        moreLinkLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onMoreOptionsClicked(filterContSimpleName_);
            }
        });

        return moreLinkLayout;
    }

    /*
           function to bind textviews/views and other
     */
    private void bindViews(View view_) {

        // These ids must exist in listing_filter_item, and the casts expect FlowLayout, TextView
        // and HorizontalScrollView views.
        leftFlow = (FlowLayout) view_.findViewById(R.id.flowLayout1);
        rightFlow = (FlowLayout) view_.findViewById(R.id.flowLayout2);
        title1 = (TextView) view_.findViewById(R.id.tvTitle1);
        title2 = (TextView) view_.findViewById(R.id.tvTitle2);
        scrollView = (HorizontalScrollView) view_.findViewById(R.id.hsView);
    }

    /**
     * Marks the tapped option selected in the shared EventTracker data and reports it. The search
     * source follows filterType just as in setParams. The callback gets the tracking label, a
     * groupName=value query, the group label and the option title. Example: option Red, with group
     * name color and value red, in a group of type Color gives color-red|Visual_Filter and
     * color=red.
     */
    class ItemClickListener implements OnClickListener {

        FilterOption option;

        public ItemClickListener(FilterOption option_) {
            option = option_;
        }

        @Override
        public void onClick(View view) {
            String filterGroupType = "";
            String filterOptionTitle = "";
            // The match is on the clicked option itself. Groups are scanned in list order until
            // the group holding it is found. Scanning a group stops early at any option that is
            // already selected and available.
            if (filterType == 1506) {
                // The option list is read straight from the group here, not through the sorter,
                // and matched by object identity.
                for (int i = 0; i < EventTracker.getInstance().getListingFilters().size(); i++) {
                    FilterGroup filterGroup = EventTracker.getInstance().getListingFilters().get(i);
                    if (isBlank(filterGroup.getType()) || isBlank(filterGroup.getName()))
                        continue;

                    ArrayList<FilterOption> filterOptions = filterGroup.getOptions();
                    int j = 0;
                    boolean isFound = false;
                    for (j = 0; j < filterOptions.size(); j++) {
                        if ((filterOptions.get(j).isSelected() == true && filterOptions.get(j).isAvailable() == true)) {
                            break;
                        } else if (filterOptions.get(j) == option) {

                            // setSelected changes the option held in EventTracker. A later
                            // populate that sees this option treats its group as already filtered.
                            filterOptions.get(j).setSelected(true);
                            // Listing and mixed modes label the selection with the group type;
                            // default mode uses the group name.
                            selectedFilter = filterGroup.getType().toLowerCase()  + "-" + (option.getTitle().toLowerCase()) + "|Visual_Filter";
                            filterGroupType = filterGroup.getType();
                            filterOptionTitle = option.getTitle();
                            isFound = true;
                            break;
                        }

                    }
                    if (isFound) {
                        break;
                    }

                }
            } else if (filterType == 1508) {
                // Default mode reads defaultFilters and skips groups missing a type or a name, as
                // populateDefaultFilters does.
                for (int i = 0; i < EventTracker.getInstance().defaultFilters.size(); i++) {
                    FilterGroup filterGroup = EventTracker.getInstance().defaultFilters.get(i);
                    if (isBlank(filterGroup.getType()) || isBlank(filterGroup.getName()))
                        continue;

                    ArrayList<FilterOption> filterOptions = filterGroup.getOptions();
                    int j = 0;
                    boolean isFound = false;
                    for (j = 0; j < filterOptions.size(); j++) {
                        if ((filterOptions.get(j).isSelected() == true && filterOptions.get(j).isAvailable() == true)) {
                            break;
                        } else if (filterOptions.get(j) == option) {

                            filterOptions.get(j).setSelected(true);
                            selectedFilter =  filterGroup.getName().toLowerCase()+ "-" + (option.getTitle().toLowerCase()) + "|Visual_Filter";
                            filterGroupType = filterGroup.getName();
                            filterOptionTitle = option.getTitle();
                            isFound = true;
                            break;
                        }

                    }
                    if (isFound) {
                        break;
                    }

                }
            } else {
                for (int i = 0; i < EventTracker.getInstance().mixedFilters.size(); i++) {
                    FilterBase filterBase = EventTracker.getInstance().mixedFilters.get(i);
                    // Category groups are skipped, since only option groups hold FilterOption
                    // objects. Mixed mode requires a type but not a name.
                    if ( !( filterBase instanceof FilterGroup))
                        continue;

                    FilterGroup filterGroup = (FilterGroup) filterBase;

                    if (isBlank(filterGroup.getType()))
                        continue;

                    ArrayList<FilterOption> filterOptions = filterGroup.getOptions();
                    int j = 0;
                    boolean isFound = false;
                    for (j = 0; j < filterOptions.size(); j++) {
                        if ((filterOptions.get(j).isSelected() == true && filterOptions.get(j).isAvailable() == true)) {
                            break;
                        } else if (filterOptions.get(j) == option) {

                            filterOptions.get(j).setSelected(true);
                            selectedFilter = filterGroup.getType().toLowerCase() + "-" + (option.getTitle().toLowerCase() + "|Visual_Filter");
                            filterGroupType = filterGroup.getType();
                            filterOptionTitle = option.getTitle();
                            isFound = true;

                            break;
                        }

                    }
                    if (isFound) {
                        break;
                    }

                }
            }


            // If no group held the option, the label field keeps its previous value and the group
            // label and title stay empty, but the callback is still called.
            callback.onFilterSelected(selectedFilter,option.getGroupName() +"="+ option.getValue(), filterGroupType, filterOptionTitle);
        }
    }

    /**
     * Finds the tapped category by identity among the categories of the mixed list's category
     * groups, and marks it selected. It reports the category under the localized category string,
     * used both in the tracking label and as the query key. Example: if that string is Category, a
     * category titled Toys with value 12 gives category-toys|Visual_Filter and category=12.
     */
    class CategoryClickListener implements OnClickListener {

        FilterCategory category;

        public CategoryClickListener(FilterCategory option_) {
            category = option_;
        }

        @Override
        public void onClick(View view) {
            String filterGroupType = "";
            String filterOptionTitle = "";
            for (int i = 0; i < EventTracker.getInstance().mixedFilters.size(); i++) {
                FilterBase filterBase = EventTracker.getInstance().mixedFilters.get(i);

                if (!(filterBase instanceof FilterCategoryGroup))
                    continue;

                FilterCategoryGroup filterGroup = (FilterCategoryGroup) filterBase;

                if (isBlank(filterGroup.getType()))
                    continue;

                ArrayList<FilterCategory> filterOptions = filterGroup.getCategories();
                int j = 0;
                boolean isFound = false;
                for (j = 0; j < filterOptions.size(); j++) {
                    // The match is on the clicked category itself.
                    if (filterOptions.get(j) == category) {

                        filterOptions.get(j).setSelected(true);

                        // The label comes from the category resource, not from the group type,
                        // unlike the subcategory listener.
                        selectedFilter = context.getString(R.string.category).toLowerCase() + "-" + (category.getTitle().toLowerCase() + "|Visual_Filter");
                        filterGroupType = context.getString(R.string.category);
                        filterOptionTitle = category.getTitle();
                        isFound = true;
                        break;
                    }

                }
                if (isFound) {
                    break;
                }
            }

            // The query key is the lower-cased category string, not the category's own group name.
            callback.onFilterSelected(selectedFilter,context.getString(R.string.category).toLowerCase() +"="+ category.getValue(), filterGroupType, filterOptionTitle);
        }
    }

    /**
     * Finds the tapped subcategory by identity across all categories of each category group, and
     * marks it selected. It labels the selection with the group type and reports the subcategory's
     * own groupName=value query.
     */
    class SubcategoryClickListener implements OnClickListener {

        FilterSubcategory mSubcategory;

        public SubcategoryClickListener(FilterSubcategory option_) {
            mSubcategory = option_;
        }

        @Override
        public void onClick(View view) {
            String filterGroupType = "";
            String filterOptionTitle = "";
            for (int i = 0; i < EventTracker.getInstance().mixedFilters.size(); i++) {
                FilterBase filterBase = EventTracker.getInstance().mixedFilters.get(i);

                if (!(filterBase instanceof FilterCategoryGroup))
                    continue;

                FilterCategoryGroup filterGroup = (FilterCategoryGroup) filterBase;

                if (isBlank(filterGroup.getType()))
                    continue;

                ArrayList<FilterCategory> filterOptions = filterGroup.getCategories();
                boolean isFound = false;
                // Searches every category's subcategories. The nested breaks stop all three loops
                // at the clicked subcategory itself.
                for (int j = 0; j < filterOptions.size(); j++) {
                    ArrayList<FilterSubcategory> filterSubcategories = filterOptions.get(j).getSubcategories();
                    for (int k = 0; k < filterSubcategories.size(); k++) {
                        if (filterSubcategories.get(k) == mSubcategory) {

                            filterSubcategories.get(k).setSelected(true);
                            selectedFilter = filterGroup.getType().toLowerCase() + "-" + (mSubcategory.getTitle().toLowerCase() + "|Visual_Filter");
                            filterGroupType = filterGroup.getType();
                            filterOptionTitle = mSubcategory.getTitle();
                            isFound = true;
                            break;
                        }
                    }
                    if (isFound) {
                        break;
                    }
                }
                if (isFound) {
                    break;
                }
            }

            // As with options, a subcategory that is not found still triggers the callback, with
            // the previous label and empty type and title.
            callback.onFilterSelected(selectedFilter, mSubcategory.getGroupName() +"="+ mSubcategory.getValue(), filterGroupType, filterOptionTitle);
        }
    }

    /**
     * True for a null or empty string, as StringUtils.isNullOrEmpty decides. It is used to skip
     * groups that lack a type or a name.
     */
    private boolean isBlank(String Value) {
        return StringUtils.isNullOrEmpty(Value);
    }

    /**
     * Same selection and counting as populateListFilters, run over defaultFilters, with three
     * differences. Options are sorted with sortOptions. Only unavailable options are removed, so
     * options with a count of zero remain. The heading, its long-word width test and the ShopFor
     * test all use the group name rather than the type.
     */
    private void populateDefaultFilters() {

        if (EventTracker.getInstance().defaultFilters == null)
            return;

        int listCount = 0;
        for (int i = 0; i < EventTracker.getInstance().defaultFilters.size(); i++) {

            FilterGroup filterGroup = EventTracker.getInstance().defaultFilters.get(i);
            if (isBlank(filterGroup.getType()) || isBlank(filterGroup.getName()))
                continue;

            ArrayList<FilterOption> filterOptions = filterGroup.getOptions();
            FilterGroupSorter sorter = new FilterGroupSorter();
            filterOptions=sorter.sortOptions(filterOptions);

            int j = 0;
            boolean isFilterSelected = false;
            for (j = 0; j < filterOptions.size(); j++) {
                if ((filterOptions.get(j).isSelected() == true && filterOptions.get(j).isAvailable() == true)) {
                    break;
                } else if (filterOptions.get(j).isAvailable() == true) {
                    isFilterSelected = true;
                }
            }
            if (j != filterOptions.size() || isFilterSelected == false)
                continue;

            listCount++;

            // Same 1-based match against the pager position as in listing mode.
            if (pager.getPosition()!= listCount)
                continue;

            for (int k = filterOptions.size() - 1; k >= 0; k--) {
                if (filterOptions.get(k).isAvailable() == false)
                    filterOptions.remove(k);
            }
            if (filterGroup.getType().equalsIgnoreCase("ShopFor") || filterGroup.getType().equalsIgnoreCase("Shop For")) {
                setDataToGenderFilter(filterOptions);
            } else if (filterGroup.getType().equalsIgnoreCase("Colors") || filterGroup.getType().equalsIgnoreCase("Color")) {
                setDataToTextColorFilter(filterOptions);
            } else if (filterGroup.getType().equalsIgnoreCase("Character Shop") || filterGroup.getType().equalsIgnoreCase("Characters")
                    || filterGroup.getName().equalsIgnoreCase("Character Shop") || filterGroup.getName().equalsIgnoreCase("Characters")) {
                setDataToTextFilter(filterOptions);
            } else {
                setDataToTextFilter(filterOptions);
            }


            // The 90 dp and 130 dp cases test only the type, while the long-word test reads the
            // name.
            if(filterGroup.getType().equalsIgnoreCase("Character Shop") || filterGroup.getType().equalsIgnoreCase("Characters")) {
                title2.setMaxWidth(Math.round(NetworkUtils.convertDpToPixel(context, 90)));
            }else  if(filterGroup.getType().equalsIgnoreCase("Subcategory")){
                title2.setMaxWidth(Math.round(NetworkUtils.convertDpToPixel(context, 130)));
            }else{
                hasLongWord = false;
                if(filterGroup.getName() != null && filterGroup.getName().split(" ").length>0){
                    for(int l=0;l<filterGroup.getName().split(" ").length;l++){
                        if(filterGroup.getName().split(" ")[l].length()>8){
                            hasLongWord = true;
                            break;
                        }
                    }
                }
                if(hasLongWord){
                    title2.setMaxWidth(Math.round(NetworkUtils.convertDpToPixel(context, 125)));
                }else{
                    title2.setMaxWidth(Math.round(NetworkUtils.convertDpToPixel(context, 100)));
                }
            }

            title1.setText(context.getString(R.string.filter_by_small));

            // A name that equals ShopFor once its spaces are removed shows the gender_ string.
            if (filterGroup.getName().replace(" ", "").equalsIgnoreCase("ShopFor")) {
                title2.setText(context.getResources().getString(R.string.gender_));
            } else {
                title2.setText(filterGroup.getName());
            }

        }

    }

    /**
     * Walks the mixed list, where option groups and category groups share one numbering. Both
     * kinds increment listCount, and the row shows whichever eligible entry matches the pager
     * position. Option groups behave like default filters but head the row with their type.
     * Category groups show either their categories or the subcategories of one category.
     */
    private void populateMixedFilters() {

        int listCount = 0;
        for (int i = 0; i < EventTracker.getInstance().mixedFilters.size(); i++) {

            FilterBase filterBase = EventTracker.getInstance().mixedFilters.get(i);
            if (filterBase instanceof FilterGroup) {
                FilterGroup filterGroup = (FilterGroup) filterBase;
                if (isBlank(filterGroup.getType()) || isBlank(filterGroup.getName()))
                    continue;

                ArrayList<FilterOption> filterOptions = filterGroup.getOptions();
                FilterGroupSorter sorter = new FilterGroupSorter();
                // Uses sortOptions, as default mode does. Eligibility, removal and renderer choice
                // then follow the default mode rules.
                filterOptions=sorter.sortOptions(filterOptions);

                int j = 0;
                boolean isFilterSelected = false;
                for (j = 0; j < filterOptions.size(); j++) {
                    if ((filterOptions.get(j).isSelected() == true && filterOptions.get(j).isAvailable() == true)) {
                        break;
                    } else if (filterOptions.get(j).isAvailable() == true) {
                        isFilterSelected = true;
                    }
                }
                if (j != filterOptions.size() || isFilterSelected == false)
                    continue;

                listCount++;

                if (pager.getPosition() != listCount)
                    continue;

                for (int k = filterOptions.size() - 1; k >= 0; k--) {
                    if (filterOptions.get(k).isAvailable() == false)
                        filterOptions.remove(k);
                }
                if (filterGroup.getType().equalsIgnoreCase("ShopFor") || filterGroup.getType().equalsIgnoreCase("Shop For")) {
                    setDataToGenderFilter(filterOptions);
                } else if (filterGroup.getType().equalsIgnoreCase("Colors") || filterGroup.getType().equalsIgnoreCase("Color")) {
                    setDataToTextColorFilter(filterOptions);
                } else if (filterGroup.getType().equalsIgnoreCase("Character Shop") || filterGroup.getType().equalsIgnoreCase("Characters")
                        || filterGroup.getName().equalsIgnoreCase("Character Shop") || filterGroup.getName().equalsIgnoreCase("Characters")) {
                    setDataToTextFilter(filterOptions);
                } else {
                    setDataToTextFilter(filterOptions);
                }

                // Only a Character Shop or Characters type gets 90 dp here. There is no
                // Subcategory case, so every other type goes through the long-word rule.
                if(filterGroup.getType().equalsIgnoreCase("Character Shop") || filterGroup.getType().equalsIgnoreCase("Characters")) {
                    title2.setMaxWidth(Math.round(NetworkUtils.convertDpToPixel(context, 90)));
                }else{
                    hasLongWord = false;
                    if(filterGroup.getType() != null && filterGroup.getType().split(" ").length>0){
                        for(int l=0;l<filterGroup.getType().split(" ").length;l++){
                            if(filterGroup.getType().split(" ")[l].length()>8){
                                hasLongWord = true;
                                break;
                            }
                        }
                    }
                    if(hasLongWord){
                        title2.setMaxWidth(Math.round(NetworkUtils.convertDpToPixel(context, 125)));
                    }else{
                        title2.setMaxWidth(Math.round(NetworkUtils.convertDpToPixel(context, 100)));
                    }
                }

                title1.setText(context.getString(R.string.filter_by_small));

                // Headings use the type here, with spaces removed before the ShopFor test.
                if (filterGroup.getType().replace(" ", "").equalsIgnoreCase("ShopFor")) {
                    title2.setText(context.getResources().getString(R.string.gender_));
                } else {
                    title2.setText(filterGroup.getType());
                }

            }
            else if (filterBase instanceof FilterCategoryGroup) {
                // Category groups need only a type to be considered.
                FilterCategoryGroup filterGroup = (FilterCategoryGroup) filterBase;
                if (isBlank(filterGroup.getType()))
                    continue;

                ArrayList<FilterCategory> filterOptions = filterGroup.getCategories();
                // Sorts the group's category list in place by FilterCategory's natural order, so
                // index below refers to the sorted positions.
                Collections.sort(filterOptions);
                boolean isSubcategory = false;
                int j = 0;
                int index = 0;
                // A selected category switches the row to showing subcategories; if several are
                // selected, the last one sets index. A category with a selected subcategory ends
                // the scan early, and that makes the whole group ineligible below.
                for (j = 0; j < filterOptions.size(); j++) {
                    if (filterOptions.get(j).isSelected()) {
                        isSubcategory = true;
                        index = j;
                    }
                    ArrayList<FilterSubcategory> filterSubcategories = filterOptions.get(j).getSubcategories();
                    int k = 0;
                    for (k = 0; k < filterSubcategories.size(); k++) {
                        if (filterSubcategories.get(k).isSelected()) {
                            break;
                        }
                    }

                    // a category with a selected subcategory stops the scan
                    if (k != filterSubcategories.size()) {
                        break;
                    }
                }
                // A lone category always shows its subcategories. This runs before the eligibility
                // check, so it cannot keep a group whose only category has a selected subcategory.
                if (filterOptions.size() == 1) {
                    index = 0;
                    isSubcategory = true;
                }
                // j is below the size only when the scan stopped at a selected subcategory.
                if (j != filterOptions.size())
                    continue;

                listCount++;

                if (pager.getPosition() != listCount) {
                    continue;
                }

                // Example: with categories Toys and Books, Books selected and no subcategory
                // selected, index is 1, so the subcategories of Books are shown under the group
                // type at 130 dp. With neither selected, both categories are shown under the
                // category string, and title2 keeps the max width it had before.
                if (isSubcategory) {
                    setDataToTextFilterForSubcat(filterOptions.get(index).getSubcategories());
                    title2.setMaxWidth(Math.round(NetworkUtils.convertDpToPixel(context, 130)));
                    title2.setText(filterGroup.getType());
                } else {
                    setDataToTextFilterForCat(filterOptions);
                    title2.setText(context.getString(R.string.category));
                }

                title1.setText(context.getString(R.string.filter_by_small));
            }
        }

    }

    // clears the callback and detaches all child views
    public void release() {
        // Any exception is printed, and the remaining teardown steps are skipped.
        try {
            if (callback != null) {
                callback = null;
            }
            // Clears each child's listener before removal, so the detached children no longer hold
            // listener objects that reference this view and its options.
            if (leftFlow.getChildCount() > 0) {

                    for (int i = 0; i < leftFlow.getChildCount(); i++) {
                        leftFlow.getChildAt(i).setOnClickListener(null);
                    }
                    leftFlow.removeAllViews();

            }

            if (rightFlow.getChildCount() > 0) {

                    for (int i = 0; i < rightFlow.getChildCount(); i++) {
                            rightFlow.getChildAt(i).setOnClickListener(null);
                        }
                        rightFlow.removeAllViews();

            }
            // Logs under tag once the teardown steps have run.
            AppLogger.getInstance().log("onDestroy", tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
