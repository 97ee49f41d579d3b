/*
 * Turns accelerometer readings into shake events. It registers itself for game-rate updates when
 * constructed, keeps the previous reading and time, and calls the OnShakeListener when the change
 * per elapsed time reaches a threshold. Callers set the listener and call unregister when they are
 * done.
 */
package com.zalvedex.model.find.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class FindForShakeListener implements SensorEventListener {

	private static final int SHAKE_THRESHOLD = 2000;
	private static final int MIN_INTERVAL = 70;
	private SensorManager sensorManager;
	private Sensor accelerometer;
	private OnShakeListener listener;
	private long lastTime;
	private float lastX;
	private float lastY;
	private float lastZ;
	private Context context;

	public FindForShakeListener(Context context) {
		this.context = context;
		register();
	}

	public void register() {
		sensorManager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);

		if (sensorManager != null) {
			accelerometer = sensorManager
					.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}
		if (accelerometer != null) {
			sensorManager.registerListener(this, accelerometer,
					SensorManager.SENSOR_DELAY_GAME);
		}
	}

	public void unregister() {
		sensorManager.unregisterListener(this);
	}

	public void setOnShakeListener(OnShakeListener l) {
		this.listener = l;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		long now = System.currentTimeMillis();
		long time = now - lastTime;
		// Readings that come less than 70 ms after the last accepted one are dropped without
		// updating lastTime or the stored values.
		if (time < MIN_INTERVAL)
			return;
		lastTime = now;

		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];

		float dx = x - lastX;
		float dy = y - lastY;
		float dz = z - lastZ;
		lastX = x;
		lastY = y;
		lastZ = z;

		// The change magnitude is divided by the elapsed ms and scaled by 10000. For example, a
		// change of 20 over 100 ms gives 20/100*10000 = 2000, which just reaches the threshold.
		double speed = Math.sqrt(dx * dx + dy * dy + dz * dz) / time * 10000;

		if (speed >= SHAKE_THRESHOLD) {
			listener.onShake();
		}
	}

	public interface OnShakeListener {
		public void onShake();
	}

}
