package eltalia.parenting.app.baby_teeth;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.articles.ArticlesAdapter;
import app.articles.ArticlesView;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.vaccination.VaccinationChildListRecyclerAdapter;
import eltalia.parenting.network.model.baby_tooth.ModelBabyTeethEruption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import listeners.DataListener;
import app.poll.presenter.PollTemplateView;
import app.poll.presenter.PollView;
import app.progress.ProgressView;
import resources.R;

/*
 * Tooth-tracking activity. Fills the tooth icons and labels from a comma-separated list of teeth;
 * the icon of the last tooth is chosen from its eruption and shedding dates, and its detail row
 * is shown when requested.
 */
public class ActivityBabyAllatorTracker extends BaseCommunityActivity implements VaccinationChildListRecyclerAdapter.ChildSelectListener, DataListener, ArticlesAdapter.ArticleActionListener, ProgressView, View.OnClickListener, ArticlesView, PollTemplateView, PollView {

    /**
     * Detail container passed to showToothDetail for whichever tooth is opened.
     */
    private LinearLayout detailLayout;

    /**
     * The rows here, the icons and the labels are numbered by tooth: suffix n belongs to the entry
     * "n" in selectedTeeth, from 1 to 20.
     */
    private RelativeLayout toothRow1;
    private RelativeLayout toothRow2;
    private RelativeLayout toothRow3;
    private RelativeLayout toothRow4;
    private RelativeLayout toothRow5;
    private RelativeLayout toothRow6;
    private RelativeLayout toothRow7;
    private RelativeLayout toothRow8;
    private RelativeLayout toothRow9;
    private RelativeLayout toothRow10;
    private RelativeLayout toothRow11;
    private RelativeLayout toothRow12;
    private RelativeLayout toothRow13;
    private RelativeLayout toothRow14;
    private RelativeLayout toothRow15;
    private RelativeLayout toothRow16;
    private RelativeLayout toothRow17;
    private RelativeLayout toothRow18;
    private RelativeLayout toothRow19;
    private RelativeLayout toothRow20;

    private ImageView toothImage1;
    private ImageView toothImage2;
    private ImageView toothImage3;
    private ImageView toothImage4;
    private ImageView toothImage5;
    private ImageView toothImage6;
    private ImageView toothImage7;
    private ImageView toothImage8;
    private ImageView toothImage9;
    private ImageView toothImage10;
    private ImageView toothImage11;
    private ImageView toothImage12;
    private ImageView toothImage13;
    private ImageView toothImage14;
    private ImageView toothImage15;
    private ImageView toothImage16;
    private ImageView toothImage17;
    private ImageView toothImage18;
    private ImageView toothImage19;
    private ImageView toothImage20;

    private TextView toothLabel1;
    private TextView toothLabel2;
    private TextView toothLabel3;
    private TextView toothLabel4;
    private TextView toothLabel5;
    private TextView toothLabel6;
    private TextView toothLabel7;
    private TextView toothLabel8;
    private TextView toothLabel9;
    private TextView toothLabel10;
    private TextView toothLabel11;
    private TextView toothLabel12;
    private TextView toothLabel13;
    private TextView toothLabel14;
    private TextView toothLabel15;
    private TextView toothLabel16;
    private TextView toothLabel17;
    private TextView toothLabel18;
    private TextView toothLabel19;
    private TextView toothLabel20;

    /**
     * When true, the next populateTeeth call restores the default view before drawing.
     */
    private boolean detailShown;

    /**
     * Raw list whose elements are read back as String tooth numbers, so only Strings may be added.
     */
    private ArrayList selectedTeeth;
    /**
     * Indexed by tooth number minus one.
     */
    private ArrayList<ModelBabyTeethEruption> eruptionList;

    /**
     * Cleared by populateTeeth once a list reaches its second entry.
     */
    private boolean hasTitle;

