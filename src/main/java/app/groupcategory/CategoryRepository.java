package app.groupcategory;

import valdeFen.CategoryListRequest;

import Yf.e_2;

import eltalia.parenting.network.model.group_revamp.CategoryList.ValdeFenCategoryListResultModel;

public class CategoryRepository {

    /**
     * Arguments reach prepareAndSend in reverse order: gender, subgenderid, subCatID, then catID.
     */
    public e_2<ValdeFenCategoryListResultModel> fetchCategories(int catID, int subCatID, String gender,String subgenderid) {
        return e_2.f(emitter -> {
            new CategoryListRequest(new CategoryListRequest.CategoryListCallback() {
                @Override
                public void onSuccess(ValdeFenCategoryListResultModel model) {
                    emitter.b(model);
                    emitter.onComplete();
                }
                @Override
                public void onFailure(String msg) {
                    // The failure text in msg is not passed on, so observers receive an Error with
                    // no message.
                    emitter.onError(new Error());
                }
            }).prepareAndSend(gender, subgenderid, subCatID, catID);
        });
    }


}
