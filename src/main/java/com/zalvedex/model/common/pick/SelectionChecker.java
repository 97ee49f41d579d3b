package com.zalvedex.model.common.pick;

/**
 * Tells a grid cell whether the photo at a path is among the chosen ones.
 */
public interface SelectionChecker {

	boolean isSelected(String url);
}