    /**
     * Redraws the tooth chart from havingTeeth, a comma-separated list of tooth numbers from 1 to
     * 20. Every listed tooth gets the icon of its shape. The last tooth's icon follows its
     * eruption and shedding dates, and its detail row is shown when isVisibelOnUI is true.
     */
    public void populateTeeth(String havingTeeth, boolean isVisibelOnUI, int sdValueInDays, int toothMonthAge) {
        // Runs only when entries are already held. It comes before the addAll below, so it sees
        // what an earlier call left, not this call's entries.
        if (selectedTeeth != null && selectedTeeth.size() > 0) {
            refreshToothIcons();
        }
        // When detailShown is set, the default view is restored first, before this call may open a
        // detail row for its own last tooth.
        if (detailShown) {
            showDefaultView();
        }


        // Starting filter. Every tooth number from 1 to 20 overwrites it in its shape block, so
        // for those teeth this value is never the one drawn.
        int filtercolor = mActivity.getResources().getColor(R.color.gray800);
        // A null or blank list of teeth ends the call here, after the reset steps above.
        if (havingTeeth != null && havingTeeth.trim().length() > 0) {
            if (selectedTeeth == null) {
                selectedTeeth = new ArrayList<>();
            }


            // Without eruption records nothing is parsed or drawn, even when havingTeeth lists
            // teeth.
            if (eruptionList != null && eruptionList.size() > 0) {
                // Commas with any surrounding whitespace split the text, so "3 , 5,7" gives "3",
                // "5" and "7". Entries must be plain decimal numbers: "03" matches no tooth below.
                List<String> list = Arrays.asList(havingTeeth.split("\\s*,\\s*"));

                // Entries pass through filterEntries with toothMonthAge before being kept.
                // selectedTeeth is appended to here, not replaced, so anything it still holds at
                // this point stays ahead of the new entries.
                selectedTeeth.addAll(filterEntries(list, toothMonthAge));

                if (selectedTeeth != null) {
                    // Declared outside the loop and never reset per entry. The two flags are set
                    // only while handling the last entry, so no earlier entry ever sees them set.
                    Drawable drawable = null;
                    boolean isShaded = false;
                    boolean isEruptionDateAvl = false;

                    for (int i = 0; i < selectedTeeth.size(); i++) {

                        // hasTitle is cleared on reaching the second entry, so a one-entry list
                        // leaves it as it was.
                        if (i == 1) {
                            hasTitle = false;
                        }

                        // Blank entries skip the icon choice.
                        if (selectedTeeth.get(i) != null && ((String) selectedTeeth.get(i)).trim().length() > 0) {

                            // Each icon shape k serves four teeth: k, 11-k, 10+k and 21-k. For k =
                            // 1 that is 1, 10, 11 and 20; for k = 3 it is 3, 8, 13 and 18. The
                            // four blocks below follow the same rule with their own drawables.
                            if (((String) selectedTeeth.get(i)).equalsIgnoreCase("1") || ((String) selectedTeeth.get(i)).equalsIgnoreCase("10") || ((String) selectedTeeth.get(i)).equalsIgnoreCase("11") || ((String) selectedTeeth.get(i)).equalsIgnoreCase("20")) {

                                // Only the last entry is judged by its dates. Every earlier entry
                                // always gets the pink icon with a white filter, whatever its
                                // record holds.
                                if (i == selectedTeeth.size() - 1) {// set for last index
                                    // Entries are 1-based tooth numbers but eruptionList is
                                    // 0-based, so tooth "12" reads index 11. The list must hold
                                    // one record per tooth, in tooth order, up to the highest
                                    // number that can appear in the entries.
                                    String eruptionDate = eruptionList.get(Integer.parseInt((String) (selectedTeeth.get(i))) - 1).getToothErruptionDate();
                                    String shedingDate = eruptionList.get(Integer.parseInt((String) (selectedTeeth.get(i))) - 1).getToothShaddingDate();
                                    // A date counts as missing when it is null, empty, or the text
                                    // "null" in any letter case. Shedding outranks eruption: with
                                    // both dates, or with only a shedding date, the shed icon
                                    // wins. Only an eruption date gives the erupted icon, and
                                    // neither date leaves the pink icon.
                                    if (eruptionDate != null && !eruptionDate.equalsIgnoreCase("null") && !eruptionDate.equalsIgnoreCase("") && eruptionDate.length() > 0
                                            && shedingDate != null && !shedingDate.equalsIgnoreCase("null") && !shedingDate.equalsIgnoreCase("") && shedingDate.length() > 0) {
                                        isShaded = true;
                                        isEruptionDateAvl = true;
                                    } else if (eruptionDate != null && !eruptionDate.equalsIgnoreCase("null") && !eruptionDate.equalsIgnoreCase("") && eruptionDate.length() > 0) {
                                        isEruptionDateAvl = true;
                                    } else if (shedingDate != null && !shedingDate.equalsIgnoreCase("null") && !shedingDate.equalsIgnoreCase("") && shedingDate.length() > 0) {
                                        isShaded = true;
                                    }


                                    // The filter colour pairs with the icon: gray800 over the shed
                                    // or erupted icon, white over the pink one.
                                    if (isShaded) {
                                        drawable = getResources().getDrawable(R.drawable.ic_shed_teeth_1);
                                        filtercolor = mActivity.getResources().getColor(R.color.gray800);
                                    } else if (isEruptionDateAvl) {
                                        drawable = getResources().getDrawable(R.drawable.ic_erupted_teeth_1);
                                        filtercolor = mActivity.getResources().getColor(R.color.gray800);
                                    } else {
                                        drawable = getResources().getDrawable(R.drawable.ic_pink_teeth_1);
                                        filtercolor = mActivity.getResources().getColor(R.color.white);
                                    }
                                } else {
                                    // Not the last entry: pink icon and white filter, with no date
                                    // lookup.
                                    drawable = getResources().getDrawable(R.drawable.ic_pink_teeth_1);
                                    filtercolor = mActivity.getResources().getColor(R.color.white);
                                }

                            }

                            // Shape 2 covers teeth 2, 9, 12 and 19, under the same rules as shape
                            // 1.
                            if (((String) selectedTeeth.get(i)).equalsIgnoreCase("2") || ((String) selectedTeeth.get(i)).equalsIgnoreCase("9") || ((String) selectedTeeth.get(i)).equalsIgnoreCase("12") || ((String) selectedTeeth.get(i)).equalsIgnoreCase("19")) {
                                if (i == selectedTeeth.size() - 1) {// set for last index
                                    String eruptionDate = eruptionList.get(Integer.parseInt((String) (selectedTeeth.get(i))) - 1).getToothErruptionDate();
                                    String shedingDate = eruptionList.get(Integer.parseInt((String) (selectedTeeth.get(i))) - 1).getToothShaddingDate();
                                    if (eruptionDate != null && !eruptionDate.equalsIgnoreCase("null") && !eruptionDate.equalsIgnoreCase("") && eruptionDate.length() > 0
                                            && shedingDate != null && !shedingDate.equalsIgnoreCase("null") && !shedingDate.equalsIgnoreCase("") && shedingDate.length() > 0) {
                                        isShaded = true;
                                        isEruptionDateAvl = true;
                                    } else if (eruptionDate != null && !eruptionDate.equalsIgnoreCase("null") && !eruptionDate.equalsIgnoreCase("") && eruptionDate.length() > 0) {
                                        isEruptionDateAvl = true;
                                    } else if (shedingDate != null && !shedingDate.equalsIgnoreCase("null") && !shedingDate.equalsIgnoreCase("") && shedingDate.length() > 0) {
                                        isShaded = true;
                                    }


                                    if (isShaded) {
                                        drawable = getResources().getDrawable(R.drawable.ic_shed_teeth_2);
                                        filtercolor = mActivity.getResources().getColor(R.color.gray800);
                                    } else if (isEruptionDateAvl) {
                                        drawable = getResources().getDrawable(R.drawable.ic_erupted_teeth_2);
                                        filtercolor = mActivity.getResources().getColor(R.color.gray800);
                                    } else {
                                        drawable = getResources().getDrawable(R.drawable.ic_pink_teeth_2);
                                        filtercolor = mActivity.getResources().getColor(R.color.white);
                                    }
                                } else {
                                    drawable = getResources().getDrawable(R.drawable.ic_pink_teeth_2);
                                    filtercolor = mActivity.getResources().getColor(R.color.white);
                                }
                            }


                            // Shape 3 covers teeth 3, 8, 13 and 18.
                            if (((String) selectedTeeth.get(i)).equalsIgnoreCase("3") || ((String) selectedTeeth.get(i)).equalsIgnoreCase("8") || ((String) selectedTeeth.get(i)).equalsIgnoreCase("13") || ((String) selectedTeeth.get(i)).equalsIgnoreCase("18")) {
                                if (i == selectedTeeth.size() - 1) {// set for last index
                                    String eruptionDate = eruptionList.get(Integer.parseInt((String) (selectedTeeth.get(i))) - 1).getToothErruptionDate();
                                    String shedingDate = eruptionList.get(Integer.parseInt((String) (selectedTeeth.get(i))) - 1).getToothShaddingDate();
                                    if (eruptionDate != null && !eruptionDate.equalsIgnoreCase("null") && !eruptionDate.equalsIgnoreCase("") && eruptionDate.length() > 0
                                            && shedingDate != null && !shedingDate.equalsIgnoreCase("null") && !shedingDate.equalsIgnoreCase("") && shedingDate.length() > 0) {
                                        isShaded = true;
                                        isEruptionDateAvl = true;
                                    } else if (eruptionDate != null && !eruptionDate.equalsIgnoreCase("null") && !eruptionDate.equalsIgnoreCase("") && eruptionDate.length() > 0) {
                                        isEruptionDateAvl = true;
                                    } else if (shedingDate != null && !shedingDate.equalsIgnoreCase("null") && !shedingDate.equalsIgnoreCase("") && shedingDate.length() > 0) {
                                        isShaded = true;
                                    }


                                    if (isShaded) {
                                        drawable = getResources().getDrawable(R.drawable.ic_shed_teeth_3);
                                        filtercolor = mActivity.getResources().getColor(R.color.gray800);
                                    } else if (isEruptionDateAvl) {
                                        drawable = getResources().getDrawable(R.drawable.ic_erupted_teeth_3);
                                        filtercolor = mActivity.getResources().getColor(R.color.gray800);
                                    } else {
                                        drawable = getResources().getDrawable(R.drawable.ic_pink_teeth_3);
                                        filtercolor = mActivity.getResources().getColor(R.color.white);
                                    }
                                } else {
                                    drawable = getResources().getDrawable(R.drawable.ic_pink_teeth_3);
                                    filtercolor = mActivity.getResources().getColor(R.color.white);
                                }
                            }


                            // Shape 4 covers teeth 4, 7, 14 and 17.
                            if (((String) selectedTeeth.get(i)).equalsIgnoreCase("4") || ((String) selectedTeeth.get(i)).equalsIgnoreCase("7") || ((String) selectedTeeth.get(i)).equalsIgnoreCase("14") || ((String) selectedTeeth.get(i)).equalsIgnoreCase("17")) {
                                if (i == selectedTeeth.size() - 1) {// set for last index
                                    String eruptionDate = eruptionList.get(Integer.parseInt((String) (selectedTeeth.get(i))) - 1).getToothErruptionDate();
                                    String shedingDate = eruptionList.get(Integer.parseInt((String) (selectedTeeth.get(i))) - 1).getToothShaddingDate();
                                    if (eruptionDate != null && !eruptionDate.equalsIgnoreCase("null") && !eruptionDate.equalsIgnoreCase("") && eruptionDate.length() > 0
                                            && shedingDate != null && !shedingDate.equalsIgnoreCase("null") && !shedingDate.equalsIgnoreCase("") && shedingDate.length() > 0) {
                                        isShaded = true;
                                        isEruptionDateAvl = true;
                                    } else if (eruptionDate != null && !eruptionDate.equalsIgnoreCase("null") && !eruptionDate.equalsIgnoreCase("") && eruptionDate.length() > 0) {
                                        isEruptionDateAvl = true;
                                    } else if (shedingDate != null && !shedingDate.equalsIgnoreCase("null") && !shedingDate.equalsIgnoreCase("") && shedingDate.length() > 0) {
                                        isShaded = true;
                                    }


                                    if (isShaded) {
                                        drawable = getResources().getDrawable(R.drawable.ic_shed_teeth_4);
                                        filtercolor = mActivity.getResources().getColor(R.color.gray800);
                                    } else if (isEruptionDateAvl) {
                                        drawable = getResources().getDrawable(R.drawable.ic_erupted_teeth_4);
                                        filtercolor = mActivity.getResources().getColor(R.color.gray800);
                                    } else {
                                        drawable = getResources().getDrawable(R.drawable.ic_pink_teeth_4);
                                        filtercolor = mActivity.getResources().getColor(R.color.white);
                                    }
                                } else {
                                    drawable = getResources().getDrawable(R.drawable.ic_pink_teeth_4);
                                    filtercolor = mActivity.getResources().getColor(R.color.white);
                                }
                            }


                            // Shape 5 covers teeth 5, 6, 15 and 16.
                            if (((String) selectedTeeth.get(i)).equalsIgnoreCase("5") || ((String) selectedTeeth.get(i)).equalsIgnoreCase("6") || ((String) selectedTeeth.get(i)).equalsIgnoreCase("15") || ((String) selectedTeeth.get(i)).equalsIgnoreCase("16")) {
                                if (i == selectedTeeth.size() - 1) {// set for last index
                                    String eruptionDate = eruptionList.get(Integer.parseInt((String) (selectedTeeth.get(i))) - 1).getToothErruptionDate();
                                    String shedingDate = eruptionList.get(Integer.parseInt((String) (selectedTeeth.get(i))) - 1).getToothShaddingDate();
                                    if (eruptionDate != null && !eruptionDate.equalsIgnoreCase("null") && !eruptionDate.equalsIgnoreCase("") && eruptionDate.length() > 0
                                            && shedingDate != null && !shedingDate.equalsIgnoreCase("null") && !shedingDate.equalsIgnoreCase("") && shedingDate.length() > 0) {
                                        isShaded = true;
                                        isEruptionDateAvl = true;
                                    } else if (eruptionDate != null && !eruptionDate.equalsIgnoreCase("null") && !eruptionDate.equalsIgnoreCase("") && eruptionDate.length() > 0) {
                                        isEruptionDateAvl = true;
                                    } else if (shedingDate != null && !shedingDate.equalsIgnoreCase("null") && !shedingDate.equalsIgnoreCase("") && shedingDate.length() > 0) {
                                        isShaded = true;
                                    }


                                    if (isShaded) {
                                        drawable = getResources().getDrawable(R.drawable.ic_shed_teeth_5);
                                        filtercolor = mActivity.getResources().getColor(R.color.gray800);
                                    } else if (isEruptionDateAvl) {
                                        drawable = getResources().getDrawable(R.drawable.ic_erupted_teeth_5);
                                        filtercolor = mActivity.getResources().getColor(R.color.gray800);
                                    } else {
                                        drawable = getResources().getDrawable(R.drawable.ic_pink_teeth_5);
                                        filtercolor = mActivity.getResources().getColor(R.color.white);
                                    }
                                } else {
                                    drawable = getResources().getDrawable(R.drawable.ic_pink_teeth_5);
                                    filtercolor = mActivity.getResources().getColor(R.color.white);
                                }
                            }

                        }
                        // Tooth number n draws into toothImage n and toothLabel n, using the
                        // drawable and filter picked above for that entry. The detail row opens
                        // only for the last entry, and only when isVisibelOnUI is true.
                        if (((String) selectedTeeth.get(i)).equalsIgnoreCase("1")) {
                            updateToothIcon(toothImage1, toothLabel1, "", drawable, filtercolor);
                            if (isVisibelOnUI && i == selectedTeeth.size() - 1) {
                                // The fifth argument to showToothDetail is 0 for teeth 1 to 5 and
                                // 16 to 20, and 1 for teeth 6 to 15.
                                showToothDetail(detailLayout, isVisibelOnUI, toothRow1, toothLabel1, 0, AppUtils.parseIntSafe(((String) selectedTeeth.get(i))));
                            }
                        } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("2")) {
                            updateToothIcon(toothImage2, toothLabel2, "", drawable, filtercolor);
                            if (isVisibelOnUI && i == selectedTeeth.size() - 1) {
                                showToothDetail(detailLayout, isVisibelOnUI, toothRow2, toothLabel2, 0, AppUtils.parseIntSafe(((String) selectedTeeth.get(i))));
                            }
                        } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("3")) {
                            updateToothIcon(toothImage3, toothLabel3, "", drawable, filtercolor);
                            if (isVisibelOnUI && i == selectedTeeth.size() - 1) {
                                showToothDetail(detailLayout, isVisibelOnUI, toothRow3, toothLabel3, 0, AppUtils.parseIntSafe(((String) selectedTeeth.get(i))));
                            }
                        } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("4")) {
                            updateToothIcon(toothImage4, toothLabel4, "", drawable, filtercolor);
                            if (isVisibelOnUI && i == selectedTeeth.size() - 1) {
                                showToothDetail(detailLayout, isVisibelOnUI, toothRow4, toothLabel4, 0, AppUtils.parseIntSafe(((String) selectedTeeth.get(i))));
                            }
                        } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("5")) {
                            updateToothIcon(toothImage5, toothLabel5, "", drawable, filtercolor);
                            if (isVisibelOnUI && i == selectedTeeth.size() - 1) {
                                showToothDetail(detailLayout, isVisibelOnUI, toothRow5, toothLabel5, 0, AppUtils.parseIntSafe(((String) selectedTeeth.get(i))));
                            }
                        } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("6")) {
                            updateToothIcon(toothImage6, toothLabel6, "", drawable, filtercolor);
                            if (isVisibelOnUI && i == selectedTeeth.size() - 1) {
                                showToothDetail(detailLayout, isVisibelOnUI, toothRow6, toothLabel6, 1, AppUtils.parseIntSafe(((String) selectedTeeth.get(i))));
                            }
                        } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("7")) {
                            updateToothIcon(toothImage7, toothLabel7, "", drawable, filtercolor);
                            if (isVisibelOnUI && i == selectedTeeth.size() - 1) {
                                showToothDetail(detailLayout, isVisibelOnUI, toothRow7, toothLabel7, 1, AppUtils.parseIntSafe(((String) selectedTeeth.get(i))));
                            }
                        } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("8")) {
                            updateToothIcon(toothImage8, toothLabel8, "", drawable, filtercolor);
                            if (isVisibelOnUI && i == selectedTeeth.size() - 1) {
                                showToothDetail(detailLayout, isVisibelOnUI, toothRow8, toothLabel8, 1, AppUtils.parseIntSafe(((String) selectedTeeth.get(i))));
                            }
                        } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("9")) {
                            updateToothIcon(toothImage9, toothLabel9, "", drawable, filtercolor);
                            if (isVisibelOnUI && i == selectedTeeth.size() - 1) {
                                showToothDetail(detailLayout, isVisibelOnUI, toothRow9, toothLabel9, 1, AppUtils.parseIntSafe(((String) selectedTeeth.get(i))));
                            }
                        } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("10")) {
                            updateToothIcon(toothImage10, toothLabel10, "", drawable, filtercolor);
                            if (isVisibelOnUI && i == selectedTeeth.size() - 1) {
                                showToothDetail(detailLayout, isVisibelOnUI, toothRow10, toothLabel10, 1, AppUtils.parseIntSafe(((String) selectedTeeth.get(i))));
                            }
                        } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("11")) {
                            updateToothIcon(toothImage11, toothLabel11, "", drawable, filtercolor);
                            if (isVisibelOnUI && i == selectedTeeth.size() - 1) {
                                showToothDetail(detailLayout, isVisibelOnUI, toothRow11, toothLabel11, 1, AppUtils.parseIntSafe(((String) selectedTeeth.get(i))));
                            }
                        } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("12")) {
                            updateToothIcon(toothImage12, toothLabel12, "", drawable, filtercolor);
                            if (isVisibelOnUI && i == selectedTeeth.size() - 1) {
                                showToothDetail(detailLayout, isVisibelOnUI, toothRow12, toothLabel12, 1, AppUtils.parseIntSafe(((String) selectedTeeth.get(i))));
                            }
                        } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("13")) {
                            updateToothIcon(toothImage13, toothLabel13, "", drawable, filtercolor);
                            if (isVisibelOnUI && i == selectedTeeth.size() - 1) {
                                showToothDetail(detailLayout, isVisibelOnUI, toothRow13, toothLabel13, 1, AppUtils.parseIntSafe(((String) selectedTeeth.get(i))));
                            }
                        } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("14")) {
                            updateToothIcon(toothImage14, toothLabel14, "", drawable, filtercolor);
                            if (isVisibelOnUI && i == selectedTeeth.size() - 1) {
                                showToothDetail(detailLayout, isVisibelOnUI, toothRow14, toothLabel14, 1, AppUtils.parseIntSafe(((String) selectedTeeth.get(i))));
                            }
                        } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("15")) {
                            updateToothIcon(toothImage15, toothLabel15, "", drawable, filtercolor);
                            if (isVisibelOnUI && i == selectedTeeth.size() - 1) {
                                showToothDetail(detailLayout, isVisibelOnUI, toothRow15, toothLabel15, 1, AppUtils.parseIntSafe(((String) selectedTeeth.get(i))));
                            }
                        } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("16")) {
                            updateToothIcon(toothImage16, toothLabel16, "", drawable, filtercolor);
                            if (isVisibelOnUI && i == selectedTeeth.size() - 1) {
                                showToothDetail(detailLayout, isVisibelOnUI, toothRow16, toothLabel16, 0, AppUtils.parseIntSafe(((String) selectedTeeth.get(i))));
                            }
                        } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("17")) {
                            updateToothIcon(toothImage17, toothLabel17, "", drawable, filtercolor);
                            if (isVisibelOnUI && i == selectedTeeth.size() - 1) {
                                showToothDetail(detailLayout, isVisibelOnUI, toothRow17, toothLabel17, 0, AppUtils.parseIntSafe(((String) selectedTeeth.get(i))));
                            }
                        } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("18")) {
                            updateToothIcon(toothImage18, toothLabel18, "", drawable, filtercolor);
                            if (isVisibelOnUI && i == selectedTeeth.size() - 1) {
                                showToothDetail(detailLayout, isVisibelOnUI, toothRow18, toothLabel18, 0, AppUtils.parseIntSafe(((String) selectedTeeth.get(i))));
                            }
                        } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("19")) {
                            updateToothIcon(toothImage19, toothLabel19, "", drawable, filtercolor);
                            if (isVisibelOnUI && i == selectedTeeth.size() - 1) {
                                showToothDetail(detailLayout, isVisibelOnUI, toothRow19, toothLabel19, 0, AppUtils.parseIntSafe(((String) selectedTeeth.get(i))));
                            }
                        } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("20")) {
                            updateToothIcon(toothImage20, toothLabel20, "", drawable, filtercolor);
                            if (isVisibelOnUI && i == selectedTeeth.size() - 1) {
                                showToothDetail(detailLayout, isVisibelOnUI, toothRow20, toothLabel20, 0, AppUtils.parseIntSafe(((String) selectedTeeth.get(i))));
                            }
                        }
                    }
                }
            }

        }
    }

}
