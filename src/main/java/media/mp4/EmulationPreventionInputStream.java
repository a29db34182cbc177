/*
 * Strips stuffing bytes while reading by remembering the last two bytes returned. When a 3 arrives
 * right after two zeros it is discarded, and the byte after it is returned in its place. The bulk
 * read is built on the single-byte read, so both paths follow the same rule.
 */
package media.mp4;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Input stream that strips emulation prevention bytes (a 0x03 following two zero bytes)
 * from a stream of NAL units.
 */

public class EmulationPreventionInputStream extends FilterInputStream {
    int secondLast=-1;
    int lastByte=-1;

    public EmulationPreventionInputStream(InputStream in) {
        super(in);
    }

    
    @Override
    public boolean markSupported() {
        // A reset of the wrapped stream would not rewind the two-byte history.
        return false;
    }

    @Override
    public int read() throws IOException {
        int current;

        current=super.read();
        
        if( (current==3) && (secondLast==0) && (lastByte==0) ) {
            // The history is cleared so the zeros before the dropped byte cannot pair with later
            // ones; 00 00 03 01 reads as 00 00 01.
            secondLast=-1;
            lastByte=-1;
            
            current=super.read();
        }
        
        secondLast=lastByte;
        lastByte=current;

        return current;
    }


    @Override
    public int read(byte[] b, int off, int len) throws IOException {

        int current;

        if( b==null ) {
            throw new NullPointerException();
          } else if( (off<0) || (len<0) || (len>b.length-off)) {
            throw new IndexOutOfBoundsException();
          } 

        if( len==0 ) {
            return 0;
        }

        current=this.read();

        if( current == -1 ) {
            return -1;
        }

        b[off]=(byte)current;
        int i;

        for( i=1; i < len; i++ ) {
            try {
                current=this.read();
                if( current == -1 ) {
                    break;
                }
                b[off+i]=(byte) current;

            } catch( IOException ioe ) {
                break;
            }
        }

        // Returns -1 only when the very first byte is end of stream; an IOException after the
        // first byte ends the read early instead of propagating.
        return i;
    }
};
