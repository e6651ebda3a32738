// Stand-in for Glide 4's DiskCacheStrategy (see Glide.java for why a stand-in).
package com.bumptech.glide.load.engine;

public class DiskCacheStrategy {

    public static final DiskCacheStrategy NONE = new DiskCacheStrategy();

    private DiskCacheStrategy() {
    }
}
