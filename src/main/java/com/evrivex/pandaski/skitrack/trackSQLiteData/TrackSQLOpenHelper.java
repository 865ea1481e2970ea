/*
 * Manages the local SQLite file trackSQL.db at schema version 2, whose three tables get their
 * CREATE statements from TableCreatSQL instances built with the stored context. On first open,
 * onCreate runs the three statements. On a version change, onUpgrade drops the tables and runs the
 * same statements again, so no stored rows survive an upgrade. addColumn rebuilds one table with
 * extra columns: it renames the table, creates a replacement and copies the rows across.
 */
package com.evrivex.pandaski.skitrack.trackSQLiteData;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.evrivex.pandaski.util.LogUtil;

public class TrackSQLOpenHelper extends SQLiteOpenHelper {
    /**
     * Kept so that each TableCreatSQL built in onCreate, onUpgrade and addColumn receives the same
     * context.
     */
    private Context context;
    public static  final String name ="trackSQL.db";
        public TrackSQLOpenHelper(Context context)
        {
            // SQLiteOpenHelper compares version 2 with the version stored in the file to choose
            // between onCreate and onUpgrade. The null argument selects the default cursor
            // factory.
            super(context,name,null,2);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(new TableCreatSQL(context).getCreatTableTRACKSQL());
            db.execSQL(new TableCreatSQL(context).CreatTrackPointsTable());
            db.execSQL(new TableCreatSQL(context).CreatTrackFallArrayTable());
            LogUtil.debug("数据库创建成功");
        }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping first means the recreated tables come only from the current statements, and
        // every row they held is lost whatever oldVersion was.
        db.execSQL(" DROP TABLE IF EXISTS Trak ");
        db.execSQL(" DROP TABLE IF EXISTS TrackPoints ");
          db.execSQL(" DROP TABLE IF EXISTS TrackFallArray ");
        db.execSQL(new TableCreatSQL(context).getCreatTableTRACKSQL());
        db.execSQL(new TableCreatSQL(context).CreatTrackPointsTable());
        db.execSQL(new TableCreatSQL(context).CreatTrackFallArrayTable());
        db.setVersion(2);
        LogUtil.debug("数据库升级成功"+db.getVersion());
    }

    /**
     * 添加表字段
     * @param newColumns
     * @param table_name
     */
    private void addColumn(SQLiteDatabase db,String[] newColumns, String table_name)
    {
        if (db==null||newColumns==null || newColumns.length < 1 || TextUtils.isEmpty(table_name)) {
            return;
        }
        // Only the column names of the result are used; the cursor reports the table's layout even
        // when the table has no rows.
        Cursor cursor = db.rawQuery("select * from " + table_name, null);
        if (cursor == null) {
            return;
        }
        String[] oldColumns = cursor.getColumnNames();
        //判断是否存在该字段的判断
        boolean isMatchingColumn = false;
        for (int i = 0; i < oldColumns.length; i++) {

            // The table counts as already migrated, and is left untouched, when any existing
            // column name equals the uid value from TableCreatSQL.
            if ((oldColumns[i]).equals(new TableCreatSQL(context).uid)) {
                isMatchingColumn = true;
            }
        }
        if (isMatchingColumn)
        {
            cursor.close();
            return;
        }
        String temp_table_name = "_temp_" + table_name;
        // 将表名改为临时表
        String sql = "alter table " + table_name + " rename to " + temp_table_name;
        db.execSQL(sql);
        if (oldColumns.length < 1) {
            cursor.close();
            return;
        }
        /**
         * 创建新表
         */
        StringBuffer sb_create = new StringBuffer();
        sb_create.append("create table if not exists "+table_name+"(");
        for (int i = 0; i < oldColumns.length; i++) {
            if (i == 0) {
                // The first existing column becomes the autoincrement integer key, and every later
                // column is re-declared with no type.
                sb_create.append(oldColumns[i]+" integer primary key autoincrement,");
            }else {
                sb_create.append(oldColumns[i] + ",");
            }
        }
        // Example: old columns [id, a] and new columns [b] build "create table if not exists T(id
        // integer primary key autoincrement,a,b)". The last new column closes the parenthesis, so
        // newColumns must not be empty, which the guard at the top ensures.
        for (int i = 0; i < newColumns.length; i++) {
            if (i == newColumns.length-1) {
                sb_create.append(newColumns[i]+")");
            }else {
                sb_create.append(newColumns[i] + ",");
            }
        }
        db.execSQL(sb_create.toString());

        StringBuffer sb_insert = new StringBuffer();
        // select * copies the old columns in their original order, and each new column gets a
        // single-space string. For example, two new columns give "insert into T select *,' ',' '
        // from _temp_T".
        sb_insert.append("insert into "+table_name+" select *,");
        for (int i = 0; i <newColumns.length; i++) {
            if (i == newColumns.length-1) {
                sb_insert.append("' ' from " + temp_table_name);
            }else {
                sb_insert.append("' '," );
            }
        }
        //将原来表内的数据导入到新表
        db.execSQL(sb_insert.toString());
        //删除临时表
        db.execSQL("drop table " + temp_table_name);
        cursor.close();
    }
}
