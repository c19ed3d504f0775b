package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.QueuedWork;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;
import org.robolectric.util.ReflectionHelpers;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

/**
 * The host's part under Robolectric, as Android would do it: starts activities and services that
 * the app asks for, delivers results, runs the main looper, keeps the app's data between runs, and
 * lets a user act on the screen on top (tap, type, back, swipe).
 */
public class Device {
    public final Application app = RuntimeEnvironment.getApplication();
    public final List<Screen> stack = new ArrayList<>();
    public final List<Service> services = new ArrayList<>();
    public final List<String> external = new ArrayList<>();

    /** The system's VPN consent, which Android shows over the app when it asks for the VPN. */
    public static final ComponentName VPN_CONSENT = new ComponentName("com.android.vpndialogs", "com.android.vpndialogs.ConfirmDialog");

    /** The consent while it is open: who asked for it, and with what. */
    public Screen consent;

    /** One activity on the stack, and where its result goes. */
    public static class Screen {
        public final ActivityController<? extends Activity> controller;
        public final Intent intent;
        public final Activity caller;
        public final int requestCode;

        public Screen(ActivityController<? extends Activity> controller, Intent intent, Activity caller, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.caller = caller;
            this.requestCode = requestCode;
        }
    }

    /**
     * Services are made when first bound or started, as Android would, and a bind is handed the
     * service's own binder (Robolectric's real bound services), so an in-process cast works.
     */
    public void prepareServices() {
        System.setProperty("robolectric.bindRealServices", "true");
        Starts.started.clear();
        RxJavaPlugins.setScheduleHandler(task -> () -> {
            working.incrementAndGet();
            try {
                task.run();
            } finally {
                working.decrementAndGet();
            }
        });
        // The phone has not yet allowed the app's VPN: asking for it opens the system's consent.
        ShadowVpnService.setPrepareResult(new Intent().setComponent(VPN_CONSENT));
    }

    /**
     * The services the app started (Robolectric lists its binds among them too, so they are kept
     * apart here).
     */
    @Implements(className = ShadowContextImpl.CLASS_NAME)
    public static class Starts extends ShadowContextImpl {
        public static final List<Intent> started = new ArrayList<>();

        @Implementation
        @Override
        protected ComponentName startService(Intent service) {
            started.add(service);
            return super.startService(service);
        }
    }

    /**
     * A web view fetches its page from the server (a GET, or a POST of the data) and keeps the
     * page's text, which describe shows.
     */
    @Implements(android.webkit.WebView.class)
    public static class Pages extends org.robolectric.shadows.ShadowWebView {
        public String postedUrl;
        public String posted;
        public String text = "";

        @Implementation
        @Override
        protected void loadUrl(String url) {
            super.loadUrl(url);
            fetch(url, null);
        }

        @Implementation
        protected void postUrl(String url, byte[] data) {
            postedUrl = url;
            posted = new String(data, java.nio.charset.StandardCharsets.UTF_8);
            fetch(url, data);
        }

        public void fetch(String url, byte[] data) {
            if (url == null) {
                return;
            }
            try {
                java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
                if (data != null) {
                    connection.setDoOutput(true);
                    connection.getOutputStream().write(data);
                }
                text = new String(connection.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)
                        .replaceAll("<title>.*</title>", "").replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
            } catch (IOException | RuntimeException e) {
                text = "(page not loaded: " + e + ")";
            }
        }
    }

    /** The service a bind has made, or null. */
    public Service boundService(ComponentName name) {
        Object shadow = org.robolectric.shadow.api.Shadow.extract(androidx.test.platform.app.InstrumentationRegistry.getInstrumentation());
        java.util.Map<?, ?> records = ReflectionHelpers.getField(ReflectionHelpers.getField(shadow, "realBoundServices"), "records");
        Object record = records.get(name);
        return record == null ? null : ReflectionHelpers.getField(record, "service");
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    public void launch() {
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null, -1);
        settle(300);
    }

    public void open(String className) {
        Intent intent = new Intent().setClassName(app, className.contains(".") ? className : findActivity(className));
        if (top() != null) {
            top().startActivity(intent);
        } else {
            start(intent, null, -1);
        }
        settle(300);
    }

