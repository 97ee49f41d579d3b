package com.zalvedex.model.shop.category;

import android.view.View;
import android.widget.AdapterView;

import com.zalvedex.ac.adpter.TreeListAdapter;
import com.zalvedex.vo.Category;
import com.zalvedex.vo.Node;

/**
 * A category with sub-categories opens or closes; one without is picked: the host's listener gets it,
 * or, when none is set, the goods list of the category opens.
 */
final class TreeItemClickListener implements AdapterView.OnItemClickListener {

	final ShopGoodsCategoryFragment fragment;

	TreeItemClickListener(ShopGoodsCategoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TreeListAdapter adapter = (TreeListAdapter) parent.getAdapter();
		Node node = adapter.getItem(position);
		if (!node.getChildren().isEmpty()) {
			adapter.expandOrCollapse(position);
			return;
		}
		Category category = new Category();
		category.setId(Integer.parseInt(node.getId()));
		category.setName(node.getText());
		fragment.currentCategory = category;
		if (fragment.categorySelectListener != null) {
			fragment.categorySelectListener.onCategorySelected(category);
		} else {
			fragment.openGoodsList(category);
		}
	}
}
