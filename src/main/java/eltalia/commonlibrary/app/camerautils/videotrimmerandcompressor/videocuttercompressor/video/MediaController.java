/*
 * One shared instance does all compression and keeps no state between calls. compressVideo first
 * checks the source bit rate, then runs one loop that feeds samples from the extractor to the
 * decoder, lets the decoder render onto the encoder's input surface and writes encoder output to
 * the muxer until the encoder signals end of stream. The audio track is then copied sample by
 * sample in a second pass over the same extractor. Any exception deletes the output and returns
 * true, and every codec, surface, extractor and muxer is released whichever way the method ends.
 */
package eltalia.commonlibrary.app.camerautils.videotrimmerandcompressor.videocuttercompressor.video;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.net.Uri;
import android.view.Surface;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * Compresses a video: the video track is decoded straight onto the input surface of an H.264
 * encoder set to the given bit rate, frame rate and key frame interval, and written with the
 * untouched audio track into an MP4.
 */
public class MediaController {
    /**
     * Each dequeue waits at most 10 ms, so the loop keeps cycling through all three stages.
     */
    private static final long TIMEOUT_US = 10000;
    private static MediaController instance;

    /**
     * Synchronized so two first calls at once still create a single instance.
     */
    public static synchronized MediaController getInstance() {
        if (instance == null) {
            instance = new MediaController();
        }
        return instance;
    }

    /**
     * Writes the compressed copy of sourcePath (a path or file uri) to outputPath, the app's
     * folderName folder being part of it, making its folders. Returns true when the source should be used as it is: it is already at or under the
     * bit rate, or it could not be compressed; false when outputPath holds the compressed video.
     */
    public boolean compressVideo(int bitRate, String sourcePath, String folderName, int frameRate, int keyFrameInterval, String outputPath) {
        String path = Uri.parse(sourcePath).getPath();
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec decoder = null, encoder = null;
        MediaMuxer muxer = null;
        Surface surface = null;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            String sourceBitRate, rotation;
            try {
                retriever.setDataSource(path);
                sourceBitRate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
                rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            } finally {
                // Released in finally so the retriever is freed even if reading the metadata
                // throws.
                retriever.release();
            }
            // A source at 1,500,000 with a target of 2,000,000 returns true and writes nothing;
            // missing bit rate metadata goes on to compress, and a non-numeric value throws into
            // the catch below, which also returns true.
            if (sourceBitRate != null && Long.parseLong(sourceBitRate) <= bitRate) {
                return true;
            }
            extractor.setDataSource(path);
            int videoTrack = -1, audioTrack = -1;
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                // Only the first video and the first audio track are used.
                if (videoTrack < 0 && mime.startsWith("video/")) videoTrack = i;
                if (audioTrack < 0 && mime.startsWith("audio/")) audioTrack = i;
            }
            if (videoTrack < 0) {
                return true;
            }
            MediaFormat input = extractor.getTrackFormat(videoTrack);
            // Width and height are kept from the source; only bit rate, frame rate and key frame
            // interval change.
            MediaFormat output = MediaFormat.createVideoFormat("video/avc", input.getInteger(MediaFormat.KEY_WIDTH), input.getInteger(MediaFormat.KEY_HEIGHT));
            // The surface colour format is what lets the encoder take frames through
            // createInputSurface.
            output.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            output.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
            output.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
            output.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, keyFrameInterval);
            encoder = MediaCodec.createEncoderByType("video/avc");
            encoder.configure(output, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            // The input surface is created after configure and before start, the order MediaCodec
            // requires.
            surface = encoder.createInputSurface();
            encoder.start();
            decoder = MediaCodec.createDecoderByType(input.getString(MediaFormat.KEY_MIME));
            // Decoding onto the encoder's surface passes frames on without copying them through
            // app buffers.
            decoder.configure(input, surface, null, 0);
            decoder.start();
            new File(outputPath).getParentFile().mkdirs();
            muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            if (rotation != null) {
                // Frames are not rotated, so the source rotation is kept only as a hint in the
                // MP4.
                muxer.setOrientationHint(Integer.parseInt(rotation));
            }
            // Only the video track is read in the loop; audio is read in the second pass.
            extractor.selectTrack(videoTrack);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false, decoderDone = false;
            int muxedVideo = -1, muxedAudio = -1;
            while (true) {
                if (!inputDone) {
                    int index = decoder.dequeueInputBuffer(TIMEOUT_US);
                    if (index >= 0) {
                        // A negative size marks the end of the track, answered by an empty
                        // end-of-stream buffer.
                        int size = extractor.readSampleData(decoder.getInputBuffer(index), 0);
                        if (size < 0) {
                            decoder.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            decoder.queueInputBuffer(index, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
                if (!decoderDone) {
                    int index = decoder.dequeueOutputBuffer(info, TIMEOUT_US);
                    if (index >= 0) {
                        // Rendering a frame with data is what sends it to the encoder's surface.
                        decoder.releaseOutputBuffer(index, info.size > 0);
                        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            // Surface input takes no end-of-stream buffer, so the encoder is told
                            // here instead.
                            encoder.signalEndOfInputStream();
                            decoderDone = true;
                        }
                    }
                }
                int index = encoder.dequeueOutputBuffer(info, TIMEOUT_US);
                // The format change comes before any encoded data, and all muxer tracks must be
                // added before start, so audio is added here too.
                if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    muxedVideo = muxer.addTrack(encoder.getOutputFormat());
                    if (audioTrack >= 0) {
                        muxedAudio = muxer.addTrack(extractor.getTrackFormat(audioTrack));
                    }
                    muxer.start();
                } else if (index >= 0) {
                    // Codec config data is skipped because the format passed to addTrack already
                    // carries it.
                    if (info.size > 0 && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                        muxer.writeSampleData(muxedVideo, encoder.getOutputBuffer(index), info);
                    }
                    encoder.releaseOutputBuffer(index, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        // The loop ends only when the encoder's end of stream comes out.
                        break;
                    }
                }
            }
            if (muxedAudio >= 0) {
                // The same extractor is switched to audio and rewound to the start for the second
                // pass.
                extractor.unselectTrack(videoTrack);
                extractor.selectTrack(audioTrack);
                extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                ByteBuffer buffer = ByteBuffer.allocate(1 << 20);
                while ((info.size = extractor.readSampleData(buffer, 0)) >= 0) {
                    info.offset = 0;
                    info.presentationTimeUs = extractor.getSampleTime();
                    // Sync samples are marked as key frames in the muxed audio.
                    info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                    muxer.writeSampleData(muxedAudio, buffer, info);
                    extractor.advance();
                }
            }
            muxer.stop();
            // False tells the caller the compressed file at outputPath is the one to use.
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            // A partly written output is deleted so no broken file is left behind.
            new File(outputPath).delete();
            return true;
        } finally {
            extractor.release();
            if (decoder != null) decoder.release();
            if (encoder != null) encoder.release();
            if (surface != null) surface.release();
            if (muxer != null) {
                try {
                    // Errors from release are swallowed so they cannot replace the value already
                    // being returned.
                    muxer.release();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
