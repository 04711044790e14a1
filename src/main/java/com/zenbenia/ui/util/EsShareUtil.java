/*
 * Launches sharing from an activity. Three methods hand a web link, plain text or a bitmap to the
 * Umeng ShareAction panel, limited to QQ, WeChat, Qzone and WeChat Moments, and report the outcome
 * through toasts from a listener that each call builds for itself. The file-based shareTxt skips
 * Umeng and sends an ACTION_SEND intent carrying a FileProvider content URI. That intent's MIME
 * type comes from getMimeType, which reads the file's media metadata. The class keeps no state
 * between calls.
 */
package com.zenbenia.ui.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.zenbenia.ui.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

public class EsShareUtil {

    public static void shareWeb(Activity activity,String url,String title,String msg) {

        // Wrapping the url in UMWeb with a title and description makes the target platform show a
        // link card instead of bare text.
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setDescription(msg);//描述


        // open() only shows the panel, so this method returns before sharing finishes and every
        // result arrives later in the listener.
        new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.QQ,SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        ToastHelper.show(activity,R.string.es_share_success);
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        // Only the error whose message holds this fixed marker text gets a toast,
                        // and any other error stays silent because there is no else branch.
                        if(t.getMessage().contains("没有安装应用")){
                            ToastHelper.show(activity, R.string.es_share_no_install_app);
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        ToastHelper.show(activity,R.string.es_share_cancel);
                    }
                }).open();
    }

    public static void shareTxt(Activity activity, File saveFile) {
        // A null or missing file returns quietly, with no toast or chooser shown.
        if (saveFile == null || !saveFile.exists()) {
            return;
        }

        try {
            activity.getApplicationContext().getPackageManager()
                    .getApplicationInfo(activity.getApplicationContext().getPackageName(),
                            PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // This authority must match a FileProvider declared by the app, or getUriForFile throws
        // IllegalArgumentException.
        String authorities = activity.getString(R.string.es_config_provider_authorities);

        Intent share = new Intent(Intent.ACTION_SEND);
        Uri uri = FileProvider.getUriForFile(activity, authorities, saveFile);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.setType(getMimeType(saveFile.getAbsolutePath()));
        // setFlags replaces all earlier flags, so it must run before addFlags. In the other order
        // the read grant would be wiped and the receiver could not open the URI.
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser is given an empty title.
        activity.startActivity(Intent.createChooser(share, ""));
    }

    private static String getMimeType(String filePath) {
        String type = "*/*";
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        // A null path returns the default before the retriever is used.
        if (filePath == null) {
            return type;
        }

        try {
            mmr.setDataSource(filePath);
            type = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
        } catch (RuntimeException e) {
            return "*/*";
        }

        return type;
    }

    /**
     * Shares plain text through the same panel as shareWeb. Some platforms refuse text-only
     * shares, and that case has its own error branch.
     */
    public static void shareTxt(Activity activity, String saveText) {
        new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.QQ,SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withText(saveText)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        ToastHelper.show(activity,R.string.es_share_success);
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        if(t.getMessage().contains("没有安装应用")){
                            ToastHelper.show(activity, R.string.es_share_no_install_app);}
                        else if (t.getMessage().contains("该平台不支持纯文本分享")){
                            ToastHelper.show(activity, R.string.es_share_no_support);
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        ToastHelper.show(activity,R.string.es_share_cancel);
                    }
                }).open();
    }

    public static void sharePicture(final Activity activity, Bitmap bitmap) {

        // The bitmap is wrapped in UMImage and sent with empty text. Unlike the other two Umeng
        // methods, cancelling here shows no toast.
        UMImage shareImage = new UMImage(activity,  bitmap);

        new ShareAction(activity)
                .withText("")
                .withMedia(shareImage)
                .setDisplayList(SHARE_MEDIA.QQ,SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastHelper.show(activity,R.string.es_share_success);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        if(throwable.getMessage().contains("没有安装应用")){
                            ToastHelper.show(activity, R.string.es_share_no_install_app);
                        }

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                })
                .open();
    }
}
