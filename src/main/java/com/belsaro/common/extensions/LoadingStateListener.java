/*
 * Reports the outcome of a Glide image load into a LiveData flag: false when the load fails, and
 * on success, whether a non-null Drawable arrived.
 */
package com.belsaro.common.extensions;

import android.graphics.drawable.Drawable;

import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

// Returning true marks the event as handled, so Glide does not pass it on to the target.
public final class LoadingStateListener implements RequestListener {
  public final MutableLiveData<Boolean> loadingState;

  public LoadingStateListener(MutableLiveData<Boolean> loadingState) {
    this.loadingState = loadingState;
  }

  @Override
  public final boolean onLoadFailed(
          GlideException e,
          Object model,
          Target target,
          boolean isFirstResource) {
    // setValue requires the main thread, unlike postValue, so this listener must be invoked there.
    this.loadingState.setValue(Boolean.FALSE);
    return true;
  }

  @Override
  public final boolean onResourceReady(
          Object resource,
          Object model,
          Target target,
          DataSource dataSource,
          boolean isFirstResource) {
    // Assumes the request yields a Drawable; any other resource type, such as a Bitmap, makes this
    // cast throw.
    Drawable drawable = (Drawable) resource;
    this.loadingState.setValue(drawable != null);
    return true;
  }
}
