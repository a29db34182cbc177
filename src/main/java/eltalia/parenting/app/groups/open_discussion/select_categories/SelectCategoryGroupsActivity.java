/*
 * Lets the user pick one category and its subcategories for a new post, then returns the caller's
 * earlier selection merged with the new choice. initViews reads the caller's list from the
 * "PRE_SELECTED_DATA" extra, and loadCategories fetches the full category list asynchronously. The
 * fetch callback restores earlier picks and shows the first category with its subcategories.
 * Category taps arrive in onSubCategoriesRequested and subcategory taps in onSubCategorySelected;
 * both update the shared selectedCategoryId, selectedCategoryName and selectedSubCategories
 * fields. Apply runs submitSelection, which rewrites the caller's list from those fields and
 * returns it.
 */
package eltalia.parenting.app.groups.open_discussion.select_categories;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.network.model.create_new_post.CraeteNewPostSubCategories;
import eltalia.parenting.network.model.create_new_post.CreateNewPostCategories;
import eltalia.parenting.network.model.create_new_post.CreateNewPostCategoryResponseModel;

import java.util.ArrayList;

import app.resources2.ViewIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import ui.adapter.CategoryAdapter;
import ui.adapter.SubCategoryAdapter;
import community.post.CreateNewPostCategoriesHelper;

public class SelectCategoryGroupsActivity extends BaseCommunityActivity implements SubCategoryAdapter.SubCategoryListener, CategoryAdapter.CategoryListener {

