package app.lines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.telbetix.marsip.db.bean.LineDetailInfoBean;
import com.telbetix.marsip.db.dao.LineDetailInfoBeanDao;
import com.telbetix.marsip.ui.main.MainActivity;
import com.telbetix.marsip.ui.route.LinesChooseActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.db.holder.ProxyDatabase;
import host.AppTest;

/**
 * Job 10: choosing a line from Home's line button, with the lines cached in the app's database.
 */
public class LinesSelectTest extends AppTest {

    /** A paid account of the member type, logged in and on Home. */
    public void loggedIn(String user, int memberType) {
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
        assertTrue(device.top() instanceof LinesChooseActivity);
        return device.describe();
    }

    public LineDetailInfoBeanDao lineDao() {
        return ProxyDatabase.getInstance(device.app).getDatabase().getLineDetailInfoBeanDao();
    }

    /** Renames a cached line, so a list showing the new name was read from the database. */
    public void renameCached(long lineId, String name) {
        LineDetailInfoBean line = lineDao().queryBuilder().where(LineDetailInfoBeanDao.Properties.LineID.eq(lineId)).unique();
        line.setLineName(name);
        lineDao().update(line);
    }

    @Test
    public void aLineIsChosenFromTheServerThenFromTheDatabase() {
        loggedIn("chooser1", 2);
        String screen = openChooser();
        assertTrue(screen, screen.contains("全国") && screen.contains("上海市") && screen.contains("广东省"));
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
        assertTrue(device.describe().contains("深圳市"));
    }
}
