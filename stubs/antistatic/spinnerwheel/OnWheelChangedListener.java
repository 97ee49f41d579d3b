// Stand-in for antistatic.spinnerwheel.OnWheelChangedListener of the android-spinnerwheel library.
package antistatic.spinnerwheel;

public interface OnWheelChangedListener {
	void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
