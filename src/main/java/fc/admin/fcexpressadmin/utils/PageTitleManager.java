/*
 * Caches two server JSON documents, brand titles and subcategory listing configuration, in the
 * PageTitleData table keyed by ptype. It parses them into static fields shared by every instance.
 * The refresh methods choose between fetching through PageTitlePresenter and parsing the stored
 * copy: brands refetch when the configured brand version rises, and subcategories refetch when
 * their saved timestamp is over 12 hours old. Presenter callbacks arrive in onBrandsLoaded and
 * onSubcategoriesLoaded, which record a timestamp, insert or update the row, and then reparse it.
 */
package fc.admin.fcexpressadmin.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import shopping.BrandInfo;
import shopping.ProductSearchResult;

import app.config4.AppConfig;
import app.config4.ServiceFactory;

import app.pagetitle.PageTitlePresenter;

import storage.DatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PageTitleManager implements PageTitlePresenter.PageTitleListener {
    Context context;
    PageTitlePresenter updateHelper;
    /**
     * Static: the parsed brand list, set by parseBrandList and checked by refreshBrandsIfNeeded to
     * avoid reparsing. Null means it has not been parsed yet or there was nothing to parse.
     */
    public static ArrayList cachedBrandList;
    /**
     * Static: the ProductSearchResult parsed from the subcategory JSON.
     * refreshSubcategoriesIfNeeded parses the stored copy only while this is null.
     */
    public static ProductSearchResult cachedBrands;

    public PageTitleManager(Context context) {
        this.context = context;
        // Passes this as the listener, so the presenter's load results come back through the three
        // PageTitleListener methods below.
        updateHelper = new PageTitlePresenter(this);
    }

    @Override
    public void onBrandsLoaded(JSONObject response) {
        markBrandUpdated();
        saveBrandJson(response);
        // Storing the current configured version makes refreshBrandsIfNeeded treat the cache as
        // current until AppConfig reports a higher brand version.
        int seqLogicVersion = AppConfig.getInstance().getPageTitleBrandVersion();
        ServiceFactory.getLocalPreferences().putInt("ListingPageTitleAndFilterSeqLogic", "APPPERSI_PAGE_TITLE_BARND_VERSION", seqLogicVersion);
    }

    @Override
    public void onSubcategoriesLoaded(JSONObject response) {
        markSubcategoryUpdated();
        saveSubcategoryJson(response);
    }

    /**
     * Does nothing, so a failed load leaves the stored JSON, timestamps and brand version as they
     * were, and the next refresh call fetches again.
     */
    @Override
    public void onPageTitleError(String message, int code) {

    }

    /**
     * With no stored JSON this always fetches. Otherwise the saved timestamp decides: 13 hours old
     * fetches again, 5 hours old with cachedBrands null parses the stored copy, and a timestamp of
     * -1 skips the age check.
     */
    public void refreshSubcategoriesIfNeeded() {
        String json = loadSubcategoryJson();
        if (json == null) {
            fetchSubcategoryTitles();
        } else {
            long lastUpdate = getBrandLastUpdate();
            if (lastUpdate != -1 && AppUtils.hoursSince(lastUpdate) > 12) {
                fetchSubcategoryTitles();
            } else if (cachedBrands == null) {
                parseSubcategoryData(json);
            }
        }
    }

    private void fetchSubcategoryTitles() {
        updateHelper.loadSubcategories();
    }

    private void markSubcategoryUpdated() {
        AppUtils.saveLongPref(context, "TITLE_UPDATE_LAST_DATE_FOR_SUBCAT", System.currentTimeMillis());
    }

    private void markBrandUpdated() {
        AppUtils.saveLongPref(context, "TITLE_UPDATE_LAST_DATE_FOR_BRAND", System.currentTimeMillis());
    }

    /**
     * Returns the pdata of the last row whose ptype is Subcategory, or null if the database cannot
     * be acquired or no row matches. saveSubcategoryJson inserts only when this returns null, so
     * normally there is a single row.
     */
    private String loadSubcategoryJson() {
        DatabaseHelper dbHelper = new DatabaseHelper();
        SQLiteDatabase db = dbHelper.acquire();
        String jsonData = null;
        Cursor cursor = null;

        if (db == null) {
            return jsonData;
        }

        cursor = dbHelper.query(db, "PageTitleData", null, "ptype=?", new String[]{"Subcategory"}, null, null, null);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    jsonData = cursor.getString(cursor.getColumnIndex("pdata"));
                    cursor.moveToNext();

                } while (!cursor.isAfterLast());
            }
            dbHelper.release(db);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return jsonData;
    }

    /**
     * Returns null for an empty string rather than an empty array; "a,b" gives [a, b].
     */
    private String[] splitSequence(String input) {
        if (input.length() > 0) {
            return input.split(",");
        }
        return null;
    }


    /**
     * Returns null when jsonString is not valid JSON. Keys that are missing keep the defaults:
     * empty templates and strings, filterAfterGrid 16 and filterAfterList 8.
     */
    public ProductSearchResult parseSubcategoryConfig(String jsonString) {
        HashMap<String, String> subcategoryMap;
        HashMap<String, String[]> filterSequenceMap;
        HashMap<String, String> comboPackMap;
        String listTemplate;
        String gridTemplate;
        String singleTemplate;
        String swatchPath = "";
        String globalFilters = "";
        int filterAfterGrid = 16;
        int filterAfterList = 8;
        String filterHideList = "";
        JSONArray comboJsonArray;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONObject subcategoryObject = jsonObject.optJSONObject("subcategorys");
            JSONArray subcategoryArray;
            comboJsonArray = jsonObject.optJSONArray("combopacklist");
            subcategoryMap = new HashMap<>();
            filterSequenceMap = new HashMap<>();
            comboPackMap = new HashMap<>();
            listTemplate = "";
            gridTemplate = "";
            singleTemplate = "";
            // Without subcategory data only the combo pack list is read; the rest keeps its defaults.
            if (subcategoryObject != null && subcategoryObject.length() > 0) {

                // Maps each subcategory id to its h1 title; a repeated id keeps the last title.
                if (!subcategoryObject.isNull("subcategory")) {
                    subcategoryArray = subcategoryObject.optJSONArray("subcategory");
                    if (subcategoryArray != null) {
                        for (int i = 0; i < subcategoryArray.length(); i++) {
                            JSONObject entry = subcategoryArray.optJSONObject(i);
                            String id = entry.optString("id");
                            String title = entry.optString("h1");
                            subcategoryMap.put(id, title);
                        }
                    }
                }


                // Maps each sid to its seq split on commas; an empty seq is stored as a null array
                // through splitSequence.
                if (!subcategoryObject.isNull("filtersequence")) {
                    subcategoryArray = subcategoryObject.optJSONArray("filtersequence");
                    for (int i = 0; i < subcategoryArray.length(); i++) {
                        JSONObject filterObj = subcategoryArray.optJSONObject(i);
                        String id = filterObj.optString("sid");
                        String seq = filterObj.optString("seq");
                        filterSequenceMap.put(id, splitSequence(seq));
                    }
                }


                if (!subcategoryObject.isNull("list")) {
                    listTemplate = subcategoryObject.optString("list");
                }
                if (!subcategoryObject.isNull("grid")) {
                    gridTemplate = subcategoryObject.optString("grid");
                }
                if (!subcategoryObject.isNull("single")) {
                    singleTemplate = subcategoryObject.optString("single");
                }


                if (!subcategoryObject.isNull("colorSwatchesSubcategory")) {
                    swatchPath = subcategoryObject.optString("colorSwatchesSubcategory");
                }
                if (!subcategoryObject.isNull("filterNotToDisplayOnListing")) {
                    filterHideList = subcategoryObject.optString("filterNotToDisplayOnListing");
                }
                if (!subcategoryObject.isNull("globalFiltersForListing")) {
                    globalFilters = subcategoryObject.optString("globalFiltersForListing");
                }


                try {

                    // optInt returns 0 for a value that is not a number, so a non-numeric count
                    // becomes 0 rather than keeping the default of 16; the list count below
                    // behaves the same way.
                    if (!subcategoryObject.isNull("filterAppearAfterGridProductCount")) {
                        filterAfterGrid = subcategoryObject.optInt("filterAppearAfterGridProductCount");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


                try {
                    if (!subcategoryObject.isNull("filterAppearAfterListProductCount")) {
                        filterAfterList = subcategoryObject.optInt("filterAppearAfterListProductCount");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        // The combo pack list is read even when subcategorys is absent, mapping each id to its h1
        // title.
        if (comboJsonArray != null && comboJsonArray.length() > 0) {

            for (int index = 0; index < comboJsonArray.length(); index++) {
                JSONObject comboObj = comboJsonArray.optJSONObject(index);
                comboPackMap.put(comboObj.optString("id"), comboObj.optString("h1"));
            }

        }
        return new ProductSearchResult(subcategoryMap, filterSequenceMap, comboPackMap, listTemplate, gridTemplate, singleTemplate, swatchPath, filterHideList, globalFilters, filterAfterGrid, filterAfterList);
    }

    /**
     * Brands have no age check, unlike subcategories. A stored version below the configured one,
     * for example 3 against 4, fetches. An equal or higher version uses the stored JSON and
     * fetches only if none is stored. The stored version defaults to 0, so a first run fetches
     * whenever the configured version is positive.
     */
    public void refreshBrandsIfNeeded() {

        int cachedBrandVersion = ServiceFactory.getLocalPreferences().getInt("ListingPageTitleAndFilterSeqLogic", "APPPERSI_PAGE_TITLE_BARND_VERSION", 0);
        int serverBrandVersion = AppConfig.getInstance().getPageTitleBrandVersion();
        if (cachedBrandVersion < serverBrandVersion) {

            fetchBrandTitles();
        } else {

            String cachedJson = loadBrandJson();
            if (cachedJson == null) {
                fetchBrandTitles();
            }
            // Parses the stored copy only while cachedBrandList is still null, so it happens at
            // most once while the field stays set.
            if (cachedBrandList == null && cachedJson != null) {
                parseBrandList(cachedJson);
            }
        }
    }

    private void fetchBrandTitles() {


        updateHelper.loadBrands();
    }

    /**
     * Reads the timestamp written by markSubcategoryUpdated, which is the value
     * refreshSubcategoriesIfNeeded checks for age.
     */
    private long getBrandLastUpdate() {
        return AppUtils.getLongPref(context, "TITLE_UPDATE_LAST_DATE_FOR_SUBCAT");
    }

    /**
     * Uses the same last-row read as loadSubcategoryJson, for ptype brand.
     */
    private String loadBrandJson() {
        DatabaseHelper dbHelper = new DatabaseHelper();
        SQLiteDatabase db = dbHelper.acquire();
        String jsonData = null;
        Cursor cursor = dbHelper.query(db, "PageTitleData", null, "ptype=?", new String[]{"brand"}, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                jsonData = cursor.getString(cursor.getColumnIndex("pdata"));
                cursor.moveToNext();
            } while (!cursor.isAfterLast());
        }
        try {
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbHelper.release(db);
        return jsonData;
    }

    /**
     * Inserts a brand row when none is stored and otherwise updates the existing one. It reparses
     * only if the write did not return -1, so cachedBrandList matches what was written.
     */
    private void saveBrandJson(JSONObject jsonObject) {
        DatabaseHelper dbHelper = new DatabaseHelper();
        ContentValues values = new ContentValues();
        String existing = loadBrandJson();
        if (existing == null) {
            values.put("ptype", "brand");
            values.put("pdata", jsonObject.toString());
            long inserted = dbHelper.insertRow("PageTitleData", values);
            if (inserted != -1) {
                parseBrandList(jsonObject.toString());
            }
        } else {
            values.put("pdata", jsonObject.toString());
            int updated = dbHelper.update("PageTitleData", values, "ptype=?", new String[]{"brand"});
            if (updated != -1) {
                parseBrandList(jsonObject.toString());
            }
        }
    }

    private void parseBrandList(String jsonString) {
        cachedBrandList = parseBrands(jsonString);
    }

    /**
     * Returns null when brands or its brand array is missing, or when the array is empty, because
     * the list is created only on the first element. A missing brandid or catid defaults to "0";
     * for example {"brands":{"brand":[{"h1":"X","brandid":"12"}]}} gives one BrandInfo("X", "12",
     * "0").
     */
    private ArrayList parseBrands(String jsonString) {
        ArrayList brandList = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONObject brandsObject = jsonObject.optJSONObject("brands");
            if (brandsObject == null) return null;
            if (!brandsObject.isNull("brand")) {
                JSONArray brandArray = brandsObject.optJSONArray("brand");
                if (brandArray == null) return null;
                for (int i = 0; i < brandArray.length(); i++) {
                    if (brandList == null) brandList = new ArrayList();
                    JSONObject brandObj = brandArray.optJSONObject(i);
                    String title = brandObj.optString("h1");
                    String brandId = brandObj.optString("brandid", "0");
                    String catId = brandObj.optString("catid", "0");
                    // Each non-empty id is parsed only as a check. A non-numeric one throws
                    // NumberFormatException, which is not a JSONException and so propagates out of
                    // this method.
                    if (!brandId.equalsIgnoreCase("")) {
                        Integer.parseInt(brandId);
                    }
                    if (!catId.equalsIgnoreCase("")) {
                        Integer.parseInt(catId);
                    }
                    brandList.add(new BrandInfo(title, brandId, catId));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return brandList;
    }

    private void parseSubcategoryData(String jsonString) {
        cachedBrands = parseSubcategoryConfig(jsonString);
    }

    /**
     * Mirrors saveBrandJson for ptype Subcategory, reparsing into cachedBrands after an insert or
     * update that did not return -1.
     */
    private void saveSubcategoryJson(JSONObject jsonObject) {
        DatabaseHelper dbHelper = new DatabaseHelper();
        ContentValues values = new ContentValues();
        String existing = loadSubcategoryJson();
        if (existing == null) {
            values.put("ptype", "Subcategory");
            values.put("pdata", jsonObject.toString());
            long inserted = dbHelper.insertRow("PageTitleData", values);
            if (inserted != -1) {
                parseSubcategoryData(jsonObject.toString());
            }
        } else {
            values.put("pdata", jsonObject.toString());
            int updated = dbHelper.update("PageTitleData", values, "ptype=?", new String[]{"Subcategory"});
            if (updated != -1) {
                parseSubcategoryData(jsonObject.toString());
            }
        }
    }
}
