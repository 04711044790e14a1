/*
 * Downloads an advertisement image into the app cache and decides when a cached image should be
 * shown. checkPicInfo reads image info from EsDataApi and compares its update time with the one
 * stored in the "EsSpHelper" preferences. When the stored time differs and the update date falls
 * strictly between the start and end dates, downPicToLocal copies the values into static fields
 * and runs DownloadPicTask. The task's onPreExecute reads those static fields to save the times
 * and link. It then fetches the URL and writes the bytes to "<cacheDir>/photos/<updateTime>.jpg",
 * which getLocalPic later reads by that same name.
 */
package com.zenbenia.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.base.AdverImageInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EsPictureFileHelper {
    /**
     * Shared with the static DownloadPicTask, which has no reference to the helper instance;
     * downPicToLocal sets it before the task runs.
     */
    private static SharedPreferences sp;
    private Activity mActivity;
    private String mUrl;
    /**
     * Parses all three advert dates in checkPicInfo; only the year-month-day part is compared.
     */
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Static so that DownloadPicTask's onPreExecute can read the values that downPicToLocal
     * assigned just before execute.
     */
    private static String mStartTime;
    private static String mEndTime;
    private static String mUpdateTime;
    private static String mADUrl;
    private static final String PATH = "/photos/";

    public EsPictureFileHelper(Activity activity) {
        if(activity != null) {
            mActivity = activity;
        }
    }

    public void checkPicInfo() {
        AdverImageInfo adImgInfo;
        adImgInfo = EsDataApi.getAdverImageInfo();
        if(adImgInfo != null) {
            mUrl = adImgInfo.getAdvertImageUrl();
            mStartTime = adImgInfo.getAdvertImgStartDate();
            mEndTime = adImgInfo.getAdvertImgEndDate();
            mUpdateTime = adImgInfo.getAdvertImgUpdateDate();
            mADUrl = EsWebUrlData.getEstarRegisterUrl(mActivity);
        }
        // A missing "FUpdateTime" returns "", so a first run never equals the server update time
        // and can trigger a download.
        SharedPreferences sp = mActivity.getSharedPreferences("EsSpHelper", Context.MODE_PRIVATE);
        String localUpdateTime = sp.getString("FUpdateTime","");
        // When the API returned null or a null field, mUrl and the times keep whatever an earlier
        // call left in them.
        if(localUpdateTime == null || mUrl == null || mStartTime == null || mEndTime == null || mUpdateTime == null) {
            return;
        }
        Date localStartDataTime = null;
        Date localEndDataTime = null;
        Date updateDataTime = null;
        try{
            localStartDataTime = df.parse(mStartTime);
            localEndDataTime = df.parse(mEndTime);
            updateDataTime = df.parse(mUpdateTime);
        }catch (ParseException e){
            e.printStackTrace();
        }
        if(!localUpdateTime.equals(mUpdateTime) && localStartDataTime != null && localEndDataTime != null && updateDataTime != null) {
            // Both comparisons are strict, so an update date equal to the start or end date does
            // not download.
            if(localStartDataTime.before(updateDataTime) && localEndDataTime.after(updateDataTime)) {
                downPicToLocal(mUrl, mUpdateTime, mStartTime, mEndTime, mADUrl, sp);
            }
        }
    }

    /**
     * The name passed in is expected to be the update time, matching the file name DownloadPicTask
     * writes; decodeFile returns null when the file is missing or cannot be decoded.
     */
    public static Bitmap getLocalPic(Context context, String name) {
        String path = context.getCacheDir().getAbsolutePath() + PATH;
        String fileName = name + ".jpg";
        Bitmap bit = BitmapFactory.decodeFile(path + fileName, null);
        return bit;
    }

    private void downPicToLocal(String url, String updateTime, String startTime, String endTime, String aDUrl, SharedPreferences sp) {
        if(url == null || updateTime == null || sp == null) {
            return;
        }
        // These assignments must come before execute, because onPreExecute runs on this thread
        // right away and reads them.
        mUpdateTime = updateTime;
        mStartTime = startTime;
        mEndTime = endTime;
        EsPictureFileHelper.sp = sp;
        mADUrl = aDUrl;
        String path = mActivity.getCacheDir().getAbsolutePath() + PATH;
        DownloadPicTask picTask = new DownloadPicTask();
        picTask.execute(url, updateTime, path);
    }

    /**
     * Takes three arguments in order: image URL, update time (used as the file name), and the
     * target directory path ending in "/".
     */
    private static class DownloadPicTask extends AsyncTask<String,Void,Void>{

        @Override
        protected Void doInBackground(String... strings) {
            try {
                String fileUrl = strings[0];
                String updateTime = strings[1];
                URL url = new URL(fileUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                String path = strings[2];
                File file = new File(path);
                if (!file.exists()) {
                    file.mkdirs();
                }
                String fileName = updateTime + ".jpg";
                File imageFile = new File(path + fileName);
                conn.connect();
                InputStream is = conn.getInputStream();
                BufferedInputStream bis=new BufferedInputStream(is);
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(imageFile));
                byte[] buffer = new byte[1024];
                int len;
                while((len=bis.read(buffer))!=-1){
                    bos.write(buffer, 0, len);
                }
                bos.flush();
                bos.close();
                bis.close();
                is.close();
                conn.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs before doInBackground, so the new times are stored even if the download later
            // fails; a later checkPicInfo then sees equal update times and does not retry.
            if (sp != null) {
                SharedPreferences.Editor edit = sp.edit();
                edit.putString("FUpdateTime", mUpdateTime);
                edit.putString("FStartTime", mStartTime);
                edit.putString("FEndTime", mEndTime);
                edit.putString("FADUrl", mADUrl);
                edit.apply();
            }
            return;
        }
    }

    /**
     * Returns true when start <= now <= end, with both ends inclusive because compareTime treats
     * equal strings as true.
     */
    public static boolean isNeedUsePic(String startTime, String endTime, String nowTime) {
        if(compareTime(startTime, nowTime) && compareTime(nowTime, endTime)){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Returns true when the strings are equal or sTime parses to a strictly earlier day than
     * eTime; any parse failure gives false.
     */
    private static boolean compareTime(String sTime, String eTime) {
        if(sTime != null && sTime.equals(eTime)){
            return true;
        }
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date starTime;
        Date endTime;
        try{
            starTime = df.parse(sTime);
            endTime = df.parse(eTime);
        }catch (ParseException e){
            return false;
        }
        if(starTime == null || endTime == null){
            return false;
        }else {
            return starTime.before(endTime);
        }
    }
}
