/*
 * Switches the four tab fragments shown in R.id.fragment_content through one FragmentManager. Each
 * fragment is created and added on its first selection, then afterwards only hidden or shown, so
 * each instance keeps its state. mItemIndex records the last position passed to showFragmentItem.
 * refreshVisibleBadge updates the badge of whichever of the home or market fragment is currently
 * visible.
 */
package com.garradex.model;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.garradex.R;
import com.garradex.activity.UHomePageFragment;
import com.garradex.activity.UMarketFragment;
import com.garradex.activity.UMySelfFragment;
import com.garradex.activity.UShopCartFragment;
import com.garradex.view.FragmentModel;

public class UFragmentModel implements FragmentModel{
    /**
     * Positions accepted by showFragmentItem, one per tab.
     */
    public static final int HOMEPAGE_INDEX=0;
    public static final int MARKET_INDEX=1;
    public static final int SHOPCART_INDEX=2;
    public static final int MYSELF_INDEX=3;
    private int mItemIndex=0;
    private FragmentManager mManager;

    private  UHomePageFragment mHomePageFragment;
    private  UMarketFragment mMarketFragment;
    private  Fragment mShopCartFragment;
    private  Fragment mMySelfFragment;


    public UFragmentModel(FragmentManager manager) {
        this.mManager = manager;
    }

    @Override
    public int getItemIndex() {
        return mItemIndex;
    }

    @Override
    public void showFragmentItem(int position) {
        // Each call hides every fragment created so far, then shows or adds just the requested one
        // in the same transaction, so at most one ends up visible.
        FragmentTransaction ft=mManager.beginTransaction();
        /**
         * 隐藏所有fragment
         */
        if (mHomePageFragment!=null){
            ft.hide(mHomePageFragment);
        }
        if (mMarketFragment!=null){
            ft.hide(mMarketFragment);
        }
        if (mShopCartFragment!=null){
            ft.hide(mShopCartFragment);
        }
        if (mMySelfFragment!=null){
            ft.hide(mMySelfFragment);
        }

        // A position outside 0–3 matches no case, so every fragment stays hidden while mItemIndex
        // still records that position.
        switch (position){
            case HOMEPAGE_INDEX:
                // On first selection the new fragment is added already visible, with no badge
                // calls. On later selections it is shown, and its badge is cleared and then
                // refreshed.
                if (mHomePageFragment==null){
                    mHomePageFragment=new UHomePageFragment();
                    ft.add(R.id.fragment_content,mHomePageFragment);
                }else{
                    ft.show(mHomePageFragment);
                    mHomePageFragment.clearBadge();
                    mHomePageFragment.refreshBadge();
                }


                break;
            case MARKET_INDEX:
                if (mMarketFragment==null){
                    mMarketFragment=new UMarketFragment();
                    ft.add(R.id.fragment_content,mMarketFragment);
                }else{
                    ft.show(mMarketFragment);
                    mMarketFragment.clearBadge();
                    mMarketFragment.refreshBadge();
                   }

                break;
            case SHOPCART_INDEX:
                if (mShopCartFragment==null){
                    mShopCartFragment=new UShopCartFragment();
                    ft.add(R.id.fragment_content,mShopCartFragment);
                }else{
                    ft.show(mShopCartFragment);

                }
                break;
            case MYSELF_INDEX:
                if (mMySelfFragment==null){
                    mMySelfFragment=new UMySelfFragment();
                    ft.add(R.id.fragment_content,mMySelfFragment);
                }else{
                    ft.show(mMySelfFragment);

                }
                break;
        }
        mItemIndex=position;
        // commit only schedules the transaction, so the hide/show states change later on the main
        // thread, not before this method returns.
        ft.commit();
    }


    @Override
    public void refreshVisibleBadge() {
       // Home is checked before market, and at most one of them is refreshed; the shop cart and
       // myself fragments have no badge calls.
       if (mHomePageFragment!=null&&!mHomePageFragment.isHidden()){
           Log.d("rrcc", ">>>>-Model-mHomePageFragment--");
           mHomePageFragment.clearBadge();
           mHomePageFragment.refreshBadge();


       }else if (mMarketFragment!=null&&!mMarketFragment.isHidden()){
            Log.d("rrcc",">>>>-Model-mMarketFragment--");
           mMarketFragment.clearBadge();
           mMarketFragment.refreshBadge();

       }
    }

}
