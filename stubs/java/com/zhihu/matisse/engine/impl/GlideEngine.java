// Stand-in for Matisse's GlideEngine (not served by the registry): only the constructor the app calls. The stand-in
// picker lists file names, so no thumbnails are loaded.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
