package app.media.boxes;

import com.googlecode.mp4parser.boxes.piff.a_2;

import java.nio.ByteBuffer;
import java.util.UUID;

public class UuidBox extends  a_2
{
    public static UUID uuid;
    ByteBuffer data;
    // Registers this header type for the all-zero system id
    static {
        uuid = UUID.fromString("00000000-0000-0000-0000-000000000000");
        a_2.a.put(uuid, UuidBox.class);
    }

    /**
     * Returns whatever buffer c last stored, or null if c has not been called yet.
     */
    @Override
    public ByteBuffer b() {
        return data;
    }

    @Override
    public void c(ByteBuffer data) {
        this.data = data;
    }
}
