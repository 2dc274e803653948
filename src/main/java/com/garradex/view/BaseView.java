package com.garradex.view;

/**
 * Shared screen contract: loading indicator, empty state and error message display.
 */
public interface BaseView {
    void showLoading();
    void hideLoading();

    void showEmpty();
    void showError(String message);
}
