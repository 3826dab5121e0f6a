// Stand-in for EasyPhotos' Photo (com.huantansheng.easyphotos, not served on Maven Central): a small replacement written for this app, carrying the chosen image's uri.
package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;

public class Photo {
    public Uri uri;

    public Photo(Uri uri) { this.uri = uri; }
}
