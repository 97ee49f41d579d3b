// Stand-in for antistatic.spinnerwheel.adapters.NumericWheelAdapter of the android-spinnerwheel
// library: the kankan numeric adapter stand-in under this library's name.
package antistatic.spinnerwheel.adapters;

import android.content.Context;

public class NumericWheelAdapter extends kankan.wheel.widget.adapters.NumericWheelAdapter {

	public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
		super(context, minValue, maxValue, format);
	}
}
