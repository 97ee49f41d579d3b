/*
 * Shows one store's goods categories as an expandable tree and opens that store's goods list for a
 * chosen category. The store id comes from the arguments that newInstance sets. onCreateView
 * inflates the layout, attaches a TreeItemClickListener that receives this fragment and starts
 * loadCategoryTree, which runs an ApiRequest with a TreeLoadCallback. showCategoryTree copies the
 * given nodes recursively under a new root node and installs a TreeListAdapter, and openGoodsList
 * builds the extras for ShopGoodsListActivity.
 */
package com.zalvedex.model.shop.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.ac.adpter.TreeListAdapter;
import com.zalvedex.model.shop.supermart.shopview.ShopGoodsListActivity;
import com.zalvedex.utils.ApiRequest;
import com.zalvedex.utils.Logger;
import com.zalvedex.vo.Category;
import com.zalvedex.vo.NewCategory;
import com.zalvedex.vo.NewCategoryChild;
import com.zalvedex.vo.Node;

import java.util.ArrayList;

public class ShopGoodsCategoryFragment extends BaseFragment {
	public LayoutInflater layoutInflater;
	/*
	 * store_id
	 */
	int storeId;
	ListView treeListView;
	NewCategory categoryData;
	protected Category currentCategory;
	LinearLayout contentLayout;
	TextView tipsView;
	Node categoryTree;
	LinearLayout loadingLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layoutInflater = inflater;
		// Requires arguments holding an int storeId, as newInstance provides; a fragment created
		// without arguments has getArguments return null here.
		storeId = getArguments().getInt("storeId");
		// Clears any views already in the container before this fragment's layout is inflated and
		// returned.
		if (container != null) {
			container.removeAllViewsInLayout();
		}
		LinearLayout classifyLayout = (LinearLayout) inflater.inflate(
				R.layout.category_tree_list, null);
		treeListView = (ListView) classifyLayout
				.findViewById(R.id.shopclass_tree_list);
		// Inflating with a null parent drops the root's layout params, so full-size params are set
		// here.
		classifyLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		tipsView = (TextView) classifyLayout.findViewById(R.id.classify_tips);
		loadingLayout = (LinearLayout) classifyLayout
				.findViewById(R.id.classifyLoading);
		contentLayout = (LinearLayout) classifyLayout
				.findViewById(R.id.classify_content_ll);
		super.bindLoadingView(classifyLayout);
		treeListView.setOnItemClickListener(new TreeItemClickListener(this));
		loadCategoryTree();
		return classifyLayout;
	}

	public void setCategorySelectListener(
			CategorySelectListener categorySelectListener) {
		this.categorySelectListener = categorySelectListener;
	}

	public interface CategorySelectListener {
		void onCategorySelected(Category category);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops the loaded data together with the view; the next onCreateView requests the tree
		// again.
		categoryData = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void loadCategoryTree() {
		new ApiRequest(new TreeLoadCallback(this)).execute();
	}

	CategorySelectListener categorySelectListener;

	/**
	 * Passes the category's id and name, the store id and isInShop set to 1 as extras to
	 * ShopGoodsListActivity.
	 */
	public void openGoodsList(Category category) {
		Bundle bundle = new Bundle();
		bundle.putInt("cate_id", category.getId());
		bundle.putString("cat_name", category.getName());
		bundle.putInt("store_id", storeId);
		bundle.putInt("isInShop", 1);
		startActivity(new Intent(getActivity(), ShopGoodsListActivity.class)
				.putExtras(bundle));
	}

	public static ShopGoodsCategoryFragment newInstance(Context context,
			int storeId) {
		ShopGoodsCategoryFragment classifyFragment = new ShopGoodsCategoryFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("storeId", storeId);
		classifyFragment.setArguments(bundle);
		return classifyFragment;
	}

	/**
	 * Wraps the loaded top-level nodes under a new root labelled 分类 with id "0". The adapter gets
	 * the down and up arrows as its expand and collapse icons and is set to expand to level 1.
	 */
	public void showCategoryTree(ArrayList<Node> categories) {
		Node node = new Node("分类", "0");
		addChildNodes(node, categories);
		final TreeListAdapter categoryTreeAdapter= new TreeListAdapter(getActivity(),
				node);
		categoryTreeAdapter.setExpandedCollapsedIcon(R.drawable.arrow_down,
				R.drawable.arrow_up);
		categoryTreeAdapter.setExpandLevel(1);
		treeListView.setAdapter(categoryTreeAdapter);
	}

	/**
	 * Copies each entry as a new Node with the same text and its id as a string, links it to the
	 * parent both ways and recurses into its children. For example, [Drinks with child Tea] yields
	 * 分类, then Drinks, then Tea. Every getChildren() must return a list, since size() is called on
	 * it.
	 */
	public void addChildNodes(Node node, ArrayList<Node> categories) {
		for (int i = 0; i < categories.size(); i++) {
			Node n = new Node(categories.get(i).getText(), String.valueOf(categories.get(i).getId()));
			n.setParent(node);
			node.add(n);
			if (categories.get(i).getChildren().size() > 0) {
				addChildNodes(n, categories.get(i).getChildren());
			}
		}
	}
	
	/**
	 * The same recursive copy, built from NewCategoryChild entries by name and id. Each entry's
	 * getChild() must return a list, since size() is called on it.
	 */
	public void addNewChildNodes(Node node, ArrayList<NewCategoryChild> categories) {
		for (int i = 0; i < categories.size(); i++) {
			Node n = new Node(categories.get(i).getName(), String.valueOf(categories.get(i).getId()));
			node.add(n);
			Logger.log("test", "categories.get(i).getName()::"+categories.get(i).getName());
			Logger.log("test", "categories.get(i).getChild().size()::"+categories.get(i).getChild().size());
			if (categories.get(i).getChild().size() > 0) {
				addNewChildNodes(n, categories.get(i).getChild());
			}
		}
	}
}
