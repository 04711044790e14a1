package com.beldavia.video.sjkh;

import android.os.Bundle;

import com.bairuitech.anychat.AnyChatCoreSDK;

/**
 * 手机开户页面的视频见证：页面给出视频服务器与房间密码，先连接并登录，再进入房间。
 */
public class VideoActivity extends com.beldavia.video.activity.VideoActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Connect and Login are issued before super.onCreate. Missing extras give port 0 and user
        // id 0. The login name is the numeric user id as text.
        AnyChatCoreSDK anyChatSDK = AnyChatCoreSDK.getInstance(this);
        anyChatSDK.Connect(getIntent().getStringExtra("videoServer"), getIntent().getIntExtra("videoPort", 0));
        anyChatSDK.Login(String.valueOf(getIntent().getIntExtra("userId", 0)), getIntent().getStringExtra("pwd"));
        super.onCreate(savedInstanceState);
    }
}
