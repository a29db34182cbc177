/*
 * Lets the user choose which account, one of their born children or themselves, a community
 * question is posted under. onCreateView reads the profile from the host, appends a "Myself" entry
 * to its child list and requests child ages. The success and failure callbacks both end in
 * populateChildList, which fills the RecyclerView after dropping expected children. The host
 * context is cast to AccountSelectListener, ProfileDataProvider and BaseCommunityActivity, and
 * onResume also casts it to MyProfileActivity, so the host must be all of these.
 */
package eltalia.parenting.app.community;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.common.core.model.ChildModel;
import base.common.core.model.UserProfile;
import base.common.core.session.UserSessionManager;
import base.parenting.requests.child.ChildAgeRequestHelper;

import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.parenting.network.model.ChildAge;
import eltalia.parenting.network.model.ChildAgeResponse;

import java.util.ArrayList;

public class MyProfileSelectChild extends Fragment implements ChildAgeRequestHelper.ChildAgeListener {
    public enum AccountType{
        CHILD,USER
    }

    /**
     * Used as the child name of the entry that stands for the user.
     */
    public final String MYSELF_LABEL="Myself";
    /**
     * The profile's child list with the self entry appended; onChildAgeRequestSuccess writes ages
     * into these objects.
     */
    ArrayList<ChildModel> children;
    Context context;
    public RecyclerView childList;
    private RobotoTextView questionView;
    private String questionText;
    AccountSelectListener selectListener;
    private ProfileDataProvider profileProvider;
    AccountType accountType;

    /**
     * Builds a fresh adapter on each call; when children is null the list is shown empty.
     */
    private void populateChildList(){
        ArrayList<ChildModel> dataList = new ArrayList<>();
        if(children!=null){
            for(int i=0;i<children.size();i++){
                if(!children.get(i).isExpected()){
                    dataList.add(children.get(i));
                }
            }
        }
        ChildListAdapter adapter = new ChildListAdapter(getActivity(),dataList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        childList.setLayoutManager(layoutManager);
        childList.setAdapter(adapter);
    }

    /**
     * The question is stored under "QUESTIONTEXT", and onCreateView reads it back with "" as the
     * default.
     */
    public static MyProfileSelectChild newInstance(String question) {
        MyProfileSelectChild fragment = new MyProfileSelectChild();
        Bundle args = new Bundle();
        args.putString("QUESTIONTEXT", question);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to the activity when onAttach has not supplied a context.
        if(context==null)
            context=getActivity();
        selectListener =((AccountSelectListener)context);
        questionText = getArguments().getString("QUESTIONTEXT","");
        // Inflate the layout for this fragment
        View view = inflater.inflate(base.parenting.Layouts.fragment_my_profile_select_child, container, false);

        childList = (RecyclerView) view.findViewById(base.parenting.Ids.rvChildList);
        questionView = (RobotoTextView) view.findViewById(base.parenting.Ids.tvQuestion);
        // The question is passed through Html.fromHtml after a grey "Q." prefix, so any markup in
        // it is rendered.
        questionView.setText(Html.fromHtml("<font color=#9E9E9E> Q. </font> "+questionText));

        profileProvider = ((ProfileDataProvider) context);
        UserProfile userData = profileProvider.getUserProfile();
        children = userData.getChildDetailsList();

        //adding myself to account list as child name
        ChildModel model = new ChildModel();
        model.setChildName(MYSELF_LABEL);
        model.setGender(userData.getPersonalDetails().getSex());
        model.setChildPhoto(userData.getPersonalDetails().getUserPhoto());
        // Appended after the profile's own children, so it comes last in the shown list.
        children.add(model);

        // The list stays empty until this request reports success or failure.
        new ChildAgeRequestHelper(this).fetchChildAges(UserSessionManager.getInstance().getUserId(),true, userData,false);

        ((BaseCommunityActivity) context).addBackNavigationAndTitle("Post Question", BaseCommunityActivity.ToolbarColor.PINK);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Resets the MyProfileActivity toolbar and installs a "Post Question" action handled by
     * ProfileResumeCallback.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((MyProfileActivity)context).resetToolbar();
        ((MyProfileActivity)context).setToolbarListener(null);
        ((MyProfileActivity)context).showToolbarBack();
        ((MyProfileActivity)context).setToolbarAction("Post Question", new ProfileResumeCallback(this));
    }

    public interface AccountSelectListener{
        void onAccountSelected(AccountType type, String name);
    }

    @Override
    public void onChildAgeRequestFailure(int errorCode, String msg) {
        populateChildList();
    }

    @Override
    public void onChildAgeRequestSuccess(ChildAgeResponse response) {
        if(response!=null){
            if(response.getChildAges()!=null && response.getChildAges().size()>0){
                ArrayList<ChildAge> apiResponse = response.getChildAges();
                for(int i=0;i<children.size();i++){
                    String id = ""+children.get(i).getChildId();
                    for(int j=0;j<apiResponse.size();j++){
                        if(id.equalsIgnoreCase(apiResponse.get(j).getChildId())){
                            children.get(i).setChildAge(apiResponse.get(j).getAge());
                            break;
                        }
                    }
                }
            }
        }
        populateChildList();
    }
}
