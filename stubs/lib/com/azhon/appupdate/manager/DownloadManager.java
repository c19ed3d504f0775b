/*
 * Stand-in for the AppUpdate library (com.azhon.appupdate), which is not served by any registry.
 * It offers the update in a dialog and, when the user agrees, fetches the APK from its URL into
 * the app's files directory on a background thread.
 */
package com.azhon.appupdate.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.azhon.appupdate.listener.OnButtonClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {
    public static final String TAG = "DownloadManager";
    public final Builder options;
    public File apkFile;
    public boolean downloaded;

    public DownloadManager(Builder options) {
        this.options = options;
    }

    /**
     * Shows the update dialog; a forced update has no cancel button and cannot be dismissed.
     */
    public void download() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(options.activity)
                .setTitle("发现新版本 " + options.apkVersionName)
                .setMessage(options.apkDescription + "\n\n大小：" + options.apkSize)
                .setCancelable(!options.forcedUpgrade)
                .setPositiveButton("立即更新", (d, which) -> {
                    click(OnButtonClickListener.UPDATE);
                    startDownload();
                });
        if (!options.forcedUpgrade) {
            dialog.setNegativeButton("取消", (d, which) -> click(OnButtonClickListener.CANCEL));
        }
        dialog.show();
    }

    public void click(int id) {
        if (options.onButtonClickListener != null) {
            options.onButtonClickListener.onButtonClick(id);
        }
    }

    /**
     * The library downloads in a service and reports progress in a notification that uses
     * smallIcon; this stub fetches on a plain thread, reports only the end with a toast, and
     * leaves smallIcon unused.
     */
    public void startDownload() {
        if (options.showBgdToast) {
            Toast.makeText(options.activity, "正在后台下载新版本", Toast.LENGTH_SHORT).show();
        }
        apkFile = new File(options.activity.getFilesDir(), options.apkName);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean ok = fetch();
            main.post(() -> onDownloadFinished(ok));
        }).start();
    }

    public boolean fetch() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(options.apkUrl).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apkFile)) {
                byte[] buffer = new byte[8192];
                long total = 0;
                for (int n; (n = in.read(buffer)) > 0; total += n) {
                    out.write(buffer, 0, n);
                }
                if (options.enableLog) {
                    Log.d(TAG, "downloaded " + total + " bytes to " + apkFile);
                }
            } finally {
                connection.disconnect();
            }
            return true;
        } catch (Exception e) {
            Log.e(TAG, "download failed: " + e);
            return false;
        }
    }

    public void onDownloadFinished(boolean ok) {
        downloaded = ok;
        Toast.makeText(options.activity, ok ? "新版本下载完成" : "新版本下载失败", Toast.LENGTH_SHORT).show();
        if (ok && options.jumpInstallPage) {
            // The library hands the installer a content URI from its own FileProvider; this stub
            // passes a file URI, and if the installer cannot be started the failure only goes to
            // the log.
            Intent install = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                options.activity.startActivity(install);
            } catch (Exception e) {
                Log.e(TAG, "no installer: " + e);
            }
        }
    }

    public static class Builder {
        public final Activity activity;
        public String apkUrl;
        public String apkName;
        public int smallIcon;
        public int apkVersionCode;
        public String apkVersionName;
        public String apkSize;
        public String apkDescription;
        public boolean showBgdToast;
        public boolean jumpInstallPage;
        public boolean enableLog;
        public boolean forcedUpgrade;
        public OnButtonClickListener onButtonClickListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder apkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
            return this;
        }

        public Builder apkName(String apkName) {
            this.apkName = apkName;
            return this;
        }

        public Builder smallIcon(int smallIcon) {
            this.smallIcon = smallIcon;
            return this;
        }

        public Builder apkVersionCode(int apkVersionCode) {
            this.apkVersionCode = apkVersionCode;
            return this;
        }

        public Builder apkVersionName(String apkVersionName) {
            this.apkVersionName = apkVersionName;
            return this;
        }

        public Builder apkSize(String apkSize) {
            this.apkSize = apkSize;
            return this;
        }

        public Builder apkDescription(String apkDescription) {
            this.apkDescription = apkDescription;
            return this;
        }

        public Builder showBgdToast(boolean showBgdToast) {
            this.showBgdToast = showBgdToast;
            return this;
        }

        public Builder jumpInstallPage(boolean jumpInstallPage) {
            this.jumpInstallPage = jumpInstallPage;
            return this;
        }

        public Builder enableLog(boolean enableLog) {
            this.enableLog = enableLog;
            return this;
        }

        public Builder onButtonClickListener(OnButtonClickListener listener) {
            this.onButtonClickListener = listener;
            return this;
        }

        public Builder forcedUpgrade(boolean forcedUpgrade) {
            this.forcedUpgrade = forcedUpgrade;
            return this;
        }

        public DownloadManager build() {
            return new DownloadManager(this);
        }
    }
}
