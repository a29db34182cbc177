/*
 * Edits a parent's child and due-date rows on the profile screen and saves them to the server in a
 * fixed chain. onCreateView clones the host's profile, takes the expected children out of the list
 * (the first becomes the adapter's selected child) and wires the adapter, photo picker and
 * permission helper. The Done button set in onResume, or the discard dialog, leads into
 * validateAndSave, which sorts rows into newChildren and editedChildren and flags invalid ones.
 * Saving runs through updateUserDetails when the status needs it, then moveToNextStep, which sends
 * every edit, then every add, then saveProfile; each stage starts only when its counter falls to
 * zero. The static accessors expose private state to the package's callback classes.
 */
package eltalia.parenting.app.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppManager;
import app.address.ChildDetailSync;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.analytics2.MoengageTracker;
import app.analytics2.NoOpEventTracker;
import app.callback.ApiListener;
import app.callback.RefreshListener;
import app.camera.CameraSession;
import app.child.ChildDetailsUpdateHelper;
import app.config4.DeviceUtils2;
import app.config4.ParentingStatus;
import app.config4.ServiceFactory;
import app.config4.UserProfileManager;
import app.engage2.EngageProfileTracker;
import app.errorlog.AddChildDetailsHelper;
import app.errorlog.CommunityUserActionHelper;
import app.errorlog.PersonalDetailsUpdateHelper;
import app.errorlog.UserDetailRequestHelper;
import app.parser2.UserDetailsParser2;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import addchild.CommunityInteractionDialog;

import community.request.CompleteProfileRequest;
import community.request.ValidateChildDetailUpdateRequest;

import com.github.johnpersano.supertoasts.library.utils.PaletteUtils;
import com.github.johnpersano.supertoasts.library.SuperActivityToast;
import com.github.johnpersano.supertoasts.library.Style;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.ImagePicker;
import eltalia.commonlibrary.app.utils.InputValidationUtils;
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.commonlibrary.network.model.PersonalDetails;
import eltalia.commonlibrary.network.model.UserDetailsModel2;
import eltalia.parenting.app.utils.UtilsHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import org.json.JSONObject;

