/*
 * Highlights one tab in a row of icon-and-label tabs. The chosen index gets its selected icon and
 * highlight color, and every other tab gets its normal icon and a muted color. Icons, both icon
 * arrays and labels are matched by position, so each must have at least icons.size() entries.
 */
package com.garradex.util;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class TabHighlighter {

    private List<ImageView> icons;

    private Integer[] normalIcons;

    private Integer[] selectedIcons;

    private List<TextView> labels;

    private int normalColor = Color.parseColor("#9D9D9D");

    private int selectedColor = Color.parseColor("#4A90E2");

    public TabHighlighter(List<ImageView> icons, Integer[] normalIcons, Integer[] selectedIcons, List<TextView> labels) {
        this.icons = icons;
        this.normalIcons = normalIcons;
        this.selectedIcons = selectedIcons;
        this.labels = labels;
    }

    public void setSelected(int index) {
        for (int i = 0; i < icons.size(); i++) {
            // An index outside the range leaves every tab in its normal state.
            if (i == index) {
                icons.get(i).setImageResource(selectedIcons[i]);
                labels.get(i).setTextColor(selectedColor);
            } else {
                icons.get(i).setImageResource(normalIcons[i]);
                labels.get(i).setTextColor(normalColor);
            }
        }
    }
}
