// Stand-in for GSYVideoPlayer's LockClickListener (not served by the registry): only the member the app calls.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
