/*
 * Advances the home pager one page every 3 seconds by reposting itself. start calls stop before
 * posting, so any queued run is removed first.
 */
package com.garradex.util;

class HomeAutoSwitchTimer implements Runnable {

    final HomeAutoSwitchPicHolder holder;

    HomeAutoSwitchTimer(HomeAutoSwitchPicHolder holder) {
        this.holder = holder;
    }

    public void start() {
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
        ContextUtil.postDelayed(this, 3000); // 延迟3秒执行run()方法
    }

}
