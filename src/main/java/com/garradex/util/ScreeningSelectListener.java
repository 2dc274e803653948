/*
 * Records each tapped row position as the popup's selected index and shows a short toast with that
 * index; tapping the row for "12" shows 11.
 */
package com.garradex.util;

import android.widget.Toast;

class ScreeningSelectListener implements OnIndexSelectedListener{

    final ScreeningPopup popup;


    ScreeningSelectListener(ScreeningPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onSelected(int index) {
        popup.selectedIndex = index;
        Toast.makeText(popup.context,"Checked>>>"+index,Toast.LENGTH_SHORT).show();
    }
}
