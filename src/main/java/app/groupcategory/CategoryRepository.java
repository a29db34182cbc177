/*
 * Adapts the callback-based CategoryListRequest to an Observable that either emits one model and
 * then completes, or fails with an Error.
 */
package app.groupcategory;

import valdeFen.CategoryListRequest;

import reactive.Observable;

import eltalia.parenting.network.model.group_revamp.CategoryList.GroupRevampCategoryListResultModel;

public class CategoryRepository {

    public Observable<GroupRevampCategoryListResultModel> fetchCategories(int catID, int subCatID, String gender,String subgenderid) {
        return Observable.create(emitter -> {
            // Arguments reach prepareAndSend in the reverse of fetchCategories' own order: gender,
            // subgender id, subcategory, then category.
            new CategoryListRequest(new CategoryListRequest.CategoryListCallback() {
                @Override
                public void onSuccess(GroupRevampCategoryListResultModel model) {
                    emitter.onNext(model);
                    emitter.onComplete();
                }
                @Override
                public void onFailure(String msg) {
                    // The failure message is dropped, so subscribers only see a bare Error.
                    emitter.onError(new Error());
                }
            }).prepareAndSend(gender, subgenderid, subCatID, catID);
        });
    }


}
