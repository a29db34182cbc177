/*
 * Holds one question of a bot message as plain fields with getters and setters. productList and
 * filterList are raw ArrayLists, so their element type is decided by whoever fills them, and
 * isShowProducts turns the nullable Boolean flag into a plain boolean.
 */
package chatmodel;

import java.util.ArrayList;

/**
 * One question inside a chatbot message: its text, the options the user can pick, the filter it applies, or the
 * products it shows.
 */
public class ChatSubQuestion {
    private String title;
    private String description;
    /**
     * Boxed so it can be absent; a null flag reads as false through isShowProducts.
     */
    private Boolean showProducts;
    private ArrayList<String> optionList;
    /**
     * Raw list: each element read from it needs a cast chosen by the caller, and a wrong cast only
     * fails at run time with ClassCastException.
     */
    private ArrayList productList;
    private ArrayList filterList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Gives false for both null and FALSE, and true only for TRUE; the null check runs before
     * unboxing, so an unset flag does not throw NullPointerException.
     */
    public boolean isShowProducts() {
        return showProducts != null && showProducts;
    }

    public void setShowProducts(Boolean showProducts) {
        this.showProducts = showProducts;
    }

    public ArrayList<String> getOptionList() {
        return optionList;
    }

    public void setOptionList(ArrayList<String> optionList) {
        this.optionList = optionList;
    }

    public ArrayList getProductList() {
        return productList;
    }

    public void setProductList(ArrayList productList) {
        this.productList = productList;
    }

    public ArrayList getFilterList() {
        return filterList;
    }

    public void setFilterList(ArrayList filterList) {
        this.filterList = filterList;
    }
}
