package eltalia.parenting.app.baby_teeth;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import app.articles.ArticlesAdapter;
import app.articles.ArticlesView;
import app.poll.presenter.PollTemplateView;
import app.poll.presenter.PollView;
import app.progress.ProgressView;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.vaccination.VaccinationChildListRecyclerAdapter;
import eltalia.parenting.network.model.baby_tooth.ModelBabyTeethEruption;
import java.util.ArrayList;
import listeners.DataListener;

/**
 * Screen that draws the twenty baby-tooth icons and also acts as listener for child selection,
 * data loads, articles, progress and polls.
 */
public class ActivityBabyAllatorTracker extends BaseCommunityActivity implements View.OnClickListener, VaccinationChildListRecyclerAdapter.ChildSelectListener, DataListener, ArticlesAdapter.ArticleActionListener, ProgressView, ArticlesView, PollTemplateView, PollView{

    /**
     * One image and one label per tooth position, numbered 1 to 20 to match the string ids in
     * selectedTeeth and the eruption list order.
     */
    private ImageView toothImage1, toothImage2, toothImage3, toothImage4, toothImage5, toothImage6, toothImage7, toothImage8, toothImage9, toothImage10, toothImage11, toothImage12, toothImage13, toothImage14, toothImage15, toothImage16, toothImage17, toothImage18, toothImage19, toothImage20;
    private TextView toothLabel1, toothLabel2, toothLabel3, toothLabel4, toothLabel5, toothLabel6, toothLabel7, toothLabel8, toothLabel9, toothLabel10, toothLabel11, toothLabel12, toothLabel13, toothLabel14, toothLabel15, toothLabel16, toothLabel17, toothLabel18, toothLabel19, toothLabel20;
    /**
     * Pending tooth ids as strings "1" to "20". Each element is cast to String, so any other
     * element type throws ClassCastException in refreshToothIcons.
     */
    private ArrayList selectedTeeth;
    private boolean detailShown;

    /**
     * This flag is not read by getDataLoaded, which returns hasLoaded.
     */
    private boolean dataLoaded;
    /**
     * Holds ModelBabyTeethEruption entries in tooth order: tooth id n is read at index n - 1, so
     * tooth "1" is index 0 and tooth "20" is index 19.
     */
    private ArrayList eruptionList;



