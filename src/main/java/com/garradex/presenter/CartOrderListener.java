/*
 * Lets a caller without a view learn whether a cart order submission succeeded.
 */
package com.garradex.presenter;

public interface CartOrderListener {

	public void onSuccess();

	public void onFailure(String errorMsg);

}
