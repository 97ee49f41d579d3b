package com.zalvedex.model.goods.list;

import android.view.View;
import android.widget.AdapterView;

import com.zalvedex.ac.adpter.TreeListAdapter;
import com.zalvedex.vo.Node;

/**
 * A category with sub categories opens or closes; any other category becomes the list's
 * category: the title shows it, the panel closes and the goods reload from the first page.
 */
final class CategoryItemClickListener implements AdapterView.OnItemClickListener {

	final GoodsListFragment fragment;

	CategoryItemClickListener(GoodsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TreeListAdapter adapter = (TreeListAdapter) parent.getAdapter();
		Node node = adapter.getItem(position);
		if (!node.getChildren().isEmpty()) {
			adapter.expandOrCollapse(position);
			return;
		}
		fragment.cateId = node.getId();
		fragment.titleView.setText(node.getText());
		if (fragment.hideBarLayout.isLeftShown()) {
			fragment.hideBarLayout.hideBar();
		}
		fragment.listLoader.load();
	}
}