    /**
     * Redraws only the teeth listed in selectedTeeth, then empties that list, so a second call
     * does nothing until ids are added again. Each tooth's state is taken from its eruption entry:
     * shed wins over erupted, and erupted wins over the pink default.
     */
    private void refreshToothIcons() {
        // A null or empty list skips all work, and the list is then not cleared.
        if (selectedTeeth != null && selectedTeeth.size() > 0) {

            // These carry over between loop passes. Every id from "1" to "20" falls in exactly one
            // of the five shape groups below, so both are set before the matching update call. Any
            // other id matches no group and no update call.
            Drawable icon = null;
            int color = mActivity.getResources().getColor(ColorResources.white);
            for (int i = 0; i < selectedTeeth.size(); i++) {
                // Null and blank entries are skipped. The trim applies only to this blank check.
                // An id with spaces, such as " 1", passes here but matches no exact comparison
                // below, so that tooth is left unchanged.
                if (selectedTeeth.get(i) != null && ((String) selectedTeeth.get(i)).trim().length() > 0) {
                    // Mirror-image teeth share one icon shape, numbered k for the ids k, 11 - k,
                    // 10 + k and 21 - k. For k = 1 that gives 1, 10, 11 and 20. For k = 2 it gives
                    // 2, 9, 12 and 19.
                    if (((String) selectedTeeth.get(i)).equalsIgnoreCase("1") ||
                            ((String) selectedTeeth.get(i)).equalsIgnoreCase("10") ||
                            ((String) selectedTeeth.get(i)).equalsIgnoreCase("11") ||
                            ((String) selectedTeeth.get(i)).equalsIgnoreCase("20")) {
                        // Only a highlighted entry has its dates checked. Without the list, or
                        // when the entry is not highlighted, the tooth keeps the pink icon. The
                        // list must hold an entry at index id - 1, or get throws
                        // IndexOutOfBoundsException.
                        if (eruptionList != null
                                && ((ModelBabyTeethEruption) eruptionList.get(AppUtils.parseIntSafe(((String) selectedTeeth.get(i))) - 1)).isHighLited()) {
                            // for sprouted date cheching
                            String sprouted_date = ((ModelBabyTeethEruption) eruptionList.get(AppUtils.parseIntSafe(((String) selectedTeeth.get(i))) - 1)).getToothErruptionDate();
                            // for shadded date checking
                            String shadded_date = ((ModelBabyTeethEruption) eruptionList.get(AppUtils.parseIntSafe(((String) selectedTeeth.get(i))) - 1)).getToothShaddingDate();

                            boolean hasSprouted = false;
                            boolean hasShaded = false;

                            // A date counts as present only when it is non-null, non-empty and not
                            // the literal text "null" in any case.
                            if (sprouted_date != null && !sprouted_date.equalsIgnoreCase("null")
                                    && !sprouted_date.equalsIgnoreCase("") && sprouted_date.length() > 0 && shadded_date != null
                                    && !shadded_date.equalsIgnoreCase("null") && !shadded_date.equalsIgnoreCase("") && shadded_date.length() > 0) {
                                hasSprouted = true;
                                hasShaded = true;
                            } else if ((sprouted_date != null && !sprouted_date.equalsIgnoreCase("null")
                                    && !sprouted_date.equalsIgnoreCase("") && sprouted_date.length() > 0)) {
                                hasSprouted = true;
                            } else if (shadded_date != null && !shadded_date.equalsIgnoreCase("null") && !shadded_date.equalsIgnoreCase("") && shadded_date.length() > 0) {
                                hasShaded = true;
                            }

                            // Shed is tested first, so a tooth with both dates shows as shed. Shed
                            // and erupted icons use gray800 for the label, while the pink default
                            // uses white.
                            if (hasShaded) {
                                icon = getResources().getDrawable(DrawableIds.ic_shed_teeth_1);
                                color = mActivity.getResources().getColor(ColorResources.gray800);
                            } else if (hasSprouted) {
                                icon = getResources().getDrawable(DrawableIds.ic_erupted_teeth_1);
                                color = mActivity.getResources().getColor(ColorResources.gray800);
                            } else {
                                icon = getResources().getDrawable(DrawableIds.ic_pink_teeth_1);
                                color = mActivity.getResources().getColor(ColorResources.white);
                            }

                        } else {

                            // Same result as the no-date case above: the pink shape 1 icon with
                            // white label colour.
                            icon = getResources().getDrawable(DrawableIds.ic_pink_teeth_1);
                            color = mActivity.getResources().getColor(ColorResources.white);
                        }
                    } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("2") ||
                            ((String) selectedTeeth.get(i)).equalsIgnoreCase("9") ||
                            ((String) selectedTeeth.get(i)).equalsIgnoreCase("12") ||
                            ((String) selectedTeeth.get(i)).equalsIgnoreCase("19")
                    ) {
                        // Shape 2 group: same date rules as shape 1, using the _2 icon set.
                        if (eruptionList != null
                                && ((ModelBabyTeethEruption) eruptionList.get(AppUtils.parseIntSafe(((String) selectedTeeth.get(i))) - 1)).isHighLited()) {

                            // for sprouted date cheching
                            String sprouted_date = ((ModelBabyTeethEruption) eruptionList.get(AppUtils.parseIntSafe(((String) selectedTeeth.get(i))) - 1)).getToothErruptionDate();
                            // for shadded date checking
                            String shadded_date = ((ModelBabyTeethEruption) eruptionList.get(AppUtils.parseIntSafe(((String) selectedTeeth.get(i))) - 1)).getToothShaddingDate();

                            boolean hasSprouted = false;
                            boolean hasShaded = false;

                            if (sprouted_date != null && !sprouted_date.equalsIgnoreCase("null")
                                    && !sprouted_date.equalsIgnoreCase("") && sprouted_date.length() > 0 && shadded_date != null
                                    && !shadded_date.equalsIgnoreCase("null") && !shadded_date.equalsIgnoreCase("") && shadded_date.length() > 0) {
                                hasSprouted = true;
                                hasShaded = true;
                            } else if (
                                    (sprouted_date != null && !sprouted_date.equalsIgnoreCase("null")
                                            && !sprouted_date.equalsIgnoreCase("") && sprouted_date.length() > 0)) {
                                hasSprouted = true;
                            } else if (shadded_date != null && !shadded_date.equalsIgnoreCase("null") && !shadded_date.equalsIgnoreCase("") && shadded_date.length() > 0) {
                                hasShaded = true;
                            }

                            if (hasShaded) {
                                icon = getResources().getDrawable(DrawableIds.ic_shed_teeth_2);
                                color = mActivity.getResources().getColor(ColorResources.gray800);
                            } else if (hasSprouted) {
                                icon = getResources().getDrawable(DrawableIds.ic_erupted_teeth_2);
                                color = mActivity.getResources().getColor(ColorResources.gray800);
                            } else {
                                icon = getResources().getDrawable(DrawableIds.ic_pink_teeth_2);
                                color = mActivity.getResources().getColor(ColorResources.white);
                            }

                        } else {
                            icon = getResources().getDrawable(DrawableIds.ic_pink_teeth_2);
                            color = mActivity.getResources().getColor(ColorResources.white);
                        }
                    } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("3") ||
                            ((String) selectedTeeth.get(i)).equalsIgnoreCase("8") ||
                            ((String) selectedTeeth.get(i)).equalsIgnoreCase("13") ||
                            ((String) selectedTeeth.get(i)).equalsIgnoreCase("18"))
                    {
                        // Shape 3 group (3, 8, 13, 18): same date rules, using the _3 icon set.
                        if (eruptionList != null
                                && ((ModelBabyTeethEruption) eruptionList.get(AppUtils.parseIntSafe(((String) selectedTeeth.get(i))) - 1)).isHighLited()) {

                            // for sprouted date cheching
                            String sprouted_date = ((ModelBabyTeethEruption) eruptionList.get(AppUtils.parseIntSafe(((String) selectedTeeth.get(i))) - 1)).getToothErruptionDate();
                            // for shadded date checking
                            String shadded_date = ((ModelBabyTeethEruption) eruptionList.get(AppUtils.parseIntSafe(((String) selectedTeeth.get(i))) - 1)).getToothShaddingDate();

                            boolean hasSprouted = false;
                            boolean hasShaded = false;

                            if (sprouted_date != null && !sprouted_date.equalsIgnoreCase("null")
                                    && !sprouted_date.equalsIgnoreCase("") && sprouted_date.length() > 0 && shadded_date != null
                                    && !shadded_date.equalsIgnoreCase("null") && !shadded_date.equalsIgnoreCase("") && shadded_date.length() > 0) {
                                hasSprouted = true;
                                hasShaded = true;
                            } else if (
                                    (sprouted_date != null && !sprouted_date.equalsIgnoreCase("null")
                                            && !sprouted_date.equalsIgnoreCase("") && sprouted_date.length() > 0)) {
                                hasSprouted = true;
                            } else if (shadded_date != null && !shadded_date.equalsIgnoreCase("null") && !shadded_date.equalsIgnoreCase("") && shadded_date.length() > 0) {
                                hasShaded = true;
                            }


                            if (hasShaded) {
                                icon = getResources().getDrawable(DrawableIds.ic_shed_teeth_3);
                                color = mActivity.getResources().getColor(ColorResources.gray800);
                            } else if (hasSprouted) {
                                icon = getResources().getDrawable(DrawableIds.ic_erupted_teeth_3);
                                color = mActivity.getResources().getColor(ColorResources.gray800);
                            } else {
                                icon = getResources().getDrawable(DrawableIds.ic_pink_teeth_3);
                                color = mActivity.getResources().getColor(ColorResources.white);
                            }

                        } else {

                            icon = getResources().getDrawable(DrawableIds.ic_pink_teeth_3);
                            color = mActivity.getResources().getColor(ColorResources.white);
                        }
                    } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("4") || ((String) selectedTeeth.get(i)).equalsIgnoreCase("7") || ((String) selectedTeeth.get(i)).equalsIgnoreCase("14") || ((String) selectedTeeth.get(i)).equalsIgnoreCase("17")) {
                        // Shape 4 group (4, 7, 14, 17): same date rules, using the _4 icon set.
                        if (eruptionList != null
                                && ((ModelBabyTeethEruption) eruptionList.get(AppUtils.parseIntSafe(((String) selectedTeeth.get(i))) - 1)).isHighLited()) {

                            // for sprouted date cheching
                            String sprouted_date = ((ModelBabyTeethEruption) eruptionList.get(AppUtils.parseIntSafe(((String) selectedTeeth.get(i))) - 1)).getToothErruptionDate();
                            // for shadded date checking
                            String shadded_date = ((ModelBabyTeethEruption) eruptionList.get(AppUtils.parseIntSafe(((String) selectedTeeth.get(i))) - 1)).getToothShaddingDate();

                            boolean hasSprouted = false;
                            boolean hasShaded = false;

                            if (sprouted_date != null && !sprouted_date.equalsIgnoreCase("null")
                                    && !sprouted_date.equalsIgnoreCase("") && sprouted_date.length() > 0 && shadded_date != null
                                    && !shadded_date.equalsIgnoreCase("null") && !shadded_date.equalsIgnoreCase("") && shadded_date.length() > 0) {
                                hasSprouted = true;
                                hasShaded = true;
                            } else if (
                                    (sprouted_date != null && !sprouted_date.equalsIgnoreCase("null")
                                            && !sprouted_date.equalsIgnoreCase("") && sprouted_date.length() > 0)) {
                                hasSprouted = true;
                            } else if (shadded_date != null && !shadded_date.equalsIgnoreCase("null") && !shadded_date.equalsIgnoreCase("") && shadded_date.length() > 0) {
                                hasShaded = true;
                            }

                            if (hasShaded) {
                                icon = getResources().getDrawable(DrawableIds.ic_shed_teeth_4);
                                color = mActivity.getResources().getColor(ColorResources.gray800);
                            } else if (hasSprouted) {
                                icon = getResources().getDrawable(DrawableIds.ic_erupted_teeth_4);
                                color = mActivity.getResources().getColor(ColorResources.gray800);
                            } else {
                                icon = getResources().getDrawable(DrawableIds.ic_pink_teeth_4);
                                color = mActivity.getResources().getColor(ColorResources.white);
                            }

                        } else {
                            icon = getResources().getDrawable(DrawableIds.ic_pink_teeth_4);
                            color = mActivity.getResources().getColor(ColorResources.white);
                        }
                    } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("5") || ((String) selectedTeeth.get(i)).equalsIgnoreCase("6") || ((String) selectedTeeth.get(i)).equalsIgnoreCase("15") || ((String) selectedTeeth.get(i)).equalsIgnoreCase("16")) {
                        // Shape 5 group (5, 6, 15, 16): same date rules, using the _5 icon set.
                        if (eruptionList != null
                                && ((ModelBabyTeethEruption) eruptionList.get(AppUtils.parseIntSafe(((String) selectedTeeth.get(i))) - 1)).isHighLited()) {

                            // for sprouted date cheching
                            String sprouted_date = ((ModelBabyTeethEruption) eruptionList.get(AppUtils.parseIntSafe(((String) selectedTeeth.get(i))) - 1)).getToothErruptionDate();
                            // for shadded date checking
                            String shadded_date = ((ModelBabyTeethEruption) eruptionList.get(AppUtils.parseIntSafe(((String) selectedTeeth.get(i))) - 1)).getToothShaddingDate();

                            boolean hasSprouted = false;
                            boolean hasShaded = false;

                            if (sprouted_date != null && !sprouted_date.equalsIgnoreCase("null")
                                    && !sprouted_date.equalsIgnoreCase("") && sprouted_date.length() > 0 && shadded_date != null
                                    && !shadded_date.equalsIgnoreCase("null") && !shadded_date.equalsIgnoreCase("") && shadded_date.length() > 0) {
                                hasSprouted = true;
                                hasShaded = true;
                            } else if ((sprouted_date != null && !sprouted_date.equalsIgnoreCase("null")
                                    && !sprouted_date.equalsIgnoreCase("") && sprouted_date.length() > 0)) {
                                hasSprouted = true;
                            } else if (shadded_date != null && !shadded_date.equalsIgnoreCase("null") && !shadded_date.equalsIgnoreCase("") && shadded_date.length() > 0) {
                                hasShaded = true;
                            }

                            if (hasShaded) {
                                icon = getResources().getDrawable(DrawableIds.ic_shed_teeth_5);
                                color = mActivity.getResources().getColor(ColorResources.gray800);
                            } else if (hasSprouted) {
                                icon = getResources().getDrawable(DrawableIds.ic_erupted_teeth_5);
                                color = mActivity.getResources().getColor(ColorResources.gray800);
                            } else {
                                icon = getResources().getDrawable(DrawableIds.ic_pink_teeth_5);
                                color = mActivity.getResources().getColor(ColorResources.white);
                            }

                        } else {

                            icon = getResources().getDrawable(DrawableIds.ic_pink_teeth_5);
                            color = mActivity.getResources().getColor(ColorResources.white);
                        }
                    }