    private final String logTag = SelectCategoryGroupsActivity.class.getSimpleName();
    private Context context;
    /**
     * categories is the caller's selection and becomes the result, selectedCategories is the
     * fetched list shown on the left, and selectedSubCategories holds the subcategory models
     * flagged selected for the category now shown.
     */
    private ArrayList categories, selectedSubCategories, selectedCategories;
    private RecyclerView rvCategories, rvSubCategories;
    private CreateNewPostCategories selectedCategory;
    private SubCategoryAdapter subCategoryAdapter;
    /**
     * selectedCategoryId and selectedCategoryName describe the category now shown; they are set to
     * the first fetched category on load and updated on each category tap.
     */
    private String selectedCategoryId, selectedCategoryName, selectedSubCategoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_select_category_for_create_new_discussion);

        hideNestedScroll();
        hideBottomButton();
        stopScrollingToolBar();
        addBackNavigationAndTitle(getString(StringIds.topBarTitleForCreateYourPost), BaseCommunityActivity.ToolbarColor.PINK);

        initViews();
        loadCategories();
    }

    @Override
    public void onRefreshClick() {
        // Only picks between the progress indicator and the refresh screen by connectivity;
        // nothing here starts a new fetch.
        if (AppUtils.isNetworkConnected(this)) {
            showProgressIndicator();
        } else {
            showRefreshScreen();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == ViewIds.btnCancel) {
            closeScreen();
        } else if (view.getId() == ViewIds.btnApply) {
            submitSelection();
        }
    }

    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean isUpdated, int loginFrom) {
    }

    private void initViews() {
        context = this;
        rvCategories = (RecyclerView) findViewById(ViewIds.rvCreateNewDiscCategory);
        rvSubCategories = (RecyclerView) findViewById(ViewIds.rvCreateNewDiscSubCategory);

        findViewById(ViewIds.btnCancel).setOnClickListener(this);
        findViewById(ViewIds.btnApply).setOnClickListener(this);

        // Each RecyclerView gets its own LinearLayoutManager because one layout manager can be
        // attached to only one RecyclerView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);

        rvCategories.setLayoutManager(layoutManager);
        rvSubCategories.setLayoutManager(layoutManager2);

        categories = new ArrayList();
        // This list must exist before any adapter callback, because collectSelectedSubCategories
        // clears it and onSubCategorySelected adds to it.
        selectedSubCategories = new ArrayList();

        Intent i = getIntent();
        if (i != null) {
            // The extra holds the list this screen returned last time; if the cast fails, the
            // catch falls back to an empty list.
            try {
                categories = (ArrayList) i.getSerializableExtra("PRE_SELECTED_DATA");
            } catch (Exception e) {
                categories = new ArrayList();
                e.printStackTrace();
            }
        }
    }

    // Merges the current selection into the pre-selected data and returns it to the caller.
    private void submitSelection() {

        // Exact, case-insensitive id match against the pre-selected data, repeated in the loop.
        if (hasCategory(selectedCategoryId)) {
            // A matching entry with subcategories picked is taken out and refilled with the
            // current id, name and picks, so it is added back at the end below; with no picks it
            // is just dropped, which deselects that category. Example: caller list [A, B], A shown
            // with two picks, gives [B, A'].
            for (int i = 0; i < categories.size(); i++) {
                if (((CreateNewPostCategories) categories.get(i)).getId().equalsIgnoreCase(selectedCategoryId)) {
                    if (selectedSubCategories != null && selectedSubCategories.size() != 0) {
                        selectedCategory = (CreateNewPostCategories) categories.get(i);
                        categories.remove(i);
                        selectedCategory.setId(selectedCategoryId);
                        selectedCategory.setName(selectedCategoryName);
                        selectedCategory.setSubcategories(selectedSubCategories);
                    } else {
                        categories.remove(i);
                    }
                }


            }
        } else if (selectedSubCategories.size() > 0) {
            // A category that is not yet in the caller's list is added only when at least one of
            // its subcategories is picked.
            selectedCategory = new CreateNewPostCategories();
            selectedCategory.setId(selectedCategoryId);
            selectedCategory.setName(selectedCategoryName);
            selectedCategory.setSubcategories(selectedSubCategories);
        }

        // selectedCategory stays null when nothing was built, and the list then goes back with
        // only the removals applied.
        if (selectedCategory != null) {
            categories.add(selectedCategory);
        }


        // The result carries the whole list, the shown category id and the id of the last tapped
        // subcategory, under result code 3.
        Intent i = new Intent();
        i.putExtra("PRE_SELECTED_DATA", categories);
        i.putExtra("selectedCatId", selectedCategoryId);
        i.putExtra("selectedSubCatId", selectedSubCategoryId);
        setResult(3, i);
        finish();
    }

    private void closeScreen() {
        finish();
    }

    /**
     * Case-insensitive id lookup in the caller's list; an empty list gives false.
     */
    private boolean hasCategory(String id) {
        for (Object obj : categories) {
            if (((CreateNewPostCategories) obj).getId().equalsIgnoreCase(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rebuilds the selection from the models' own flags. Clearing first keeps picks of the
     * previously shown category from carrying over, and a null list leaves the selection empty.
     */
    private void collectSelectedSubCategories(ArrayList subCategories) {
        selectedSubCategories.clear();
        if (subCategories == null) {
            return;
        }
        for (Object obj : subCategories) {
            CraeteNewPostSubCategories model = (CraeteNewPostSubCategories) obj;
            if (model.isSelected()) {
                selectedSubCategories.add(model);
            }
        }
    }

    @Override
    public void onSubCategorySelected(int pos, String subCatId) {
        selectedSubCategoryId = subCatId;
        ArrayList subcatList = subCategoryAdapter.getItems();

        if (subcatList != null && subcatList.size() > 0) {

            for (Object obj : subcatList) {
                CraeteNewPostSubCategories model = (CraeteNewPostSubCategories) obj;

                if (model.isSelected()) {
                    if (!selectedSubCategories.contains(model)) {
                        selectedSubCategories.add(model);
                    }
                } else {
                    selectedSubCategories.remove(model);
                }

            }

        }

    }

    @Override
    public void onSubCategoriesRequested(ArrayList subCategories, String selectedCatId) {
        collectSelectedSubCategories(subCategories);
        subCategoryAdapter = new SubCategoryAdapter(context, subCategories, this);
        rvSubCategories.setAdapter(subCategoryAdapter);
        subCategoryAdapter.notifyDataSetChanged();

        if (selectedCategories != null || selectedCategories.size() > 0) {
            for (Object obj : selectedCategories) {
                CreateNewPostCategories categories = (CreateNewPostCategories) obj;
                if (categories.getId().equalsIgnoreCase(selectedCatId)) {
                    categories.setSelected(true);
                    selectedCategoryName = categories.getName();
                    selectedCategoryId = selectedCatId;
                } else {
                    categories.setSelected(false);
                }
            }
        }
    }

    /**
     * The fetch is asynchronous and all work happens in the callback; any exception there is
     * printed and leaves the lists as they were.
     */
    public void loadCategories() {

        CreateNewPostCategoriesHelper categoriesHelper = new CreateNewPostCategoriesHelper(new CreateNewPostCategoriesHelper.CategoriesCallback() {
            @Override
            public void onCategoriesLoaded(CreateNewPostCategoryResponseModel response) {
                try {

                    selectedCategories = response.getResult();

                    // k is stepped back after a removal so the item shifted into slot k is checked
                    // too. Example: [A(0 subs), B(0 subs), C] removes A, rechecks slot 0, removes
                    // B, then keeps C.
                    for (int k = 0; k < selectedCategories.size(); k++) {
                        if (((CreateNewPostCategories) selectedCategories.get(k)).getSubcategories().size() == 0) {
                            selectedCategories.remove(k);
                            k--;
                        }
                    }

                    // Restores earlier picks: for each caller category whose id matches a fetched
                    // one, a fetched subcategory is flagged when any caller subcategory has the
                    // same id, case-insensitively.
                    if (categories.size() > 0) {
                        for (int k = 0; k < categories.size(); k++) {

                            for (int j = 0; j < selectedCategories.size(); j++) {
                                if (((CreateNewPostCategories) categories.get(k)).getId().equalsIgnoreCase(((CreateNewPostCategories) selectedCategories.get(j)).getId())) {
                                    ArrayList<CraeteNewPostSubCategories> selectedSubCategories = new ArrayList();
                                    selectedSubCategories = ((CreateNewPostCategories) selectedCategories.get(j)).getSubcategories();

                                    ArrayList<CraeteNewPostSubCategories> subCategories = new ArrayList();
                                    subCategories = ((CreateNewPostCategories) categories.get(k)).getSubcategories();

                                    for (int i = 0; i < selectedSubCategories.size(); i++) {

                                        for (int m = 0; m < subCategories.size(); m++) {
                                            if (subCategories.get(m).getId().equalsIgnoreCase(selectedSubCategories.get(i).getId())) {
                                                ((CreateNewPostCategories) selectedCategories.get(j)).getSubcategories().get(i).setSelected(true);
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }

                    ((CreateNewPostCategories) selectedCategories.get(0)).setSelected(true);

                    // The first category was flagged just before this, so the adapter draws it as
                    // active, and its subcategories, name and id become the current ones to match.
                    CategoryAdapter adapter = new CategoryAdapter(context, selectedCategories, SelectCategoryGroupsActivity.this);
                    rvCategories.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                    // The selection is taken from the flags restored above, so applying without
                    // any tap keeps the earlier picks.
                    collectSelectedSubCategories(((CreateNewPostCategories) selectedCategories.get(0)).getSubcategories());
                    subCategoryAdapter = new SubCategoryAdapter(context, ((CreateNewPostCategories) selectedCategories.get(0)).getSubcategories(), SelectCategoryGroupsActivity.this);
                    rvSubCategories.setAdapter(subCategoryAdapter);
                    subCategoryAdapter.notifyDataSetChanged();

                    selectedCategoryName = ((CreateNewPostCategories) selectedCategories.get(0)).getName();
                    selectedCategoryId = ((CreateNewPostCategories) selectedCategories.get(0)).getId();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCategoriesError(String message) {

            }
        });
        // Called from onCreate after initViews, because the callback uses the RecyclerViews and
        // the caller's list set up there.
        categoriesHelper.fetchCategories();
    }

}
