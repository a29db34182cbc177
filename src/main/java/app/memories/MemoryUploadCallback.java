/*
 * Upload callbacks: a status string with a code, and a request carrying the memory's fields.
 */
package app.memories;

public interface MemoryUploadCallback {
    void onUploadStatus(String s, int i);
    void uploadMemory(String memoryMessage, String universalUserId, String media, String media_type, int privacyType);
}