                    // Applies the icon and colour from the group above to the view pair for this
                    // id, with an empty label text. A duplicate id is simply redrawn, and the last
                    // pass wins.
                    if (((String) selectedTeeth.get(i)).equalsIgnoreCase("1")) {
                        updateToothIcon(toothImage1, toothLabel1, "", icon, color);
                    } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("2")) {
                        updateToothIcon(toothImage2, toothLabel2, "", icon, color);
                    } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("3")) {
                        updateToothIcon(toothImage3, toothLabel3, "", icon, color);
                    } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("4")) {
                        updateToothIcon(toothImage4, toothLabel4, "", icon, color);
                    } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("5")) {
                        updateToothIcon(toothImage5, toothLabel5, "", icon, color);
                    } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("6")) {
                        updateToothIcon(toothImage6, toothLabel6, "", icon, color);
                    } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("7")) {
                        updateToothIcon(toothImage7, toothLabel7, "", icon, color);
                    } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("8")) {
                        updateToothIcon(toothImage8, toothLabel8, "", icon, color);
                    } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("9")) {
                        updateToothIcon(toothImage9, toothLabel9, "", icon, color);
                    } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("10")) {
                        updateToothIcon(toothImage10, toothLabel10, "", icon, color);
                    } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("11")) {
                        updateToothIcon(toothImage11, toothLabel11, "", icon, color);
                    } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("12")) {
                        updateToothIcon(toothImage12, toothLabel12, "", icon, color);
                    } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("13")) {
                        updateToothIcon(toothImage13, toothLabel13, "", icon, color);
                    } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("14")) {
                        updateToothIcon(toothImage14, toothLabel14, "", icon, color);
                    } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("15")) {
                        updateToothIcon(toothImage15, toothLabel15, "", icon, color);
                    } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("16")) {
                        updateToothIcon(toothImage16, toothLabel16, "", icon, color);
                    } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("17")) {
                        updateToothIcon(toothImage17, toothLabel17, "", icon, color);
                    } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("18")) {
                        updateToothIcon(toothImage18, toothLabel18, "", icon, color);
                    } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("19")) {
                        updateToothIcon(toothImage19, toothLabel19, "", icon, color);
                    } else if (((String) selectedTeeth.get(i)).equalsIgnoreCase("20")) {
                        updateToothIcon(toothImage20, toothLabel20, "", icon, color);
                    }
                }
            }
            // Clearing consumes the pending ids, so the same teeth are not redrawn on the next
            // call unless they are queued again.
            if (selectedTeeth != null && selectedTeeth.size() > 0) {
                selectedTeeth.clear();
            }
        }

    }

    /**
     * Read through getShowErupted.
     */
    private boolean scrollSuppressed;
    private boolean showShed;
    /**
     * Read through getDataLoaded, not dataLoaded.
     */
    private boolean hasLoaded;

    /**
     * Returns scrollSuppressed for the given instance. The instance must not be null.
     */
    static boolean getShowErupted(ActivityBabyAllatorTracker activityBabyAllatorTracker) {

        return activityBabyAllatorTracker.scrollSuppressed;
    }
    /**
     * Returns showShed for the given instance. The instance must not be null.
     */
    static boolean getShowShed(ActivityBabyAllatorTracker activityBabyAllatorTracker) {
        return activityBabyAllatorTracker.showShed;
    }

    /**
     * Returns hasLoaded, not dataLoaded. The instance must not be null.
     */
    static boolean getDataLoaded(ActivityBabyAllatorTracker activityBabyAllatorTracker) {
        return activityBabyAllatorTracker.hasLoaded;
    }

}
