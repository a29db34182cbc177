package eltalia.parenting.app.baby_teeth;

import app.analytics2.EventTracker;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import app.articles.ArticlesAdapter;
import app.articles.ArticlesView;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.vaccination.VaccinationChildListRecyclerAdapter;
import eltalia.parenting.network.model.baby_tooth.ModelBabyTeethEruption;
import java.util.ArrayList;
import listeners.DataListener;
import app.poll.presenter.PollTemplateView;
import app.poll.presenter.PollView;
import app.progress.ProgressView;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;

/**
 * Shows twenty tooth icons with labels, each styled from the eruption and shedding dates in
 * eruptionList.
 */
public class ActivityBabyAllatorTracker extends BaseCommunityActivity implements VaccinationChildListRecyclerAdapter.ChildSelectListener, DataListener, ArticlesAdapter.ArticleActionListener, ProgressView, View.OnClickListener, ArticlesView, PollTemplateView, PollView {

    private String selectedTooth, screenName;
    /**
     * The numbered image and label fields pair up by number with the tooth numbers handled in
     * onToothSelected, so toothImage7 and toothLabel7 belong to tooth "7".
     */
    private ImageView toothImage1, toothImage2, toothImage3, toothImage4, toothImage5, toothImage6, toothImage7, toothImage8, toothImage9, toothImage10, toothImage11, toothImage12, toothImage13, toothImage14, toothImage15, toothImage16, toothImage17, toothImage18, toothImage19, toothImage20;
    private TextView toothLabel1, toothLabel2, toothLabel3, toothLabel4, toothLabel5, toothLabel6, toothLabel7, toothLabel8, toothLabel9, toothLabel10, toothLabel11, toothLabel12, toothLabel13, toothLabel14, toothLabel15, toothLabel16, toothLabel17, toothLabel18, toothLabel19, toothLabel20;
    private ArrayList<ChildDetailsModel2> childList;
    private boolean dataLoaded;
    /**
     * Entry i holds the dates for tooth i + 1. onToothSelected needs an entry for every tooth
     * number it is given.
     */
    private ArrayList<ModelBabyTeethEruption> eruptionList;