    public String findActivity(String simpleName) {
        try {
            for (android.content.pm.ActivityInfo info : app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                if (info.name.endsWith("." + simpleName)) {
                    return info.name;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalArgumentException("no activity " + simpleName);
    }

    @SuppressWarnings("unchecked")
    public void start(Intent intent, Activity caller, int requestCode) {
        ComponentName component = intent.getComponent();
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            external.add(intent.toString());
            if (VPN_CONSENT.equals(component) && caller != null) {
                consent = new Screen(null, intent, caller, requestCode);
            }
            return;
        }
        Activity previous = top();
        if (previous != null && !previous.isFinishing()) {
            stack.get(stack.size() - 1).controller.pause();
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(component.getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            stack.add(new Screen(controller, intent, caller, requestCode));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (previous != null && !previous.isFinishing()) {
            stack.get(stack.size() - 2).controller.stop();
        }
    }

    /**
     * Runs the main looper while background work finishes, for about ms milliseconds.
     */
    public void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // nothing draws here, so a pager's smooth scroll is stepped as drawing would
            ViewPager pager = screen() == null ? null : firstPager(screen());
            if (pager != null) {
                pager.computeScroll();
            }
            follow();
            drawFrame();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end || (working.get() > 0 && System.currentTimeMillis() < end + 5000));
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    /** How many of the app's background tasks (its server calls among them) are running now. */
    public static final AtomicInteger working = new AtomicInteger();

    /**
     * The display draws the screen, which moves on what runs from frame to frame (a drawer sliding
     * out, a view animation).
     */
    public void drawFrame() {
        View root = screen();
        if (root != null && root.getWidth() > 0) {
            if (frame == null || frame.getWidth() != root.getWidth() || frame.getHeight() != root.getHeight()) {
                frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            }
            root.draw(new Canvas(frame));
        }
    }

    public Bitmap frame;

    /**
     * Starts what the app asked for and takes away what finished, handing back results.
     */
    public void follow() {
        boolean changed = true;
        while (changed) {
            changed = false;
            // any screen may have asked, also one that is finishing (as on the way out to Login)
            for (int i = stack.size() - 1; i >= 0 && !changed; i--) {
                Activity asking = stack.get(i).controller.get();
                ShadowActivity.IntentForResult next = shadowOf(asking).getNextStartedActivityForResult();
                if (next != null) {
                    shadowOf(app).getNextStartedActivity();
                    start(next.intent, asking, next.requestCode);
                    changed = true;
                }
            }
            Intent service = Starts.started.isEmpty() ? null : Starts.started.remove(0);
            if (service != null && service.getComponent() != null) {
                startService(service);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Screen screen = stack.get(i);
                if (screen.controller.get().isFinishing()) {
                    finish(i);
                    changed = true;
                    break;
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void finish(int index) {
        Screen screen = stack.remove(index);
        Activity activity = screen.controller.get();
        boolean wasTop = index == stack.size();
        if (wasTop) {
            screen.controller.pause();
        }
        if (screen.caller != null && screen.requestCode >= 0) {
            ShadowActivity result = shadowOf(activity);
            shadowOf(screen.caller).receiveResult(screen.intent, result.getResultCode(), result.getResultIntent());
        }
        screen.controller.stop().destroy();
        if (wasTop && !stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1).controller;
            if (!below.get().isFinishing()) {
                below.restart().resume().postResume();
            }
        }
    }

    public void startService(Intent intent) {
        serviceFor(intent.getComponent()).onStartCommand(intent, 0, 1);
    }

    @SuppressWarnings("unchecked")
    public Service serviceFor(ComponentName name) {
        for (Service service : services) {
            if (service.getClass().getName().equals(name.getClassName())) {
                return service;
            }
        }
        try {
            Service service = boundService(name);
            if (service == null) {
                service = Robolectric.buildService((Class<? extends Service>) Class.forName(name.getClassName())).create().get();
                Intent bind = new Intent().setComponent(name);
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, name, service.onBind(bind));
            }
            services.add(service);
            return service;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The app's process ends: its screens are destroyed from the top, so that nothing they started
     * (timers, heartbeats) goes on into the next test.
     */
    public void shutdown() {
        while (!stack.isEmpty()) {
            Screen screen = stack.remove(stack.size() - 1);
            if (!screen.controller.get().isDestroyed()) {
                screen.controller.pause().stop().destroy();
            }
        }
        settle(100);
    }

    // ------------------------------------------------------------------ what a user does

    /** The view tree the user sees: an open dialog, else the top activity. */
    public View screen() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return top() == null ? null : top().getWindow().getDecorView();
    }

    public View find(String what) {
        List<View> found = new ArrayList<>();
        collect(screen(), what, found);
        if (found.isEmpty()) {
            throw new IllegalArgumentException("nothing on screen is called " + what);
        }
        return found.get(0);
    }

    /** Whether the user can see the view: shown, and on the screen (not on a pager's other page). */
    public boolean seen(View view) {
        return view != null && view.getVisibility() == View.VISIBLE && view.getGlobalVisibleRect(new android.graphics.Rect());
    }

    public void collect(View view, String what, List<View> found) {
        if (!seen(view)) {
            return;
        }
        if (what.equals(idName(view)) || (view instanceof TextView && what.contentEquals(((TextView) view).getText()))) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), what, found);
            }
        }
    }

    public void tap(String what) {
        View view = find(what);
        View target = view;
        while (target != null && !target.isClickable() && !(target.getParent() instanceof AdapterView)) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        if (target != null && target.getParent() instanceof AdapterView && !target.isClickable()) {
            AdapterView<?> list = (AdapterView<?>) target.getParent();
            int position = list.getPositionForView(target);
            list.performItemClick(target, position, list.getItemIdAtPosition(position));
        } else if (!(target != null ? target : view).isEnabled()) {
            throw new IllegalStateException(what + " is disabled");
        } else {
            (target != null ? target : view).performClick();
        }
        settle(500);
    }

    public void type(String what, String text) {
        EditText field = (EditText) find(what);
        field.requestFocus();
        field.setText(text);
        settle(300);
    }

    /**
     * The user answers the open VPN consent with OK: the app gets RESULT_OK, and from now on the
     * phone allows the app's VPN, as Android does.
     */
    public void allow() {
        if (consent == null) {
            throw new IllegalStateException("the system's VPN consent is not open");
        }
        ShadowVpnService.setPrepareResult(null);
        answerConsent(Activity.RESULT_OK);
    }

    public void answerConsent(int resultCode) {
        Screen asked = consent;
        consent = null;
        shadowOf(asked.caller).receiveResult(asked.intent, resultCode, null);
        settle(300);
    }

    public void back() {
        if (consent != null) {
            // back on the consent declines it
            answerConsent(Activity.RESULT_CANCELED);
            return;
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.onBackPressed();
        } else if (top() != null) {
            // the back key, as Android hands it to the activity (onKeyDown, then onBackPressed)
            top().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            top().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        }
        settle(300);
    }

    public void swipe(boolean forward) {
        ViewPager pager = firstPager(screen());
        if (pager == null) {
            swipeDrawer(forward);
            return;
        }
        pager.setCurrentItem(pager.getCurrentItem() + (forward ? 1 : -1), false);
        settle(300);
    }

    /** With no pager on screen, a swipe from the left edge opens the side drawer and one back closes it. */
    public void swipeDrawer(boolean forward) {
        DrawerLayout drawer = firstDrawer(screen());
        if (forward) {
            drawer.closeDrawer(GravityCompat.START, false);
        } else {
            drawer.openDrawer(GravityCompat.START, false);
        }
        settle(300);
    }

    public DrawerLayout firstDrawer(View view) {
        if (view instanceof DrawerLayout) {
            return (DrawerLayout) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            DrawerLayout drawer = firstDrawer(((ViewGroup) view).getChildAt(i));
            if (drawer != null) {
                return drawer;
            }
        }
        return null;
    }

    public ViewPager firstPager(View view) {
        if (view instanceof ViewPager && view.getVisibility() == View.VISIBLE) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager pager = firstPager(((ViewGroup) view).getChildAt(i));
                if (pager != null) {
                    return pager;
                }
            }
        }
        return null;
    }

