// Stand-in for kankan.wheel.widget.ArrayWheelAdapter of the android-wheel library (v1 text adapter).
package kankan.wheel.widget;

public class ArrayWheelAdapter<T> implements WheelAdapter {
	private final T[] items;

	public ArrayWheelAdapter(T[] items) {
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	public String getItem(int index) {
		if (index < 0 || index >= items.length) {
			return null;
		}
		return items[index].toString();
	}

	/**
	 * Measures the items; the library returns its given length (default -1).
	 */
	@Override
	public int getMaximumLength() {
		int max = 0;
		for (T item : items) {
			max = Math.max(max, item.toString().length());
		}
		return max;
	}
}
