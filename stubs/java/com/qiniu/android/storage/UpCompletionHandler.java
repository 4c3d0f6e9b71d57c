// Stand-in for the Qiniu Android SDK (its UploadManager can't be pointed at the replacement server): only the members
// the app calls.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
