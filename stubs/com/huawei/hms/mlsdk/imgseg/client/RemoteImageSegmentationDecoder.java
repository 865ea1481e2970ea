// Stand-in for the HMS ML image segmentation client (not served): the app only borrows its log tag.
package com.huawei.hms.mlsdk.imgseg.client;

public class RemoteImageSegmentationDecoder {
    public static final String TAG = "RemoteImageSegmentationDecoder";

    private RemoteImageSegmentationDecoder() {
    }
}
