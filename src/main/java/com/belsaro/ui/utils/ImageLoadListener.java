/*
 * Glide request listener that forwards a load failure to onFailure and a loaded Drawable to
 * onSuccess, skipping either callback when it is null.
 */
package com.belsaro.ui.utils;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ImageLoadListener implements RequestListener<Drawable> {
  public final Function0<Unit> onFailure;
  public final Function1<Drawable, Unit> onSuccess;

  public ImageLoadListener(Function0<Unit> onFailure, Function1<? super Drawable, Unit> onSuccess) {
    this.onFailure = onFailure;
    // The cast is sound because a function accepting any supertype of Drawable also accepts a
    // Drawable.
    this.onSuccess = (Function1<Drawable, Unit>) onSuccess;
  }

  @Override
  public final boolean onLoadFailed(
    GlideException exception,
    Object model,
    Target<Drawable> target,
    boolean isFirstResource
  ) {
    Function0<Unit> onFailure = this.onFailure;
    if (onFailure != null) {
      onFailure.invoke();
    }
    // Returning false lets Glide go on with its own failure handling on the target.
    return false;
  }

  @Override
  public final boolean onResourceReady(
    Drawable resource,
    Object model,
    Target<Drawable> target,
    DataSource dataSource,
    boolean isFirstResource
  ) {
    Drawable drawable = (Drawable) resource;
    Function1<Drawable, Unit> onSuccess = this.onSuccess;
    if (onSuccess != null) {
      onSuccess.invoke(drawable);
    }
    // Returning false lets Glide still set the resource on the target after onSuccess runs.
    return false;
  }
}
