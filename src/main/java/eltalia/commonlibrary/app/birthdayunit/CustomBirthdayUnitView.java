/*
 * Shows a horizontal strip of birthday cards for the signed-in user's children, kept hidden until
 * getBirthdayMessages finds items. The mode comes from the layout attribute or setType: 0 keeps
 * the strip hidden; 4 reads a separate stored list, may keep only birthdays after
 * SessionData.selectedTitle, reverses it and opens the item's page on click; other modes open a
 * birthday popup. Loaded items go to BirthdayStripAdapter, and margins follow the mode and item
 * count. A scroll listener snaps to an item when scrolling stops and tells the adapter which one
 * is selected, with centring done by CustomLayoutManagerHorizontalBirthdayUnit.
 */
package eltalia.commonlibrary.app.birthdayunit;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import com.yalantis.ucrop.model.ChildDetailsModel;
import com.yalantis.ucrop.model.UserProfileData;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;

import app.resources.AttrIds;
import app.resources.IdRes;
import app.resources.LayoutIds;

import app.config4.ServiceFactory;
import app.config4.UserProfileManager;
import app.config4.SessionData;

import app.parser2.BirthdayUnitParser;

import app.ui.decoration.DividerItemDecoration;

public class CustomBirthdayUnitView extends LinearLayout {

    private CustomLayoutManagerHorizontalBirthdayUnit layoutManager;
    private BirthdayStripAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Mode code: 0 hides the strip, 1 to 3 only change margins here, and 4 switches to the
     * after-birthday data, date filtering and page redirect.
     */
    private int type = 0;
    /**
     * The adapter receives this list instance at construction; later loads assign a new list and
     * push it with replaceItems.
     */
    private ArrayList<ChildDetailsModel2> birthdayUnitModels = new ArrayList<>();
    /**
     * Position the scroll listener last snapped to, so an idle state on the same item does not
     * select it again.
     */
    private int lastPosition = 0;
    /**
     * The dx of the most recent scroll; only its sign is read, to tell which way the list was
     * moving when it stopped.
     */
    private int scrollDx;
    /**
     * Only consulted for type 4, where it switches to the 10dp top and 7dp bottom margins.
     */
    private boolean bottomMarginRequired = false;
    Context context;
    ItemActionListener actionListener;

    public interface ItemActionListener {
        void onAction();
    }

    public CustomBirthdayUnitView(Context context) {
        this(context, null);
    }