    public String idName(View view) {
        if (view.getId() == View.NO_ID || view.getId() < 0x7f000000) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    public int toastsDescribed;

    /** The screen as text: its activity, each shown text with its id name, the toasts since the last screen and the last toast. */
    public String describe() {
        StringBuilder sb = new StringBuilder();
        sb.append("== ").append(top() == null ? "(no activity)" : top().getClass().getSimpleName()).append('\n');
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            sb.append("-- dialog --\n");
        }
        describe(screen(), sb);
        // toasts shown since the last screen before the latest one, as a device shows them in turn
        List<android.widget.Toast> toasts = shadowOf(app).getShownToasts();
        for (int i = toastsDescribed; i < toasts.size() - 1; i++) {
            sb.append("toast: ").append((String) ReflectionHelpers.getField(shadowOf(toasts.get(i)), "text")).append('\n');
        }
        toastsDescribed = toasts.size();
        if (ShadowToast.getTextOfLatestToast() != null) {
            sb.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        for (String intent : external) {
            sb.append("started outside the app: ").append(intent).append('\n');
        }
        external.clear();
        if (consent != null) {
            sb.append("the system's VPN consent is open: allow, or back to decline\n");
        }
        return sb.toString();
    }

    public void describe(View view, StringBuilder sb) {
        // a web view inside a shown one (the X5 view's own) is not laid out here
        if (!seen(view) && !(view instanceof android.webkit.WebView && view.getVisibility() == View.VISIBLE)) {
            return;
        }
        String id = idName(view);
        String text = null;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            text = tv.getText().length() > 0 ? tv.getText().toString()
                    : tv.getHint() != null ? "(" + tv.getHint() + ")" : null;
            if (view instanceof CompoundButton) {
                text = (((CompoundButton) view).isChecked() ? "[x] " : "[ ] ") + (text == null ? "" : text);
            }
        }
        if (view instanceof android.webkit.WebView && org.robolectric.shadow.api.Shadow.extract(view) instanceof Pages) {
            text = "[page] " + ((Pages) org.robolectric.shadow.api.Shadow.extract(view)).text;
        }
        if (text != null || (id != null && (view.isClickable() || !(view instanceof ViewGroup)))) {
            sb.append("  ").append(id == null ? "" : "#" + id + " ").append(text == null ? "<" + view.getClass().getSimpleName() + ">" : text.replace('\n', ' ')).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    public void screenshot(File file) throws IOException {
        View root = screen();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    // ------------------------------------------------------------------ the app's data between runs

    public void restoreData(File saved) throws IOException {
        if (saved.isDirectory()) {
            copy(saved.toPath(), app.getDataDir().toPath());
        }
    }

    public void saveData(File saved) throws IOException {
        QueuedWork.waitToFinish();
        copy(app.getDataDir().toPath(), saved.toPath());
    }

    public static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    public static void copy(Path from, Path to) throws IOException {
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                Path target = to.resolve(from.relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(path, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
