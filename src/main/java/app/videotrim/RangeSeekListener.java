package app.videotrim;

import eltalia.commonlibrary.app.camerautils.videotrimmerandcompressor.videotrimmer.view.RangeSeekBarView;

/**
 * Callbacks from a RangeSeekBarView as its trim thumbs move. Each call carries the view, a thumb
 * index and a float position. There are separate calls for starting, moving and stopping a drag,
 * and for a change in range.
 */
public interface RangeSeekListener {
    void onMoveTrim(RangeSeekBarView view, int thumbIndex, float normalizedPosition);

    void onRangeChanged(RangeSeekBarView view, int selectedLeftThumb, float leftThumbValue);

    void onStartTrim(RangeSeekBarView view, int thumbIndex, float normalizedPosition);

    void onStopTrim(RangeSeekBarView view, int thumbIndex, float normalizedPosition);
}
