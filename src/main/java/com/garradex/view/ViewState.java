package com.garradex.view;

/**
 * Reports two boolean states, busy and ready, to whoever holds it.
 */
public interface ViewState {
    boolean isBusy();
    boolean isReady();
}
