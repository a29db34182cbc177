package app.media.boxes;

import com.googlecode.mp4parser.boxes.piff.ProtectionSpecificHeader;

import java.nio.ByteBuffer;
import java.util.UUID;

public class UuidBox extends  ProtectionSpecificHeader
{
    public static UUID uuid;
    ByteBuffer data;
    // Registers this header type for the all-zero system id
    static {
        uuid = UUID.fromString("00000000-0000-0000-0000-000000000000");
        uuidRegistry.put(uuid, UuidBox.class);
    }

    /**
     * Returns whatever buffer parse last stored, or null if parse has not been called yet.
     */
    @Override
    public ByteBuffer getData() {
        return data;
    }

    @Override
    public void parse(ByteBuffer data) {
        this.data = data;
    }

    @Override
    public UUID getSystemId() {
        return uuid;
    }
}
