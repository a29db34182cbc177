/*
 * Shows one of three intro pages, choosing the title and description by position, and forwards a
 * get-started tap to the host activity if that activity implements IntroGetStartedListener.
 * Position lives both in a field and in the argument bundle: newInstance attaches an empty bundle
 * so setPosition can write into it, and onCreate reads it back. After inflation, a task delayed by
 * 100 ms reports the parent's measured height to the host CommunityIntroActivity. While the host's
 * extraCounter is still 0, the same task stores the info block's height there and asks the host to
 * update its fragments. adjustItemHeight then applies that stored height to this page's info
 * block.
 */
package eltalia.parenting.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.parenting.app.community.CommunityIntroActivity;

/*
 * This fragment implement sliding fragment of Intro activity
 * */
public class IntroItemFragment extends Fragment {

    private final String logTag = "IntroItemFragment";
    public LinearLayout itemInfoLayout;
    ImageView icon;
    TextView title, description;
    int position = 0;
    IntroGetStartedListener listener;
    RelativeLayout parentLayout;

    /**
     * position is kept in the argument bundle so it survives recreation. It picks which of three
     * intro pages this fragment shows.
     */
    public static IntroItemFragment newInstance(int position) {
        IntroItemFragment fragmentFirst = new IntroItemFragment();
        // The bundle has to exist before setPosition runs, because setPosition writes into the
        // arguments only when they are non-null.
        fragmentFirst.setArguments(new Bundle());
        fragmentFirst.setPosition(position);
        return fragmentFirst;
    }

    /**
     * Updates the field and, when arguments exist, the bundle copy, so a later onCreate restores
     * the same page.
     */
    public void setPosition(int position) {
        this.position = position;
        if (getArguments() != null) {
            getArguments().putInt("position", position);
        }
    }

    /**
     * Does nothing until onCreateView has set itemInfoLayout. It needs a CommunityIntroActivity
     * host and RelativeLayout params on the info block, or the casts throw. It copies the host's
     * extraCounter in as the block's height.
     */
    public void adjustItemHeight() {
        if (itemInfoLayout != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemInfoLayout.getLayoutParams();
            layoutParams.height = ((CommunityIntroActivity) getActivity()).extraCounter;
            itemInfoLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If the key is missing, the current field value is kept as the default.
            position = getArguments().getInt("position", position);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(LayoutIds.fragment_intro_item, container, false);

        parentLayout = (RelativeLayout) view.findViewById(ViewIds.rlDummyParent);

        icon = (ImageView) view.findViewById(ViewIds.ivIntroDtlTitleIcon);
        title = (TextView) view.findViewById(ViewIds.tvIntroDtlTitle);
        description = (TextView) view.findViewById(ViewIds.tvIntroDtlDesc);

        icon.setVisibility(View.INVISIBLE);
        title.setVisibility(View.VISIBLE);

        LayoutUtils.setWidthAndHeightByRatio(getActivity(), icon, 3.1952f, 5.471f);

        TextView tvGetStarted = (TextView) view.findViewById(ViewIds.tvGetStarted);

        // The listener is set only when the host implements the interface; otherwise tapping get
        // started does nothing.
        if (getActivity() instanceof IntroGetStartedListener) {
            listener = (IntroGetStartedListener) getActivity();
        }

        // Position 0 and 1 pick the first two pages, and any other value, such as 2 or 7, shows
        // the networking page.
        if (position == 0) {
            title.setText(StringIds.intro_parenting_knowledgebase_title);
            description.setText(StringIds.intro_parenting_knowledgebase_detail);
        } else if (position == 1) {
            title.setText(StringIds.intro_parenting_toolsutaideforstageparenting_title);
            description.setText(StringIds.intro_parenting_toolsutaideforstageparenting_detail);
        } else {
            title.setText(StringIds.intro_parenting_networkingforparents_title);
            description.setText(StringIds.intro_parenting_networkingforparents_detail);
        }

        tvGetStarted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null)
                    listener.onGetStarted();

            }
        });

        itemInfoLayout = (LinearLayout) view.findViewById(ViewIds.llItemInfoParent);


        // A Handler built this way posts to the looper of the thread that creates the view. The
        // delay gives a layout pass time to run, because getMeasuredHeight returns 0 before the
        // views are measured.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    ((CommunityIntroActivity) getActivity()).layoutCircles(parentLayout.getMeasuredHeight());
                    // Only while extraCounter is still 0 does the host take this block's height
                    // and push it to its pages. The first page to see 0 does this, unless the
                    // measured height was itself 0.
                    if (((CommunityIntroActivity) getActivity()).extraCounter == 0) {
                        ((CommunityIntroActivity) getActivity()).extraCounter = itemInfoLayout.getMeasuredHeight();
                        ((CommunityIntroActivity) getActivity()).updateFragments(itemInfoLayout.getMeasuredHeight());
                    }
                } catch (Exception e) {
                    // A detached fragment, a null activity or a host that is not
                    // CommunityIntroActivity makes the casts or calls throw. The exception is
                    // printed here instead of crashing the posted task.
                    e.printStackTrace();
                }
            }
        }, 100);


        return view;
    }

    public interface IntroGetStartedListener {
        void onGetStarted();
    }
}
