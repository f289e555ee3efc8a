package com.belsaro.ui.global.models;

import androidx.lifecycle.MediatorLiveData;

public abstract class DataResult<A, B> {

  public DataResult() {}

  public DataResult(int marker) {
    this();
  }

  public static final class Pending<A, B> extends DataResult<A, B> {
    public final A liveData;

    /**
     * The LiveData becomes liveData through an unchecked cast; a mismatched A fails only where value
     * is read.
     */
    public Pending(MediatorLiveData liveData) {
      super(0);
      this.liveData = (A) liveData;
    }
  }

  public static final class Ready<A, B> extends DataResult<A, B> {
    public final B value;

    public Ready() {
      super(0);
      // value is always DeepLinkFlagTrue, whatever B is.
      value = (B) DeepLinkState.DeepLinkFlagTrue.INSTANCE;
    }
  }

}
