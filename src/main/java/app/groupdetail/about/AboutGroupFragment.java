/*
 * Shows a group's about text as a one-item list and handles the leave, delete and share actions
 * that the list's adapter reports back through onResult. Values stored by newInstance are read
 * into fields in onCreate, the presenter is made in onCreateView, and onViewCreated builds the
 * adapter from those fields and the host's joined status. An action goes through a network check
 * and usually a confirm dialog before the presenter is called; the presenter answers through the
 * GroupActionView callbacks, which update the host screen. Nearly every method casts the host
 * activity to ActivityGroupDetail, so the fragment must be hosted there.
 */
package app.groupdetail.about;

import model.ShareModel;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.config4.CommunityUrls;
import app.config4.GroupAction;
import app.config4.GroupMembership;
import app.group.GroupActionPresenter;
import app.group.GroupActionView;
import app.poll.listener.PollResultListener;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import community.groups.GroupAboutAdapter;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.parenting.app.groups.activitygroupdetail.ActivityGroupDetail;
import eltalia.parenting.app.quiz.ConfirmDialog;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.groups.ModelGroupData;

import java.util.ArrayList;

public class AboutGroupFragment extends Fragment implements PollResultListener, GroupActionView {

    private final String tag = "FragmentAboutGroupDetail";

    private String aboutText;
    private String groupId;
    private String categoryId;
    private String createdDate;


    private RecyclerView aboutRecycler;
    private GroupAboutAdapter adapter;
    private GroupActionPresenter presenter;
    /**
     * Section name sent with the delete-group tracking events; it is public, so a caller may
     * replace it before those events fire.
     */
    public String analyticsSection = "Groups|Group Page|Community";


