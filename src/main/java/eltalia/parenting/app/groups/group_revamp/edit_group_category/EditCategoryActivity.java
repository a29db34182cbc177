/*
 * Lets the user pick a new category and group for a post and returns the choice to the caller.
 * Starting values come from intent extras and fill the header. Changing the category loads paged
 * categories into one bottom sheet; picking one is held as pending and that category's groups load
 * into a second sheet, which fills by paging or by a name search. Category and group loading share
 * pageNumber and hasMoreData: each flow resets pageNumber to 1 before its first request, and the
 * view callbacks branch on pageNumber to either build a sheet or append a page.
 */
package eltalia.parenting.app.groups.group_revamp.edit_group_category;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.InputValidationUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.app.view.CircleImageView;
import eltalia.parenting.app.groups.group_revamp.choose_group.ChooseGroupAdapter;
import eltalia.parenting.app.groups.group_revamp.choose_groups_category.ChooseCategoryAdapter;
import eltalia.parenting.app.react.BaseCommunityReactActivity;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.group_revamp.CategoryList.GroupRevampCategoryListResult;
import eltalia.parenting.network.model.group_revamp.CategoryList.GroupRevampCategoryListResultModel;
import eltalia.parenting.network.model.group_revamp.GroupList.GroupRevampGroupListResultModel;

import app.analytics2.EventTracker;
import app.discussion.adapter.SpacingItemDecoration;
import app.groupcategory.CategoryPresenter;
import app.groupcategory.CategoryRepository;
import app.groupcategory.CategoryView;
import app.groups3.GroupByCategoryView;
import app.groups3.GroupInteractor;
import app.groups3.GroupPresenter;
import app.resources2.ArrayIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for changing the category and group of a post. The new category is only committed once a
 * group from it is picked, and the choice is returned through
 * IntentUtils.finishGroupPostWithResult.
 */
public class EditCategoryActivity extends BaseCommunityReactActivity implements ChooseCategoryAdapter.OnCategoryClickListener, CategoryView, ChooseGroupAdapter.OnGroupItemClickListener, GroupByCategoryView {
    LinearLayout changeCategoryLayout;
    /**
     * Next page to request. The category and group lists share it, so every flow that opens a list
     * sets it back to 1 first; the result callbacks treat 1 as "build the dialog" and anything
     * else as "append".
     */
    private int pageNumber = 1;
    /**
     * Rows per request, passed to both presenters.
     */
    private final int pageSize = 10;
    private LinearLayoutManager groupLayoutManager;
    private ArrayList groupList;
    private RecyclerView categoryRecycler;
    private List categoryList;
    private ChooseCategoryAdapter categoryAdapter;
    private BottomSheetDialog categoryDialog;
    private BottomSheetDialog groupDialog;
    private CategoryPresenter categoryPresenter;
    private GroupPresenter groupPresenter;
    /**
     * Gate for the scroll listener. It is cleared before a page request so repeated scroll events
     * cannot fire duplicate requests, and set again when a page returns rows or the group request
     * finds no network.
     */
    private boolean hasMoreData = true;
    private Context context;
    /**
     * Category picked in the category sheet but not yet committed. It becomes
     * categoryId/categoryName/categoryImage only when a group is chosen, and is dropped when the
     * group sheet is cancelled.
     */
    private GroupRevampCategoryListResult selectedCategory;
    private ImageView categoryImageView;
    private CircleImageView groupImageView;
    public String screenName = "Groups|Edit Category And Group|Community";
    private RobotoTextView selectedGroupText, groupMembersText, groupPostText, changeGroupText, selectedCategoryText;
    private  LinearLayout selectedGroupLayout, selectedCategoryLayout;
    private int firstVisibleItem;
    private int visibleItemCount;
    private int totalItemCount;
    private RecyclerView groupRecycler;
    private ChooseGroupAdapter groupAdapter;
    /**
     * Default type when the intent carries no usable keyTypeId. It is forwarded to group creation,
     * while fetchCategories passes its own literal "2".
     */
    private String typeId = "2";
    private String sortId;
    private String categoryName, groupName, groupId, groupImage, categoryImage, categoryId;
    private final String TAG = "EditCategoryActivity";
    private TextView noResultsText;
    private LinearLayout noResultLayout;
    private int[] placeholderColors;
    private String groupMemberCount = "0";
    private String groupPostCount = "0";
    /**
     * Kept across rebuilds of the group sheet so a non-empty query is put back into the new search
     * field.
     */
    private String searchQuery = "";
    private EditText searchEditText;
    private LinearLayout closeSearchLayout;
    private boolean isListLoaded = false;


