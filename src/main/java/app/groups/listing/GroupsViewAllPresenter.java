/*
 * Presenter for the "view all groups" screen, which fetches group data and forwards each outcome
 * to a GroupsViewAllView. fetchGroupList and fetchGroupListPage go through
 * GroupViewAllRevampHelper callbacks. Both echo the requested page number back with onListLoaded
 * so the view can place the page. loadGroupsByCategory instead subscribes to the interactor's
 * Observable and keeps the subscription's Disposable in a field. joinGroup asks JoinGroupHelper to
 * add the current user to a group and reports the list position back on success.
 */
package app.groups.listing;

import app.groups.api.GroupViewAllRevampHelper;
import app.groups.api.JoinGroupHelper;

import reactive.Observable;
import reactive.Observer;

import disposables.Disposable;

import eltalia.parenting.network.model.group_revamp.GroupList.GroupRevampGroupListResultModel;

import java.util.ArrayList;

import app.config4.UserProfileManager;

import scheduling.Schedulers;

import background.IoScheduler;

public class GroupsViewAllPresenter {

    private final String tag = "GroupsViewAllPresenterImp";
    private GroupsViewAllView view;
    /**
     * Holds the Disposable of the latest loadGroupsByCategory subscription. Each call overwrites
     * the previous one.
     */
    private Disposable disposable;
    private GroupSelectByCategoryInteractor interactor;

    public GroupsViewAllPresenter(GroupsViewAllView view, GroupSelectByCategoryInteractor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    /**
     * pageNo is final so the callback can hand it back unchanged. For example, a request for page
     * 3 arrives at the view as onListLoaded(list, 3).
     */
    public void fetchGroupList(int categoryId, final int pageNo, String sortedBy) {
        GroupViewAllRevampHelper groupViewAllRevampHelper =
                new GroupViewAllRevampHelper(
                        new GroupViewAllRevampHelper.GroupViewAllRevampCallback() {

                            @Override
                            public void onSuccess(ArrayList groupList) {
                                for (int i = 0; i < groupList.size(); i++) {
                                }
                                view.onListLoaded(
                                        groupList,
                                        pageNo);
                            }

                            @Override
                            public void onError(String error) {
                                view.onListError();
                            }
                        });
        // Loads by category id. The trailing true is passed to loadByCategory as it stands.
        groupViewAllRevampHelper.loadByCategory(categoryId, pageNo, sortedBy, true);
    }

    public void loadGroupsByCategory(String id, String name) {
        // Each call gets a fresh Observable, and so sends a new search request when it is
        // subscribed.
        Observable observable = interactor.fetchGroupsByCategory(id, name);
        Observer observer =
                new Observer() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeping d lets the presenter hold on to the subscription after
                        // loadGroupsByCategory returns.
                        GroupsViewAllPresenter.this.disposable = d;
                    }

                    @Override
                    public void onNext(Object value) {
                        // The cast relies on fetchGroupsByCategory emitting only
                        // GroupRevampGroupListResultModel values.
                        handleGroupsResult((GroupRevampGroupListResultModel) value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the success path calls hideProgress. On error the view gets
                        // onGroupsError alone.
                        view.onGroupsError();
                    }

                    @Override
                    public void onComplete() {}

                    public void handleGroupsResult(GroupRevampGroupListResultModel response) {
                        // The progress indicator is hidden before the data arrives, so the view
                        // shows the result without the spinner.
                        view.hideProgress();
                        view.onGroupsLoaded(response);
                    }
                };
        // subscribeOn puts the request's subscribe work on IoScheduler.io(). observeOn delivers
        // onNext and onError on Schedulers.getScheduler().
        observable.observeOn(Schedulers.getScheduler()).subscribeOn(IoScheduler.io()).subscribe(observer);
    }

    /**
     * Same flow as fetchGroupList, but it selects by type id and passes an explicit page size to
     * loadByType.
     */
    public void fetchGroupListPage(
            int typeId, final int pageNo, String sortedBy, int pageSize) {
        GroupViewAllRevampHelper groupViewAllRevampHelper =
                new GroupViewAllRevampHelper(
                        new GroupViewAllRevampHelper.GroupViewAllRevampCallback() {
                            @Override
                            public void onSuccess(ArrayList groupList) {
                                view.onListLoaded(groupList, pageNo);
                            }

                            @Override
                            public void onError(String error) {
                                view.onListError();
                            }
                        });
        groupViewAllRevampHelper.loadByType(typeId, pageNo, sortedBy, pageSize);
    }

    /**
     * position and groupType are not sent by this presenter. They are only echoed to onGroupJoined
     * so the view can update the matching row. onError is empty, so a failed join produces no view
     * callback.
     */
    public void joinGroup(
            final int position, final String groupId, final String groupType) {
        JoinGroupHelper helper =
                new JoinGroupHelper(
                        new JoinGroupHelper.JoinGroupListener() {
                            @Override
                            public void onJoined(String groupName) {
                                view.onGroupJoined(position, groupId, groupType, groupName);
                            }

                            @Override
                            public void onError() {}
                        });

        // The user id is read from UserProfileManager at the moment of the call.
        helper.updateMembership(
                UserProfileManager.getInstance().getUserId(),
                groupId,
                groupType,
                JoinGroupHelper.MembershipAction.JOIN);
    }
}