    /**
     * Stores the four values under the keys that readArguments reads back; readArguments calls
     * getArguments() with no null check, so the fragment should be created through this method.
     */
    public static AboutGroupFragment newInstance(final String aboutText, final String groupId, final String categoryId, final String createdDate) {
        AboutGroupFragment fragment = new AboutGroupFragment();
        Bundle args = new Bundle();
        args.putString("key_about_text", aboutText);
        args.putString("key_group_id", groupId);
        args.putString("key_group_cat_id", categoryId);
        args.putString("key_group_created_date", createdDate);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A field is set only when its key is present, and getString with a default turns a stored
     * null into "", so newInstance(null, "g9", ...) leaves aboutText as "" and groupId as "g9".
     */
    private void readArguments() {
        if (getArguments().containsKey("key_about_text"))
            aboutText = getArguments().getString("key_about_text", "");
        if (getArguments().containsKey("key_group_id")) {
            groupId = getArguments().getString("key_group_id", "");
        }
        if (getArguments().containsKey("key_group_cat_id")) {
            categoryId = getArguments().getString("key_group_cat_id", "");
        }
        if (getArguments().containsKey("key_group_created_date")) {
            createdDate = getArguments().getString("key_group_created_date", "");
        }
    }

    private void setupViews() {
    }

    /**
     * Builds the share text as a localized prefix, the category name and a suffix, then a newline
     * and a link of share base URL + encoded category id + "/" + encoded group name + "-" + group
     * id. Nothing happens when the host has no group data.
     */
    private void shareGroup(String imageLink) {
        if (((ActivityGroupDetail) getActivity()).getGroupData() != null) {
            // A null link is turned into "" so the equalsIgnoreCase check further down cannot
            // throw, and a thumbnail is set only for a non-empty link.
            if (imageLink == null) {
                imageLink = "";
            }

            String shareContent = getResources().getString(StringIds.comm_groups_sharegroup) + ((ActivityGroupDetail) getActivity()).getGroupData().getCategoryName() + getResources().getString(StringIds.comm_groups_onFirstcrygroup)
                    + "\n" + CommunityUrls.getInstance().getGroupShareUrl() + AppUtils.urlEncode(((ActivityGroupDetail) getActivity()).getGroupData().getCategoryId())
                    + "/" + AppUtils.urlEncode(((ActivityGroupDetail) getActivity()).getGroupData().getGroupName()) + "-" + ((ActivityGroupDetail) getActivity()).getGroupData().getGroupId();
            // Progress is hidden before the share sheet opens, so no spinner stays on screen
            // behind it.
            hideProgress();
            ShareModel shareModel = new ShareModel(28, shareContent, "");
            shareModel.setGroupId(((ActivityGroupDetail) getActivity()).getGroupData().getGroupId());
            shareModel.setGroupName(((ActivityGroupDetail) getActivity()).getGroupData().getGroupName());
            shareModel.setGroupCatagoryName(((ActivityGroupDetail) getActivity()).getGroupData().getCategoryName());
            shareModel.setGroupCatagoryId(((ActivityGroupDetail) getActivity()).getGroupData().getCategoryId());
            shareModel.setPollsThumbNailUri(getResources().getString(StringIds.comm_groups_sharegroup));
            shareModel.setExtraText("");
            shareModel.setBoutiqueShortDescription("page_type-Groups-Group Page|About");

            if (!imageLink.equalsIgnoreCase("")) {
                shareModel.setThumbnailLink(imageLink);
            }

            IntentUtils.openShare(this.getActivity(), shareModel);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViews();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate so aboutText and createdDate are filled before onViewCreated hands them
        // to the adapter.
        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_group_detail_about, container, false);
        // The presenter reports its results back to this fragment through the GroupActionView
        // methods below.
        presenter = new GroupActionPresenter(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        aboutRecycler = (RecyclerView) view.findViewById(ViewIds.rvGroupsAbout);
        aboutRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list always has exactly one item, the about text, which is "" or null when the
        // argument was absent.
        ArrayList<String> items = new ArrayList<>();
        items.add(aboutText);

        // Joined status is stored as an enum ordinal, so it is compared with JOINED.ordinal(); the
        // adapter's flag is true only for a joined member.
        if (((ActivityGroupDetail) getActivity()).getJoinedStatus() == GroupMembership.JOINED.ordinal()) {
            adapter = new GroupAboutAdapter(items, true, createdDate, this);
        } else {
            adapter = new GroupAboutAdapter(items, false, createdDate, this);
        }
        aboutRecycler.setAdapter(adapter);
        // Group data is handed over after setAdapter and may be null if the host has not loaded it
        // yet.
        adapter.setGroupData(((ActivityGroupDetail) getActivity()).getGroupData());
    }

    @Override
    public void onGroupDeleted() {
        // RESULT_OK is set before either branch, so the calling screen learns of the deletion
        // whether this screen closes or refreshes.
        getActivity().setResult(Activity.RESULT_OK);
        ModelGroupData groupData = ((ActivityGroupDetail) getActivity()).getGroupData();
        if (groupData != null) {
            // A group with fewer than 6 total activities closes the screen; otherwise a toast is
            // shown and the host reloads the group.
            if (groupData.getTotalActivityCount() < 6L) {
                getActivity().onBackPressed();
            } else {
                Toast.makeText(getContext(), StringIds.comm_groups_deleted_success_msg, Toast.LENGTH_LONG).show();
                ((ActivityGroupDetail) getActivity()).onRefreshClick();
            }
        } else {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onGroupLeft() {

    }

    @Override
    public void onResult(GroupAction groupAction) {
        // Each action checks the network first; when offline only the no-connection dialog is
        // shown and the presenter is not called.
        if (groupAction == GroupAction.LEAVE_GROUP) {
            if (AppUtils.isNetworkConnected(getActivity())) {
                // Leaving is offered only to a joined member; an admin sees a different confirm
                // message from a regular member.
                if (getActivity() instanceof ActivityGroupDetail && ((ActivityGroupDetail) getActivity()).getJoinedStatus() == GroupMembership.JOINED.ordinal()) {
                    String message;
                    if (((ActivityGroupDetail) getActivity()).getGroupData().getMemberStatus() == ModelGroupData.UserType.ADMIN)
                        message = getString(StringIds.comm_groups_give_admin_prev_leave_group) + " " + ((ActivityGroupDetail) getActivity()).getGroupData().getGroupName();
                    else
                        message = getString(StringIds.comm_groups_do_you_want_to_leave_group) + " " + ((ActivityGroupDetail) getActivity()).getGroupData().getGroupName() + " " + getString(StringIds.comm_groups_and_miss_on_conversation);
                    ConfirmDialog.showConfirmDialog(getContext(),
                            message, getString(StringIds.leaveGroup), getString(StringIds.cancel), new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // Uses the ids from the fragment arguments, not from the
                                    // host's group data.
                                    presenter.leaveGroup(groupId, categoryId);
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                }
            } else {
                DialogUtils.showNoConnectionDialog(getActivity());
            }
        } else if (groupAction == GroupAction.DELETE_GROUP) {
            if (AppUtils.isNetworkConnected(getActivity())) {
                if (getActivity() instanceof ActivityGroupDetail) {
                    // The confirm dialog appears only for an admin of an ACTIVE group; other users
                    // get no dialog, but the click is still tracked below.
                    if (((ActivityGroupDetail) getActivity()).getGroupData().getMemberStatus() == ModelGroupData.UserType.ADMIN && ((ActivityGroupDetail) getActivity()).getGroupData().getGroupStatus() == ModelGroupData.GroupStatus.ACTIVE) {
                        String message = getString(StringIds.comm_groups_give_admin_prev_delete_group) + " " + ((ActivityGroupDetail) getActivity()).getGroupData().getGroupName();
                        ConfirmDialog.showConfirmDialog(getContext(),
                                message, getString(StringIds.deleteCamelcase), getString(StringIds.cancel), new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        presenter.deleteGroup(groupId, "1");
                                        try {
                                            // A tracking failure is printed and swallowed so it
                                            // cannot undo the delete request sent just before.
                                            EventTracker.trackGroupPage("Delete Group Confirm", analyticsSection);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                    }
                    // Runs whenever the host is ActivityGroupDetail and the device is online,
                    // whether or not the dialog was shown.
                    try {
                        EventTracker.trackGroupPage("Delete Group Click", analyticsSection);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                DialogUtils.showNoConnectionDialog(getActivity());
            }
        } else if (groupAction == GroupAction.SHARE_ABOUT_TXT) {
            if (AppUtils.isNetworkConnected(getActivity())) {
                ModelGroupData groupData = ((ActivityGroupDetail) getActivity()).getGroupData();
                // With no group data, null is passed and shareGroup then does nothing, because it
                // checks the group data again itself.
                shareGroup(groupData != null ? groupData.getGroupImage() : null);
            } else {
                DialogUtils.showNoConnectionDialog(getActivity());
            }
        }
    }

    /**
     * Switches the adapter to its active state; showLeaveError sets it back to inactive.
     */
    public void enableLoading() {
        adapter.setActive(true);
    }

    @Override
    public void showLeaveError(String message) {

        try {
            // Tracking sits in a try block that swallows any exception, so a tracking failure does
            // not stop the steps that follow.
            EventTracker.trackGroupPage("Leave Group", ((ActivityGroupDetail) getActivity()).pageName);

            AnalyticsEvents2.trackLeaveGroup(getActivity(),
                    ((ActivityGroupDetail) getActivity()).getGroupData().getGroupName(),
                    ((ActivityGroupDetail) getActivity()).getGroupData().getCategoryName(),
                    ((ActivityGroupDetail) getActivity()).getGroupData().getGroupId(),
                    ((ActivityGroupDetail) getActivity()).getGroupData().getPostCount(),
                    ((ActivityGroupDetail) getActivity()).getGroupData().getMemberCount(),
                    ((ActivityGroupDetail) getActivity()).getGroupData().getViewsCount());
        } catch (Exception e) {

        }

        // After a leave, the host is told its join status changed to LEAVE along with the given
        // message, the adapter goes inactive, RESULT_OK is set and the screen closes.
        Toast.makeText(getActivity(), getResources().getString(StringIds.comm_groups_leave) + " " + ((ActivityGroupDetail) getActivity()).getGroupData().getGroupName(), Toast.LENGTH_SHORT).show();
        ((ActivityGroupDetail) getActivity()).setJoinStatusChanged(true);
        ((ActivityGroupDetail) getActivity()).setJoinedStatus(GroupMembership.LEAVE.ordinal(), message);
        adapter.setActive(false);
        this.getActivity().setResult(Activity.RESULT_OK);
        ((ActivityGroupDetail) getActivity()).onBackPressed();
    }

    @Override
    public void showProgress() {
        ((ActivityGroupDetail) getActivity()).showProgress();
    }

    @Override
    public void showDeleteError() {

    }

    @Override
    public void hideProgress() {
        // Exceptions are printed and swallowed, so a null or non-ActivityGroupDetail host during a
        // late callback does not crash the app.
        try {
            ((ActivityGroupDetail) getActivity()).hideProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
