/*
 * Screen contract for group management, implemented by the screen and driven by
 * GroupsManagePresenter. Each presenter request is bracketed by showProgress and hideProgress,
 * followed by one result or error method. Results that come in pages carry the filter that was
 * requested and the server's sortHid.
 */
package app.groups.discover;

import app.config4.ShareTarget;

import java.util.ArrayList;

public interface GroupsManageView {
    void showProgress();

    void hideProgress();

    void showGroupList(ArrayList groups);

    void onGroupsError();

    void showGroupItem(ShareTarget shareTarget, String title, String subtitle, int imageId);

    /**
     * The filter is the one the caller passed to the presenter, echoed back unchanged.
     */
    void showInvites(ArrayList invites, int filter, String sortHid);

    void showMembers(ArrayList members, int filter, String sortHid);

    void showRatings(int rating1hid, int rating2hid, int rating3hid);

    void showGroupDetails(String about, String forWhom, String groupHid, String sortHids);

    void showGroupPosts(String content, int description, String images, String userHid, String attachments);

    void onInvitesError();

    void onMembersError();

    void onPostError();

    void onDeleteError();

    void onJoined(String hid, String group, String message);

    void onPostSuccess();

    void onDeleted();

    void onFailure(int responseLetterId, String message);

    void onReportSuccess(String message, String groupHid);

    void onStatusChanged(int status);

    void onCountReceived(int count);
}
