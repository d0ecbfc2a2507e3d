/*
 * Lets Picasso load images from the app's assets. canHandleRequest accepts file URIs under
 * android_asset, and load opens the asset through a lazily fetched AssetManager and returns it as
 * an Okio source.
 */
package com.squareup.picasso;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import okio.Okio;
import okio.Source;

import java.io.IOException;

public class AssetRequestHandler extends RequestHandler {
  public final Context context;
  public final Object lock = new Object();
  public AssetManager assetManager;

  public AssetRequestHandler(Context context) {
    this.context = context;
  }

  @Override public boolean canHandleRequest(Request data) {
    Uri uri = data.uri;
    // The first path segment of such a URI is android_asset.
    return ("file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0)));
  }

  /**
   * Results are marked LoadedFrom.DISK, and an IOException from open, such as for a missing asset,
   * reaches the caller.
   */
  @Override public Result load(Request data, int networkPolicy) throws IOException {
    // AssetManager is fetched on the first load, under the lock.
    if (assetManager == null) {
      synchronized (lock) {
        if (assetManager == null) {
          assetManager = context.getAssets();
        }
      }
    }
    // Skip the 22-character "file:///android_asset/" prefix to get the asset path
    Source source = Okio.source(assetManager.open(data.uri.toString().substring(22)));
    return new Result(source, Picasso.LoadedFrom.DISK);
  }
}
