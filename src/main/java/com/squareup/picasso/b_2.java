package com.squareup.picasso;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import okio.Okio;
import okio.Source;

import java.io.IOException;

public class b_2 extends RequestHandler {
  public final Context a;
  public final Object b = new Object();
  public AssetManager c;

  public b_2(Context context) {
    this.a = context;
  }

  @Override public boolean canHandleRequest(Request data) {
    Uri uri = data.uri;
    // The first path segment of such a URI is android_asset.
    return ("file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0)));
  }

  @Override public Result load(Request data, int networkPolicy) throws IOException {
    // AssetManager is fetched on the first load, under lock b.
    if (c == null) {
      synchronized (b) {
        if (c == null) {
          c = a.getAssets();
        }
      }
    }
    // Skip the 22-character "file:///android_asset/" prefix to get the asset path
    Source source = Okio.source(c.open(data.uri.toString().substring(22)));
    return new Result(source, Picasso.LoadedFrom.DISK);
  }
}
