/*
 * Builds BlogCategoryModel objects from a category JSON response and hands them to the listener
 * stored at construction. parseCategories reads the top-level result array and parses each
 * category's subcategories through the same parseCategory method. It reports a list of parent
 * categories plus a map from each parent to its subcategory list.
 */
package app.network.parser;

import eltalia.parenting.network.model.microblogs.BlogCategoryModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlogCategoryParser {
    private BlogCategoryListener listener;

    public BlogCategoryParser(BlogCategoryListener listener) {
        this.listener = listener;
    }

    /**
     * An element that fails to read is printed and skipped, so the returned list can be shorter
     * than the array.
     */
    private ArrayList parseSubCategories(JSONArray jsonArray) {
        ArrayList subcategories = new ArrayList();

        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                subcategories.add(parseCategory((JSONObject) jsonArray.get(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return subcategories;
    }

    public BlogCategoryModel parseCategory(JSONObject jsonObject) {
        BlogCategoryModel cat = new BlogCategoryModel();
        // A missing id defaults to the string "0", and count and parent default to 0.
        cat.setId(jsonObject.optString("id", "0"));
        cat.setCount(jsonObject.optInt("count", 0));
        cat.setDescription(jsonObject.optString("description", ""));
        cat.setLink(jsonObject.optString("link", ""));
        cat.setName(jsonObject.optString("name", ""));
        cat.setSlug(jsonObject.optString("slug", ""));
        cat.setParent(jsonObject.optInt("parent", 0));
        return cat;
    }

    public void parseCategories(JSONObject jsonObject) {

        LinkedHashMap map = new LinkedHashMap();


        ArrayList categories = new ArrayList<>();

        // Without a result key, neither callback is called.
        if (jsonObject.has("result")) {
            try {
                JSONArray jsonArray = jsonObject.getJSONArray("result");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject category = (JSONObject) jsonArray.get(i);
                    BlogCategoryModel blogCategoryModel = parseCategory(category);

                    ArrayList subcategories = new ArrayList();

                    if (category.optJSONArray("subcategories") != null) {
                        subcategories = parseSubCategories(category.optJSONArray("subcategories"));
                    }
                    // Only parents with at least one subcategory are kept, in both the list and
                    // the map. The LinkedHashMap keeps them in response order, matching the list.
                    // For example, three categories where only the second has subcategories yield
                    // one entry.
                    if (subcategories.size() > 0) {
                        categories.add(blogCategoryModel);
                        map.put(blogCategoryModel, subcategories);
                    }
                }


                listener.onLoaded(map, categories);

            } catch (JSONException e) {
                e.printStackTrace();
                // A JSONException in the outer loop aborts the whole parse, so onLoaded never
                // receives the categories read so far.
                listener.onError(e.getMessage());
            }
        }
    }

    public interface BlogCategoryListener {
        void onError(String msg);

        void onLoaded(LinkedHashMap map, ArrayList categories);
    }
}
