/*
 * Stand-in for AnyChat's AnyChatVideoHelper (com.bairuitech.anychat): the surfaces remote users'
 * video is shown on, and whose video each one shows. No video arrives here.
 */
package com.bairuitech.anychat;

import android.util.SparseIntArray;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.List;

public class AnyChatVideoHelper {

    private final List<SurfaceHolder> surfaces = new ArrayList<>();
    private final SparseIntArray users = new SparseIntArray();

    /**
     * Returns the index the surface is known by.
     */
    public int bindVideo(SurfaceHolder holder) {
        surfaces.add(holder);
        return surfaces.size() - 1;
    }

    public void SetVideoUser(int index, int userId) {
        users.put(index, userId);
    }
}
