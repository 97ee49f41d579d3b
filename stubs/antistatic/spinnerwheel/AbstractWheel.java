// Stand-in for antistatic.spinnerwheel.AbstractWheel of the android-spinnerwheel library, a fork of
// android-wheel: it is the kankan WheelView stand-in, with listeners that receive this wheel type.
// Not abstract here, so layouts can name it directly.
package antistatic.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;

import kankan.wheel.widget.WheelView;

public class AbstractWheel extends WheelView {

	public AbstractWheel(Context context) {
		super(context);
	}

	public AbstractWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addChangingListener(final OnWheelChangedListener listener) {
		addChangingListener(new kankan.wheel.widget.OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				listener.onChanged(AbstractWheel.this, oldValue, newValue);
			}
		});
	}
}
