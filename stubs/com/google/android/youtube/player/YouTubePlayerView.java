// Stand-in for the YouTube Android Player API's YouTubePlayerView: a player needs YouTube's service and servers, which
// are not reached from here, so initialising reports NETWORK_ERROR to the app's listener (after the current frame,
// as the real view answers asynchronously).
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class YouTubePlayerView extends View implements YouTubePlayer.Provider {
    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        post(() -> listener.onInitializationFailure(this, YouTubeInitializationResult.NETWORK_ERROR));
    }
}
