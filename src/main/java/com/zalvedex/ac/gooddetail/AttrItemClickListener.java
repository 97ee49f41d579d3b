/*
 * Keeps at most one option selected per attribute group and mirrors each change into
 * GoodsBuyActivity.selectedAttrIds.
 */
package com.zalvedex.ac.gooddetail;

import android.view.View;

import com.zalvedex.vo.AttrItem;

final class AttrItemClickListener implements View.OnClickListener {
	final AttrItemAdapter adapter;
	private final AttrItem item;

	AttrItemClickListener(AttrItemAdapter adapter, AttrItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		if (!v.isSelected()) {
			// Selecting first clears every selected item in the same group and drops its id, so
			// the id collection keeps at most one id from this group.
			for (AttrItem attrItem : this.adapter.attrItems) {
				if (attrItem.isSelected()) {
					attrItem.setSelected(false);
					this.adapter.adapter.activity.selectedAttrIds
							.remove(attrItem.getAttr_id());
				}
			}
			item.setSelected(true);
			// The redraw makes every button pick up its new flag from its item.
			this.adapter.notifyDataSetChanged();
			this.adapter.adapter.activity.selectedAttrIds.add(item.getAttr_id());
		} else {
			// Deselecting updates the item, the button and the id set.
			item.setSelected(false);
			v.setSelected(false);
			this.adapter.adapter.activity.selectedAttrIds.remove(item
					.getAttr_id());
		}
	}
}
