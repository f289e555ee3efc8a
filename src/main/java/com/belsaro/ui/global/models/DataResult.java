package com.belsaro.ui.global.models;

import androidx.lifecycle.MediatorLiveData;

public abstract class DataResult<A, B> {

  public DataResult() {}

  public DataResult(int marker) {
    this();
  }

  public static final class LeftResult<A, B> extends DataResult<A, B> {
    public final A value;

    /**
     * The LiveData becomes value through an unchecked cast; a mismatched A fails only where value
     * is read.
     */
    public LeftResult(MediatorLiveData liveData) {
      super(0);
      value = (A) liveData;
    }
  }

  public static final class RightResult<A, B> extends DataResult<A, B> {
    public final B value;

    public RightResult() {
      super(0);
      // value is always DeepLinkFlagTrue, whatever B is.
      value = (B) DeepLinkFlag.DeepLinkFlagTrue.INSTANCE;
    }
  }

}