    public CustomBirthdayUnitView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomBirthdayUnitView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The mode attribute defaults to 0, and the TypedArray is recycled before initViews, which
        // needs type to build the adapter.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, AttrIds.CustomBirthdayUnitView);
        this.context = context;
        type = ta.getInt(AttrIds.CustomBirthdayUnitView_type, 0);
        ta.recycle();
        initViews();
    }

    private void initViews() {

        // Inflating with a null root drops the root's XML layout params, so addView gives it
        // LinearLayout defaults.
        LinearLayout addViewLayout = (LinearLayout) ((LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE)).
                inflate(LayoutIds.layout_birthday_banner, null);

        recyclerView = addViewLayout.findViewById(IdRes.rvBirthdayUnit);

        this.addView(addViewLayout);

        // A transparent drawable 8dp wide serves as the divider, which leaves an 8dp gap between
        // cards without drawing a line.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, RecyclerView.HORIZONTAL);
        GradientDrawable vertivalDecorator = new GradientDrawable();
        vertivalDecorator.setShape(GradientDrawable.RECTANGLE);
        vertivalDecorator.setSize(Math.round(AppUtils.dpToPxByDensity(context, 8)), 0);
        vertivalDecorator.setColor(Color.TRANSPARENT);
        itemDecoration.setDivider(vertivalDecorator);
        recyclerView.addItemDecoration(itemDecoration);

        adapter = new BirthdayStripAdapter(birthdayUnitModels, context, type, new BirthdayStripAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Centres the tapped card first; then type 4 notifies the listener from
                // setiActionItemClick and opens the page model stored for that position in
                // birthdayUnitModels.
                scrollToItem(position);

                if (type == 4) {
                    actionListener.onAction();
                    ActivityRedirectionUtils.redirectToPage(context, birthdayUnitModels.get(position).getPageTypeModel(), "", "");
                } else {
                    AppUtils.showBirthdayPopup((Activity) context, type, "", false);
                }

            }
        });

        layoutManager = new CustomLayoutManagerHorizontalBirthdayUnit(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ScrollListener());
        // Goes through the overridden setVisibility, so only the list is hidden until data
        // arrives.
        this.setVisibility(GONE);
    }

    private void updateMargins() {

        // The cast requires rvBirthdayUnit's parent in layout_birthday_banner to be a
        // LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        // For example, type 4 without bottomMarginRequired skips its own branch and lands in the
        // last one: 8dp on top and 0 at the bottom. Types 1 and 2 both get 8dp and 3dp.
        if (birthdayUnitModels.size() != 0) {
            if (type == 1) {
                layoutParams.setMargins(0, Math.round(AppUtils.dpToPxByDensity(context, 8)), 0, Math.round(AppUtils.dpToPxByDensity(context, 3)));
            } else if (type == 2) {
                layoutParams.setMargins(0, Math.round(AppUtils.dpToPxByDensity(context, 8)), 0, Math.round(AppUtils.dpToPxByDensity(context, 3)));
            } else if (type == 4 && bottomMarginRequired) {
                layoutParams.setMargins(0, Math.round(AppUtils.dpToPxByDensity(context, 10)), 0, Math.round(AppUtils.dpToPxByDensity(context, 7)));
            } else if (type == 3) {
                layoutParams.setMargins(0, Math.round(AppUtils.dpToPxByDensity(context, 5)), 0, 0);

            } else {

                layoutParams.setMargins(0, Math.round(AppUtils.dpToPxByDensity(context, 8)), 0, 0);

            }
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }

        recyclerView.setLayoutParams(layoutParams);
    }


    public void getBirthdayMessages() {

        try {
            // Type 0 and a signed-out user both end with zero margins and a hidden list, without
            // reading any stored data.
            if (type == 0) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                recyclerView.setLayoutParams(layoutParams);
                this.setVisibility(GONE);
                return;
            } else if (!UserProfileManager.getInstance().isLoggedIn()) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                recyclerView.setLayoutParams(layoutParams);
                this.setVisibility(GONE);
                return;
            }
            // Today's birthday units are built from the signed-in user's children (dates of birth as
            // yyyy-MM-dd, as getBirthdayMessages compares them) and stored before they are read back
            ArrayList<ChildDetailsModel> children = new ArrayList<>();
            for (ChildDetailsModel child : UserProfileData.getInstance().getChildListWithoutExpected()) {
                // Each child is cloned before its date is rewritten, so the profile's own entries
                // keep their original format.
                ChildDetailsModel birthdayChild = (ChildDetailsModel) child.clone();
                try {
                    // A day-month-year string with an English month abbreviation becomes
                    // year-month-day with numeric month; a child whose date does not parse is left
                    // out.
                    birthdayChild.setDateOfBirth(new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).parse(child.getDateOfBirth())));
                } catch (ParseException e) {
                    e.printStackTrace();
                    continue;
                }
                children.add(birthdayChild);
            }
            // Today is passed with slashes; the callback is empty, and the units are instead read
            // back from the web store below.
            UserProfileData.getInstance().getBirthdayMessages(context, new SimpleDateFormat("yyyy/MM/dd").format(new Date()), children, (birthdays, afterBirthdays) -> { });
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }

        JSONArray jsonArray = null;
        // Type 4 reads the after-birthday key and every other mode reads the birthday key; a null,
        // empty or unparsable value becomes an empty array, which hides the strip.
        if (type == 4) {

            try {
                String json = ServiceFactory.getWebStore()
                        .getString3("CustomBirthdayUnitView", "birthdayUnitAfterBirthdayJson", "");
                if (json == null || json.length() == 0) {
                    jsonArray = new JSONArray();
                } else {
                    jsonArray = new JSONArray(json);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                jsonArray = new JSONArray();
            }

        } else {
            try {
                String json = ServiceFactory.getWebStore()
                        .getString3("CustomBirthdayUnitView", "birthdayUnitJson", "");
                if (json == null || json.length() == 0) {
                    jsonArray = new JSONArray();
                } else {
                    jsonArray = new JSONArray(json);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                jsonArray = new JSONArray();
            }
        }

        try {

            // The adapter is given the layout manager before any items are replaced.
            adapter.setLayoutManager((LinearLayoutManager) recyclerView.getLayoutManager());

            if (jsonArray.length() != 0) {
                new BirthdayUnitParser().parseBirthdayUnits(jsonArray, new BirthdayUnitParser.Callback2() {
                    @Override
                    public void onError(String error, int code) {
                        // On a parse error the adapter is emptied and the list hidden with zero
                        // margins, the same as when no data is stored.
                        adapter.replaceItems(new ArrayList<>());
                        CustomBirthdayUnitView.this.setVisibility(GONE);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                        layoutParams.setMargins(0, 0, 0, 0);
                        recyclerView.setLayoutParams(layoutParams);
                    }

                    @Override
                    public void onSuccess(ArrayList oiBirthdayUnitrModels) {
                        if (oiBirthdayUnitrModels != null && oiBirthdayUnitrModels.size() != 0) {
                            CustomBirthdayUnitView.this.setVisibility(VISIBLE);

                            if (type == 4) {
                                // An empty selected title keeps every unit; otherwise only
                                // children whose birthday in that year falls after the selected
                                // date stay.
                                if (SessionData.selectedTitle.equalsIgnoreCase("")) {
                                    birthdayUnitModels = oiBirthdayUnitrModels;
                                } else {
                                    birthdayUnitModels = filterByDate(oiBirthdayUnitrModels, SessionData.selectedTitle, "yyyy-MM-dd");
                                }
                                // The reversal is in place; with no filter it reverses the very
                                // list the parser returned.
                                Collections.reverse(birthdayUnitModels);

                            } else {

                                birthdayUnitModels = oiBirthdayUnitrModels;
                            }

                            adapter.replaceItems(birthdayUnitModels);
                            // This goes through the custom layout manager, so returning to the
                            // first card is a smooth centring scroll.
                            recyclerView.scrollToPosition(0);
                            updateMargins();

                        } else {
                            // An empty result hides the list but hands the adapter the current
                            // field, so it keeps the previously loaded items.
                            adapter.replaceItems(birthdayUnitModels);
                            CustomBirthdayUnitView.this.setVisibility(GONE);
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                            layoutParams.setMargins(0, 0, 0, 0);
                            recyclerView.setLayoutParams(layoutParams);
                        }

                    }

                });
            } else {
                adapter.replaceItems(new ArrayList<>());
                CustomBirthdayUnitView.this.setVisibility(GONE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                recyclerView.setLayoutParams(layoutParams);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public ArrayList<ChildDetailsModel2> getBirthdayUnitModels() {
        return birthdayUnitModels;
    }

    public int getType() {
        return type;
    }

    public ItemActionListener getiActionItemClick() {
        return actionListener;
    }

    /**
     * Keeps children who are not expected and whose birthday, moved into the year of dDateVal,
     * falls strictly after dDateVal. Both strings must follow the given pattern with a
     * four-character year first, because the year is cut at the first '-' and the date of birth is
     * read from its fifth character. If dDateVal does not parse, no child is kept and the list is
     * empty.
     */
    public ArrayList filterByDate(ArrayList oArrayList, String dDateVal, String yyyy_mm_dd) {
        ArrayList<ChildDetailsModel2> oArrayListResult = new ArrayList<>();

        DateFormat format = new SimpleDateFormat(yyyy_mm_dd);
        Date currentDate = null;

        try {
            currentDate = format.parse(dDateVal);
        } catch (Exception ex) {
            AnalyticsUtils.trackException(ex);
            ex.printStackTrace();
        }

        if (oArrayList != null && oArrayList.size() > 0) {
            for (int i = 0; i < oArrayList.size(); i++) {
                if (!((ChildDetailsModel2) oArrayList.get(i)).isExpected()) {
                    Date dDOB = null;
                    try {
                        // Birthday of the child in the year of the given date
                        String strDOB = dDateVal.substring(0, dDateVal.indexOf("-")) + ((ChildDetailsModel2) oArrayList.get(i)).getDateOfBirth().substring(4);
                        dDOB = format.parse(strDOB);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // For example, with a selected date of Y-06-10, a birth date of B-06-10
                    // becomes Y-06-10 and is dropped because it is not after it, while B-06-11
                    // becomes Y-06-11 and is kept.
                    if (dDOB != null && currentDate != null && dDOB.after(currentDate)) {
                        oArrayListResult.add((ChildDetailsModel2) oArrayList.get(i));
                    }
                }
            }
        }
        return oArrayListResult;
    }

    public void clearActionListener() {
        this.actionListener = null;
    }

    /**
     * RecyclerView hands this to the layout manager's scrollToPosition, which here starts a smooth
     * scroll that centres the item instead of jumping.
     */
    void scrollToItem(int position) {
        recyclerView.scrollToPosition(position);
    }

    /**
     * Only replaces the field; the adapter keeps its items until the next replaceItems, while
     * type-4 clicks read positions from this list.
     */
    public void setBirthdayUnitModels(ArrayList<ChildDetailsModel2> birthdayUnitModels) {
        this.birthdayUnitModels = birthdayUnitModels;
    }

    /**
     * Margins are recomputed at once, but the flag changes them only for type 4 with a non-empty
     * list.
     */
    public void setBottomMargineRequiredOnMemory(boolean bottomMargineRequired) {
        this.bottomMarginRequired = bottomMargineRequired;
        updateMargins();
    }

    /**
     * The adapter's layout mode is updated before the reload, so parsed items are bound in the new
     * mode.
     */
    public void setType(int type) {
        this.type = type;
        adapter.setLayoutMode(type);
        getBirthdayMessages();
    }

    @Override
    public void setVisibility(int visibility) {
        // Only the inner list changes visibility; this LinearLayout itself keeps its own
        // visibility, so hiding leaves any margins of this view in place.
        recyclerView.setVisibility(visibility);
    }

    public void setiActionItemClick(ItemActionListener iActionItemClick) {
        this.actionListener = iActionItemClick;
    }

    /**
     * When scrolling comes to rest, snaps the strip to one card and reports it to the adapter as
     * selected. Moving toward the end, it picks the first fully visible card, or the last visible
     * one when none is fully visible; moving toward the start, it falls back to the first visible
     * card instead.
     */
    private class ScrollListener extends RecyclerView.OnScrollListener {

        private boolean canAutoScroll = true;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            scrollDx = dx;
            new StringBuilder().append("dx ==>").append(dx);
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int i) {
            super.onScrollStateChanged(recyclerView, i);

            new StringBuilder().append("i ==>").append(i);//0// not moving ,1 dragging
            // Snapping is decided only at rest; dragging and settling states are ignored.
            if (i == RecyclerView.SCROLL_STATE_IDLE) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemCount = linearLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemCount = linearLayoutManager.findLastVisibleItemPosition();

                new StringBuilder().append("firstVisibleItemCount==>").append(firstVisibleItemCount).append(" lastVisibleItemCount==>").append(lastVisibleItemCount);
                // While a snap animation is running the current positions are still changing, so
                // no new target is chosen.
                if (!linearLayoutManager.isSmoothScrolling()) {
                    int firstCompletelyVisibleItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    int lastCompletelyVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    new StringBuilder().append("findFirstCompletelyVisibleItemPosition==>").append(firstCompletelyVisibleItem);

                    new StringBuilder().append("rvBirthdayUnit.canScrollHorizontally(1)==>").append(recyclerView.canScrollHorizontally(111));
                    new StringBuilder().append("rvBirthdayUnit.canScrollHorizontally(0)==>").append(recyclerView.canScrollHorizontally(-111));
                    // For example, after a forward fling with dx 12 that leaves cards 2 to 4 on
                    // screen, card 3 fully visible and lastPosition 1: lastPosition becomes 3,
                    // card 3 is centred and the adapter selects it.
                    if (scrollDx > 0) {
                        // Only the sign of the argument matters to canScrollHorizontally: 111 asks
                        // about the end side and -111 about the start side.
                        if (!recyclerView.canScrollHorizontally(111)) {
                            if (lastPosition != firstCompletelyVisibleItem) {
                                lastPosition = firstCompletelyVisibleItem;
                                scrollToItem(firstCompletelyVisibleItem);
                                new StringBuilder().append("onScrollStateChanged: ").append(firstCompletelyVisibleItem);
                                if (adapter != null) {
                                    adapter.selectPosition(firstCompletelyVisibleItem);
                                }
                            }
                        } else {

                            // -1 means no card is fully on screen, which can happen when cards are
                            // wider than the strip.
                            if (firstCompletelyVisibleItem != -1) {

                                if (lastPosition != firstCompletelyVisibleItem) {
                                    lastPosition = firstCompletelyVisibleItem;
                                    scrollToItem(firstCompletelyVisibleItem);

                                    if (adapter != null) {
                                        adapter.selectPosition(firstCompletelyVisibleItem);
                                    }
                                } else {
                                    // The same card as before is still centred again, because a
                                    // drag may have left it off-centre.
                                    scrollToItem(firstCompletelyVisibleItem);
                                }
                            } else {

                                new StringBuilder().append("findFirstCompletelyVisibleItemPosition==>findLastVisibleItemPosition==>").append(firstCompletelyVisibleItem);

                                if (lastPosition != lastVisibleItemCount) {
                                    lastPosition = lastVisibleItemCount;
                                    new StringBuilder().append("onScrollStateChanged: ").append(lastVisibleItemCount);
                                    scrollToItem(lastVisibleItemCount);

                                    if (adapter != null) {
                                        adapter.selectPosition(lastVisibleItemCount);
                                    }
                                }


                            }
                        }
                    } else if (scrollDx < 0) {
                        if (!recyclerView.canScrollHorizontally(-111)) {
                            if (lastPosition != firstCompletelyVisibleItem) {
                                lastPosition = firstCompletelyVisibleItem;
                                scrollToItem(firstCompletelyVisibleItem);
                                new StringBuilder().append("onScrollStateChanged: ").append(firstCompletelyVisibleItem);
                                if (adapter != null) {
                                    adapter.selectPosition(firstCompletelyVisibleItem);
                                }
                            }
                        } else {

                            if (firstCompletelyVisibleItem != -1) {
                                if (lastPosition != firstCompletelyVisibleItem) {
                                    lastPosition = firstCompletelyVisibleItem;
                                    scrollToItem(firstCompletelyVisibleItem);
                                    if (adapter != null) {
                                        adapter.selectPosition(firstCompletelyVisibleItem);
                                    }
                                } else {
                                    scrollToItem(firstCompletelyVisibleItem);
                                }
                            } else {

                                new StringBuilder().append("findFirstCompletelyVisibleItemPosition==>findLastVisibleItemPosition==>").append(firstCompletelyVisibleItem);

                                // When scrolling back, the first partly visible card is used, so
                                // the snap follows the direction of travel.
                                if (lastPosition != firstVisibleItemCount) {
                                    lastPosition = firstVisibleItemCount;
                                    new StringBuilder().append("onScrollStateChanged: ").append(firstVisibleItemCount);
                                    scrollToItem(firstVisibleItemCount);
                                    if (adapter != null) {
                                        adapter.selectPosition(firstVisibleItemCount);
                                    }
                                }

                            }
                        }
                    }
                }

            }
        }
    }
}
