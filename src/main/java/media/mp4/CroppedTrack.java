/*
 * Presents the window [startOffset, endOffset) of a source Track as a track of its own. Samples,
 * durations and dependencies are sliced by index. Sync sample numbers are filtered and shifted
 * down by startOffset, and composition-time runs are re-cut so their counts add up to the window
 * length. Metadata, handler, sample description and subsample box pass through unchanged, and
 * close also closes the source.
 */
package media.mp4;

import com.coremedia.iso.boxes.CompositionTimeToSample;
import com.coremedia.iso.boxes.SampleDescriptionBox;
import com.coremedia.iso.boxes.SubSampleInformationBox;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;

import r6.AbstractTrack;
import r6.Track;
import r6.TrackMetaData;

/**
 * Exposes the samples of another track between a start and an end sample index.
 */
public class CroppedTrack extends AbstractTrack {
    /**
     * Read on every call, so results reflect the source's current data.
     */
    Track source;
    private int startOffset;
    private int endOffset;

    public CroppedTrack(Track source, long startOffset, long endOffset) {
        super("crop(" + source.getName() + ")");
        this.source = source;
        // Offsets are kept as int; a long beyond the int range changes value in the cast.
        this.startOffset = (int) startOffset;
        this.endOffset = (int) endOffset;
    }  

  
    /**
     * Re-cuts run-length composition entries (count, offset) to the window; a null or empty list
     * gives null. Example: entries (3,a),(4,b),(5,c) with start 2 and end 9. The first run
     * reaching past 2 is (3,a), cut to (1,a). (4,b) ends at 7, below 9, so it is kept whole. (5,c)
     * would reach 12, so it is cut to 9-7 = 2. The result (1,a),(4,b),(2,c) covers seven samples.
     */
    static List cropCompositionTimes(List list, long startOffset, long endOffset) {

        if( list!=null && !list.isEmpty() ) {
            ListIterator iter=list.listIterator();
            ArrayList cropped=new ArrayList();

            long offset=0;
            long total=0;

            CompositionTimeToSample.Entry e;

            while(true) {
                e=(CompositionTimeToSample.Entry)iter.next();
                total+=e.getCount();

                // offset counts the samples in runs that end before the window starts.
                if( total > startOffset ) {
                    break;
                } else {
                    offset+=e.getCount();
                }
            }

            // The window ends inside the first run, so one entry of endOffset-startOffset samples
            // covers it.
            if( total>=endOffset ) {
                cropped.add(new CompositionTimeToSample.Entry((int)(endOffset-startOffset), e.getOffset() ) );
                return cropped;
            } else {
                cropped.add( new CompositionTimeToSample.Entry((int)(total-startOffset),e.getOffset()));

                int temp;

                for( temp=e.getCount(),offset+=temp; iter.hasNext()==true; temp=e.getCount(),offset+=temp ) {
                    e=(CompositionTimeToSample.Entry)iter.next();

                    // The test is strict, so a run ending exactly at endOffset is not added here;
                    // the final cut adds it with the same count.
                    if( offset+e.getCount() < endOffset ) {
                        cropped.add(e);
                    } else {
                        break;
                    }
                }

                cropped.add( new CompositionTimeToSample.Entry( (int)(endOffset-offset), e.getOffset()));

                return cropped;
            }
        } else {
            return null;
        }
    }

    
    @Override
    public List getSampleDependencies() {
        if (source.getSampleDependencies() == null || source.getSampleDependencies().isEmpty()) {
            return null;
        } else {
            // subList returns a view backed by the source list, not a copy.
            return source.getSampleDependencies().subList(startOffset, endOffset);
        }
    }

    
    @Override
    public synchronized long[] getSampleDurations() {
        long[] copy = new long[endOffset - startOffset];
        System.arraycopy(source.getSampleDurations(), startOffset, copy, 0, copy.length);
        return copy;
    }

    
    @Override
    public synchronized long[] getSyncSamples() {
        // Keeps sync sample numbers from startOffset to endOffset, both ends inclusive, shifted
        // down by startOffset. Example: [1,30,60,90] with a window of 30 to 70 keeps [30,60] and
        // returns [0,30].
        if( source.getSyncSamples()!=null ) {
            long[] copy=source.getSyncSamples(); 

            int start=0;
            int end=copy.length;

            for( int i=0; i<copy.length && copy[i]<startOffset; i++, start++ );
            for( ; end>0 && endOffset<copy[end-1]; end-- );
            copy=Arrays.copyOfRange( source.getSyncSamples(), start, end );

            for( int i=0; i<copy.length; i++ ) {
                copy[i]-=(long)startOffset;
            }

            return copy;
        } else {
            return null;
        }
    }

    
    @Override
    public SubSampleInformationBox getSubsampleInformationBox() {
        return source.getSubsampleInformationBox();
    }

    
    @Override
    public List getSamples() {
        return source.getSamples().subList(startOffset, endOffset);
    }

 
    @Override
    public void close() throws IOException {
        source.close();
    }

    
    @Override
    public TrackMetaData getTrackMetaData() {
        return source.getTrackMetaData();
    }

    
    @Override
    public String getHandler() {
        return source.getHandler();
    }

    
    @Override
    public SampleDescriptionBox getSampleDescriptionBox() {
        return source.getSampleDescriptionBox();
    }

    
    @Override
    public List getCompositionTimeEntries() {
        return cropCompositionTimes( source.getCompositionTimeEntries(), startOffset, endOffset);
    }
}
