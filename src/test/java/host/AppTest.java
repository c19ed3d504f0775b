package host;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowVpnService;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import standin.StandInServer;

/**
 * Base of the tests that drive the app as a user would, on the Robolectric host, against the
 * stand-in server (started once, with fresh state, for the whole run).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = {Device.Starts.class, Device.Pages.class})
public abstract class AppTest {
    public static StandInServer server;
    public Device device;
    public final TestScheduler clock = new TestScheduler();

    @Before
    public void startDevice() throws Exception {
        if (server == null) {
            File state = new File("target/test-run/server");
            Device.delete(state);
            server = new StandInServer(new File("stubs/server/data"), state);
            server.start();
        }
        server.newestVersion = 1049;
        server.lowestVersionLimit = null;
        server.clockOffset = 0;
        freshProcess();
        device = new Device();
        device.prepareServices();
        // The phone has already allowed the app's VPN (a test of the consent sets its own answer).
        ShadowVpnService.setPrepareResult(null);
    }

    /**
     * The app's timers (intervals, debounces, throttles) run from now on the test's clock, so their
     * waits cost no real time; later moves it.
     */
    public void useOwnClock() {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    }

    @After
    public void stopDevice() {
        device.shutdown();
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    /** Lets ms milliseconds pass on the test's clock, and what they start run. */
    public void later(long ms) {
        clock.advanceTimeBy(ms, TimeUnit.MILLISECONDS);
        device.settle(100);
    }

    /** Lets the app work until the screen shows the text, for at most 5 s. */
    public String until(String text) {
        return until(() -> device.describe().contains(text));
    }

    /** Lets the app work until the condition holds, for at most 5 s; gives the screen then. */
    public String until(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            device.settle(50);
        }
        return device.describe();
    }

    /**
     * Each test is a new start of the app: its static state is that of a new process.
     */
    public static void freshProcess() {
        prefs.SpHelper.instances.clear();
        app.core.ViewModelFactory.instance = null;
        app.db.holder.ProxyDatabase.instance = null;
        netstat.NetStateManager.instance.listeners.clear();
        app.callback.AppConfig.loginInfo = new com.telbetix.marsip.api.bean.vpnapi.UserLoginReturnInfoBean();
        app.callback.AppConfig.userName = null;
        app.callback.AppConfig.password = null;
        app.callback.AppConfig.phoneNo = null;
        app.callback.HttpRequestHelper.initResult = null;
        app.callback.HttpRequestHelper.timeSynced = false;
        app.core.AppConstants.deviceId = "";
        app.lines.LinesSelectFragment.instance = null;
        app.demo.DemoRepository.instance = null;
        app.demo.DemoViewModelFactory.instance = null;
        me.jessyan.autosize.AutoSize.initialized = false;
        util.ActivityInfoCache.activities.clear();
        org.robolectric.util.ReflectionHelpers.setStaticField(app.vpn.VpnManager.class, "instance", null);
        if (app.v2ray.V2CoreHelper.instance != null) {
            app.v2ray.V2CoreHelper.instance.heartBeatExecutor.shutdownNow();
            app.v2ray.V2CoreHelper.instance = null;
        }
        app.v2ray.V2ApiClient.httpClient = null;
        app.v2ray.ConnectionStatusRegistry.listeners.clear();
        app.v2ray.ConnectionStatusRegistry.connectEnabled = true;
        app.v2ray.ConnectionStatusRegistry.notifyEnabled = true;
        com.solvenor.v2core.service.ExternalOpenV2RayService.statusHandler = new com.solvenor.v2core.service.ExternalOpenV2RayService.StatusHandler();
        tun2socks.Tun2socks.running = false;
    }

    public SharedPreferences prefs() {
        return device.app.getSharedPreferences("ip_proxy_sp", Context.MODE_PRIVATE);
    }

    /**
     * A phone that has been through the guide and saved a login that logs itself in.
     */
    public void savedLogin(String userName, String password) {
        prefs().edit().putBoolean("isFirst", false).putBoolean("AutoLogin", true).putBoolean("rememberPwd", true)
                .putString("userName", userName).putString("userPwd", password).commit();
    }
}
