/*
 * Tests the line chooser opened from Home. The lines come from the server on the first visit and
 * from the app's database afterwards, and the save_time preference decides when they are fetched
 * again. Helpers log in an account of a given member type and open the chooser while waiting out
 * its loading dialog. They read the line names from device.describe and rename a cached line, so a
 * fetch can be told apart from a cache read. The tests cover cache age, member levels, search,
 * dialing and reconnect prompts, refresh limits, empty fetches and the country view.
 */
package app.lines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.telbetix.marsip.db.bean.LineDetailInfoBean;
import com.telbetix.marsip.db.dao.LineDetailInfoBeanDao;
import com.telbetix.marsip.ui.main.MainActivity;
import com.telbetix.marsip.ui.route.LinesChooseActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;
import java.util.TreeSet;

import app.db.holder.ProxyDatabase;
import host.AppTest;

/**
 * Job 10: choosing a line from Home's line button, with the lines cached in the app's database.
 */
public class LinesSelectTest extends AppTest {

    /** A paid account of the member type, logged in and on Home. */
    public void loggedIn(String user, int memberType) {
        // The phone is 139 plus eight digits from the name's hash: abs(hash) % 100000000,
        // zero-padded by %08d. The same name therefore always gives the same 11-digit number.
        server.addAccount(user, "secret1", "139" + String.format("%08d", Math.abs(user.hashCode()) % 100000000));
        server.grantTime(user, 3600, memberType);
        savedLogin(user, "secret1");
        device.launch();
        device.settle(700);
    }

    public String openChooser() {
        device.tap("rl_go_ip_choose");
        // a fetch shows a loading dialog until the lines are in
        for (int i = 0; i < 80 && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(); i++) {
            device.settle(100);
        }
        // The loop above waits at most 80 × 100 ms = 8 s for the loading dialog, and by then the
        // chooser must be on top.
        assertTrue(device.top() instanceof LinesChooseActivity);
        return device.describe();
    }

    public LineDetailInfoBeanDao lineDao() {
        return ProxyDatabase.getInstance(device.app).getDaoSession().getLineDetailInfoBeanDao();
    }

    /** Renames a cached line, so a list showing the new name was read from the database. */
    public void renameCached(long lineId, String name) {
        // unique() expects at most one cached row with that ID. The row is written back, so the
        // next database read shows the new name.
        LineDetailInfoBean line = lineDao().queryBuilder().where(LineDetailInfoBeanDao.Properties.LineID.eq(lineId)).unique();
        line.setLineName(name);
        lineDao().update(line);
    }

    /** The line names the list shows. */
    public Set<String> lines() {
        Set<String> names = new TreeSet<>();
        // Rows that start with two spaces and #line_detail_name carry a name after that prefix.
        // The TreeSet sorts the names and drops duplicates, so the assertions compare sorted
        // bracketed lists.
        for (String row : device.describe().split("\n")) {
            if (row.startsWith("  #line_detail_name ")) {
                names.add(row.substring("  #line_detail_name ".length()));
            }
        }
        return names;
    }

    /** Opens the chooser with the cache saved that long ago (null: never) and tells whether the lines were fetched again. */
    public boolean fetchedAgain(Long savedMsAgo) {
        renameCached(1001, "缓存线路");
        if (savedMsAgo == null) {
            prefs().edit().remove("save_time").commit();
        } else {
            // save_time is moved back by savedMsAgo; for example, two hours ago is now minus
            // 7,200,000 ms. Removing the key stands for a cache that was never saved.
            prefs().edit().putLong("save_time", System.currentTimeMillis() - savedMsAgo).commit();
        }
        openChooser();
        device.tap("line_choose_title_back");
        return !lineDao().queryBuilder().where(LineDetailInfoBeanDao.Properties.LineID.eq(1001L)).unique().getLineName().equals("缓存线路");
    }

    @Test
    public void aLineIsChosenFromTheServerThenFromTheDatabase() {
        loggedIn("chooser1", 2);
        String screen = openChooser();
        assertTrue(screen, screen.contains("全国") && screen.contains("上海市") && screen.contains("广东省"));
        // The first visit fetched from the server, so save_time now holds a timestamp.
        assertTrue(prefs().getLong("save_time", 0) > 0);
        device.tap("北京市");
        assertTrue(device.describe().contains("北京电信01"));
        device.tap("北京电信01");
        assertTrue(device.top() instanceof MainActivity);
        assertTrue(device.describe().contains("北京电信01"));

        // the next visit, with the server out of reach, lists what the database keeps
        server.accounts.get("chooser1").session = "";
        screen = openChooser();
        assertTrue(screen, screen.contains("广东省") && screen.contains("北京电信01"));
        device.tap("广东省");
        assertTrue(until("深圳市").contains("深圳市"));
    }

    @Test
    public void theLinesAreFetchedAgainWhenTheCacheIsMissingOldOrTheMemberExclusive() {
        long hour = 3600_000L;
        loggedIn("cache1", 2);
        openChooser();
        device.tap("line_choose_title_back");
        // Two hours counts as fresh and four hours as stale, so the cache lifetime lies between
        // them. A missing save_time always leads to a fetch.
        assertFalse(fetchedAgain(2 * hour));
        assertTrue(fetchedAgain(4 * hour));
        assertTrue(fetchedAgain(null));

        // an exclusive member's first visit fetches, however fresh the cache; later ones read it
        server.grantTime("cache1", 3600, 3);
        device.open("SplashActivity");
        device.settle(700);
        // Even with a cache saved 0 ms ago, the first visit as member type 3 fetches, and the
        // second reads the cache.
        assertTrue(fetchedAgain(0L));
        assertFalse(fetchedAgain(0L));
    }

