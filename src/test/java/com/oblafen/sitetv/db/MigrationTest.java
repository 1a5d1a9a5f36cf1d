/*
 * Checks that DbHelper's upgrade and downgrade keep stored rows. It fills a fresh database through
 * a DAO session and swaps GROUP_ITEM for a two-column table holding one row. It then runs
 * onUpgrade and onDowngrade in turn and reads the data back through a new session.
 */
package com.oblafen.sitetv.db;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.oblafen.sitetv.model.DaoMaster;
import com.oblafen.sitetv.model.DaoSession;
import com.oblafen.sitetv.model.GroupItem;
import com.oblafen.sitetv.model.MainPanelInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MigrationTest {

    @Test
    public void schemaChangeKeepsTheRows() {
        // The database file is named for this test alone, and it is opened writable so the DAO
        // session and the raw SQL below act on one connection.
        DbHelper helper = new DbHelper(RuntimeEnvironment.getApplication(), "migrate.db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoSession session = new DaoMaster(db).newSession();
        session.getMainPanelInfoDao().insert(new MainPanelInfo("", "2", "工地", "1", "2", "3", "4", "5"));
        // an older GROUP_ITEM, still without GROUP_ID
        db.execSQL("DROP TABLE GROUP_ITEM");
        // This table has only two columns, so the row inserted next stands for data saved before
        // the third column existed.
        db.execSQL("CREATE TABLE GROUP_ITEM (ITEM_NAME TEXT, ITEM_VALUE TEXT)");
        db.execSQL("INSERT INTO GROUP_ITEM VALUES (?, ?)", new Object[]{"木工", "12"});

        helper.onUpgrade(db, 1, 2);
        helper.onDowngrade(db, 2, 1);

        // A session built after the migration makes the reads below go to the migrated tables.
        session = new DaoMaster(db).newSession();
        assertEquals("工地", session.getMainPanelInfoDao().loadAll().get(0).getProjectName());
        GroupItem item = session.getGroupItemDao().loadAll().get(0);
        assertEquals("木工", item.getItemName());
        assertEquals("12", item.getItemValue());
        Cursor columns = db.rawQuery("PRAGMA table_info(GROUP_ITEM)", null);
        // Three columns, one more than the table made above, so the column added on upgrade is
        // still there after onDowngrade.
        assertEquals(3, columns.getCount());
        columns.close();
    }
}
