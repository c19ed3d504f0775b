/*
 * Keeps one process-wide greenDAO session over the writable database file proxy.db. The first
 * getInstance call opens it with that call's context, and later calls return the same holder and
 * ignore their context.
 */
package app.db.holder;

import android.content.Context;

import dao.DaoMaster;
import dao.DaoSession;

import org.greenrobot.greendao.database.Database;

public class ProxyDatabase {

    public static ProxyDatabase instance;

    public DaoSession daoSession;

    public static ProxyDatabase getInstance(Context context){

        if (instance == null){

            synchronized (ProxyDatabase.class){
                if (instance == null){
                    instance = new ProxyDatabase(context);
                }
            }

        }

        return instance;

    }

    public ProxyDatabase(Context context) {
        this.initDatabase(context);
    }

    public final void initDatabase(Context context){
        // getWritableDb opens the database synchronously, so disk work runs on the thread of the
        // first getInstance caller.
        Database db = new DaoMaster.DevOpenHelper(context, "proxy.db").getWritableDb();
        this.daoSession = new DaoMaster(db).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

}
