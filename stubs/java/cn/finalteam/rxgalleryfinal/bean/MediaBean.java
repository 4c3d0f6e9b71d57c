// Stand-in for RxGalleryFinal's MediaBean (not served by the registry): one picked file. The stand-in neither crops nor
// makes thumbnails, so the crop and thumbnail paths are the original file.
package cn.finalteam.rxgalleryfinal.bean;

public class MediaBean {
    private final String originalPath;

    public MediaBean(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCropPath() {
        return originalPath;
    }

    public String getThumbnailBigPath() {
        return originalPath;
    }
}
