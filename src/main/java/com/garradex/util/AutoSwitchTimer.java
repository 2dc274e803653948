/*
 * Moves the holder's pager forward one page every 3000 ms; run posts itself again, so the cycle
 * goes on until stop removes it.
 */
package com.garradex.util;

class AutoSwitchTimer implements Runnable {

    final AutoSwitchPicHolder holder;

    AutoSwitchTimer(AutoSwitchPicHolder holder) {
        this.holder = holder;
    }

    public void start() {
        // Removes any pending post first, so calling start twice leaves one cycle, not two.
        stop();
        ContextUtil.postDelayed(this, 3000);
    }

    public void stop() {
        ContextUtil.removeCallbacks(this);
    }

    @Override
    public void run() {
        int currentItem = holder.pager.getCurrentItem();
        holder.pager.setCurrentItem(currentItem + 1);
        ContextUtil.postDelayed(this, 3000);
    }

}