    // Tooth icons 1-5 are reused mirrored across the jaw, so each position maps to one of five shapes.
    private void onToothSelected(String toothNo, boolean isOnCreate, boolean skipTracking) {

        // selectedTooth changes only on a tracked call. A call with skipTracking true repaints the
        // icon but keeps the previous selection.
        if (!skipTracking) {
            selectedTooth = toothNo;
            // Any exception from tracking is printed and swallowed so the icon update below still
            // runs.
            try {
                // The event label is the same for every tooth; only screenName varies.
                EventTracker.trackAllatorTooth(screenName, "Click|Tooth|Tooth Eruption");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // These defaults are never drawn, because updateToothIcon is called only inside a matching
        // branch.
        Drawable ic_teethImage = null;
        int textColor = 0;

        boolean isTeethShadded = false, isTeethErupted = false, isDateErupted, isDateShadded;

        // The list is indexed by tooth number minus one, so tooth "1" reads entry 0 and tooth "20"
        // reads entry 19. toothNo must be a decimal string and the list must hold that many
        // entries, or parseInt or get throws. A date counts as set only when it is non-null,
        // non-empty and not the text "null" in any letter case.
        isDateErupted = eruptionList.get(Integer.parseInt(toothNo) - 1).getToothErruptionDate() != null && !eruptionList.get(Integer.parseInt(toothNo) - 1).getToothErruptionDate().equalsIgnoreCase("null") && !eruptionList.get(Integer.parseInt(toothNo) - 1).getToothErruptionDate().equalsIgnoreCase("") && eruptionList.get(Integer.parseInt(toothNo) - 1).getToothErruptionDate().length() > 0;
        isDateShadded = eruptionList.get(Integer.parseInt(toothNo) - 1).getToothShaddingDate() != null && !eruptionList.get(Integer.parseInt(toothNo) - 1).getToothShaddingDate().equalsIgnoreCase("null") && !eruptionList.get(Integer.parseInt(toothNo) - 1).getToothShaddingDate().equalsIgnoreCase("") && eruptionList.get(Integer.parseInt(toothNo) - 1).getToothShaddingDate().length() > 0;

        // This chain only copies the two date flags, so each flag ends up equal to its date check.
        if (isDateErupted && isDateShadded) {
            isTeethErupted = true;
            isTeethShadded = true;
        } else if (isDateErupted) {
            isTeethErupted = true;
        } else if (isDateShadded) {
            isTeethShadded = true;
        }

        // Branches match only the exact text "1" to "20". A string such as "01" still reads entry
        // 0 above but matches no branch, so no icon changes. Shape per tooth: 1-5 use shapes 1 to
        // 5, 6-10 use 5 down to 1, 11-15 use 1 to 5 and 16-20 use 5 down to 1. For example, tooth
        // 7 uses shape 4 and tooth 13 uses shape 3.
        if (toothNo.equalsIgnoreCase("1")) {

            // When isOnCreate is false the dates are ignored and the pink icon with white text is
            // always used.
            if (isOnCreate) {
                // Shed is checked before erupted, so a tooth with both dates shows the shed icon.
                // Shed and erupted both use gray800 text, and a tooth with neither date gets the
                // pink icon with white text.
                if (isTeethShadded) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_shed_teeth_1);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else if (isTeethErupted) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_erupted_teeth_1);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_1);
                    textColor = mActivity.getResources().getColor(ColorResources.white);
                }
            } else {
                ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_1);
                textColor = mActivity.getResources().getColor(ColorResources.white);
            }

            updateToothIcon(toothImage1, toothLabel1, null, ic_teethImage, textColor);

        } else if (toothNo.equalsIgnoreCase("2")) {

            if (isOnCreate) {
                if (isTeethShadded) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_shed_teeth_2);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else if (isTeethErupted) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_erupted_teeth_2);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_2);
                    textColor = mActivity.getResources().getColor(ColorResources.white);
                }
            } else {
                ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_2);
                textColor = mActivity.getResources().getColor(ColorResources.white);
            }

            updateToothIcon(toothImage2, toothLabel2, null, ic_teethImage, textColor);

        } else if (toothNo.equalsIgnoreCase("3")) {

            if (isOnCreate) {

                if (isTeethShadded) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_shed_teeth_3);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else if (isTeethErupted) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_erupted_teeth_3);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_3);
                    textColor = mActivity.getResources().getColor(ColorResources.white);
                }
            } else {
                ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_3);
                textColor = mActivity.getResources().getColor(ColorResources.white);
            }

            updateToothIcon(toothImage3, toothLabel3, null, ic_teethImage, textColor);

        } else if (toothNo.equalsIgnoreCase("4")) {

            if (isOnCreate) {
                if (isTeethShadded) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_shed_teeth_4);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else if (isTeethErupted) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_erupted_teeth_4);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_4);
                    textColor = mActivity.getResources().getColor(ColorResources.white);
                }
            } else {
                ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_4);
                textColor = mActivity.getResources().getColor(ColorResources.white);
            }

            updateToothIcon(toothImage4, toothLabel4, null, ic_teethImage, textColor);

        } else if (toothNo.equalsIgnoreCase("5")) {

            if (isOnCreate) {
                if (isTeethShadded) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_shed_teeth_5);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else if (isTeethErupted) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_erupted_teeth_5);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_5);
                    textColor = mActivity.getResources().getColor(ColorResources.white);
                }
            } else {
                ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_5);
                textColor = mActivity.getResources().getColor(ColorResources.white);
            }
            updateToothIcon(toothImage5, toothLabel5, null, ic_teethImage, textColor);

        } else if (toothNo.equalsIgnoreCase("6")) {

            if (isOnCreate) {

                if (isTeethShadded) {
                    // Tooth 6 reuses shape 5, the same as tooth 5 beside it, and from here the
                    // shapes run back down to shape 1 at tooth 10.
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_shed_teeth_5);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else if (isTeethErupted) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_erupted_teeth_5);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_5);
                    textColor = mActivity.getResources().getColor(ColorResources.white);
                }
            } else {
                ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_5);
                textColor = mActivity.getResources().getColor(ColorResources.white);
            }
            updateToothIcon(toothImage6, toothLabel6, null, ic_teethImage, textColor);

        } else if (toothNo.equalsIgnoreCase("7")) {

            if (isOnCreate) {

                if (isTeethShadded) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_shed_teeth_4);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else if (isTeethErupted) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_erupted_teeth_4);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_4);
                    textColor = mActivity.getResources().getColor(ColorResources.white);
                }
            } else {
                ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_4);
                textColor = mActivity.getResources().getColor(ColorResources.white);
            }

            updateToothIcon(toothImage7, toothLabel7, null, ic_teethImage, textColor);

        } else if (toothNo.equalsIgnoreCase("8")) {

            if (isOnCreate) {

                if (isTeethShadded) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_shed_teeth_3);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else if (isTeethErupted) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_erupted_teeth_3);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_3);
                    textColor = mActivity.getResources().getColor(ColorResources.white);
                }
            } else {
                ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_3);
                textColor = mActivity.getResources().getColor(ColorResources.white);
            }

            updateToothIcon(toothImage8, toothLabel8, null, ic_teethImage, textColor);

        } else if (toothNo.equalsIgnoreCase("9")) {

            if (isOnCreate) {

                if (isTeethShadded) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_shed_teeth_2);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else if (isTeethErupted) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_erupted_teeth_2);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_2);
                    textColor = mActivity.getResources().getColor(ColorResources.white);
                }
            } else {
                ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_2);
                textColor = mActivity.getResources().getColor(ColorResources.white);
            }

            updateToothIcon(toothImage9, toothLabel9, null, ic_teethImage, textColor);

        } else if (toothNo.equalsIgnoreCase("10")) {

            if (isOnCreate) {

                if (isTeethShadded) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_shed_teeth_1);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else if (isTeethErupted) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_erupted_teeth_1);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_1);
                    textColor = mActivity.getResources().getColor(ColorResources.white);
                }
            } else {
                ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_1);
                textColor = mActivity.getResources().getColor(ColorResources.white);
            }

            updateToothIcon(toothImage10, toothLabel10, null, ic_teethImage, textColor);

        } else if (toothNo.equalsIgnoreCase("11")) {

            if (isOnCreate) {

                if (isTeethShadded) {
                    // Tooth 11 starts again at shape 1, the same as tooth 10, and teeth 11-15
                    // repeat the 1 to 5 order of teeth 1-5.
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_shed_teeth_1);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else if (isTeethErupted) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_erupted_teeth_1);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_1);
                    textColor = mActivity.getResources().getColor(ColorResources.white);
                }
            } else {
                ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_1);
                textColor = mActivity.getResources().getColor(ColorResources.white);
            }

            updateToothIcon(toothImage11, toothLabel11, null, ic_teethImage, textColor);

        } else if (toothNo.equalsIgnoreCase("12")) {

            if (isOnCreate) {

                if (isTeethShadded) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_shed_teeth_2);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else if (isTeethErupted) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_erupted_teeth_2);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_2);
                    textColor = mActivity.getResources().getColor(ColorResources.white);
                }
            } else {
                ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_2);
                textColor = mActivity.getResources().getColor(ColorResources.white);
            }

            updateToothIcon(toothImage12, toothLabel12, null, ic_teethImage, textColor);

        } else if (toothNo.equalsIgnoreCase("13")) {

            if (isOnCreate) {

                if (isTeethShadded) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_shed_teeth_3);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else if (isTeethErupted) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_erupted_teeth_3);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_3);
                    textColor = mActivity.getResources().getColor(ColorResources.white);
                }
            } else {
                ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_3);
                textColor = mActivity.getResources().getColor(ColorResources.white);
            }

            updateToothIcon(toothImage13, toothLabel13, null, ic_teethImage, textColor);

        } else if (toothNo.equalsIgnoreCase("14")) {

            if (isOnCreate) {

                if (isTeethShadded) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_shed_teeth_4);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else if (isTeethErupted) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_erupted_teeth_4);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_4);
                    textColor = mActivity.getResources().getColor(ColorResources.white);
                }
            } else {
                ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_4);
                textColor = mActivity.getResources().getColor(ColorResources.white);
            }

            updateToothIcon(toothImage14, toothLabel14, null, ic_teethImage, textColor);

        } else if (toothNo.equalsIgnoreCase("15")) {

            if (isOnCreate) {

                if (isTeethShadded) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_shed_teeth_5);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else if (isTeethErupted) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_erupted_teeth_5);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_5);
                    textColor = mActivity.getResources().getColor(ColorResources.white);
                }
            } else {
                ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_5);
                textColor = mActivity.getResources().getColor(ColorResources.white);
            }

            updateToothIcon(toothImage15, toothLabel15, null, ic_teethImage, textColor);

        } else if (toothNo.equalsIgnoreCase("16")) {

            if (isOnCreate) {

                if (isTeethShadded) {
                    // Tooth 16 reuses shape 5, the same as tooth 15, and the shapes run back down
                    // to shape 1 at tooth 20.
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_shed_teeth_5);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else if (isTeethErupted) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_erupted_teeth_5);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_5);
                    textColor = mActivity.getResources().getColor(ColorResources.white);
                }
            } else {
                ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_5);
                textColor = mActivity.getResources().getColor(ColorResources.white);
            }

            updateToothIcon(toothImage16, toothLabel16, null, ic_teethImage, textColor);

        } else if (toothNo.equalsIgnoreCase("17")) {

            if (isOnCreate) {

                if (isTeethShadded) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_shed_teeth_4);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else if (isTeethErupted) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_erupted_teeth_4);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_4);
                    textColor = mActivity.getResources().getColor(ColorResources.white);
                }
            } else {
                ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_4);
                textColor = mActivity.getResources().getColor(ColorResources.white);
            }
            updateToothIcon(toothImage17, toothLabel17, null, ic_teethImage, textColor);

        } else if (toothNo.equalsIgnoreCase("18")) {

            if (isOnCreate) {

                if (isTeethShadded) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_shed_teeth_3);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else if (isTeethErupted) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_erupted_teeth_3);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_3);
                    textColor = mActivity.getResources().getColor(ColorResources.white);
                }
            } else {
                ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_3);
                textColor = mActivity.getResources().getColor(ColorResources.white);
            }

            updateToothIcon(toothImage18, toothLabel18, null, ic_teethImage, textColor);

        } else if (toothNo.equalsIgnoreCase("19")) {

            if (isOnCreate) {

                if (isTeethShadded) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_shed_teeth_2);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else if (isTeethErupted) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_erupted_teeth_2);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_2);
                    textColor = mActivity.getResources().getColor(ColorResources.white);
                }
            } else {
                ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_2);
                textColor = mActivity.getResources().getColor(ColorResources.white);
            }

            updateToothIcon(toothImage19, toothLabel19, null, ic_teethImage, textColor);

        } else if (toothNo.equalsIgnoreCase("20")) {
            if (isOnCreate) {

                if (isTeethShadded) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_shed_teeth_1);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else if (isTeethErupted) {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_erupted_teeth_1);
                    textColor = mActivity.getResources().getColor(ColorResources.gray800);
                } else {
                    ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_1);
                    textColor = mActivity.getResources().getColor(ColorResources.white);
                }
            } else {
                ic_teethImage = getResources().getDrawable(DrawableIds.ic_pink_teeth_1);
                textColor = mActivity.getResources().getColor(ColorResources.white);
            }

            updateToothIcon(toothImage20, toothLabel20, null, ic_teethImage, textColor);
        }

    }

    /**
     * Returns the name of the first child whose id matches, or an empty string when the list is
     * null, empty or has no such id.
     */
    private String getChildNameById(int childId) {
        if (childList != null && childList.size() > 0) {

            for (int i = 0; i < childList.size(); i++) {
                if (childList.get(i).getChildId() == childId) {
                    return childList.get(i).getChildName();
                }
            }
        }
        return "";
    }

    // Position of the child among the already born (not expected) children; -1 when there are none.
    private int getNonExpectedIndex(int childId) {
        // Starting at -1 means the first born child found gets index 0.
        int nonExpectedIndex = -1;
        if (childList != null && childList.size() > 0) {
            for (int i = 0; i < childList.size(); i++) {
                if (!childList.get(i).isExpected()) {
                    nonExpectedIndex++;
                    if (childList.get(i).getChildId() == childId) {
                        return nonExpectedIndex;
                    }

                }
            }
        }
        // An id that is not in the list, or that belongs to an expected child, ends up here and
        // yields the index of the last born child rather than -1. Example: for born A, expected B,
        // born C, A gives 0, C gives 1, and B or an unknown id also gives 1.
        return nonExpectedIndex;
    }
}
