/*
 * Runs a full-screen video session through the AnyChat SDK between the local user and one service
 * agent (empId). onCreate reads ids and labels from the Intent, registers the activity for SDK
 * events, prepares the local camera and the remote view, then asks to enter the room.
 * OnAnyChatEnterRoomMessage either ends the session or switches camera and microphone on. A
 * call-end event closes the screen and may report to the optional VideoCallback, and onDestroy
 * stops the streams, leaves the room and releases the SDK.
 */
package com.beldavia.video.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.bairuitech.anychat.AnyChatBaseEvent;
import com.bairuitech.anychat.AnyChatCoreSDK;
import com.bairuitech.anychat.AnyChatObjectEvent;
import com.bairuitech.anychat.AnyChatTextMsgEvent;
import com.bairuitech.anychat.AnyChatVideoCallEvent;
import com.beldavia.video.R;
import com.beldavia.video.common.VideoCallback;
import com.beldavia.video.common.VideoConfig;
import com.beldavia.video.common.VideoType;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class VideoActivity extends Activity implements View.OnClickListener,
		AnyChatBaseEvent, AnyChatObjectEvent, AnyChatTextMsgEvent,
		AnyChatVideoCallEvent {

	private final String TAG = "VideoActivity";

	private SurfaceView localScreen;

	private SurfaceView remoteScreen;

	private ImageButton switchButton;

	int remoteVideoIndex = 0;

	private AnyChatCoreSDK anyChatSDK;

	/**
	 * An optional listener passed in the Intent as a Serializable. It stays null if that extra is
	 * absent or of another type, and every use checks for null.
	 */
	VideoCallback callback;

	// 当前用户
	private int userId;

	// 当前客服
	private int empId;

	// 房间号
	private int roomId;

	// 客服编号
	private int serveNum;

	// 用户名
	private String userName;

	// 视频结束信号 true 主动退出视频, false 客服退出视频。
	private boolean exiting;

	/**
	 * Reuses the SDK instance if one is already held and hooks in this activity for base,
	 * video-call and object events. It then gives the sensor and camera helpers the application
	 * context before applying the VideoConfig settings.
	 */
	private void initSdk() {
		if (this.anyChatSDK == null) {
			this.anyChatSDK = AnyChatCoreSDK.getInstance(this);
		}
		this.anyChatSDK.SetBaseEvent(this);
		this.anyChatSDK.SetVideoCallEvent(this);
		this.anyChatSDK.SetObjectEvent(this);

		this.anyChatSDK.mSensorHelper.InitSensor(getApplicationContext());

		AnyChatCoreSDK.mCameraHelper
				.SetContext(getApplicationContext());

		// 参数配置
		VideoConfig.setVideoConfig();
	}

	/**
	 * Sends call-end control for userId, then switches camera and microphone off (0) for -1 and
	 * for the agent.
	 */
	private void closeVideo() {
		Log.d("video", "关闭视频");
		// 4: 结束视频呼叫
		anyChatSDK.VideoCallControl(
				4,
				this.userId, 0, 0, 0, "");
		anyChatSDK.UserCameraControl(-1, 0);
		anyChatSDK.UserSpeakControl(-1, 0);
		anyChatSDK.UserCameraControl(this.empId, 0);
		anyChatSDK.UserSpeakControl(this.empId, 0);
	}

	@Override
	public void OnAnyChatConnectMessage(boolean bSuccess) {
	}

	@Override
	public void OnAnyChatEnterRoomMessage(int dwRoomId, int dwErrorCode) {
		// A nonzero error is treated as the end of the call. It is routed into
		// OnAnyChatVideoCallEvent as event 4 for the agent, which reports status 2 to the callback
		// and finishes the activity.
		if (dwErrorCode != 0) {
			Log.d(TAG, "进入房间失败: " + dwErrorCode);
			// 4: 视频呼叫结束, 带着错误码结束视频
			OnAnyChatVideoCallEvent(4, this.empId, dwErrorCode, 0, 0, "");
			return;
		}
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("roomId", roomId);
		if (this.callback != null)
			this.callback.video(VideoType.VIDEO_ENTER_ROOM, paramMap);
		// Streams are opened only after the room has been entered successfully.
		openScreen();
	}

	@Override
	public void OnAnyChatLinkCloseMessage(int dwErrorCode) {
	}

	@Override
	public void OnAnyChatLoginMessage(int dwUserId, int dwErrorCode) {

	}

	@Override
	public void OnAnyChatObjectEvent(int dwObjectType, int dwObjectId,
			int dwEventType, int dwParam1, int dwParam2, int dwParam3,
			int dwParam4, String strParam) {
	}

	@Override
	public void OnAnyChatOnlineUserMessage(int dwUserCount, int dwRoomId) {
	}

	@Override
	public void OnAnyChatTextMessage(int dwFromUserId, int dwToUserId,
			boolean bSecret, String message) {
		if ("RemoteVideoOpening".equals(message)) {
		}
		else if ("RemoteVideoCloseing".equals(message)) {
		}
	}

	@Override
	public void OnAnyChatUserAtRoomMessage(int dwUserId, boolean bEnter) {
	}

	@Override
	public void OnAnyChatVideoCallEvent(int dwEventType, int dwUserId,
			int dwErrorCode, int dwFlags, int dwParam, String userStr) {
		// 4: 视频呼叫结束
		if (dwEventType == 4) {
			// A call end is reported only when it concerns the agent and the user did not leave on
			// purpose. The finish below runs for every call-end event, whatever dwUserId is.
			if (dwUserId == this.empId){
				if (this.callback == null){
					Toast.makeText(this, "视频结束", Toast.LENGTH_LONG).show();
				}
				else {
					Map<String, Object> paramMap = new HashMap<String, Object>();
					paramMap.put("empId", this.empId);
					paramMap.put("userId", this.userId);
					// Status is dwParam when the event carries no error, and 2 otherwise. For
					// example, error 0 with dwParam 1 gives 1, and error 5 gives 2.
					paramMap.put("status", dwErrorCode ==0 ? dwParam : 2);
					if (!exiting)
						this.callback.video(VideoType.VIDEO_SESSION_END, paramMap);
				}
			}
			finish();
		}
	}

	/**
	 * Binds the local preview surface to the SDK camera helper, this time with the activity itself
	 * as context, then picks a front camera when more than one device exists.
	 */
	public void initCamera() {
		this.anyChatSDK.mSensorHelper.InitSensor(this);
		AnyChatCoreSDK.mCameraHelper.SetContext(this);
		this.localScreen.getHolder().setType(
				SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		this.localScreen.getHolder().addCallback(
				AnyChatCoreSDK.mCameraHelper);
		// 95: 本地视频采集驱动, 3: Java采集
		if (AnyChatCoreSDK
				.GetSDKOptionInt(95) == 3) {
			if (AnyChatCoreSDK.mCameraHelper.GetCameraNumber() > 1)
				// 有多个摄像头时选择前置摄像头
				AnyChatCoreSDK.mCameraHelper
						.SelectVideoCapture(1);
		} else {
			// Without Java capture, the device list is searched for the first name containing
			// "Front". For ["Back Camera", "Front Camera"] the second is selected; with no match,
			// the current device stays.
			String[] videolists = anyChatSDK.EnumVideoCapture();
			if (videolists != null && videolists.length >1) {
				for (int i = 0; i < videolists.length; i++) {
					String videoname = videolists[i];
					if (videoname.indexOf("Front") >= 0) {
						anyChatSDK.SelectVideoCapture(videoname);
						break;
					}
				}
			}
		}
	}

	public void initRemote() {
		// 83: 视频显示驱动, 5: Java显示
		if (AnyChatCoreSDK.GetSDKOptionInt(83) == 5) {
			// Under Java display the remote surface is bound to a render slot, and the returned
			// index ties that slot to the agent's video.
			remoteVideoIndex = anyChatSDK.mVideoHelper
					.bindVideo(remoteScreen.getHolder());
			anyChatSDK.mVideoHelper
					.SetVideoUser(remoteVideoIndex, empId);
		}
	}

	@Override
	public void onClick(View v) {
		// Tapping the local preview shows or hides the camera-switch button, which starts hidden.
		if (v.getId() == R.id.bScreen) {
			this.switchButton.setVisibility(this.switchButton.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		} else if (v.getId() == R.id.switchVideo) {
			this.switchVideo();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.video);
		this.exiting = false;
		this.localScreen = (SurfaceView) this
				.findViewById(R.id.bScreen);
		this.remoteScreen = (SurfaceView) this
				.findViewById(R.id.lScreen);
		this.remoteScreen.setZOrderOnTop(true);

		this.switchButton = (ImageButton) this
				.findViewById(R.id.switchVideo);
		TextView userNameView = (TextView)this
				.findViewById(R.id.user_name);
		TextView empView = (TextView)this
				.findViewById(R.id.emp_name);
		TextView empNoView = (TextView)this
				.findViewById(R.id.emp_no);
		TextView certNoView = (TextView)this
				.findViewById(R.id.cert_no);
		TextView endTipView = (TextView) this.findViewById(R.id.end_tip);
		this.localScreen.setOnClickListener(this);
		this.switchButton.setOnClickListener(this);
		this.switchButton.setVisibility(View.GONE);

		// 客服id
		int empId = this.getIntent().getIntExtra("empId", 0);
		// Int extras that are missing default to 0.
		this.empId = empId;
		// 用户id
		int userId = this.getIntent().getIntExtra("userId", 0);
		this.userId = userId;
		// 房间号
		int roomId = this.getIntent().getIntExtra("roomId", 0);
		this.roomId = roomId;
		// 用户名
		String userName = this.getIntent().getStringExtra("userName");
		this.userName = userName;
		// 客服名
		String empName = this.getIntent().getStringExtra("empName");
		// 客服工号
		String empNo = this.getIntent().getStringExtra("empNo");
		// 机构名
		String orgName = this.getIntent().getStringExtra("orgName");
		// 执行编号
		String certNo = this.getIntent().getStringExtra("certNo");

		this.serveNum = this.getIntent().getIntExtra("serveNum", 0);

		Log.d("tag", "开始视频 "
				+ " 客服：" + empName + "   房间号：" + roomId+"  用户："+userName);
		userNameView.setText(orgName + "  欢迎您\n");
		empView.setText("客服：" + empName);
		empNoView.setText("工号：" + empNo);
		certNoView.setText("执行编号：" + certNo);
		endTipView.setText("\n很高兴为您服务" );

		Serializable serializable = this.getIntent().getSerializableExtra(
				"callback");
		if (serializable instanceof VideoCallback)
			this.callback = (VideoCallback) serializable;
		// The order matters. initSdk sets anyChatSDK, which initCamera and initRemote use, and
		// entering the room comes last because its result triggers openScreen.
		this.initSdk();
		this.initCamera();

		this.initRemote();

		this.anyChatSDK.EnterRoom(this.roomId, "");
	}

	@Override
	protected void onDestroy() {
		// 4: 用户属性对象, 401: 用户标记事件
		AnyChatCoreSDK
				.ObjectControl(4,
						this.serveNum, 401,
						0, 0, 0, 0, this.userName);
		// After the user-mark object event is sent, the streams are stopped and the call ended,
		// then the room is left and the user logs out. Release comes last because the earlier
		// calls still use the SDK.
		this.closeVideo();
		anyChatSDK.LeaveRoom(this.roomId);
		anyChatSDK.Logout();
		anyChatSDK.Release();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back asks for confirmation. Confirming sets exiting, so the session-end callback is
		// skipped, and then finishes the activity. super.onKeyDown is never called, and false is
		// returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			builder.setMessage("是否退出视频");
			builder.setPositiveButton("是",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							exiting = true;
							finish();
						}
					});
			builder.setNegativeButton("否", null);
			builder.show();
		}
		return false;
	}

	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {
	}

	@Override
	protected void onRestart() {
		if (this.anyChatSDK == null) {
			this.anyChatSDK = AnyChatCoreSDK.getInstance(this);
		}
		// On return the activity registers again for SDK events. Under Java display it also
		// rebinds the remote surface and reopens the streams; the camera setup is not repeated.
		this.anyChatSDK.SetBaseEvent(this);
		this.anyChatSDK.SetVideoCallEvent(this);
		this.anyChatSDK.SetObjectEvent(this);
		super.onRestart();
		// 83: 视频显示驱动, 5: Java显示
		if (AnyChatCoreSDK.GetSDKOptionInt(83) == 5) {
			remoteVideoIndex = anyChatSDK.mVideoHelper
					.bindVideo(remoteScreen.getHolder());
			anyChatSDK.mVideoHelper
					.SetVideoUser(remoteVideoIndex, empId);
			this.openScreen();
		}

	}

	public void openScreen() {
		// Camera and microphone are switched on (1) for -1 and for the agent, mirroring the 0
		// calls in closeVideo.
		anyChatSDK.UserCameraControl(-1, 1);
		anyChatSDK.UserSpeakControl(-1, 1);
		anyChatSDK.UserCameraControl(this.empId, 1);
		anyChatSDK.UserSpeakControl(this.empId, 1);
	}

	public void switchVideo() {
		// 95: 本地视频采集驱动, 3: Java采集
		int bSwitch = AnyChatCoreSDK
				.GetSDKOptionInt(95);
		if (bSwitch == 3) {
			AnyChatCoreSDK.mCameraHelper
					.SwitchCamera();
		} else {
			String[] videolists = anyChatSDK.EnumVideoCapture();
			if (videolists == null)
				return;
			String videoname = anyChatSDK.GetCurVideoCapture();
			// The first listed device whose name differs from the current one is selected, with
			// the camera for -1 closed around the change. With ["Front","Back"] and "Front"
			// current, "Back" is chosen.
			for (int i = 0; i < videolists.length; i++) {
				if (!videoname.equals(videolists[i])) {
					anyChatSDK.UserCameraControl(-1, 0);
					anyChatSDK.SelectVideoCapture(videolists[i]);
					anyChatSDK.UserCameraControl(-1, 1);
					break;
				}
			}
		}
	}
}
