// Stand-in for Glide 4's RequestBuilder (see Glide.java for why a stand-in): sets the drawable resource at once, with no cache.
package com.bumptech.glide;

import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

public class RequestBuilder {

    private final int resourceId;

    RequestBuilder(int resourceId) {
        this.resourceId = resourceId;
    }

    public RequestBuilder apply(RequestOptions options) {
        return this;
    }

    public void into(ImageView view) {
        // Set at once; Glide loads asynchronously.
        view.setImageResource(resourceId);
    }
}
