/*
 * Lets the user tick subcategories under blog categories and returns the ticked set to the caller.
 * A presenter built with this activity as its DataCallback loads the category list and a
 * category-to-subcategory map into onDataLoaded, which ticks any subcategories passed in through
 * the launching intent and works out per-category tick counts. Picking a category swaps the
 * subcategory list, and ticking a subcategory updates that category's count. Apply turns the map's
 * ticked entries into the result list, logs them as one analytics string and finishes with result
 * code 100; Cancel finishes without setting a result.
 */
package eltalia.parenting.app.microbloging.SelectCatForScreen;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.EventTracker;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import blog.BlogCategoryAdapter;
import blog.SubCategoryAdapter;
import callbacks.DataCallback;
import callbacks.ForwardingCallback;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.network.model.microblogs.BlogCatSubCatSelectModel;
import eltalia.parenting.network.model.microblogs.BlogCategoryModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class SelectCategoryForBlogActivity extends BaseCommunityActivity implements DataCallback,
        View.OnClickListener, BlogCategoryAdapter.OnCategoryClickListener, SubCategoryAdapter.OnSubCategoryCheckListener {

    /**
     * Created in onCreate with this activity as its DataCallback; onRefreshClick calls start()
     * again to retry.
     */
    private ForwardingCallback presenter;
    /**
     * Maps each category to its subcategories. LinkedHashMap keeps insertion order, and that order
     * sets the order of entries in the result list. The lookups in this class use the category
     * objects from the categories list as keys.
     */
    private LinkedHashMap<BlogCategoryModel, ArrayList<BlogCategoryModel>> subCategoriesMap;
    /**
     * Categories in display order; categoryAdapter.getSelectedPosition() indexes into this list.
     */
    private ArrayList<BlogCategoryModel> categories;

    /**
     * Holds the incoming pre-selection until markPreSelected has applied it; applySelection then
     * rebuilds it from the ticked subcategories and sends it back.
     */
    private ArrayList<BlogCatSubCatSelectModel> alSelectedData;
    private final String tag = SelectCategoryForBlogActivity.class.getSimpleName();
    /**
     * Page name passed with the analytics events.
     */
    private String pageName = "my_blogs|Select Category|Community";

    /**
     * Builds the result before logging it, because saveSelectionString reads alSelectedData. The
     * result goes out under "PRE_SELECTED_DATA", the same key loadPreSelectedData reads, so a
     * caller can pass it back in to reopen the screen with those ticks restored.
     */
    private void applySelection() {
        buildSelectedData();
        saveSelectionString();
        Intent intent = new Intent();
        intent.putExtra("PRE_SELECTED_DATA", alSelectedData);
        setResult(100, intent);
        finish();
    }

    /**
     * Without a setResult call, Android delivers RESULT_CANCELED to the caller, so the previous
     * selection stays as it was.
     */
    private void cancelSelection() {
        finish();

    }

    /**
     * Walks the map in insertion order and copies each category's id and name plus its ticked
     * subcategories into a fresh list. For example, A with x and y ticked and B with nothing
     * ticked gives one entry, A, holding [x, y].
     */
    private void buildSelectedData() {
        alSelectedData = new ArrayList<>();
        for (Map.Entry<BlogCategoryModel, ArrayList<BlogCategoryModel>> entry : subCategoriesMap.entrySet()) {
            BlogCategoryModel categoryModel = entry.getKey();
            BlogCatSubCatSelectModel catSubCatSelectModel = new BlogCatSubCatSelectModel();
            catSubCatSelectModel.setCatId(categoryModel.getId());
            catSubCatSelectModel.setCatName(categoryModel.getName());

            ArrayList<BlogCatSubCatSelectModel> repliedSubCategories = new ArrayList<>();
            ArrayList<BlogCategoryModel> arrayList = entry.getValue();

            for (int i = 0; i < arrayList.size(); i++) {
                if (arrayList.get(i).isSelected()) {
                    BlogCatSubCatSelectModel repliedData = new BlogCatSubCatSelectModel();
                    repliedData.setCatName(arrayList.get(i).getName());
                    repliedData.setCatId(arrayList.get(i).getId());
                    repliedSubCategories.add(repliedData);
                }
            }
            // A category with no ticked subcategory is left out, so every entry in the result has
            // at least one child.
            if (repliedSubCategories.size() > 0) {
                catSubCatSelectModel.setBlogCatSubCatSelectModels(repliedSubCategories);
                alSelectedData.add(catSubCatSelectModel);
            }
        }
    }

    /**
     * Joins the selection into one tracking string: categories are separated by "#", a "|" follows
     * each category name, and subcategory names are separated by commas. A with [x, y] and B with
     * [z] gives "A|x,y#B|z". Html.fromHtml turns markup in the names into plain text. Any
     * exception is printed and nothing is sent.
     */
    private void saveSelectionString() {
        try {
            String filterTag = "";
            for (int i = 0; i < alSelectedData.size(); i++) {
                if (filterTag.equalsIgnoreCase(""))
                    filterTag += Html.fromHtml(alSelectedData.get(i).getCatName()) + "|";
                else
                    filterTag += "#" + Html.fromHtml(alSelectedData.get(i).getCatName()) + "|";
                ArrayList<BlogCatSubCatSelectModel> alSubCat = alSelectedData.get(i).getBlogCatSubCatSelectModels();
                String subCat = "";
                for (int k = 0; k < alSubCat.size(); k++) {
                    subCat += Html.fromHtml(alSubCat.get(k).getCatName()) + ",";
                }
                // Removes the trailing comma. This is safe after buildSelectedData, because every
                // entry it keeps has at least one subcategory.
                filterTag += subCat.substring(0, subCat.length() - 1);
            }
            EventTracker.trackBlogFilter(filterTag, pageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Starts categories and the map as empty collections so handlers that run before the data
     * arrives have something to iterate. A missing extra, or one that fails the cast, becomes an
     * empty pre-selection.
     */
    private void loadPreSelectedData() {
        categories = new ArrayList<>();
        subCategoriesMap = new LinkedHashMap<>();

        Intent intent = getIntent();
        if (intent != null) {
            try {
                alSelectedData = (ArrayList<BlogCatSubCatSelectModel>) intent.getSerializableExtra("PRE_SELECTED_DATA");
            } catch (Exception e) {
                e.printStackTrace();
                alSelectedData = null;
            }
        }

        if (alSelectedData == null) {
            alSelectedData = new ArrayList<>();
        }
    }


    /**
     * For each pre-selected category, finds the map key with the same id (case-insensitive) and
     * sets the selected flag on every subcategory whose id matches a pre-selected child. Entries
     * with a null or empty child list are skipped. This must run after subCategoriesMap is set and
     * before the counts are computed.
     */
    private void markPreSelected() {
        for (int j = 0; j < alSelectedData.size(); j++) {
            for (Map.Entry<BlogCategoryModel, ArrayList<BlogCategoryModel>> entry : subCategoriesMap.entrySet()) {
                BlogCategoryModel key = entry.getKey();
                BlogCatSubCatSelectModel catSubCatSelectModel = alSelectedData.get(j);
                if (catSubCatSelectModel.getCatId().equalsIgnoreCase(key.getId())) {
                    if (catSubCatSelectModel.getBlogCatSubCatSelectModels() != null && catSubCatSelectModel.getBlogCatSubCatSelectModels().size() > 0) {
                        ArrayList value = entry.getValue();
                        ArrayList<BlogCatSubCatSelectModel> preSubCategory = catSubCatSelectModel.getBlogCatSubCatSelectModels();
                        for (int i = 0; i < preSubCategory.size(); i++) {
                            for (int k = 0; k < value.size(); k++) {
                                if (preSubCategory.get(i).getCatId().equalsIgnoreCase(((BlogCategoryModel) value.get(k)).getId())) {
                                    ((BlogCategoryModel) value.get(k)).setSelected(true);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private RecyclerView categoryList;
    private RecyclerView subCategoryList;
    private BlogCategoryAdapter categoryAdapter;
    private SubCategoryAdapter subCategoryAdapter;

    /**
     * Both lists use vertical linear layouts. The adapters get this activity as the listener, so
     * taps come back through onCategorySelected and onSubCategoryChecked.
     */
    private void initViews() {
        categoryList = findViewById(ViewIds.rvBlogCategory);
        subCategoryList = findViewById(ViewIds.rvBlogSubCategory);
        findViewById(ViewIds.btnCancel).setOnClickListener(this);
        findViewById(ViewIds.btnApply).setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        LinearLayoutManager linearLayoutSubCategory = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        categoryList.setLayoutManager(linearLayoutManager);
        subCategoryList.setLayoutManager(linearLayoutSubCategory);
        categoryAdapter = new BlogCategoryAdapter(this, this);
        categoryList.setAdapter(categoryAdapter);
        subCategoryAdapter = new SubCategoryAdapter(this, this);
        subCategoryList.setAdapter(subCategoryAdapter);
    }

    /**
     * Selects only the category whose id matches (case-insensitive), deselects the rest and shows
     * the matching subcategories. If no id matches, every category is deselected and the
     * subcategory list stays as it was.
     */
    @Override
    public void onCategorySelected(String catId) {
        for (BlogCategoryModel category : categories) {
            if (category.getId().equalsIgnoreCase(catId)) {
                category.setSelected(true);
                subCategoryAdapter.setSubCategories(subCategoriesMap.get(category));
            } else {
                category.setSelected(false);
            }
        }
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Recounts the ticked items in the subcategory list currently shown and stores the count on
     * the selected category. Ticking two of five gives 2, which is also pushed to the category
     * adapter so its row can show it. A null or empty list gives 0.
     */
    @Override
    public void onSubCategoryChecked(int position) {
        int catPosition = categoryAdapter.getSelectedPosition();
        int subCatSelectCount = 0;
        ArrayList<BlogCategoryModel> items = subCategoryAdapter.getItems();
        if (items != null && items.size() > 0) {
            for (BlogCategoryModel subCategory : items) {
                if (subCategory.isSelected()) {
                    subCatSelectCount++;
                }
            }
        }

        if (subCatSelectCount > 0) {
            categories.get(catPosition).setSelectedSubCatCount(subCatSelectCount);
        } else {
            categories.get(catPosition).setSelectedSubCatCount(0);
        }
        categoryAdapter.setSubCategoryCount(catPosition, subCatSelectCount);
    }


    /**
     * Called when loading fails: swaps in the refresh screen, from which onRefreshClick retries.
     */
    @Override
    public void onError() {
        showRefreshScreen();
        dismissProgressIndicator();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v.getId() == ViewIds.btnCancel) {
            cancelSelection();
        } else if (v.getId() == ViewIds.btnApply) {
            applySelection();
        }
    }

    /**
     * Views and adapters are created before the load starts so onDataLoaded has adapters to fill.
     * With no network, the refresh screen is shown and nothing is requested.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_select_category_for_blog);

        hideNestedScroll();
        hideBottomButton();
        stopScrollingToolBar();
        addBackNavigationAndTitle(getString(StringIds.microBlogWriteYourBlog), BaseCommunityActivity.ToolbarColor.PINK);

        initViews();

        loadPreSelectedData();

        presenter = new ForwardingCallback(this);
        if (AppUtils.isNetworkConnected(this)) {
            showProgressIndicator();
            presenter.start();
        } else {
            showRefreshScreen();
        }
    }

    /**
     * Retries the load exactly as onCreate does.
     */
    @Override
    public void onRefreshClick() {
        if (AppUtils.isNetworkConnected(this)) {
            showProgressIndicator();
            presenter.start();
        } else {
            showRefreshScreen();
        }
    }

    /**
     * Repeats the selected category's tick count as onSubCategoryChecked does, but without
     * notifying the category adapter.
     */
    @Override
    public void onUserLoginStatusChange(boolean isAutoLogin, boolean isLogin, int status) {
        int catPosition = categoryAdapter.getSelectedPosition();
        int subCatSelectCount = 0;
        ArrayList<BlogCategoryModel> items = subCategoryAdapter.getItems();
        if (items != null && items.size() > 0) {
            for (BlogCategoryModel subCategory : items) {
                if (subCategory.isSelected()) {
                    subCatSelectCount++;
                }
            }
        }

        if (subCatSelectCount > 0) {
            categories.get(catPosition).setSelectedSubCatCount(subCatSelectCount);
        } else {
            categories.get(catPosition).setSelectedSubCatCount(0);
        }
    }

    /**
     * Receives the raw map and list, restores the pre-selection, selects the first category, and
     * gives every category its tick count before the adapters are filled.
     */
    @Override
    public void onDataLoaded(LinkedHashMap subCategories, ArrayList categories) {
        this.subCategoriesMap = subCategories;
        // Runs before the counting loop below, so the restored ticks are included in each
        // category's count.
        markPreSelected();
        this.categories = categories;
        if (this.categories.size() > 0) {
            this.categories.get(0).setSelected(true);
        }
        if (this.categories != null && this.categories.size() > 0
                && this.subCategoriesMap != null && this.subCategoriesMap.size() > 0) {
            for (int index = 0; index < this.categories.size(); index++) {
                // The lookup returns null when a category has no map entry, and that counts as 0.
                ArrayList<BlogCategoryModel> subCategoriesList = (ArrayList) this.subCategoriesMap.get(this.categories.get(index));
                int subCatSelectCount = 0;
                if (subCategoriesList != null && subCategoriesList.size() > 0) {
                    for (BlogCategoryModel subCategory : subCategoriesList) {
                        if (subCategory.isSelected()) {
                            subCatSelectCount++;
                        }
                    }
                }

                if (subCatSelectCount > 0) {
                    this.categories.get(index).setSelectedSubCatCount(subCatSelectCount);
                } else {
                    this.categories.get(index).setSelectedSubCatCount(0);
                }
            }
        }
        categoryAdapter.setCategories(this.categories);
        if (this.categories.size() > 0) {
            // Shows the first category's subcategories to match the default selection made above.
            subCategoryAdapter.setSubCategories(subCategoriesMap.get(this.categories.get(0)));
        }
        dismissProgressIndicator();
    }
}
