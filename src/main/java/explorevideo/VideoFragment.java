package explorevideo;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import fc.admin.fcexpressadmin.R;

/**
 * One page of the explore video pager (Video_design): plays the video at product_link_path, looping, under
 * product_title, while the page is the one shown (the pager resumes only that page).
 */
public class VideoFragment extends Fragment {

    private VideoView videoView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_explore_video, container, false);
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.tvVideoTitle)).setText(args.getString("product_title"));
        videoView = view.findViewById(R.id.video_view);
        videoView.setOnPreparedListener(player -> player.setLooping(true));
        videoView.setVideoURI(Uri.parse(args.getString("product_link_path")));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        videoView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoView.pause();
    }
}
