/*
 * Passes each selected index unchanged to the wrapped IndexCallback, keeping the owning action
 * sheet reference alongside.
 */
package com.garradex.util;

class ForwardingSelectListener  implements IndexCallback {

    final ActionSheet owner;

    private final IndexCallback delegate;

    ForwardingSelectListener(ActionSheet ownerArg, IndexCallback delegateArg) {
        owner = ownerArg;
        delegate=delegateArg;
    }

    @Override
    public void onSelected(int index) {
        delegate.onSelected(index);
    }
}
