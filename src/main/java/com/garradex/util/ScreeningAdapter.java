/*
 * Lists the popup's items with a check image on each row and keeps a single selected position. It
 * reads the popup's items list on every call, so that list must be set before the adapter is
 * attached. Tapping a row's image records the position, tells the callback and redraws.
 */
package com.garradex.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garradex.R;

class ScreeningAdapter extends BaseAdapter {

    final ScreeningPopup owner;
    /**
     * Zero-based row position drawn as checked; 0 by default and after clearSelection.
     */
    int selected=0;

    OnIndexSelectedListener callback;

    public ScreeningAdapter(ScreeningPopup ownerArg,OnIndexSelectedListener callback) {
        this.owner = ownerArg;
        this.callback=callback;
    }

    public void clearSelection(){
        selected=0;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return owner.items.size();
    }

    @Override
    public Object getItem(int position) {
        return owner.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        if (null == view) {
            view = View.inflate(owner.context, R.layout.popu_screening_item, null);
        }

        TextView text = ViewFinder.findViewCached(view,R.id.screening_text);
        // Item text follows a fixed prefix; position 0 shows the item "1".
        text.setText("筛选条件"+owner.items.get(position));


        ImageView image = ViewFinder.findViewCached(view,R.id.check_img);
        // Only the check image takes taps, not the whole row. A new listener on each bind keeps it
        // matched to the row's current position.
        image.setOnClickListener(new ScreeningItemClickListener(this,position));

        if(selected==position){
            image.setImageResource(R.drawable.chk_selected);
        }else{
            image.setImageResource(R.drawable.chk_normal);
        }
        return view;
    }



}
