package eltalia.commonlibrary.app.utils;

/**
 * One queued download of SvgImageLoader: the folder under the app's private directory, the
 * address, and whether it is fetched as an SVG.
 */
class PendingDownload {

    private final String folderName;
    private final String url;
    private final boolean isSvg;

    PendingDownload(String folderName, String url, boolean isSvg) {
        this.folderName = folderName;
        this.url = url;
        this.isSvg = isSvg;
    }

    String getFolderName() {
        return folderName;
    }

    String getUrl() {
        return url;
    }

    boolean isSvg() {
        return isSvg;
    }
}
