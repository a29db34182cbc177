/*
 * Reads one Application Information Table section from a byte buffer and returns the applications
 * that have a usable URL as Metadata. parse checks the first byte, finds where the section data
 * ends, and skips the header and platform descriptors. It then walks the application loop, and
 * within each application it walks that application's descriptors to collect a URL base and a URL.
 * After each descriptor and each application it seeks to the recorded end position, so
 * unrecognised or partly read content never misaligns the next read.
 */
package app.ait;

import decoder.AnimatorCancelListener;
import decoder.MetadataInputBuffer;

import metadata.Metadata;

import util.ParsableBitArray;

import com.google.common.base.Charsets;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/** Parser for Application Information Tables. */
public final class AitParser extends AnimatorCancelListener {

  private static final int TS_PSI_TABLE_ID_AIT = 116;
  private static final int CRC32_BYTES = 4;
  private static final int APPLICATION_DESCRIPTOR_TAG = 2;
  private static final int SIMPLE_APPLICATION_LOCATION_DESCRIPTOR_TAG = 21;
  private static final int APPLICATION_TRANSPORT_PROFILE_HTTP_ON_TCP = 3;

  @Override
  protected Metadata parse(MetadataInputBuffer inputBuffer, ByteBuffer buffer) {
    // This get() moves the ByteBuffer's own position, but the bit reader below reads the backing
    // array, so the 12 bits it skips are this table_id byte plus the four bits that follow it.
    if (buffer.get() != TS_PSI_TABLE_ID_AIT) {
      // The table_id must equal {@code TS_PSI_TABLE_ID_AIT}.
      return null;
    }

    ParsableBitArray sectionData = new ParsableBitArray(buffer.array(), buffer.limit());
    sectionData.skipBits(12); // All of the fields preceding the section_length.
    // Example: after the 24 header bits the byte position is 3, so with a section_length of 100
    // the data end is 3 + 100 - 4 = 99, which leaves out the trailing CRC.
    int sectionLength = sectionData.readBits(12);

    // section_length includes the length of the CRC.
    int sectionDataEnd = sectionData.getBytePosition() + sectionLength - CRC32_BYTES;
    sectionData.skipBits(44); // Skip to common app descriptor loop
    sectionData.skipBytes(sectionData.readBits(12)); // Skip platform descriptors.
    sectionData.skipBits(16); // Skip to application loop length

    List<AitDescriptor> aitDescriptors = new ArrayList<>();
    // Each pass reads one application entry until the computed data end, that is until the CRC
    // bytes start.
    while (sectionData.getBytePosition() < sectionDataEnd) {
      sectionData.skipBits(48); // Skip to applicationControlCode length
      int applicationControlCode = sectionData.readBits(8);
      sectionData.skipBits(4); // Skip reserved value
      int applicationDescriptorsLength = sectionData.readBits(12);
      int applicationDescriptorsEnd = sectionData.getBytePosition() + applicationDescriptorsLength;
      // Both values are reset for each application, so a URL base from one application is never
      // joined with a URL from another.
      String urlBase = null;
      String url = null;

      while (sectionData.getBytePosition() < applicationDescriptorsEnd) {
        int descriptorTag = sectionData.readBits(8);
        int descriptorLength = sectionData.readBits(8);
        // The end offset is captured before any field is read, so the seek after the tag checks
        // can skip whatever part of the descriptor was not consumed.
        int descriptorEnd = sectionData.getBytePosition() + descriptorLength;
        if (descriptorTag == APPLICATION_DESCRIPTOR_TAG) {
          int applicationProfile = sectionData.readBits(16);
          sectionData.skipBits(8);
          // Only the HTTP-on-TCP transport profile gives a URL base. Other profiles leave urlBase
          // null, and the application is then dropped at the check below.
          if (applicationProfile == APPLICATION_TRANSPORT_PROFILE_HTTP_ON_TCP) {
            // HttpOnTcpTransportProtocol
            while (sectionData.getBytePosition() < descriptorEnd) {
              // Each loop pass reads a length-prefixed ASCII base URL and then skips a counted
              // list of length-prefixed extension entries. If the descriptor holds several bases,
              // the last one read is kept.
              int baseULLength = sectionData.readBits(8);
              urlBase = sectionData.readBytesAsString(baseULLength, Charsets.US_ASCII);
              int dataLength = sectionData.readBits(8);
              for (int i = 0; i < dataLength; i++) {
                sectionData.skipBytes(sectionData.readBits(8));
              }
            }
          }
        } else if (descriptorTag == SIMPLE_APPLICATION_LOCATION_DESCRIPTOR_TAG) {
          // The whole descriptor body is taken as the URL, using descriptorLength as the byte
          // count.
          url = sectionData.readBytesAsString(descriptorLength, Charsets.US_ASCII);
        }
        // Skip remaining bits of the descriptor
        sectionData.setPosition(8 * descriptorEnd);
      }
      if (urlBase != null && url != null) {
        aitDescriptors.add(new AitDescriptor(applicationControlCode, urlBase + url));
      }
      sectionData.setPosition(8 * applicationDescriptorsEnd);
    }

    // A section with no complete application gives null rather than an empty Metadata.
    return !aitDescriptors.isEmpty() ? new Metadata(aitDescriptors) : null;
  }
}
