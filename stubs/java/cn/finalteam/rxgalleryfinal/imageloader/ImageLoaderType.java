// Stand-in for RxGalleryFinal's ImageLoaderType (not served by the registry): only the constant the app uses.
package cn.finalteam.rxgalleryfinal.imageloader;

public enum ImageLoaderType {
    PICASSO
}
