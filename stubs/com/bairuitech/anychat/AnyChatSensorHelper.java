/*
 * Stand-in for AnyChat's AnyChatSensorHelper (com.bairuitech.anychat): follows the device's
 * orientation for the camera picture. Nothing is captured here, so it only keeps the context.
 */
package com.bairuitech.anychat;

import android.content.Context;

public class AnyChatSensorHelper {

    private Context context;

    public void InitSensor(Context context) {
        this.context = context;
    }
}