import com.android.volley.VolleyError;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class ExpectingDueFragment extends Fragment implements ImagePicker.ImagePickerListener, RefreshListener
{
    /**
     * True when the user asked to save. False means the user is leaving, so any changes open a
     * discard dialog instead. Set on each validateAndSave call, and read again when saveProfile
     * finishes to choose the exit route.
     */
    private boolean isSaveRequested = true;
    private RecyclerView childRecycler;
    private ParentingStatus parentType;
    private UserProfileManager accountManager;
    private Context context;
    private UserDetailsModel2 profile;
    private ChildSelectView host;
    private String userName, sex, userPhotoUrl;
    private View rootView;
    private LinearLayoutManager layoutManager;
    private ExpectingDueAdapter adapter;

    //--------------------------------------For Photo Selection---------------------------------------------------
    private ImagePicker photoHelper;
    /**
     * Index into the profile's child list of the row whose photo is being picked. Set when
     * permission is granted or not needed; read by onImageReady, onImageSelected and onRefresh.
     */
    private int selectedPosition;
    private String pendingPhotoPath;
    private PermissionsUtils permissionHelper = new PermissionsUtils();
    /**
     * Request code passed with the camera permission request made in onPhotoRequested.
     */
    private int permissionRequestCode = 10001;
    /**
     * Becomes true on the first denial that can be asked again. A later denial of that kind then
     * opens the camera settings dialog.
     */
    boolean permissionRequested = false;
    /**
     * After onCreateView this is the profile's own child list with the expected children removed;
     * the delayed highlight scroll searches it.
     */
    ArrayList<ChildDetailsModel2> childList;

    /**
     * Rebuilt on each validateAndSave call: new rows with some input, or a selected child whose id
     * is 0, go here; existing rows marked edited go into editedChildren. moveToNextStep sends all
     * edits before any add.
     */
    ArrayList newChildren = new ArrayList();
    ArrayList editedChildren = new ArrayList();
    /**
     * Counts of outstanding edit and add requests. moveToNextStep zeroes both. Each request raises
     * its count before it is sent and lowers it once on success or error; reaching zero starts the
     * next stage.
     */
    private int pendingEditCount;
    private int pendingAddCount;
    /**
     * Read from the arguments in onCreateView. dueDateText is passed to the adapter and sent with
     * the due-date and add-child analytics.
     */
    private String hintText = "", dueDateText = "";
    /**
     * Reference due date for hasDuplicateDueDates, also sent in the validate request; empty means
     * there is no reference yet. collectChildDetails seeds it, hasDuplicateDueDates moves it, and
     * removing a row with fplStatus 1 clears it.
     */
    private String expectedDob = "";
    /**
     * Id of the last child with fplStatus 1 seen by collectChildDetails; 0 when there is none.
     */
    private int expectedChildId = 0;
    /**
     * Static, so newInstance can set it before the fragment exists, and all instances share it. A
     * nonzero value makes onCreateView scroll to that child after a delay.
     */
    private static int highlightChildId;
    /**
     * Filled by collectChildDetails with every child of the cloned profile, before the expected
     * children are removed.
     */
    private ArrayList childDetailsRows = new ArrayList();

    /**
     * Gender from the argument key_gender_for_expecting_popup. "Boy" or "Girl" adds a row with
     * that gender when the view is created, and a non-blank value makes each successful child add
     * re-sync the expected children.
     */
    private String popupGender = "";

    /**
     * Counts the profile as complete only when first name and photo are both non-empty and
     * parentType is one of the five listed statuses; any other status, null included, gives false.
     * First name and photo must not be null, since equals is called on them.
     */
    private boolean hasRequiredPersonalDetails(UserDetailsModel2 currentUserDetails)
    {
        PersonalDetails personalDetails = currentUserDetails.getPersonalDetails();
        return !personalDetails.getFirstName().equals("")
                && !personalDetails.getUserPhoto().equals("")
                && (parentType == ParentingStatus.MOMDAD_EXPECTING
                || parentType == ParentingStatus.MOMDAD_NOT_EXPECTING
                || parentType == ParentingStatus.GUARDIAN
                || parentType == ParentingStatus.EXPECTING
                || parentType == ParentingStatus.TRYING_TO_CONCEIVE);
    }


    /**
     * Starts one ChildDetailSync for each expected child in the stored profile's list, not the
     * clone. Each response or error hides the activity's progress. A null or empty list starts
     * nothing.
     */
    private void fetchExpectedChildren()
    {
        ArrayList<ChildDetailsModel2> childDetailsModel2s = UserProfileManager.getInstance().getChildDetailsList();
        if (childDetailsModel2s != null && childDetailsModel2s.size() > 0)
        {
            for (int i = 0; i < childDetailsModel2s.size(); i++)
            {
                if (childDetailsModel2s.get(i).isExpected())
                {
                    new ChildDetailSync(childDetailsModel2s.get(i).getChildId(), new ApiListener()
                    {
                        @Override
                        public void onJsonResponse(JSONObject response)
                        {
                            ((MyProfileActivity) getContext(ExpectingDueFragment.this)).hideProgress();
                        }

                        @Override
                        public void onError(VolleyError volleyError)
                        {
                            ((MyProfileActivity) getContext(ExpectingDueFragment.this)).hideProgress();

                        }
                    }, accountManager.getAuth(), context);
                }
            }
        }
    }

    /**
     * Walks the children with fplStatus 1 and returns the result for the last one only. The result
     * is true when its date differs from expectedDob, and false when it matches or when no
     * reference existed. It also moves expectedDob to that date. Example: with expectedDob empty
     * and two such children dated A then B, the first sets A and gives false; the second differs,
     * sets B and gives true. With no such children the result is false and expectedDob is left
     * unchanged.
     */
    private boolean hasDuplicateDueDates(UserDetailsModel2 currentUserDetails)
    {
        boolean isDuplicateDateFound = false;
        ArrayList<ChildDetailsModel2> childs = currentUserDetails.getChildDetailsList();
        for (int i = 0; i < childs.size(); i++)
        {
            ChildDetailsModel2 child = childs.get(i);
            if (child.getFplStatus() == 1)
            {
                if (expectedDob.equals(""))
                {
                    expectedDob = child.getDateOfBirth();
                    isDuplicateDateFound = false;
                } else if (!child.getDateOfBirth().equals(expectedDob))
                {
                    expectedDob = child.getDateOfBirth();
                    isDuplicateDateFound = true;
                } else
                {
                    isDuplicateDateFound = false;
                }
            }
        }

        return isDuplicateDateFound;
    }

    /**
     * Records the date and id of the last child with fplStatus 1 as the comparison reference, and
     * copies every child into childDetailsRows. onCreateView runs it before the expected children
     * are taken out of the list.
     */
    private void collectChildDetails(UserDetailsModel2 currentUserDetails)
    {
        ArrayList<ChildDetailsModel2> childs = currentUserDetails.getChildDetailsList();
        for (int i = 0; i < childs.size(); i++)
        {
            ChildDetailsModel2 child = childs.get(i);
            if (child.getFplStatus() == 1)
            {
                expectedDob = child.getDateOfBirth();
                expectedChildId = child.getChildId();
            }
            childDetailsRows.add(child);
        }
    }

    /**
     * Stores childId in the static highlight field and forwards the rest. createInstance takes sex
     * before the photo URL, and the call keeps that order.
     */
    public static ExpectingDueFragment newInstance(ParentingStatus parentingStatus, String userName, String userphotoUrl, String sex, int childId, String hintText, String dueDateText)
    {
        highlightChildId = childId;
        return ExpectingDueFragment.createInstance(parentingStatus, userName, sex, userphotoUrl, hintText, dueDateText);
    }


    /**
     * dueDateText is set on the field and also kept in the arguments bundle, so a fragment rebuilt
     * from its arguments reads it back.
     */
    public static ExpectingDueFragment createInstance(ParentingStatus parentingStatus, String userName, String sex, String userphotoUrl, String hintText, String dueDateText)
    {
        ExpectingDueFragment fragment = new ExpectingDueFragment();
        fragment.dueDateText = dueDateText;
        // Bundle up incoming args
        Bundle bundle = new Bundle();
        // A null status falls back to MOMDAD_NOT_EXPECTING, so onCreateView always finds a status
        // in the arguments.
        if (parentingStatus != null)
            bundle.putSerializable("EXPECTINGPARENT", parentingStatus);
        else
            bundle.putSerializable("EXPECTINGPARENT", ParentingStatus.MOMDAD_NOT_EXPECTING);
        bundle.putString("username", userName);
        bundle.putString("gender", sex);
        bundle.putString("userphotoUrl", userphotoUrl);
        bundle.putString("hintText", hintText);
        bundle.putString("dueDateText", dueDateText);

        fragment.setArguments(bundle);
        return fragment;
    }

    // Accessors used by the callback classes
    static int getPermissionRequestCode(ExpectingDueFragment fragment)
    {
        return fragment.permissionRequestCode;
    }

    static ExpectingDueAdapter getAdapter(ExpectingDueFragment fragment)
    {
        return fragment.adapter;
    }

    static String getExpectedDob(ExpectingDueFragment fragment)
    {
        return fragment.expectedDob;
    }

    static int getExpectedChildId(ExpectingDueFragment fragment)
    {
        return fragment.expectedChildId;
    }

    static String getPopupGender(ExpectingDueFragment fragment)
    {
        return fragment.popupGender;
    }

    static LinearLayoutManager getLayoutManager(ExpectingDueFragment fragment)
    {
        return fragment.layoutManager;
    }

    /**
     * Returns the context saved in onAttach, which is null before attach. It overloads
     * Fragment.getContext() rather than replacing it, because it takes a parameter.
     */
    static Context getContext(ExpectingDueFragment fragment)
    {
        return fragment.context;
    }

    static String getSex(ExpectingDueFragment fragment)
    {
        return fragment.sex;
    }

    /**
     * Returns the host as a ChildSelectView. The field is assigned in onCreateView and again in
     * onResume.
     */
    static ChildSelectView getCallback(ExpectingDueFragment fragment)
    {
        return fragment.host;
    }

    static boolean isSaveRequested(ExpectingDueFragment fragment)
    {
        return fragment.isSaveRequested;
    }

    static ParentingStatus getParentType(ExpectingDueFragment fragment)
    {
        return fragment.parentType;
    }

    static String getUserName(ExpectingDueFragment fragment)
    {
        return fragment.userName;
    }

    static String getUserPhotoUrl(ExpectingDueFragment fragment)
    {
        return fragment.userPhotoUrl;
    }

    static UserProfileManager getAccountManager(ExpectingDueFragment fragment)
    {
        return fragment.accountManager;
    }

    static PermissionsUtils getPermissionHelper(ExpectingDueFragment fragment)
    {
        return fragment.permissionHelper;
    }

    static RecyclerView getChildRecycler(ExpectingDueFragment fragment)
    {
        return fragment.childRecycler;
    }

    static String getDueDateText(ExpectingDueFragment fragment)
    {
        return fragment.dueDateText;
    }

    static ImagePicker getPhotoHelper(ExpectingDueFragment fragment)
    {
        return fragment.photoHelper;
    }

    static UserDetailsModel2 getProfile(ExpectingDueFragment fragment)
    {
        return fragment.profile;
    }

    static void setExpectedDob(ExpectingDueFragment fragment, String expectedDob)
    {
        fragment.expectedDob = expectedDob;
    }

    static void setPendingPhotoPath(ExpectingDueFragment fragment, String path)
    {
        fragment.pendingPhotoPath = path;
    }

    static void setSelectedPosition(ExpectingDueFragment fragment, int position)
    {
        fragment.selectedPosition = position;
    }

    static boolean isProfileComplete(ExpectingDueFragment fragment, UserDetailsModel2 currentUserDetails)
    {
        return fragment.hasRequiredPersonalDetails(currentUserDetails);
    }

    static void refreshExpectedChildren(ExpectingDueFragment fragment)
    {
        fragment.fetchExpectedChildren();
    }

    static boolean hasDuplicateDueDates(ExpectingDueFragment fragment, UserDetailsModel2 currentUserDetails)
    {
        return fragment.hasDuplicateDueDates(currentUserDetails);
    }

    static int getHighlightChildId()
    {
        return highlightChildId;
    }

    /**
     * Second stage of the save chain. Each new child raises pendingAddCount before its request
     * starts, so the count covers every add sent, and saveProfile runs when the last one reports
     * back. With no new children it goes straight to saveProfile.
     */
    public void saveNewChildren()
    {
        if (newChildren.size() > 0)
        {
            for (int i = 0; i < newChildren.size(); i++)
            {
                final ChildDetailsModel2 child = (ChildDetailsModel2) newChildren.get(i);
                pendingAddCount++;
                saveNewChild(child);
            }
        } else
            saveProfile();
    }

    /**
     * Last stage of the chain. It fetches the user details with caching allowed; on success it
     * pushes them to the engagement trackers, stores them, resets the session and shows them on
     * the host. Both success and error hide progress and then leave the screen: back to the child
     * list when no save was requested, otherwise to My Profile with resultCode 5001.
     */
    public void saveProfile()
    {
        UserDetailRequestHelper accountDetailsRequestHelper = new UserDetailRequestHelper(new UserDetailRequestHelper.UserDetailCallback()
        {
            @Override
            public void onUserDetails(String method, UserDetailsModel2 details)
            {
                // Random id in the range 1 to Integer.MAX_VALUE: nextInt gives 0 to MAX_VALUE−1,
                // and adding 1 cannot overflow.
                final String mid = "" + (new Random().nextInt(Integer.MAX_VALUE) + 1);
                final String deviceId = DeviceUtils2.fetchAndroidId(AppManager.getInstance().getContext());


                // Personal details and children are serialized with UpperCamelCase field names;
                // for example, a field named firstName becomes FirstName.
                Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();
                String personal_details = "";
                String childs = "";
                personal_details = gson.toJson(details.personalDetails);
                childs = gson.toJson(details.getChildDetailsList());

                // Advertising id from local preferences, or an empty string when none was stored.
                String id = ServiceFactory.getLocalPreferences().getString("AccMyProfileExpectingDue", "advertising_id", "");

                EngageProfileTracker engageProfileTracker = new EngageProfileTracker(new EngageProfileTracker.ProfileCallback()
                {
                    @Override
                    public void onProfileSuccess(String method)
                    {
                    }

                    @Override
                    public void onProfileError(String method, int statuscode)
                    {
                    }
                });
                engageProfileTracker.trackProfile(childs, personal_details, UserProfileManager.getInstance().getAuth(), mid, deviceId, id);

                MoengageTracker.setChildAttributes(childs);
                // Stores the fetched personal details and, when that succeeds, fetches community
                // user actions, ignoring any exception. The steps below do not consult the outcome
                // of this store.
                UserProfileManager manager = UserProfileManager.getInstance(getContext(ExpectingDueFragment.this));
                manager.saveUserDetailsAndLoad(method, details.getPersonalDetails(), false, new UserProfileManager.AccountDetailsListener()
                {
                    @Override
                    public void onAccUserDetailsSuccess()
                    {
                        try
                        {
                            CommunityUserActionHelper communityUserActionHelper = new CommunityUserActionHelper(new CommunityUserActionHelper.CommunityUserActionCallback()
                            {
                                @Override
                                public void onUserActionSuccess()
                                {
                                }

                                @Override
                                public void onUserActionError(int code, String message)
                                {
                                }
                            });
                            communityUserActionHelper.fetchUserAction(manager.getUserId(), manager.getUserDetails(), manager, "AccMyProfileExpectingDue");
                        } catch (Exception ex)
                        {
                        }
                    }

                    @Override
                    public void onAccUserDetailsFailure(int code, String message)
                    {
                    }
                });

                UtilsHelper.resetSession(getContext(ExpectingDueFragment.this));
                UtilsHelper.clearSession(getContext(ExpectingDueFragment.this));

                getCallback(ExpectingDueFragment.this).showProfileDetails(details);
                getCallback(ExpectingDueFragment.this).hideProgress();

                // isSaveRequested is read when the fetch returns, so a validateAndSave call made
                // in between changes the exit route.
                if (!isSaveRequested(ExpectingDueFragment.this))
                {
                    getCallback(ExpectingDueFragment.this).onChildListLoaded();
                } else
                {
                    MyProfileActivity.resultCode = 5001;
                    ((MyProfileNavigator) getContext(ExpectingDueFragment.this)).openMyProfile();
                }
            }

            @Override
            public void onError12(int code, String message)
            {
                getCallback(ExpectingDueFragment.this).hideProgress();
                if (!isSaveRequested(ExpectingDueFragment.this))
                {
                    getCallback(ExpectingDueFragment.this).onChildListLoaded();
                } else
                {
                    MyProfileActivity.resultCode = 5001;
                    ((MyProfileNavigator) getContext(ExpectingDueFragment.this)).openMyProfile();
                }
            }
        });
        accountDetailsRequestHelper.setUseCache(true);
        accountDetailsRequestHelper.submitRequest(UserProfileManager.getInstance(context).getAuth(), "AccMyProfileExpectingDue");
    }

    /**
     * Sends the complete-profile request only when profileCompleted is true. Its response and
     * errors are ignored, and callers fire it without waiting for the save.
     */
    public void sendGamificationReport(boolean profileCompleted)
    {
        if (profileCompleted)
        {
            CompleteProfileRequest request = new CompleteProfileRequest(new CompleteProfileRequest.CompleteProfileListener()
            {
                @Override
                public void onSuccess(JSONObject response)
                {

                }

                @Override
                public void onError(int errorCode, String errorMessage)
                {

                }
            });
            request.fetchWithToken();
        }
    }

    /**
     * Start of the save chain. For TRYING_TO_CONCEIVE it first syncs the first expected child
     * whose due date is still in the future. It then zeroes both counters, shows progress and
     * sends every edited child. The last edit to report starts saveNewChildren; when nothing was
     * edited, saveNewChildren runs at once.
     */
    public void  moveToNextStep()
    {
        if (parentType == ParentingStatus.TRYING_TO_CONCEIVE)
        {
            // Reads the stored profile, not the clone being edited on this screen.
            ArrayList<ChildDetailsModel2> childList = accountManager.getUserDetails().getChildDetailsList();
            for (int i = 0; i < childList.size(); i++)
            {
                if (childList.get(i).isExpected())
                {
                    // Month abbreviations are parsed in English, whatever the device language. A
                    // date that does not parse is skipped.
                    DateFormat format1 = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                    try
                    {
                        Date date = format1.parse(childList.get(i).getDateOfBirth());
                        Date currentDate = Calendar.getInstance().getTime();

                        // Only a due date after now qualifies. The loop stops at the first one, so
                        // at most one sync starts.
                        if (currentDate.before(date))
                        {
                            new ChildDetailSync(childList.get(i).getChildId(), new ApiListener()
                            {
                                @Override
                                public void onJsonResponse(JSONObject response)
                                {
                                    ((MyProfileActivity) getContext(ExpectingDueFragment.this)).hideProgress();
                                }

                                @Override
                                public void onError(VolleyError volleyError)
                                {
                                    ((MyProfileActivity) getContext(ExpectingDueFragment.this)).hideProgress();

                                }
                            }, accountManager.getAuth(), context);
                            break;
                        }
                    } catch (ParseException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Zeroing both counters before any request is sent means each stage counts only the
        // requests of this run.
        pendingEditCount = 0;
        pendingAddCount = 0;
        host.showProgress();
        if (editedChildren.size() == 0)
        {
            //1st step, add new children if any
            saveNewChildren();
        } else
        {
            // Each edit raises the count before it is sent, so the count stays above zero until
            // each sent edit has reported.
            for (int i = 0; i < editedChildren.size(); i++)
            {
                pendingEditCount++;
                saveEditedChild((ChildDetailsModel2) editedChildren.get(i));
            }
        }

    }


    /**
     * Sends one raw event: "update" when any child is not a new row, otherwise "success" with an
     * optional ref2 part. Example: trackLoginEvent returning " xyz " gives
     * "signup|success|ref2=xyz|community", while null or blank gives "signup|success|community".
     * An empty child list counts as all new.
     */
    public void trackSignupEvent()
    {
        boolean isLimitedMode = true;
        for (ChildDetailsModel2 childDetails : profile.getChildDetailsList())
        {
            if (!childDetails.isNewChild())
            {
                isLimitedMode = false; // If any one child is DOB saved child
            }
        }
        //Community , Only previous DOB
        if (!isLimitedMode)
        {
            EventTracker.trackRawMessage("signup|update|community");
            return;
        }

        //Community , All new child
        String refString = "";
        if (context instanceof MyProfileActivity)
        {
            String ref = ((MyProfileActivity) context).trackLoginEvent(true, false);
            if (ref != null && ref.trim().length() > 0)
            {
                refString = "|ref2=" + ref.trim();
            }
        }
        EventTracker.trackRawMessage("signup|success" + refString + "|community");
    }

    /**
     * Sends one edited child. Success and error each lower pendingEditCount once, and whichever
     * brings it to zero starts saveNewChildren. The analytics that follow on success run after
     * that hand-off, and their exceptions are caught.
     */
    public void saveEditedChild(final ChildDetailsModel2 child)
    {
        new ChildDetailsUpdateHelper(context, child, child.getChildName(),
                child.getDateOfBirth(), child.getGender(), UserProfileManager.getInstance(context).getAuth(), new ApiListener()
        {
            @Override
            public void onJsonResponse(JSONObject response)
            {
                // Child-details analytics are logged only for born children; expected ones are
                // skipped.
                if (!child.isExpected())
                {
                    AnalyticsEvents2.logChildDetails(getContext(ExpectingDueFragment.this), UserProfileManager.getInstance(getContext(ExpectingDueFragment.this)).getUserIdNumber(), child.getGender(), child.getDateOfBirth(), child.getChildName());
                }

                pendingEditCount--;
                if (pendingEditCount == 0)
                {
                    //All edits have been updated, we may now move to add child
                    ExpectingDueFragment.this.saveNewChildren();
                }
                try
                {
                    if (child.getDateOfBirth() != null && !child.getDateOfBirth().contentEquals(""))
                    {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());

                        String currentDate = simpleDateFormat.format(new Date());
                        // Months left is 9 minus the value monthsBetween returns, clamped at 0.
                        // Example: a return of 3 gives 6; a return of 11 gives −2, which is sent
                        // as 0. This runs for every edited child with a date, not only expected
                        // ones.
                        int due = 9 - (AppUtils.monthsBetween(child.getDateOfBirth(), currentDate, "dd-MMM-yyyy"));
                        if (due < 0)
                            due = 0;

                        AnalyticsEvents2.trackDueDateAdded(getContext(ExpectingDueFragment.this), child.getDateOfBirth(), String.valueOf(due), ExpectingDueFragment.this.getAccountManager(ExpectingDueFragment.this).getGender());
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError volleyError)
            {
                // An error counts as done, so a failed edit still lets the chain move on to adding
                // children.
                pendingEditCount--;
                if (pendingEditCount == 0)
                {
                    //All edits have been updated, we may now move to add child
                    ExpectingDueFragment.this.saveNewChildren();
                }

            }
        });

    }

    //VALIDATION OF INPUT -----------------
    public void validateAndSave(boolean isSaveRequested)
    {
        // Sorts rows into newChildren and editedChildren, flags incomplete rows with
        // setCheckValidation and tracks whether anything changed. With isSaveRequested false, no
        // changes return to the child list and changes open the discard dialog. With true, it
        // either saves or opens My Profile.
        this.isSaveRequested = isSaveRequested;
        // Cleared so that rows queued by an earlier call are not sent again.
        newChildren.clear();
        editedChildren.clear();
        boolean hasChanges = false;
        boolean isAllValid = true;
        if (profile != null)
        {
            ArrayList<ChildDetailsModel2> childDetailsList = profile.getChildDetailsList();
            if (childDetailsList != null && !childDetailsList.isEmpty())
            {
                for (int i = 0; i < childDetailsList.size(); i++)
                {
                    ChildDetailsModel2 child = childDetailsList.get(i);
                    if (child != null)
                    {
                        if (child.isNewChild())
                        {
                            // A new row with all four fields blank is ignored, unless it is the
                            // only row and no child is selected. In that case it is flagged and
                            // counts as a change, so saving stops at the validation check.
                            if (InputValidationUtils.isBlank(child.getChildName()) && InputValidationUtils.isBlank(child.getDateOfBirth()) &&
                                    InputValidationUtils.isBlank(child.getGender()) && InputValidationUtils.isBlank(child.getChildPhoto()))
                            {
                                if ((adapter == null || adapter.getSelectedChild() == null) && childDetailsList.size() == 1)
                                {
                                    child.setCheckValidation(true);
                                    isAllValid = false;
                                    hasChanges = true;
                                }
                            } else
                            {
                                // A new row with any input is queued for adding even if it fails
                                // validation. Name, date and gender are required; the photo is
                                // not.
                                newChildren.add(child);
                                hasChanges = true;
                                if (InputValidationUtils.isBlank(child.getChildName()) || InputValidationUtils.isBlank(child.getDateOfBirth()) ||
                                        InputValidationUtils.isBlank(child.getGender()))
                                {
                                    child.setCheckValidation(true);
                                    isAllValid = false;
                                } else
                                {
                                    child.setCheckValidation(false);
                                }
                            }
                        } else
                        {
                            // Existing rows are validated whether or not they were edited, so an
                            // untouched row with a blank field still blocks the save.
                            if (child.isEditedChild())
                            {
                                editedChildren.add(child);
                                hasChanges = true;
                            }
                            if (InputValidationUtils.isBlank(child.getChildName()) || InputValidationUtils.isBlank(child.getDateOfBirth()) ||
                                    InputValidationUtils.isBlank(child.getGender()))
                            {
                                child.setCheckValidation(true);
                                isAllValid = false;
                            } else
                            {
                                child.setCheckValidation(false);
                            }
                        }

                        try
                        {
                            AnalyticsEvents2.sendParentingProfileAction(context, "", "step2", "done", child.getGender(), child.getGender(), child.getDateOfBirth());
                        } catch (Exception ex)
                        {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        }

        // For the expecting statuses, the adapter's selected child is checked separately from the
        // list loop. adapter must be non-null here.
        if (parentType == ParentingStatus.EXPECTING || parentType == ParentingStatus.MOMDAD_EXPECTING || parentType == ParentingStatus.TRYING_TO_CONCEIVE)
        {
            if (adapter.getSelectedChild() != null)
            {
                //Due date is required unless trying to conceive
                if (parentType != ParentingStatus.TRYING_TO_CONCEIVE)
                {
                    if (InputValidationUtils.isBlank(adapter.getSelectedChild().getDateOfBirth()))
                    {
                        adapter.getSelectedChild().setCheckValidation(true);
                        isAllValid = false;
                    }
                }
                // EXPECTING also requires a gender choice, and the chosen gender is stored right
                // away, before any save succeeds. A changed gender, or a stored full name
                // different from the name passed in, counts as a change.
                if (parentType == ParentingStatus.EXPECTING)
                {
                    if (adapter.selectedGender == ExpectingDueAdapter.Gender.NAN)
                    {
                        adapter.getSelectedChild().setCheckValidation(true);
                        isAllValid = false;
                    } else
                    {
                        if (adapter.selectedGender == ExpectingDueAdapter.Gender.MALE)
                        {
                            UserProfileManager.getInstance(context).setGender(getString(StringIds.male));
                        } else
                        {
                            UserProfileManager.getInstance(context).setGender(getString(StringIds.female));
                        }
                    }

                    if (adapter.initialGender != adapter.selectedGender)
                    {
                        hasChanges = true;
                    }

                    if (!UserProfileManager.getInstance(context).getFullName().equals(userName))
                    {
                        hasChanges = true;
                    }

                }
                // For TRYING_TO_CONCEIVE, a missing gender flags the row and scrolls to the top
                // when the first row is not fully visible. A chosen gender is stored and sets the
                // trying-to-conceive flag.
                if (parentType == ParentingStatus.TRYING_TO_CONCEIVE)
                {
                    if (adapter.selectedGender == ExpectingDueAdapter.Gender.NAN)
                    {
                        adapter.getSelectedChild().setCheckValidation(true);
                        if (layoutManager.findFirstCompletelyVisibleItemPosition() != 0)
                            childRecycler.scrollToPosition(0);

                        isAllValid = false;
                    } else
                    {

                        if (adapter.selectedGender == ExpectingDueAdapter.Gender.MALE)
                        {
                            UserProfileManager.getInstance(context).setGender(getString(StringIds.male));
                        } else
                        {
                            UserProfileManager.getInstance(context).setGender(getString(StringIds.female));
                        }
                        UserProfileManager.getInstance(context).setTryingToConceive(true);
                    }

                    if (adapter.initialGender != adapter.selectedGender)
                    {
                        hasChanges = true;
                    }
                }


                // Child id 0 marks a selected child not yet on the server, so it is queued as an
                // add. Otherwise it is sent as an edit only when marked edited.
                if (adapter.getSelectedChild().getChildId() == 0)
                {
                    newChildren.add(adapter.getSelectedChild());
                    hasChanges = true;
                } else
                {
                    if (adapter.getSelectedChild().isEditedChild())
                    {
                        editedChildren.add(adapter.getSelectedChild());
                        hasChanges = true;
                    }
                }
            }

            //track event
            try
            {
                // A null selected child makes this line throw; the catch prints the exception and
                // validation carries on.
                AnalyticsEvents2.sendParentingProfileAction(context, "", "step2", "done", adapter.getSelectedChild().getGender(), adapter.getSelectedChild().getGender(), adapter.getSelectedChild().getDateOfBirth());
            } catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
        try
        {
            if (!this.isSaveRequested)
            {
                //Skip, pop back to previous screen if there are no changes
                if (!hasChanges)
                {
                    host.onChildListLoaded();
                } else
                {
                    // isAllValid travels with the dialog, so the save path the dialog offers stops
                    // at the same validation check.
                    DiscardChangesCallback discardChangesCallback = new DiscardChangesCallback(this, isAllValid);
                    DialogUtils.showConfirmDialog(context, getString(StringIds.discard_changes_msg), getString(StringIds.yes), getString(StringIds.no), discardChangesCallback);
                }
            } else
            {
                // Nothing changed and the trying-to-conceive flag is off: saving is skipped and My
                // Profile opens with resultCode 5001.
                if (!hasChanges && UserProfileManager.getInstance(context).isTryingToConceive() == false)
                {
                    MyProfileActivity.resultCode = 5001;
                    ((MyProfileNavigator) context).openMyProfile();
                } else
                {
                    // Invalid rows stop the save; the refresh lets the adapter show the flags set
                    // above.
                    if (!isAllValid)
                    {
                        adapter.notifyDataSetChanged();
                        return;
                    }

                    trackSignupEvent();
                    // EXPECTING and TRYING_TO_CONCEIVE update personal details first.
                    // updateUserDetails ends in moveToNextStep on every outcome.
                    if (parentType == ParentingStatus.EXPECTING || parentType == ParentingStatus.TRYING_TO_CONCEIVE)
                    {
                        updateUserDetails();

                    } else if (UserProfileManager.getInstance(context).isTryingToConceive())
                    {
                        // When another status has the trying-to-conceive flag set, a popup gender
                        // goes straight to saving children. Without one, the flag is cleared and
                        // personal details are updated first.
                        if (popupGender != null && popupGender != "")
                            moveToNextStep();
                        else
                        {
                            UserProfileManager.getInstance(context).setTryingToConceive(false);
                            updateUserDetails();
                        }
                    } else
                    {
                        moveToNextStep();
                    }
                }
            }
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Sets the trying-to-conceive flag from parentType, then fetches the user details. It
     * overwrites the personal fields with this screen's values and the stored profile, and sends
     * the update. Every outcome, whether fetch failure, update success or update error, continues
     * with moveToNextStep.
     */
    public void updateUserDetails()
    {
        if (parentType == ParentingStatus.TRYING_TO_CONCEIVE)
        {
            UserProfileManager.getInstance(context).setTryingToConceive(true);
        } else
        {
            UserProfileManager.getInstance(context).setTryingToConceive(false);
        }

        if (parentType == ParentingStatus.EXPECTING || parentType == ParentingStatus.TRYING_TO_CONCEIVE)
        {
            ExpectingDueAdapter.Gender expectingGender = adapter.selectedGender;
            // For these two statuses, sex becomes the NA string unless a gender was picked. This
            // replaces the value from the arguments, and the update below sends it.
            sex = getString(StringIds.NA);
            if (expectingGender == ExpectingDueAdapter.Gender.FEMALE)
                sex = getString(StringIds.female);
            else if (expectingGender == ExpectingDueAdapter.Gender.MALE)
                sex = getString(StringIds.male);

            EventTracker.trackDueDateExpecting(sex, dueDateText);
        }

        UserProfileManager.getInstance(context).fetchUserDetails(new UserDetailsParser2.UserDetailsListener()
        {
            @Override
            public void onUserDetailsParsed(UserDetailsModel2 currentUserDetails)
            {
                UserProfileManager userProfileManager = UserProfileManager.getInstance(getContext(ExpectingDueFragment.this));
                PersonalDetails personalDetails = currentUserDetails.getPersonalDetails();
                personalDetails.setFirstName(getUserName(ExpectingDueFragment.this));
                personalDetails.setUserPhoto(getUserPhotoUrl(ExpectingDueFragment.this));
                personalDetails.setSex(getSex(ExpectingDueFragment.this));
                personalDetails.setPmNo(userProfileManager.getMobile());
                personalDetails.setMobileNo(userProfileManager.getMobile());
                personalDetails.setDateOfBirth(userProfileManager.getDob());
                personalDetails.setMaritalStatus(userProfileManager.getMaritalStatus());
                personalDetails.setAuth(userProfileManager.getAuth());
                personalDetails.setTryingToConceive(userProfileManager.isTryingToConceive());

                // The stored first name is set here, before the update returns. The check below
                // therefore compares the name stored before it with the name in the response.
                final String previousFirstName = userProfileManager.getFirstName();
                userProfileManager.setFirstName(getUserName(ExpectingDueFragment.this));
                userProfileManager.setGender(getSex(ExpectingDueFragment.this));
                PersonalDetailsUpdateHelper request = new PersonalDetailsUpdateHelper(new PersonalDetailsUpdateHelper.PersonalDetailsCallback()
                {
                    @Override
                    public void onUpdateResult(boolean success, PersonalDetails personalDetails)
                    {

                        // Logs a profile edit only after a successful update that either set a
                        // name where none was stored or changed a stored name. Example: a stored
                        // empty name and a non-blank name in the response gives a log; a stored
                        // name equal to the response's name gives none.
                        if (success && ((InputValidationUtils.isBlank(previousFirstName) && personalDetails.getFirstName() != null && personalDetails.getFirstName().trim().length() > 0) || (!InputValidationUtils.isBlank(previousFirstName) && !previousFirstName.equals(personalDetails.getFirstName()))))
                        {
                            AnalyticsEvents2.logUserProfileEdit(getContext(ExpectingDueFragment.this),personalDetails.getFirstName(),personalDetails.getSex());
                            NoOpEventTracker.logEventWithValue(personalDetails.getFirstName(),personalDetails.getSex());

                        }
                        moveToNextStep();
                    }

                    @Override
                    public void onError(int code, String message)
                    {
                        moveToNextStep();
                    }
                });
                request.updateDetails(personalDetails, "AccMyProfileExpectingDue");
            }

            @Override
            public void onUserDetailsParseFailure(int code, String message)
            {
                moveToNextStep();
            }
        });
    }

    /**
     * Adds one child. A reply with success false is routed through onChildError, so each child
     * lowers pendingAddCount exactly once.
     */
    private void saveNewChild(final ChildDetailsModel2 childModel)
    {
        new AddChildDetailsHelper(new AddChildDetailsHelper.AddChildDetailsCallback()
        {
            @Override
            public void onChildAdded(boolean success, int childId)
            {
                if (!success)
                {
                    onChildError(0, "");
                    return;
                }


                pendingAddCount--;
                EventTracker.trackAddChildAdded(childModel.getGender(), getDueDateText(ExpectingDueFragment.this));
                if (!childModel.isExpected())
                {
                    try
                    {
                        if (childModel != null)
                        {
                            AnalyticsEvents2.logChildDetails(getContext(ExpectingDueFragment.this), UserProfileManager.getInstance(getContext(ExpectingDueFragment.this)).getUserIdNumber(), childModel.getGender(), childModel.getDateOfBirth(), childModel.getChildName());
                            MoengageTracker.trackChildDetailsAdded(getContext(ExpectingDueFragment.this), childModel.getDateOfBirth(), childModel.getChildName(), childModel.getGender());
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                if (childModel.isExpected())
                {
                    try
                    {
                        if (childModel.getDateOfBirth() != null && !childModel.getDateOfBirth().contentEquals(""))
                        {
                            // Same months-left figure as in saveEditedChild, but here it is
                            // computed only for expected children.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());

                            String currentDate = simpleDateFormat.format(new Date());
                            int due = 9 - (AppUtils.monthsBetween(childModel.getDateOfBirth(), currentDate, "dd-MMM-yyyy"));
                            if (due < 0)
                                due = 0;

                            AnalyticsEvents2.trackDueDateAdded(getContext(ExpectingDueFragment.this), childModel.getDateOfBirth(), String.valueOf(due), ExpectingDueFragment.this.getAccountManager(ExpectingDueFragment.this).getGender());
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                // A non-blank popup gender re-syncs the expected children after each successful
                // add.
                if (!InputValidationUtils.isBlank(getPopupGender(ExpectingDueFragment.this)))
                    refreshExpectedChildren(ExpectingDueFragment.this);

                // The last add to finish, on this success path, triggers saveProfile at once.
                if (pendingAddCount == 0) //No pending adds
                {
                    //Go back to my profile
                    saveProfile();
                }
            }

            @Override
            public void onChildError(int errorCode, String errorMessage)
            {
                // On the error path, the final saveProfile waits 5000 ms before running.
                pendingAddCount--;
                if (pendingAddCount == 0)
                {
                    //Go back to my profile
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            saveProfile();
                        }
                    }, 5000);
                }
            }
        }).addChild(UserProfileManager.getInstance(context).getAuth(), childModel, "AccMyProfileExpectingDue");
    }

    @Override
    public void onImageSavedWithThumb(String fileURL, String thumbURL, String fileName, String thumbName, String path, Bitmap bitmap)
    {

    }

    @Override
    public void onPickCancelled()
    {
    }

    @Override
    public void onPickFailed()
    {
    }

    @Override
    public void onImageUploaded(String fileUrl, String thumbUrl, String fileName, Bitmap bitmap)
    {

    }

    /**
     * Stores the thumbnail path on the row chosen in onPhotoRequested and marks it edited, so
     * validateAndSave treats it as a change. Any exception, such as an out-of-range index, is
     * printed and the toast is skipped.
     */
    @Override
    public void onImageReady(String path, String thumbPath, String fileName, String thumbName, Bitmap bitmap)
    {
        try
        {
            profile.getChildDetailsList().get(selectedPosition).setChildPhoto(thumbPath);

            profile.getChildDetailsList().get(selectedPosition).setEditedChild(true);

            adapter.notifyDataSetChanged();
            SuperActivityToast.create(getActivity(), new Style(), 1)
                    .setText(getString(StringIds.success))
                    .setDuration(3500)
                    .setFrame(2)
                    .setTextColor(PaletteUtils.getSolidColor("FFFFFF"))
                    .setColor(ContextCompat.getColor(context, ColorResources.green600))
                    .setAnimations(4)
                    .show();
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public void onImageError(String failureMessage)
    {

    }

    /**
     * Same as onImageReady, but stores the full path rather than the thumbnail.
     */
    @Override
    public void onImageSelected(String path, String thumbPath, String fileName, Bitmap bitmap)
    {
        try
        {
            profile.getChildDetailsList().get(selectedPosition).setChildPhoto(path);

            profile.getChildDetailsList().get(selectedPosition).setEditedChild(true);

            adapter.notifyDataSetChanged();

            SuperActivityToast.create(getActivity(), new Style(), 1)
                    .setText(getString(StringIds.success))
                    .setDuration(3500)
                    .setFrame(2)
                    .setTextColor(PaletteUtils.getSolidColor("FFFFFF"))
                    .setColor(ContextCompat.getColor(context, ColorResources.green600))
                    .setAnimations(4)
                    .show();
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public void onImageUriSet(Uri uri)
    {
    }

    @Override
    public void onPermissionDenied2()
    {

    }

    /**
     * Clears the selected row's photo and marks it edited. selectedPosition must be a valid index
     * into the child list here.
     */
    @Override
    public void onRefresh()
    {
        profile.getChildDetailsList().get(selectedPosition).setChildPhoto("");
        profile.getChildDetailsList().get(selectedPosition).setEditedChild(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * Forwards results to photoHelper, which onCreateView creates.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        photoHelper.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Saves the context that every accessor and cast uses. It must be the activity implementing
     * ChildSelectView, BaseCommunityActivity, MyProfileActivity and MyProfileNavigator, for the
     * casts elsewhere in this class.
     */
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * The list is built only on the first call. rootView is kept, so later calls reuse it and only
     * redo the toolbar, helpers and listeners set after the if block.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        ((BaseCommunityActivity) context).addBackNavigationAndTitle(getString(StringIds.my_profile), BaseCommunityActivity.ToolbarColor.PINK);

        if (rootView == null)
        {
            rootView = inflater.inflate(LayoutIds.activity_acc_my_profile_expecting_due, container, false);
            Bundle bundle = getArguments();
            parentType = (ParentingStatus) bundle.getSerializable("EXPECTINGPARENT");
            userName = bundle.getString("username", "");
            sex = bundle.getString("gender", "");
            userPhotoUrl = bundle.getString("userphotoUrl", "");
            hintText = bundle.getString("hintText", "");
            // Falls back to the field set in createInstance when the key is missing.
            dueDateText = bundle.getString("dueDateText", dueDateText);
            popupGender = bundle.getString("key_gender_for_expecting_popup", "");
            host = (ChildSelectView) context;
            accountManager = UserProfileManager.getInstance(context);
            ChildDetailsModel2 expectingChild = null;
            profile = null;
            try
            {
                // A clone failure skips all list setup below, leaving adapter null.
                profile = (UserDetailsModel2) (host.getProfileDetails()).clone();
                collectChildDetails(profile);

                layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                childRecycler = (RecyclerView) rootView.findViewById(ViewIds.rvExpectingDue);
                childRecycler.setNestedScrollingEnabled(false);
                childList = profile.getChildDetailsList();
                ArrayList <ChildDetailsModel2>
                        markedforDelete = new ArrayList<>();
                // Every expected child is removed from the list the adapter shows. Only the first
                // is kept, as the adapter's selected child.
                if (childList != null)
                {
                    for (int i = 0; i < childList.size(); i++)
                    {
                        ChildDetailsModel2 childDetailsModel2 = childList.get(i);
                        if (childDetailsModel2.isExpected())
                        {
                            if (expectingChild == null)
                                expectingChild = childList.get(i);

                            markedforDelete.add(childList.get(i));
                        }
                    }

                    childList.removeAll(markedforDelete);
                }
                adapter = new ExpectingDueAdapter(getActivity(), parentType, this.dueDateText, profile.getChildDetailsList(), new ExpectingDueAdapter.ChildActionListener()
                {
                    @Override
                    public void onChildRemoved(int position)
                    {
                        // Removing a row with fplStatus 1 clears expectedDob. The next duplicate
                        // check then takes the next such date as its reference and returns false
                        // for it.
                        if (getProfile(ExpectingDueFragment.this).getChildDetailsList().get(position).getFplStatus() == 1)
                        {
                            setExpectedDob(ExpectingDueFragment.this, "");
                        }
                        getProfile(ExpectingDueFragment.this).getChildDetailsList().remove(position);

                        // The refresh runs only while rows remain.
                        if (getAdapter(ExpectingDueFragment.this) != null && getAdapter(ExpectingDueFragment.this).getItemCount() > 0)
                            getAdapter(ExpectingDueFragment.this).notifyDataSetChanged();
                    }

                    @Override
                    public void onScrollToPosition(int position)
                    {
                        getChildRecycler(ExpectingDueFragment.this).smoothScrollToPosition(position);
                        getLayoutManager(ExpectingDueFragment.this).setReverseLayout(false);
                    }

                    @Override
                    public void onPhotoRequested(int position, String photo)
                    {

                        // Enables the picker's remove option only when the row has a non-blank
                        // photo. An out-of-range position leaves the previous setting in place.
                        if (getProfile(ExpectingDueFragment.this).getChildDetailsList() != null && position < getProfile(ExpectingDueFragment.this).getChildDetailsList().size())
                        {
                            if (getProfile(ExpectingDueFragment.this).getChildDetailsList().get(position).getChildPhoto() != null &&
                                    getProfile(ExpectingDueFragment.this).getChildDetailsList().get(position).getChildPhoto().trim().length() > 0)
                                getPhotoHelper(ExpectingDueFragment.this).setRemoveEnabled(true);
                            else
                                getPhotoHelper(ExpectingDueFragment.this).setRemoveEnabled(false);
                        }
                        PermissionsUtils.PermissionResultCallback resultCallback = new PermissionsUtils.PermissionResultCallback()
                        {
                            @Override
                            public void onPermissionGranted(boolean success, String[] permissionsNeeded)
                            {
                                if (success)
                                {
                                    setSelectedPosition(ExpectingDueFragment.this, position);
                                    setPendingPhotoPath(ExpectingDueFragment.this, photo);
                                    getPhotoHelper(ExpectingDueFragment.this).showImageDialog(photo, 0);
                                }
                            }

                            @Override
                            public void onPermissionDenied(String[] permissionsDenied, String[] permissionsToAskAgain)
                            {

                                // The first denial that can be asked again only sets
                                // permissionRequested; the next one opens the camera settings
                                // dialog. Denials with nothing left to ask do nothing.
                                if (permissionsToAskAgain != null && permissionsToAskAgain.length > 0)
                                {

                                    if (permissionRequested)
                                    {
                                        getPermissionHelper(ExpectingDueFragment.this).showCameraSettingsDialog();
                                    } else
                                    {
                                        permissionRequested = true;
                                    }
                                }
                            }
                        };
                        // When requestPermissions returns true, opening the picker waits for
                        // onPermissionGranted; when it returns false, the picker opens at once.
                        if (getPermissionHelper(ExpectingDueFragment.this).requestPermissions(getActivity(), resultCallback, PermissionsUtils.getRequiredPermissions(),
                                getPermissionRequestCode(ExpectingDueFragment.this), true, getResources().getString(StringIds.oh_wait),
                                getResources().getString(StringIds.permission_description_camera), null, ""))
                        {
                        } else
                        {
                            setSelectedPosition(ExpectingDueFragment.this, position);
                            setPendingPhotoPath(ExpectingDueFragment.this, photo);
                            getPhotoHelper(ExpectingDueFragment.this).showImageDialog(photo, 0);
                        }
                    }
                }, hintText);
                adapter.setSelectedChild(expectingChild);
                childRecycler.setNestedScrollingEnabled(false);
                childRecycler.setLayoutManager(layoutManager);
                childRecycler.setAdapter(adapter);
                // After 1500 ms, scrolls to one past each list index whose child id matches
                // highlightChildId.
                if(highlightChildId !=0 ) {
                     new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            for (int i = 0; i <  childList.size(); i++) {
                                if (getHighlightChildId() == childList.get(i).getChildId()) {

                                    getChildRecycler(ExpectingDueFragment.this).smoothScrollToPosition(i + 1);
                                }
                            }
                        }
                    }, 1500);
                }
            } catch (CloneNotSupportedException e)
            {
                e.printStackTrace();
            } catch (Exception ex)
            {
            }
        }
        // These run on every call, even when the view was reused, so the host, picker and
        // permission helper are rebuilt each time.
        host = (ChildSelectView) context;
        photoHelper = new ImagePicker((Activity) context, this, true);
        photoHelper.setDataListener(this);
        permissionHelper = new PermissionsUtils();
        // Hides the keyboard after 1000 ms.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                AppUtils.hideKeyboard(getActivity());
            }
        }, 1000);

        // Add Child appends a row through the adapter and scrolls to the last item.
        rootView.findViewById(ViewIds.cardViewAddChild).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (getAdapter(ExpectingDueFragment.this) != null)
                {
                    getAdapter(ExpectingDueFragment.this).addChild();
                    getChildRecycler(ExpectingDueFragment.this).smoothScrollToPosition(getAdapter(ExpectingDueFragment.this).getItemCount() - 1);
                }
            }
        });

        // A popup gender of "Boy" or "Girl", in any letter case, adds a row with that gender. Any
        // other value that passes the check adds nothing but still scrolls to the end. All of this
        // is skipped when the adapter was not built.
        if (popupGender != null && popupGender != "" && adapter !=null  ) {


            if (popupGender.equalsIgnoreCase("Boy")) {

                adapter.addChildWithGender("boy");
            } else if (popupGender.equalsIgnoreCase("Girl")) {
                adapter.addChildWithGender("girl");
            }

            childRecycler.smoothScrollToPosition(adapter.getItemCount() - 1);
        }

        return rootView;
    }

    /**
     * Releases the shared camera session only when it holds a camera; a session without one is
     * left as it is.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (CameraSession.getInstance() != null)
        {
            if (CameraSession.getInstance().getCamera() != null)
            {
                CameraSession.getInstance().setCamera(null);
                CameraSession.clearInstance();
            }
        }

    }

    /**
     * Forwards results to the current permissionHelper, the instance the photo request uses.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String permissions[],
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.handlePermissionResult(requestCode, permissions, grantResults);
    }

    /**
     * Sets up the activity's bottom Done button for this screen. With a connection, Done first
     * checks the due-date reference: a changed date asks for confirmation and validates with the
     * server; otherwise it saves directly. Both save routes send the gamification report at once,
     * without waiting for the save.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((MyProfileActivity) context).resetAppBarBehavior();
        ((MyProfileActivity) context).showBottomButton(null);
        ((MyProfileActivity) context).resetBottomToolBarBehavior();
        ((MyProfileActivity) context).setBottomButtonAction(getString(StringIds.done).toUpperCase(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isNetworkConnected(getContext(ExpectingDueFragment.this))) {
                    // This call moves expectedDob to the latest date with fplStatus 1, so the
                    // validate request below carries that date.
                    boolean isDuplicateDateFound = hasDuplicateDueDates(getProfile(ExpectingDueFragment.this));
                    boolean profileComplete = isProfileComplete(ExpectingDueFragment.this, getProfile(ExpectingDueFragment.this));
                    if (isDuplicateDateFound) {
                        // The iscompleterefresh flag is stored before the dialog appears,
                        // whichever answer the user then gives.
                        ServiceFactory.getLocalPreferences().putBoolean("AccMyProfileExpectingDue", "iscompleterefresh", true);
                        new CommunityInteractionDialog((Activity) getContext(ExpectingDueFragment.this), getContext(ExpectingDueFragment.this).getString(StringIds.gamification_child_edit_dialog), new CommunityInteractionDialog.ChoiceListener() {
                            @Override
                            public void onYes() {
                                ValidateChildDetailUpdateRequest request = new ValidateChildDetailUpdateRequest("" + getExpectedDob(ExpectingDueFragment.this), "1", "" + getExpectedChildId(ExpectingDueFragment.this), getProfile(ExpectingDueFragment.this).getChildDetailsList(), new ValidateChildDetailUpdateRequest.ValidateChildDetailListener() {
                                    @Override
                                    public void onSuccess(JSONObject response) {
                                        // Only a reply with msg "1" continues to validateAndSave;
                                        // any other reply, and errors, leave the screen as it is.
                                        if (response.optString("msg").equals("1")) {
                                            validateAndSave(true);
                                        }
                                    }

                                    @Override
                                    public void onError(int errorCode, String errorMessage) {

                                    }
                                });
                                request.fetchWithToken();
                                sendGamificationReport(profileComplete);
                            }

                            @Override
                            public void onNo() {
                                // No sets resultCode 5000 and returns to the child list without
                                // saving.
                                MyProfileActivity.resultCode = 5000;

                                getCallback(ExpectingDueFragment.this).onChildListLoaded();
                            }
                        }).show();
                    } else {
                        validateAndSave(true);
                        sendGamificationReport(profileComplete);
                    }

                } else {
                    DialogUtils.showNoConnectionDialog(getContext(ExpectingDueFragment.this));
                }
            }
        });
        host = (ChildSelectView) getActivity();
        if (host != null) {
            // Shows this screen's message on the host, only when the fragment has an activity.
            host.showMessage("AccMyProfileExpectingDue");
        }
    }

    /**
     * Only shows an uploading toast; any failure to show it is ignored.
     */
    @Override
    public void onUriReceived(Uri fileUri)
    {
        try
        {
            SuperActivityToast.create(getActivity(), new Style(), 3)
                    .setProgressBarColor(-1)
                    .setText(getString(StringIds.uploading_image))
                    .setDuration(3500)
                    .setFrame(2)
                    .setTextColor(PaletteUtils.getSolidColor("FFFFFF"))
                    .setColor(ContextCompat.getColor(context, ColorResources.green600))
                    .setAnimations(4)
                    .show();
        } catch (Exception ex)
        {
            //do nothing
        }

    }

    /**
     * The context must implement this; saveProfile and validateAndSave cast to it to open the
     * profile screen.
     */
    public interface MyProfileNavigator {
        void openMyProfile();
    }
}
