/*
 * Sets up app-wide services only in the main process, which is recognised when the current process
 * name equals the package name. The process name is read from /proc/<pid>/cmdline, with
 * ActivityManager as a fallback, and is cached in a static field. attachBaseContext computes the
 * process name and package name and stores them in fields, which onCreate then reads, so onCreate
 * depends on attachBaseContext having run first. The X5 web environment is started on its own
 * thread.
 */
package com.telbetix.marsip;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import util.AppContext;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;

import netstat.NetStateManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

import me.jessyan.autosize.AutoSize;

public class IpProxyApplication extends Application {
    /**
     * Cache shared by every caller in the process; once it holds a non-empty name, the name is
     * returned without any further lookup.
     */
    public static String processName;
    public String currentProcessName;
    public String packageName;

    /**
     * 获取当前运行的进程名
     *
     * @return 进程名
     */
    public static String getProcessName(Context context) {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        processName = readProcessName(Process.myPid());
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        try {
            int pid = Process.myPid();
            // 方式一：根据/proc/pid/cmdline
            processName = readProcessName(pid);
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
            // 方式二：根据ActivityManager
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) {
                return processName;
            }
            List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
                if (processInfo.pid == pid) {
                    processName = processInfo.processName;
                    break;
                }
            }
        } catch (Exception e) {
            // Exceptions are only printed, and the method still returns the last value stored in
            // processName.
            e.printStackTrace();
        }
        return processName;
    }

    /**
     * 根据进程id读取/proc/pid/cmdline来获取进程名
     *
     * @param pid 进程id
     * @return 进程名
     */
    public static String readProcessName(int pid) {
        // /proc/pid/cmdline
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(
                    new FileReader("/proc/" + pid + "/cmdline"));
            // cmdline holds the arguments separated by NUL characters, and readLine reads up to a
            // newline, so trim() is what removes the NULs at the ends, because it strips every
            // character at or below U+0020; for example "app.name\0\0" becomes "app.name".
            String name = reader.readLine();
            if (!TextUtils.isEmpty(name)) {
                name = name.trim();
            }
            return name;
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    private void initX5Environment() {
        QbSdk.initX5Environment(getApplicationContext(), new X5InitCallback(this));
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // AppContext is first set up from the base context in every process; in the main process
        // it is set up again below with the Application itself.
        AppContext.init(base);
        currentProcessName = getProcessName(base);

        // 只在主进程中初始化
        boolean isMainProcess = !TextUtils.isEmpty(packageName = getPackageName()) && TextUtils.equals(packageName, currentProcessName);
        if (isMainProcess) {
            initX5InBackground();
            AppContext.init(this);
            NetStateManager.getInstance().init(this);
        }
    }


    public final void initX5InBackground() {
        // QbSdk initialisation runs off the calling thread; the thread is not joined, so
        // attachBaseContext returns before X5 is ready.
        Thread webThread = new Thread(() -> initX5Environment());
        webThread.start();
    }

    /**
     * 初始化崩溃上报
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // 只在主进程中初始化
        boolean isMainProcess = !TextUtils.isEmpty(packageName) && TextUtils.equals(packageName, currentProcessName);
        if (isMainProcess) {
            AutoSize.checkAndInit(this);
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        }
    }
}
