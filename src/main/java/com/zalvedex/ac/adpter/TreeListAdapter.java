/*
 * Flattens a Node tree into list rows: buildRows walks the root's children depth-first and
 * descends into a node only when it is in the expanded set, recording each row's depth alongside
 * it. Every change to that set is followed by a rebuild and a notify, so rows, levels and the
 * shown list stay in step. getView indents each row by its depth and picks its icon from the same
 * set.
 */
package com.zalvedex.ac.adpter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.vo.Node;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Shows a Node tree as an indented list. The root itself is not shown; its children are the first
 * level. Rows of nodes with children carry the expanded or collapsed icon, and
 * expandOrCollapse(position) opens or closes such a row.
 */
public class TreeListAdapter extends BaseAdapter {

	private final Context context;
	private final Node root;
	/**
	 * State is kept per node rather than per row, so it survives rebuilds that shift positions.
	 */
	private final Set<Node> expanded = new HashSet<Node>();
	/**
	 * Parallel to levels: levels.get(i) is the depth of rows.get(i), with 0 for the root's
	 * children.
	 */
	private final ArrayList<Node> rows = new ArrayList<Node>();
	private final ArrayList<Integer> levels = new ArrayList<Integer>();
	private int expandedIcon;
	private int collapsedIcon;

	public TreeListAdapter(Context context, Node root) {
		this.context = context;
		this.root = root;
		buildRows();
	}

	public void setExpandedCollapsedIcon(int expandedIcon, int collapsedIcon) {
		this.expandedIcon = expandedIcon;
		this.collapsedIcon = collapsedIcon;
		notifyDataSetChanged();
	}

	/**
	 * Opens the nodes above the given level, the root's children being level 1: 1 shows the first
	 * level closed, 2 shows it opened on the second level.
	 */
	public void setExpandLevel(int level) {
		// Any expansion made by tapping is dropped.
		expanded.clear();
		// Example: level 2 adds the root at depth 0 and each child at depth 1 but stops at
		// grandchildren at depth 2, so the first level opens onto the second, which stays closed.
		expandAbove(root, 0, level);
		buildRows();
		notifyDataSetChanged();
	}

	private void expandAbove(Node node, int depth, int level) {
		if (depth < level) {
			expanded.add(node);
			for (Node child : node.getChildren()) {
				expandAbove(child, depth + 1, level);
			}
		}
	}

	public void expandOrCollapse(int position) {
		// position must be a current row index; any other value throws.
		Node node = rows.get(position);
		// A leaf has nothing to show, so tapping it changes nothing and sends no notify.
		if (node.getChildren().isEmpty()) {
			return;
		}
		// remove returns false for a closed node, so this single step toggles: closed nodes are
		// added and open ones removed.
		if (!expanded.remove(node)) {
			expanded.add(node);
		}
		buildRows();
		notifyDataSetChanged();
	}

	private void buildRows() {
		rows.clear();
		levels.clear();
		for (Node child : root.getChildren()) {
			// The root's children start at level 0 here although setExpandLevel counts them as
			// depth 1; the root itself never becomes a row.
			addRows(child, 0);
		}
	}

	private void addRows(Node node, int level) {
		rows.add(node);
		levels.add(level);
		if (expanded.contains(node)) {
			for (Node child : node.getChildren()) {
				addRows(child, level + 1);
			}
		}
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Node getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are built in code; a recycled row is reused as is, with child 0 the icon and child
		// 1 the text.
		LinearLayout row = (LinearLayout) convertView;
		if (row == null) {
			float density = context.getResources().getDisplayMetrics().density;
			row = new LinearLayout(context);
			row.setGravity(Gravity.CENTER_VERTICAL);
			// 44, 24 and 8 are dp values, scaled to pixels by the display density.
			row.setMinimumHeight((int) (44 * density));
			ImageView icon = new ImageView(context);
			row.addView(icon, new LinearLayout.LayoutParams((int) (24 * density), (int) (24 * density)));
			TextView text = new TextView(context);
			text.setTextSize(16);
			text.setPadding((int) (8 * density), 0, 0, 0);
			row.addView(text);
		}
		Node node = rows.get(position);
		float density = context.getResources().getDisplayMetrics().density;
		// The indent is 12 dp plus 20 dp per level: a level-2 row at density 2 gets (12 + 40) * 2
		// = 104 px.
		row.setPadding((int) ((12 + 20 * levels.get(position)) * density), 0, 0, 0);
		ImageView icon = (ImageView) row.getChildAt(0);
		if (node.getChildren().isEmpty()) {
			// INVISIBLE rather than GONE keeps the icon's space, so a leaf's text lines up with
			// its siblings.
			icon.setVisibility(View.INVISIBLE);
		} else {
			icon.setVisibility(View.VISIBLE);
			icon.setImageResource(expanded.contains(node) ? expandedIcon : collapsedIcon);
		}
		((TextView) row.getChildAt(1)).setText(node.getText());
		return row;
	}
}
