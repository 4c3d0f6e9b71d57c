// Stand-in for the Qiniu Android SDK (its UploadManager can't be pointed at the replacement server): only the members
// the app calls.
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
