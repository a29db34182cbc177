package app.groups3;

import Yf.e_2;
import Yf.f_2;
import Yf.g_2;

import eltalia.parenting.network.model.group_revamp.GroupList.ValdeFenGroupListResultModel;

import valdeFen.GroupListByCategoryRequest;
import valdeFen.GroupSearchRequest;

public class GroupInteractor {
    private final String tag = "GRSelectGroupByCategoryInteractorImp";

    /**
     * The request is built and sent only inside the g_2 callback, so nothing goes out before that
     * callback runs. prepareAndSend takes categoryId, pageNo, pageSize, which is the reverse of
     * this method's order.
     */
    public e_2 getGroupsByCategory(int pageSize, int pageNo, String categoryId) {

        return e_2.f(new g_2() {
            @Override
            public void a(final f_2 emitter) {

                new GroupListByCategoryRequest(new GroupListByCategoryRequest.GroupListCallback() {
                    @Override
                    public void onSuccess(ValdeFenGroupListResultModel valdeFenGroupListResultModel) {
                        emitter.b(valdeFenGroupListResultModel);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(String message) {
                        // The failure message is dropped, so the emitter receives only a bare
                        // Error.
                        emitter.onError(new Error());
                    }
                }).prepareAndSend(categoryId, pageNo, pageSize);
            }
        });

    }

    /**
     * Same pattern as getGroupsByCategory, with name and userId passed through unchanged.
     */
    public e_2 getGroupsByName(String name, String userId) {

        return e_2.f(new g_2() {
            @Override
            public void a(final f_2 emitter) {

                new GroupSearchRequest(new GroupSearchRequest.GroupSearchCallback() {
                    @Override
                    public void onSuccess(ValdeFenGroupListResultModel valdeFenGroupListResultModel) {
                        emitter.b(valdeFenGroupListResultModel);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(String message) {
                        emitter.onError(new Error());
                    }
                }).prepareAndSend(name, userId);
            }
        });

    }


}
