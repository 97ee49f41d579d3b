/*
 * A grid cell for one find channel: bindItem loads the item's image URL into iconView through
 * ImageLoader and sets nameText to the item's name.
 */
package com.zalvedex.model.find.home.index;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.vo.FindTypeItem;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.findtypeitemview_layout)
public class FindTypeItemView extends LinearLayout {
    @ViewById
    ImageView iconView;
    @ViewById
    TextView nameText;

    public FindTypeItemView(Context context) {
        super(context);
    }

    /**
     * Needs the views bound first; instances from FindTypeItemView_.build are inflated before they
     * are returned.
     */
    void bindItem(FindTypeItem typeItem) {
        ImageLoader.displayImage(typeItem.getImgUrl(), iconView, getContext());
        nameText.setText(typeItem.getName());
    }
}
