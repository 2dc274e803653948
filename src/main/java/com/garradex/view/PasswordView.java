package com.garradex.view;

/**
 * Password screen contract: supplies both inputs, clears them, and shows errors or success.
 */
public interface PasswordView {
    String getNewPassword();
    String getConfirmPassword();
    void showError(String message);
    void clearInputs();
    void onUpdateSuccess();
}
