/*
 * Holds one LinkItemSuccessUiState in a public MutableLiveData that updateState replaces.
 */
package com.belsaro.ui.features.connection.success;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ConnectionSuccessViewModel extends ViewModel {

  public final MutableLiveData<LinkItemSuccessUiState> state = new MutableLiveData<>();

  /**
   * Publishes a new state to the observers.
   */
  public void updateState(LinkItemSuccessUiState newState) {
    // LiveData's setValue throws unless called on the main thread.
    state.setValue(newState);
  }

}
