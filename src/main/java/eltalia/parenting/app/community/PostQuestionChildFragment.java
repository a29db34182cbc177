/*
 * Lets the user choose whether a question concerns one of their children or themselves, then
 * passes that choice to the host. The host context is cast to SubmitListener, ChildSelectView,
 * BaseCommunityActivity and MyProfileActivity, so it must be all four. onCreateView builds the
 * list from the profile, adds a self entry and requests action counts. The reply or error callback
 * then shows the list. onResume installs the bottom button, which reads the selection from the
 * same list and calls onSubmit.
 */
package eltalia.parenting.app.community;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.community.expert.UserActionCountRequestHelper;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.session3.CommunityHeaderManager;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.commonlibrary.network.model.UserDetailsModel2;
import eltalia.parenting.network.model.ChildAgeDescriptionModel;
import eltalia.parenting.network.model.UserActionCountModel;

import java.util.ArrayList;

public class PostQuestionChildFragment extends Fragment implements UserActionCountRequestHelper.UserActionCountListener {

    public RecyclerView childListView;
    private Context context;
    private ChildSelectView callback;
    private ArrayList childList;
    private RobotoTextView questionView;
    private SubmitListener submitListener;
    private String questionText;
    private Recipient selectedRecipient;
    /**
     * Name given to the appended self entry.
     */
    public final String selfLabel = "Myself";


    /**
     * The fragment must be built here, since onCreateView reads the question text from the
     * arguments without a null check.
     */
    public static PostQuestionChildFragment newInstance(String questionText) {
        PostQuestionChildFragment fragment = new PostQuestionChildFragment();
        Bundle args = new Bundle();
        args.putString("QUESTIONTEXT", questionText);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a fresh adapter each time it runs. tempList holds the same model objects as
     * childList, so selection state set on a shown entry is what the submit loop reads. Expected
     * children stay in childList but are not shown.
     */
    private void populateChildList() {

        ArrayList tempList = new ArrayList();
        if (childList != null) {
            for (int i = 0; i < childList.size(); i++) {
                if (!((ChildDetailsModel2) childList.get(i)).isExpected())
                    tempList.add((ChildDetailsModel2) childList.get(i));
            }
        }
        CommunityChildListAdapter childAdapter = new CommunityChildListAdapter(getActivity(), tempList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        childListView.setLayoutManager(layoutManager);
        childListView.setAdapter(childAdapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onAttach normally sets context; getActivity is the fallback.
        if (context == null)
            context = getActivity();

        submitListener = (SubmitListener) context;
        questionText = getArguments().getString("QUESTIONTEXT", "");

        View rootView = inflater.inflate(LayoutIds.fragment_my_profile_select_child, container, false);
        childListView = (RecyclerView) rootView.findViewById(ViewIds.rvChildList);
        questionView = (RobotoTextView) rootView.findViewById(ViewIds.tvQuestion);
        // The question text goes through Html.fromHtml after a grey "Q." prefix, so any markup in
        // it is rendered rather than shown literally.
        questionView.setText(Html.fromHtml("<font color=#9E9E9E> Q. </font> " + questionText));
        callback = (ChildSelectView) context;
        UserDetailsModel2 userDetailsModel = callback.getProfileDetails();
        // A copy, so the self entry below never reaches the shared profile's child list.
        childList = new ArrayList(userDetailsModel.getChildDetailsList());

        UserActionCountRequestHelper helper = new UserActionCountRequestHelper(this);

        // The user's own entry is appended as the last item of the list
        ChildDetailsModel2 selfChildModel = new ChildDetailsModel2();
        selfChildModel.setChildName(selfLabel);
        selfChildModel.setGender(userDetailsModel.getPersonalDetails().getSex());
        selfChildModel.setChildPhoto(userDetailsModel.getPersonalDetails().getUserPhoto());
        // The submit loop relies on this position and reads the final index as the user.
        childList.add(selfChildModel);

        // The result arrives in onUserActionCount, or in onError on failure. Both call
        // populateChildList, so the list appears only once this request finishes.
        helper.requestUserActionCount(CommunityHeaderManager.getInstance().getStoredCommunityUserId(), true,
                userDetailsModel, false);

        ((BaseCommunityActivity) context).addBackNavigationAndTitle("Post Question", BaseCommunityActivity.ToolbarColor.PINK);


        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        // Runs on every resume, reapplying the host's bar setup and rebinding the bottom button
        // action.
        super.onResume();
        ((MyProfileActivity) context).resetAppBarBehavior();
        ((MyProfileActivity) context).showBottomButton(null);
        ((MyProfileActivity) context).resetBottomToolBarBehavior();

        ((MyProfileActivity) context).setBottomButtonAction("Post Question", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isNetworkConnected(context)) {
                    int childId = 0;
                    boolean selected = false;
                    // Each selected entry overwrites the earlier result, so the last selected one
                    // decides: the final index means USER, any other index means CHILD with that
                    // entry's id. Selecting only a child with id 42 submits CHILD and "42";
                    // selecting only the self entry submits USER and "0".
                    for (int i = 0; i < childList.size(); i++) {
                        if (((ChildDetailsModel2) childList.get(i)).isSelected())
                            selected = true;

                        if (((ChildDetailsModel2) childList.get(i)).isSelected()) {
                            if (i != childList.size() - 1) {
                                selectedRecipient = Recipient.CHILD;
                                childId = ((ChildDetailsModel2) childList.get(i)).getChildId();
                            } else
                                selectedRecipient = Recipient.USER;
                        }
                    }

                    // With nothing selected, a toast shows and nothing is submitted. Without a
                    // network connection the dialog appears and no selection is checked.
                    if (!selected) {
                        Toast.makeText(context, "Please select at least one option", Toast.LENGTH_LONG).show();
                    } else
                        submitListener.onSubmit(selectedRecipient, childId + "");

                } else {
                    DialogUtils.showNoConnectionDialog(context);
                }
            }
        });

    }

    @Override
    public void onUserActionCount(UserActionCountModel userActionCountModel) {

        // A null reply or an empty age list skips the age step but still shows the list.
        if (userActionCountModel != null && userActionCountModel.getChildAgeDescriptionList() != null && userActionCountModel.getChildAgeDescriptionList().size() > 0) {

            ArrayList<ChildAgeDescriptionModel> ageDescModelList = userActionCountModel.getChildAgeDescriptionList();
            // Ids are compared as strings, ignoring case. The first matching description becomes
            // that entry's age, and entries without a match keep their current age.
            for (int i = 0; i < childList.size(); i++) {
                String childId = ((ChildDetailsModel2) childList.get(i)).getChildId() + "";
                for (int j = 0; j < ageDescModelList.size(); j++) {
                    if (childId.equalsIgnoreCase(ageDescModelList.get(j).getChildId())) {
                        ((ChildDetailsModel2) childList.get(i)).setChildAge(ageDescModelList.get(j).getChildAgeDescription());
                        break;
                    }
                }
            }
        }
        populateChildList();
    }

    /**
     * On failure the list still shows, just without ages.
     */
    @Override
    public void onError(int requestCode, String url) {
        populateChildList();
    }

    /**
     * Implemented by the host context, which onCreateView casts to this type.
     */
    public interface SubmitListener {
        void onSubmit(Recipient recipient, String childId);
    }

    /**
     * CHILD for a child entry, USER for the appended self entry.
     */
    public enum Recipient {CHILD, USER}

}