    /**
     * Reads the header views and the starting selection from the intent. Everything runs inside
     * one try block, so an exception stops setup at that point and any fields not yet assigned
     * stay null.
     */
    public void initViews() {
        try {
            // Assigned first because the resource, layout and Glide calls below use it.
            context = this;
            hideBottomButton();

            placeholderColors = context.getResources().getIntArray(ArrayIds.place_holder_colors);
            categoryImageView = findViewById(ViewIds.imgCategory);
            groupImageView = findViewById(ViewIds.imgGroup);
            selectedGroupLayout = findViewById(ViewIds.llSelectedGroup);
            selectedCategoryLayout = findViewById(ViewIds.llSelectedCategory);
            selectedCategoryText = findViewById(ViewIds.tvSelectedCat);
            selectedGroupText = findViewById(ViewIds.tvSelectedGroup);
            groupMembersText = findViewById(ViewIds.tvGroupMembers);
            groupPostText = findViewById(ViewIds.tvGroupPost);
            changeGroupText = findViewById(ViewIds.tvChangeGroup);
            changeCategoryLayout = findViewById(ViewIds.tvChangeCat);

            // Both clicks go to onClick, which tells them apart by view id.
            changeCategoryLayout.setOnClickListener(this);
            changeGroupText.setOnClickListener(this);

            categoryPresenter = new CategoryPresenter(this, new CategoryRepository());
            groupPresenter = new GroupPresenter(this, new GroupInteractor());
            categoryAdapter = new ChooseCategoryAdapter(mActivity, this, "GROUP", true);
            LayoutUtils.setWidthAndHeightByRatio(context, categoryImageView, 4.14f, 1.46f);

            Intent intent = getIntent();
            if (intent != null) {

                if (intent.hasExtra("keyCatName")) {
                    categoryName = intent.getStringExtra("keyCatName");
                }

                if (intent.hasExtra("keyCatImage")) {
                    categoryImage = intent.getStringExtra("keyCatImage");
                }

                if (intent.hasExtra("keyCatId")) {
                    categoryId = intent.getStringExtra("keyCatId");
                }
                if (intent.hasExtra("keyGroupId")) {
                    groupId = intent.getStringExtra("keyGroupId");
                }
                if (intent.hasExtra("keyGroupName")) {
                    groupName = intent.getStringExtra("keyGroupName");
                }
                if (intent.hasExtra("keyGroupImage")) {
                    groupImage = intent.getStringExtra("keyGroupImage");
                }
                if (intent.hasExtra("keyGroupMemberCount")) {
                    groupMemberCount = intent.getStringExtra("keyGroupMemberCount");
                }
                if (intent.hasExtra("keyGroupPostCount")) {
                    groupPostCount = intent.getStringExtra("keyGroupPostCount");
                }
                // An absent extra leaves sortId null. A present but null or empty value becomes
                // "1", for example keySortId="" gives "1".
                if (intent.hasExtra("keySortId")) {
                    sortId = intent.getStringExtra("keySortId") == null ? "1" : intent.getStringExtra("keySortId");
                    if (sortId.length() == 0) {
                        sortId ="1";
                    }
                }
                // Same rule as sortId, but the fallback is "2", matching the field's default.
                if (intent.hasExtra("keyTypeId")) {
                    typeId = intent.getStringExtra("keyTypeId") == null ? "2" : intent.getStringExtra("keyTypeId");
                    if (typeId.length() == 0) {
                        typeId ="2";
                    }
                }
                selectedCategoryText.setText(categoryName);
                selectedGroupText.setText(groupName);

                long memberCount = AppUtils.parseLongSafe(groupMemberCount);
                String memberCountStr = "0";

                // Unparseable or zero counts are shown as received, otherwise abbreviated
                if (memberCount == 0) {
                    // For example "0" parses to 0 and is shown as "0 Members", while null or blank
                    // text falls back to "0".
                    if (groupMemberCount != null && groupMemberCount.trim().length() > 0) {
                        memberCountStr = groupMemberCount;
                    }
                } else {
                    memberCountStr = AppUtils.formatCountAbbreviated(memberCount);
                }

                long postCount = AppUtils.parseLongSafe(groupPostCount);
                String postCountStr = "0";

                if (postCount == 0) {
                    // The post count also treats the literal text "null" as missing, so "null"
                    // shows as "0 Posts".
                    if (groupPostCount != null && groupPostCount.trim().length() > 0 && !groupPostCount.equalsIgnoreCase("null")) {
                        postCountStr = groupPostCount;
                    }
                } else {
                    postCountStr = AppUtils.formatCountAbbreviated(postCount);
                }

                groupMembersText.setText(memberCountStr + " Members");
                groupPostText.setText(postCountStr + " Posts");

                // Images are loaded only for non-empty values that are not the text "null";
                // otherwise the layout's own image stays.
                if (categoryImage != null && !categoryImage.equalsIgnoreCase("null") && !categoryImage.equalsIgnoreCase("")) {
                    Glide.with(context).load(categoryImage).centerCrop().into(categoryImageView);
                }
                if (groupImage != null && !groupImage.equalsIgnoreCase("null") && !groupImage.equalsIgnoreCase("")) {
                    Glide.with(context).load(groupImage).centerCrop().into(groupImageView);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes categoryId so the adapter can mark the currently committed category.
     */
    private void displayCategories(List categoryList) {
        categoryAdapter.updateCategories(categoryList, categoryId);
    }

    private void showGroups(ArrayList groupList) {
        groupAdapter.setArrayList(groupList);
    }

    // Requests the next page once the end of the list becomes visible
    private void addPaginationListener(RecyclerView recyclerView, LinearLayoutManager layoutManager, boolean isCategory) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // This fires on downward scrolls and on zero-distance callbacks; upward scrolls
                // are ignored.
                if (dy > 0 || dy == 0) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    // For example, with 10 items loaded, the first visible at position 4 and 6 on
                    // screen, 4 + 6 >= 10 triggers the next page.
                    if (hasMoreData && (visibleItemCount + firstVisibleItem) >= totalItemCount) {
                        hasMoreData = false;
                        if (isCategory) {
                            fetchCategories("pagination");
                        } else {
                            // The group list pages through the pending category when there is one,
                            // and otherwise through the committed categoryId.
                            if (selectedCategory != null) {
                                requestGroupPage( "pagination", selectedCategory.getCategoryId(), categoryName);
                            } else {
                                requestGroupPage( "pagination", categoryId, categoryName);
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * Resetting pageNumber makes showCategoryGroups take its page-1 branch and rebuild the group
     * sheet. The category sheet is closed first so only the group sheet remains.
     */
    private void loadGroupsAfterChange(String categoryId, String categoryName) {
        pageNumber = 1;
        if (categoryDialog != null) {
            categoryDialog.dismiss();
        }
        showProgress();
        requestGroupPage("GROUP", categoryId, categoryName);
    }

    @Override
    public void showError() {
    }

    /**
     * Offline, hasMoreData is restored so a later scroll can retry the page. The source argument
     * is not sent to the presenter.
     */
    public void requestGroupPage(String source, String categoryId, String categoryName) {
        if (AppUtils.isNetworkConnected(mActivity)) {
            groupPresenter.loadGroupsByCategory(pageSize, pageNumber, categoryId, categoryName);
        } else {
            Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
            hasMoreData = true;
        }
    }

    /**
     * Used when the search text is emptied. It restarts paging from page 1 of the unfiltered list.
     * Offline, the list is cleared and nothing is requested.
     */
    public void resetGroups(String categoryId, String categoryName) {
        hasMoreData = true;
        isListLoaded = false;
        pageNumber = 1;
        groupList.clear();
        if (AppUtils.isNetworkConnected(mActivity)) {
            showProgress();
            requestGroupPage( "resetList", categoryId, categoryName);
        }
    }

    @Override
    public void showCategoryGroups(GroupRevampGroupListResultModel model, String categoryName) {
        hideProgress();
        if (pageNumber == 1) {
            if (groupDialog == null) {
                groupDialog = new BottomSheetDialog(context);
            }
            // A new view is inflated on every page-1 result, so the recycler, its scroll listener
            // and the search watcher are bound anew each time rather than stacked on old views.
            View view = mActivity.getLayoutInflater().inflate(LayoutIds.dialog_bottom_edit_group, null);

            groupDialog.setContentView(view);
            groupDialog.setCanceledOnTouchOutside(false);
            groupDialog.show();
            groupRecycler = groupDialog.findViewById(ViewIds.rvGroups);
            closeSearchLayout = (LinearLayout) groupDialog.findViewById(ViewIds.layCloseSearch);
            RobotoTextView cat_title = (RobotoTextView) groupDialog.findViewById(ViewIds.tvCatTitle);
            cat_title.setText(categoryName);
            groupLayoutManager = new LinearLayoutManager(mActivity);
            groupRecycler.setLayoutManager(groupLayoutManager);
            groupRecycler.addItemDecoration(new SpacingItemDecoration((int) AppUtils.dpToPxByDensity(this, 8), 1, 0, this));
            addPaginationListener(groupRecycler, groupLayoutManager, false);
            groupAdapter = new ChooseGroupAdapter(mActivity);
            groupRecycler.setAdapter(groupAdapter);

            // Cancelling discards the pending category and the query, so the header keeps showing
            // the committed category and the next opening starts clean.
            groupDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dInterface) {
                    pageNumber = 1;
                    searchQuery = "";
                    selectedCategory = null;
                }
            });

            if (model != null) {
                // A fresh list replaces any earlier one, so resetGroups and showNameGroups work on
                // the list shown in this sheet.
                groupList = new ArrayList();
                groupList.addAll(model.getResult());
                showGroups(groupList);
            }

            LinearLayout createButton = (LinearLayout) groupDialog.findViewById(ViewIds.layCreateGroup);
            createButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppUtils.isNetworkConnected(mActivity)) {
                        // Group creation gets the committed categoryId and categoryName, not the
                        // pending selection. Its result comes back through onActivityResult.
                        IntentUtils.startCreateGroupForResult(mActivity, false, "", sortId, typeId, "", "", "", "", categoryId, EditCategoryActivity.this.categoryName,false,true);
                    } else {
                        Toast.makeText(mActivity, mActivity.getString(StringIds.no_connection), Toast.LENGTH_SHORT).show();
                    }
                    try {
                        EventTracker.trackGroupSelectPopup("Create Your Own Group Link", screenName );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            searchEditText = (EditText) groupDialog.findViewById(ViewIds.searchText);
            // The text is restored before the watcher is attached, so putting back the query does
            // not start a new search.
            if (!searchQuery.isEmpty()) {
                searchEditText.setText(searchQuery);
            }

            searchEditText.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    InputValidationUtils.toggleKeyboard(EditCategoryActivity.this);
                }
            });


            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // With one or two characters the close button is hidden and nothing is
                    // requested. For example "ab" does nothing and "abc" searches.
                    if (s.length() >= 3) {
                        closeSearchLayout.setVisibility(View.VISIBLE);
                    } else {
                        closeSearchLayout.setVisibility(View.GONE);
                    }
                    if (s.length() >= 3) {
                        // Name search results replace the list through showNameGroups. pageNumber
                        // is reset here and paging stops until the search is cleared.
                        searchQuery = searchEditText.getText().toString();
                        showProgress();
                        pageNumber = 1;
                        hasMoreData = false;
                        if (selectedCategory != null) {
                            groupPresenter.loadGroupsByName(selectedCategory.getCategoryId(), searchEditText.getText().toString());
                        } else {
                            groupPresenter.loadGroupsByName(categoryId, searchEditText.getText().toString());
                        }
                    } else if (s.length() == 0) {
                        // Emptying the field, whether typed away or through the close button,
                        // hides the keyboard and reloads the unfiltered first page.
                        searchQuery = "";
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
                        if (selectedCategory != null) {
                            resetGroups(selectedCategory.getCategoryId(), categoryName);
                        } else {
                            resetGroups(categoryId, categoryName);
                        }
                    }
                }
            });

            closeSearchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
                    closeSearchLayout.setVisibility(View.GONE);
                    searchQuery = "";
                    // Setting the text to empty fires the watcher with length 0, which runs
                    // resetGroups.
                    searchEditText.setText("");
                }
            });
            // A non-empty first page re-arms paging and advances to page 2.
            if (model.getResult().size() >= 1) {
                hasMoreData = true;
                pageNumber += 1;
            }
            try {
                EventTracker.trackGroupSelectPopup("Open", screenName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (model.getResult().size() >= 1) {
                groupList.addAll(model.getResult());
                showGroups(groupList);
                hasMoreData = true;
                pageNumber += 1;
            } else {
                hasMoreData = false;
            }
            isListLoaded=true;
        }
    }

    @Override
    public void showCategoryError() {
    }


    @Override
    public void onGroupItemClick(int mPosition, String id, String name, String image,String memberCount,String postCount) {
        // Closed first so the sheet is gone before the result is returned.
        groupDialog.dismiss();
        if (selectedCategory != null) {
            categoryId = selectedCategory.getCategoryId();
            categoryName = selectedCategory.getCategoryName();
            categoryImage = selectedCategory.getCategoryImage();
            selectedCategoryText.setText(categoryName + "");
            Glide.with(context).load(categoryImage).centerCrop().into(categoryImageView);
        }

        selectedGroupText.setText(name);
        groupId = id;
        groupName = name;
        groupImage = image;

        IntentUtils.finishGroupPostWithResult(context, categoryId,categoryName,categoryImage,groupId,groupName,groupImage,memberCount,postCount);
        try {
            EventTracker.trackGroupSelectPopup("Select Group", screenName );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showNameError() {
    }

    @Override
    public void hideProgress() {
        dismissProgressIndicator();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 702 && resultCode == RESULT_OK) {
            loadGroupsAfterChange(categoryId, categoryName);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId()==ViewIds.tvChangeCat){
            if (AppUtils.isNetworkConnected(this)) {
                // Resetting pageNumber makes showCategories build a new category sheet instead of
                // appending.
                pageNumber = 1;
                showProgress();
                fetchCategories("GROUP");
            } else {
                DialogUtils.showNoConnectionDialog(this);
            }
            try {
                EventTracker.trackCreatePostPage("Change Category", "", screenName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (v.getId()== ViewIds.tvChangeGroup) {
            if (AppUtils.isNetworkConnected(this)) {
                // Reopens the group sheet for the committed category. Its own reset of pageNumber
                // gives a fresh first page.
                loadGroupsAfterChange(categoryId, categoryName);
            } else {
                DialogUtils.showNoConnectionDialog(this);
            }
            try {
                EventTracker.trackCreatePostPage("Change Group", "", screenName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, since initViews looks up views by id.
        setContentView(LayoutIds.activity_edit_category);
        ShowListingTitle(getResources().getString(StringIds.group_revamp_edit_category), null);

        initViews();
        EventTracker.trackRawMessage(screenName);
        checkInAppNotificationToShow.showSimple("communitygroupsrevampeditcategorygroup");

    }

    @Override
    protected void onDestroy() {
        // Releases the category presenter before the base class tears down.
        if (categoryPresenter != null) {
            categoryPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void showCategories(GroupRevampCategoryListResultModel model) {
        hideProgress();
        if (pageNumber == 1) {
            new StringBuilder().append("").append(model.toString());
            categoryDialog = new BottomSheetDialog(context);
            View view = mActivity.getLayoutInflater().inflate(LayoutIds.activity_group_revamp_choose_catergory_popup, null);

            categoryDialog.setContentView(view);
            categoryDialog.setCanceledOnTouchOutside(false);

            // The grid manager is stored in the shared groupLayoutManager field. Each scroll
            // listener keeps the manager it was given, so the group list is not affected.
            groupLayoutManager = new GridLayoutManager(context, 2);
            categoryRecycler = categoryDialog.findViewById(ViewIds.recyclerGroupsCategory);
            categoryRecycler.setLayoutManager(groupLayoutManager);
            addPaginationListener(categoryRecycler, groupLayoutManager, true);
            categoryRecycler.addItemDecoration(new SpacingItemDecoration(8, 2, 0, mActivity));
            categoryRecycler.setAdapter(categoryAdapter);

            noResultLayout = (LinearLayout) categoryDialog.findViewById(ViewIds.llNoResultFound);
            noResultsText = (TextView) categoryDialog.findViewById(ViewIds.tvNoResults);
            categoryRecycler.setAdapter(categoryAdapter);
            noResultsText.setVisibility(View.GONE);
            noResultLayout.setVisibility(View.GONE);


            categoryDialog.show();
            RobotoTextView selectedCat = (RobotoTextView) categoryDialog.findViewById(ViewIds.tvSelectedCat);

            // The model's list becomes categoryList, so later pages are appended to it.
            categoryList = model.getGroupRevampCategoryListResult();
            displayCategories(categoryList);

            if (categoryAdapter != null && categoryAdapter.getCategories() != null && categoryAdapter.getCategories().size() > 0) {
                noResultsText.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.GONE);
            } else {
                noResultsText.setText(getString(StringIds.comm_contest_no_contest_participants));
                noResultsText.setVisibility(View.VISIBLE);
                noResultLayout.setVisibility(View.VISIBLE);
            }

            // Page 1 re-arms paging and advances to page 2 even when it returned no rows.
            hasMoreData = true;
            pageNumber += 1;
            try {
                EventTracker.trackPostCategorySelect("Open", screenName);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {

            if (model.getGroupRevampCategoryListResult().size() >= 1) {
                categoryList.addAll(model.getGroupRevampCategoryListResult());
                displayCategories(categoryList);
                hasMoreData = true;
                pageNumber += 1;
            } else {
                hasMoreData = false;
            }
            isListLoaded=true;
        }
    }

    public void showProgress() {
        showProgressIndicator();
    }

    @Override
    public void showNameGroups(GroupRevampGroupListResultModel model) {
        hideProgress();
        groupList.clear();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        if (model != null) {
            if (model.getResult().size() > 0) {
                groupList.addAll(model.getResult());
                showGroups(groupList);
                groupAdapter.notifyDataSetChanged();
            } else {
                if (groupList != null) {
                    groupList.clear();
                    if (groupAdapter != null) {
                        groupAdapter.setArrayList(groupList);
                    }
                }
            }
        } else {
            if (groupList != null) {
                groupList.clear();
                if (groupAdapter != null) {
                    groupAdapter.setArrayList(groupList);
                }
            }
        }

    }

    @Override
    public void onCategorySelected(GroupRevampCategoryListResult item) {
        if (AppUtils.isNetworkConnected(this)) {
            categoryDialog.dismiss();
            selectedCategory = item;
            try {
                EventTracker.trackPostCategorySelect("Select Category", screenName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadGroupsAfterChange(item.getCategoryId(), item.getCategoryName());
        } else {
            DialogUtils.showNoConnectionDialog(this);
        }
    }

    /**
     * Requests page pageNumber of pageSize categories with the fixed type "2" and the sortId taken
     * from the intent. The source argument is not forwarded.
     */
    public void fetchCategories(String source) {
        categoryPresenter.loadCategories(pageSize, pageNumber, "2", sortId);
    }
}
