/*
 * Shows an animated hand image on a shake screen and opens SharkListActivity when the
 * accelerometer reports a strong shake. onCreateView inflates the layout. initData then starts a
 * daemon Timer that posts message 1 to the handler every 400 ms, and each tick redraws the image
 * rotated by plus or minus 10 degrees. initView builds the top bar and queues one extra tick.
 * onResume arms iswave and registers the accelerometer listener, onStop disarms and unregisters
 * it, and a reading past the threshold vibrates and posts SENSOR_SHAKE, which clears iswave and
 * starts the list activity.
 */
package com.valleren.shop344.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.shop344.IndustryApplication;
import com.valleren.shop344.R;
import com.valleren.shop344.util.StrUtil;
import com.valleren.shop344.util.TopBarUtil;
import com.valleren.shop344.widget.TopBar;

import java.util.Timer;
import java.util.TimerTask;

public class SharkActivity extends Fragment implements SensorEventListener {
	/**
	 * Message code for a detected shake, distinct from the value 1 used for animation ticks so
	 * both can share one handler.
	 */
	private static final int SENSOR_SHAKE = 10;
	private SensorManager sensorManager;
	/** 动画序号 */
	private static int shakeCount = 0;

	private View view;
	private ImageView img;
	/**
	 * Gate for shake handling: set true in onResume, cleared in onStop and when a shake message is
	 * handled; onSensorChanged ignores readings while it is false.
	 */
	private boolean iswave;
	private Vibrator mVibrator;
	private IndustryApplication application;
	private Activity context;
	private boolean isNav;
	private FragmentTransaction fragmentTransaction;
	private TopBarUtil util;
	private TopBar topbar;
	private Vibrator vibrator;
	private TextView text_indicate;
	
	Timer timer;
	TimerTask task;

	/**
	 * Both timer ticks and shake detections arrive here as messages, so image updates and the
	 * activity launch run on the handler's looper rather than on the Timer thread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				shakeCount++;
				Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.shake_hand);
				// 以原图的边界宽高为新图的宽高
				Bitmap newb = Bitmap.createScaledBitmap(bmp, bmp.getWidth(), bmp.getHeight(), true);
				Matrix matrix = new Matrix();
				int newWidth = newb.getWidth();
				int newHeight = newb.getHeight();
				// shakeCount mod 3 picks the angle: counts 3, 6, 9 give -10 degrees and the others
				// +10. For example, count 4 gives 4 % 3 = 1, so the image is rotated by +10.
				switch (shakeCount % 3) {
				case 0:
					matrix.setRotate(-10);
					break;
				case 1:
					matrix.setRotate(10);
					break;
				case 2:
					matrix.setRotate(10);
					break;
				}
				// Rotating through the matrix inside createBitmap can give a bitmap larger than
				// the source, because the bounds grow to fit the rotated corners.
				Bitmap rotatedBitmap = Bitmap.createBitmap(newb, 0, 0, newWidth, newHeight, matrix, true);
				img.setImageBitmap(rotatedBitmap);
				break;
			case SENSOR_SHAKE:
				// Cleared before launching so that accelerometer readings arriving afterwards post
				// no more shake messages until onResume re-arms it.
				iswave = false;
				Intent intent = new Intent(context, SharkListActivity.class);
				intent.putExtra("modularName", "摇一摇");
				startActivity(intent);
				break;
			default:
				break;
			}
		};
	};

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup,
	 * android.os.Bundle)
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		System.out.println("onCreateView");
		view = inflater.inflate(R.layout.layout_shake, null);
		img = (ImageView) view.findViewById(R.id.img);
		initData();
		initView();
		return view;
	}

	private void initData() {
		// The task only posts a message, because it runs on the Timer's own thread and must not
		// touch the ImageView.
		task = new TimerTask() {
			@Override
			public void run() {
				Message msg = new Message();
				msg.what = 1;
				handler.sendMessage(msg);
			}
		};
		// Cancels a timer left from an earlier onCreateView of this same instance, so two timers
		// do not post ticks at once.
		if (timer != null)
			timer.cancel();
		// Daemon timer, so it does not keep the process alive; the first tick comes 400 ms after
		// scheduling, then one every 400 ms.
		timer = new Timer(true);
		timer.schedule(task, 400, 400);

		application = IndustryApplication.getInstance();
		context = getActivity();
		Bundle bundle = getArguments();
		// Requires getArguments to be non-null: the fragment expects a bundle carrying isNav and,
		// optionally, modularName.
		isNav = bundle.getBoolean("isNav");
		// onResume checks sensorManager for null before registering, so no listener is registered
		// until this has run.
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		// 获取手机震动服务
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	}

	private void initView() {
		text_indicate = (TextView) view.findViewById(R.id.text_indicate);
		topbar = (TopBar) view.findViewById(R.id.topbar);
		Bundle bundle = getArguments();
		String modularName = bundle.getString("modularName");
		if (StrUtil.isEmpty(modularName)) {
			modularName = "摇一摇";
		}
		util = new TopBarUtil(isNav, 2, topbar, modularName, getFragmentManager(), context, application.getTemplateId(),
				false, 1);
		util.showConfig();
		startAnim();
	}

	/**
	 * Queues one tick 400 ms out, on top of the ticks the Timer already posts.
	 */
	private void startAnim() {
		Message msg = new Message();
		msg.what = 1;
		handler.sendMessageDelayed(msg, 400);
	}
	
    public void onDestroy(){
    	if(timer!=null)
    	timer.cancel();
    	System.out.println("onDestroy");  
    	super.onDestroy();
    }

	public void onResume() {  
        System.out.println("onResume11");  
		super.onResume();
		if (sensorManager != null) {// 注册监听器
            System.out.println("onResume22");  
			iswave = true;
			sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_NORMAL);
		}
	} 	
	
	@Override
    public void onStop() { 
        System.out.println("onStop");  
		// Drops animation ticks already queued; the Timer keeps posting new ones until onDestroy
		// cancels it.
		handler.removeMessages(1);
		if (sensorManager != null) {// 取消监听器
			sensorManager.unregisterListener(this);
 			iswave = false;
		}
		super.onStop();
	}

	public void onSensorChanged(SensorEvent event) {
		// 传感器信息改变时执行该方法
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER && iswave) {
			float[] values = event.values;
			float x = values[0]; // x轴方向的重力加速度，向右为正
			float y = values[1]; // y轴方向的重力加速度，向前为正
			float z = values[2]; // z轴方向的重力加速度，向上为正
			// A single axis beyond ±19 is enough. For example, x = 3, y = -20, z = 9 passes
			// because |y| is 20.
			if (Math.abs(x) > 19 || Math.abs(y) > 19 || Math.abs(z) > 19) {// 晃动幅度超过阈值
				// Vibrates for 200 ms as feedback for the detected shake.
				vibrator.vibrate(200);
				Message msg = new Message();
				msg.what = SENSOR_SHAKE;
				// Posted rather than handled inline, so the activity launch happens in
				// handleMessage, which also clears iswave.
				handler.sendMessage(msg);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.hardware.SensorEventListener#onAccuracyChanged(android.hardware.Sensor, int)
	 */
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}
}
