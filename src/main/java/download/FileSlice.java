/*
 * Describes one byte range of a file being downloaded: an id, a position, start and end byte
 * offsets, and a mutable count of bytes done. Equality and hashing cover all five fields,
 * including the mutable downloaded count, so a slice's hash changes whenever its progress is set.
 */
package download;

public final class FileSlice {
    private final int id;
    private final int position;
    private final long startBytes;
    private final long endBytes;
    private long downloaded;

    public FileSlice(int id, int position, long startBytes, long endBytes, long downloaded) {
        this.id = id;
        this.position = position;
        this.startBytes = startBytes;
        this.endBytes = endBytes;
        this.downloaded = downloaded;
    }

    public final int getId() {
        return this.id;
    }

    public final int getPosition() {
        return this.position;
    }

    public final long getStartBytes() {
        return this.startBytes;
    }

    public final long getEndBytes() {
        return this.endBytes;
    }

    public final long getDownloaded() {
        return this.downloaded;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof FileSlice)) {
                return false;
            }

            FileSlice slice = (FileSlice)other;
            if (this.id != slice.id) {
                return false;
            }

            if (this.position != slice.position) {
                return false;
            }

            if (this.startBytes != slice.startBytes) {
                return false;
            }

            if (this.endBytes != slice.endBytes) {
                return false;
            }

            if (this.downloaded != slice.downloaded) {
                return false;
            }
        }

        return true;
    }

    /**
     * Complete when start plus downloaded lands exactly on endBytes; for example, start 1000 and
     * end 2000 need downloaded 1000. The test is exact, so a count past that reports not complete.
     */
    public final boolean isComplete() {
        return this.startBytes + this.downloaded == this.endBytes;
    }

    /**
     * Changes the hash, so a slice held in a HashSet or used as a HashMap key is no longer found
     * after this call.
     */
    public final void setDownloaded(long downloaded) {
        this.downloaded = downloaded;
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(id);
        result = result * 31 + Integer.hashCode(position);
        result = result * 31 + Long.hashCode(startBytes);
        result = result * 31 + Long.hashCode(endBytes);
        result = result * 31 + Long.hashCode(downloaded);
        return result;
    }

    @Override
    public String toString() {
        return "FileSlice(id=" + this.id + ", position=" + this.position + ", startBytes=" + this.startBytes + ", endBytes=" + this.endBytes + ", downloaded=" + this.downloaded + ")";
    }
}
