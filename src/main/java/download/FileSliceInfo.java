/*
 * Immutable value pairing how many slices a file is split into with the number of bytes per slice.
 * equals and hashCode compare both fields, so two infos with the same numbers behave as the same
 * key.
 */
package download;

public final class FileSliceInfo {
    private final int slicingCount;
    private final long bytesPerFileSlice;

    public FileSliceInfo(int slicingCount, long bytesPerFileSlice) {
        this.slicingCount = slicingCount;
        this.bytesPerFileSlice = bytesPerFileSlice;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof FileSliceInfo)) {
                return false;
            }

            FileSliceInfo info = (FileSliceInfo)other;
            if (this.slicingCount != info.slicingCount) {
                return false;
            }

            if (this.bytesPerFileSlice != info.bytesPerFileSlice) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // For example, count 4 and size 10 give 4 * 31 + 10 = 134.
        return Integer.hashCode(this.slicingCount) * 31 + Long.hashCode(this.bytesPerFileSlice);
    }

    @Override
    public String toString() {
        return "FileSliceInfo(slicingCount=" + this.slicingCount + ", bytesPerFileSlice=" + this.bytesPerFileSlice + ")";
    }

    public final int getSlicingCount() {
        return this.slicingCount;
    }

    public final long getBytesPerFileSlice() {
        return this.bytesPerFileSlice;
    }
}
