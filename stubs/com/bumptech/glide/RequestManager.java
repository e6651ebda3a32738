// Stand-in for Glide 4's RequestManager (see Glide.java for why a stand-in).
package com.bumptech.glide;

public class RequestManager {

    RequestManager() {
    }

    public RequestBuilder load(Integer resourceId) {
        return new RequestBuilder(resourceId);
    }
}