    @Test
    public void theMemberLevelLimitsTheLines() {
        loggedIn("level1", 1);
        openChooser();
        device.tap("广东省");
        // In 广东省, member type 1 sees only the 无静态线路 entry.
        assertEquals("[无静态线路]", lines().toString());
        device.tap("动态空间");
        device.tap("北京市");
        device.tap("北京联通02");
        assertEquals("静态会员不能连接动态线路", ShadowToast.getTextOfLatestToast());
        assertTrue(device.top() instanceof LinesChooseActivity);
        device.tap("line_choose_title_back");

        // an exclusive member sees the dedicated lines, in the regions that have lines
        server.grantTime("level1", 3600, 3);
        device.open("SplashActivity");
        device.settle(700);
        assertFalse(openChooser().contains("全国"));
        device.tap("静态空间");
        device.tap("广东省");
        assertEquals("[广州专线01]", lines().toString());
        device.tap("line_choose_title_back");

        // a dedicated-line member (10) is not left behind the loading dialog when lines are fetched
        server.grantTime("level1", 3600, 10);
        prefs().edit().remove("save_time").commit();
        device.open("SplashActivity");
        device.settle(700);
        openChooser();
        // After openChooser returns, the loading dialog must be hidden, not still showing once the
        // 8 s wait runs out.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theSearchTakesACityAKeywordAProvinceOrTheCountry() {
        loggedIn("search1", 2);
        openChooser();
        device.tap("广东省");
        device.type("search_lines", "深圳市");
        assertEquals("[深圳联通01]", lines().toString());
        device.type("search_lines", "电信");
        assertEquals("[上海电信01, 北京电信01, 广州电信01]", lines().toString());
        device.type("search_lines", "广东省");
        assertEquals("[广州电信01]", lines().toString());
        device.type("search_lines", "全国");
        assertEquals("[上海电信01, 北京电信01, 广州电信01]", lines().toString());
    }

    @Test
    public void aTappedLineIsCheckedAgainRefusedWhileDialingAndALiveConnectionAsksFirst() {
        loggedIn("dial1", 2);
        openChooser();
        device.tap("动态空间");
        device.tap("广东省");
        device.tap("广州电信01");
        // A line that is dialing is refused with a toast, and the chooser stays open.
        assertEquals("该线路正在拨号，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(device.top() instanceof LinesChooseActivity);
        device.tap("北京市");
        device.tap("北京联通02");
        // until hands back the screen once 已连接 shows, and that screen must name the line just
        // chosen.
        assertTrue(until("已连接").contains("北京联通02"));

        openChooser();
        device.tap("静态空间");
        device.tap("上海市");
        device.tap("上海电信01");
        assertTrue(device.describe().contains("确定断开并连接线路 上海电信01 吗？"));
        device.tap("取消");
        assertTrue(device.top() instanceof LinesChooseActivity);
        device.tap("上海电信01");
        device.tap("确定");
        assertTrue(until("127.0.0.13").contains("上海电信01"));
    }

    @Test
    public void theLinesAreRefreshedAtMostEveryTenMinutesAndBackTellsHome() {
        loggedIn("refresh1", 2);
        openChooser();
        device.tap("line_select_text");
        // Right after a fetch, a refresh is refused as already current, and back still returns
        // result code 2 to Home.
        assertEquals("当前线路数据已经是最新！", ShadowToast.getTextOfLatestToast());
        Activity chooser = device.top();
        device.tap("line_choose_title_back");
        assertEquals(2, shadowOf(chooser).getResultCode());

        // a visit that reads the cache refreshes on demand; back says so only then
        openChooser();
        chooser = device.top();
        device.tap("line_choose_title_back");
        // A visit served from the cache returns RESULT_CANCELED unless a refresh ran during it.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(chooser).getResultCode());
        openChooser();
        chooser = device.top();
        device.tap("line_select_text");
        device.settle(1000);
        device.tap("line_choose_title_back");
        assertEquals(2, shadowOf(chooser).getResultCode());
    }

    @Test
    public void aFetchThatBringsNoLinesKeepsTheCachedOnes() {
        loggedIn("keep1", 2);
        openChooser();
        device.tap("line_choose_title_back");
        long cached = lineDao().count();
        prefs().edit().remove("save_time").commit();
        JsonArray lines = server.regions.getAsJsonArray("lines");
        server.regions.add("lines", new JsonArray());
        try {
            device.tap("rl_go_ip_choose");
            // A fetch with no lines must not empty the table, so the row count stays the same.
            assertEquals(cached, lineDao().count());
        } finally {
            // The lines are restored in finally, so even a failed assertion leaves the server's
            // regions whole.
            server.regions.add("lines", lines);
        }
        // Waits for the loading dialog to close, so the test does not end mid-fetch.
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theCountryShowsNoCitiesOfTheProvinceChosenBefore() {
        loggedIn("cities1", 2);
        openChooser();
        device.tap("line_choose_title_back");
        // a visit that reads the cache: a province, then the whole country, then a refresh
        openChooser();
        device.tap("北京市");
        device.tap("全国");
        device.tap("line_select_text");
        device.settle(1000);
        // After 北京市, then 全国 and a refresh, the list must still show 上海电信01, a line outside 北京市.
        assertTrue(lines().toString(), lines().contains("上海电信01"));
    }
}
