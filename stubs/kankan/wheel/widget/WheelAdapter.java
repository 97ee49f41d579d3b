// Stand-in for kankan.wheel.widget.WheelAdapter of the android-wheel library (v1 text adapter).
package kankan.wheel.widget;

public interface WheelAdapter {
	int getItemsCount();

	String getItem(int index);

	int getMaximumLength();
}
