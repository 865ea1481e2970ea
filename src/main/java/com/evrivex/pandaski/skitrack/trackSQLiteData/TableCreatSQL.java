/*
 * Defines the SQLite schema for the Trak, TrackPoints and TrackFallArray tables and maps their
 * rows to and from TrackData, TrackDataEPosition and TrackDataFallArray objects. The column-name
 * fields feed the CREATE strings, the ContentValues keys and the cursor lookups alike, so renaming
 * one changes all three together. The create methods only return DDL text. Every other method
 * takes the database from the helper built in the constructor, runs its statements and closes the
 * database before returning. Deletes select Trak rows by Trakid and TrackPoints rows by tid, while
 * the upload-flag updates select Trak rows by starttime.
 */
package com.evrivex.pandaski.skitrack.trackSQLiteData;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evrivex.pandaski.skitrack.track_ui.trackHome.service.data.TrackData;
import com.evrivex.pandaski.skitrack.track_ui.trackHome.service.data.TrackDataEPosition;
import com.evrivex.pandaski.skitrack.track_ui.trackHome.service.data.TrackDataFallArray;
import com.evrivex.pandaski.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class TableCreatSQL {
	private TrackSQLOpenHelper trackSQLOpenHelper;
	/**
	 * Table names; each serves both as the name in the DDL and as the table argument of every
	 * query, insert, update and delete.
	 */
	private String Trak="Trak";
	private String TrackPoints="TrackPoints";
	private String TrackFallArray="TrackFallArray";

	/**
	 * Only the helper is created here; no database is opened until a read or write method runs.
	 */
	public  TableCreatSQL(Context context){
		trackSQLOpenHelper = new TrackSQLOpenHelper(context);
	}
	/**
	 * Column names for Trak; ID, Trakid, starttime, endtime, maxspeed, fallraisedis and time are
	 * reused by the other two tables.
	 */
	private String ID="ID";
	private String Trakid="Trakid";
	public String uid="uid";
	private String starttime="starttime";
	private String endtime="endtime";
	private String startlatitude="startlatitude";
	private String endlatitude="endlatitude";
	private String startlongitude="startlongitude";
	private String endlongitude="endlongitude";
	private String distance="distance";
	private String skiDistance="skiDistance";
	private String maxspeed="maxspeed";
	private String minspeed="minspeed";
	private String maxaltitude="maxaltitude";
	private String minaltitude="minaltitude";
	private String maxslope="maxslope";
	private String minslope="minslope";
	private String fallraisetimes="fallraisetimes";
	private String fallraisedis="fallraisedis";
	private String skilifttimes="skilifttimes";
	private String time="time";
	private String skifieldname="skifieldname";
	private String appid="appid";
	private String daytime="daytime";
	private String addtime="addtime";
	private String fallraisePoints="fallraisePoints";
	private String skiliftPoints="skiliftPoints";
	private String skiTime="skiTime";
	private String skiAverageSpeed="skiAverageSpeed";
	private String maxfallraisedis="maxfallraisedis";
	private String boardtype="boardtype";
	private String isTerminate="isTerminate";
	private String isuploadserver="isuploadserver";
	private String points="points";
	private String equipment="equipment";
	private String session="session";
	private String time_stamp="time_stamp";
	private String system_version="system_version";
	private String manufacturer="manufacturer";
	/**
	 * Returns the statement text without running it. Every column is VARCHAR(50), which SQLite
	 * gives text affinity, so numbers inserted here are stored as text. ID is INTEGER PRIMARY KEY,
	 * an alias of the rowid, so inserts that omit it get the next id.
	 */
	public String getCreatTableTRACKSQL(){
		String TableTRACK="CREATE TABLE IF NOT EXISTS "+Trak+
							"("+ID+" INTEGER PRIMARY KEY NOT NULL,"+
							Trakid+" VARCHAR(50),"+
							uid+" VARCHAR(50),"+
							starttime+" VARCHAR(50),"+
							endtime+" VARCHAR(50),"+
							startlatitude+" VARCHAR(50),"+
							endlatitude+" VARCHAR(50),"+
							startlongitude+" VARCHAR(50),"+
							endlongitude+" VARCHAR(50),"+
							distance+" VARCHAR(50),"+
							skiDistance+" VARCHAR(50),"+
							maxspeed+" VARCHAR(50),"+
							minspeed+" VARCHAR(50),"+
							maxaltitude+" VARCHAR(50),"+
							minaltitude+" VARCHAR(50),"+
							maxslope+" VARCHAR(50),"+
							minslope+" VARCHAR(50),"+
							fallraisetimes+" VARCHAR(50),"+
							fallraisedis+" VARCHAR(50),"+
							skilifttimes+" VARCHAR(50),"+
							time+" VARCHAR(50),"+
							skifieldname+" VARCHAR(50),"+
							appid+" VARCHAR(50),"+
							daytime+" VARCHAR(50),"+
							addtime+" VARCHAR(50),"+
							fallraisePoints+" VARCHAR(50),"+
							skiliftPoints+" VARCHAR(50),"+
							skiTime+" VARCHAR(50),"+
							skiAverageSpeed+" VARCHAR(50),"+
							maxfallraisedis+" VARCHAR(50),"+
							boardtype+" VARCHAR(50),"+
							isTerminate+" VARCHAR(50),"+
							isuploadserver+" VARCHAR(50),"+
							points+" VARCHAR(50),"+
							equipment+" VARCHAR(50),"+
							session+" VARCHAR(50),"+
							time_stamp+" VARCHAR(50),"+
							system_version+" VARCHAR(50),"+
							manufacturer+" VARCHAR(50));"+
					"alter table Trak modify columd "+ID+" String unsigned not null auto_increment;";
		return TableTRACK;
	}

	/**
	 * Columns only TrackPoints has; its Trakid and time come from the Trak field set above.
	 */
	private String tid="tid";
	private String latitude="latitude";
	private String longitude="longitude";
	private String speed="speed";
	private String altitude="altitude";
	private String accuracy="accuracy";
	/**
	 * Here time is declared TIME(50), which SQLite gives numeric affinity, so it keeps numbers as
	 * numbers. Latitude and the other VARCHAR columns hold text that the numeric cursor getters
	 * convert on read.
	 */
	public String CreatTrackPointsTable(){
		String TrackPointsTable="CREATE TABLE IF NOT EXISTS "+TrackPoints+
				"("+ID+" INTEGER PRIMARY KEY NOT NULL,"+
				Trakid+" VARCHAR(50),"+
				tid+" VARCHAR(50),"+
				latitude+" VARCHAR(50),"+
				longitude+" VARCHAR(50),"+
				altitude+" VARCHAR(50),"+
				speed+" VARCHAR(50),"+
				time+" TIME(50),"+
				accuracy+" VARCHAR(50));"+
				"alter table Trak modify columd "+ID+" int unsigned not null auto_increment;";
		return TrackPointsTable;
	}

	/**
	 * TrackFallArray columns; the lower-case skitime and skidistance are separate fields from
	 * Trak's skiTime and skiDistance.
	 */
	private String NewIndex="NewIndex";
	private String skitime="skitime";
	private String skidistance="skidistance";
	private String slope="slope";
	/**
	 * skidistance is the only TIME(50) column in this table, so it takes numeric affinity while
	 * the rest hold text.
	 */
	public String CreatTrackFallArrayTable(){
		String TrackFallArrayTable="CREATE TABLE IF NOT EXISTS "+TrackFallArray+
				"("+ID+" INTEGER PRIMARY KEY NOT NULL,"+
				NewIndex+" VARCHAR(50),"+
				maxspeed+" VARCHAR(50),"+
				starttime+" VARCHAR(50),"+
				endtime+" VARCHAR(50),"+
				fallraisedis+" VARCHAR(50),"+
				skitime+" VARCHAR(50),"+
				skidistance+" TIME(50),"+
				slope+" VARCHAR(50));"+
				"alter table Trak modify columd "+ID+" int unsigned not null auto_increment;";
		return TrackFallArrayTable;
	}

	/**
	 * Reads Trak into a single TrackData; on an empty table the returned object has had no setter
	 * called.
	 */
	public TrackData FindTrackData(){
		TrackData trackdata = new TrackData();
		SQLiteDatabase sqLiteDatabase=trackSQLOpenHelper.getReadableDatabase();
		// An empty column array makes the query select all columns, with no filter and no
		// ordering.
		Cursor cursor = sqLiteDatabase.query(Trak, new String[] {}, null, null, null, null, null, null);
		// Each row overwrites the same object, so with three stored tracks the result carries only
		// the last row the cursor yields.
		while (cursor.moveToNext()) {
			trackdata.setTrackid(cursor.getString(cursor.getColumnIndex(Trakid)));
			trackdata.setUid(cursor.getString(cursor.getColumnIndex(uid)));
			trackdata.setStarttime(cursor.getString(cursor.getColumnIndex(starttime)));
			trackdata.setEndtime(cursor.getString(cursor.getColumnIndex(endtime)));
			trackdata.setStartlatitude(cursor.getString(cursor.getColumnIndex(startlatitude)));
			trackdata.setEndlatitude(cursor.getString(cursor.getColumnIndex(endlatitude)));
			trackdata.setStartlongitude(cursor.getString(cursor.getColumnIndex(startlongitude)));
			trackdata.setEndlongitude(cursor.getString(cursor.getColumnIndex(endlongitude)));
			trackdata.setDistance(cursor.getString(cursor.getColumnIndex(distance)));
			trackdata.setSkiDistance(cursor.getString(cursor.getColumnIndex(skiDistance)));
			trackdata.setMaxspeed(cursor.getString(cursor.getColumnIndex(maxspeed)));
			trackdata.setMinspeed(cursor.getString(cursor.getColumnIndex(minspeed)));
			trackdata.setMaxaltitude(cursor.getString(cursor.getColumnIndex(maxaltitude)));
			trackdata.setMinaltitude(cursor.getString(cursor.getColumnIndex(minaltitude)));
			trackdata.setMaxslope(cursor.getString(cursor.getColumnIndex(maxslope)));
			trackdata.setMinslope(cursor.getString(cursor.getColumnIndex(minslope)));
			trackdata.setFallraisetimes(cursor.getString(cursor.getColumnIndex(fallraisetimes)));
			trackdata.setFallraisedis(cursor.getString(cursor.getColumnIndex(fallraisedis)));
			trackdata.setSkilifttimes(cursor.getString(cursor.getColumnIndex(skilifttimes)));
			trackdata.setTime(cursor.getString(cursor.getColumnIndex(time)));
			trackdata.setSkifieldname(cursor.getString(cursor.getColumnIndex(skifieldname)));
			trackdata.setAppid(cursor.getString(cursor.getColumnIndex(appid)));
			trackdata.setAddtime(cursor.getString(cursor.getColumnIndex(addtime)));
			trackdata.setFallraisePoints(cursor.getString(cursor.getColumnIndex(fallraisePoints)));
			trackdata.setSkiliftPoints(cursor.getString(cursor.getColumnIndex(skiliftPoints)));
			trackdata.setDaytime(cursor.getString(cursor.getColumnIndex(daytime)));
			trackdata.setSkiTime(cursor.getString(cursor.getColumnIndex(skiTime)));
			trackdata.setSkiAverageSpeed(cursor.getString(cursor.getColumnIndex(skiAverageSpeed)));
			trackdata.setMaxfallraisedis(cursor.getString(cursor.getColumnIndex(maxfallraisedis)));
			trackdata.setBoardtype(cursor.getString(cursor.getColumnIndex(boardtype)));
			trackdata.setIsTerminate(cursor.getString(cursor.getColumnIndex(isTerminate)));
			trackdata.setIsuploadserver(cursor.getString(cursor.getColumnIndex(isuploadserver)));
			trackdata.setEquipment(cursor.getString(cursor.getColumnIndex(equipment)));
			trackdata.setSession(cursor.getString(cursor.getColumnIndex(session)));
			trackdata.setTime_stamp(cursor.getString(cursor.getColumnIndex(time_stamp)));
			trackdata.setSystem_version(cursor.getString(cursor.getColumnIndex(system_version)));
			trackdata.setManufacturer(cursor.getString(cursor.getColumnIndex(manufacturer)));
		}
		cursor.close();
		sqLiteDatabase.close();
		return trackdata;
	}

	/**
	 * Builds one TrackDataEPosition per TrackPoints row in cursor order; an empty table yields an
	 * empty list rather than null.
	 */
	public List<TrackDataEPosition> FindTrackPointsData(){
		List<TrackDataEPosition> trackDataEPositionlist = new ArrayList<TrackDataEPosition>();
		SQLiteDatabase sqLiteDatabase=trackSQLOpenHelper.getReadableDatabase();
		Cursor cursor = sqLiteDatabase.query(TrackPoints, new String[] {}, null, null, null, null, null, null);
		while (cursor.moveToNext()) {
			TrackDataEPosition trackpostion_data = new TrackDataEPosition();
			// The Trakid column feeds setId. The numeric getters convert the stored text, so a tid
			// stored as '12' reads back as 12.
			trackpostion_data.setId(cursor.getInt(cursor.getColumnIndex(Trakid)));
			trackpostion_data.setTid(cursor.getInt(cursor.getColumnIndex(tid)));
			trackpostion_data.setLatitude(cursor.getDouble(cursor.getColumnIndex(latitude)));
			trackpostion_data.setLongitude(cursor.getDouble(cursor.getColumnIndex(longitude)));
			trackpostion_data.setAltitude(cursor.getDouble(cursor.getColumnIndex(altitude)));
			trackpostion_data.setSpeed(cursor.getFloat(cursor.getColumnIndex(speed)));
			trackpostion_data.setTimestamp(cursor.getInt(cursor.getColumnIndex(time)));
			trackpostion_data.setAccuracy(cursor.getInt(cursor.getColumnIndex(accuracy)));
			trackDataEPositionlist.add(trackpostion_data);
		}
		cursor.close();
		sqLiteDatabase.close();
		return trackDataEPositionlist;
	}

	/**
	 * Returns one TrackDataFallArray per row, with each numeric read turned back into a String.
	 * The getter chosen changes the text. A stored skitime of "3.5" read with getInt becomes
	 * "3". A maxspeed of "12" read with getFloat becomes "12.0".
	 */
	public List<TrackDataFallArray> FindTrackFallArrayData(){
		List<TrackDataFallArray> trackDataFallArrayList = new ArrayList<TrackDataFallArray>();
		SQLiteDatabase sqLiteDatabase=trackSQLOpenHelper.getReadableDatabase();
		Cursor cursor = sqLiteDatabase.query(TrackFallArray, new String[] {}, null, null, null, null, null, null);
		while (cursor.moveToNext()) {
			TrackDataFallArray trackfallarray_data = new TrackDataFallArray();
			trackfallarray_data.setIndex(String.valueOf(cursor.getInt(cursor.getColumnIndex(NewIndex))));
			trackfallarray_data.setStarttime(cursor.getString(cursor.getColumnIndex(starttime)));
			trackfallarray_data.setEndtime(cursor.getString(cursor.getColumnIndex(endtime)));
			trackfallarray_data.setFallraisedis(String.valueOf(cursor.getDouble(cursor.getColumnIndex(fallraisedis))));
			trackfallarray_data.setSkidistance(String.valueOf(cursor.getDouble(cursor.getColumnIndex(skidistance))));
			trackfallarray_data.setMaxspeed(String.valueOf(cursor.getFloat(cursor.getColumnIndex(maxspeed))));
			// Slope and the two time fields are the only values copied exactly as stored.
			trackfallarray_data.setSlope(cursor.getString(cursor.getColumnIndex(slope)));
			trackfallarray_data.setSkitime(String.valueOf(cursor.getInt(cursor.getColumnIndex(skitime))));
			trackDataFallArrayList.add(trackfallarray_data);
		}
		cursor.close();
		sqLiteDatabase.close();
		return trackDataFallArrayList;
	}

	/**
	 * Inserts one TrackFallArray row; ID is left out so SQLite assigns it.
	 */
	public void ADDTrackFallArrayData(TrackDataFallArray trackDataFallArrayList){
		// Writes go through getReadableDatabase, which returns the writable database unless the
		// helper can only open it read-only.
		SQLiteDatabase sqLiteDatabase=trackSQLOpenHelper.getReadableDatabase();
		ContentValues values = new ContentValues();
		values.put(NewIndex,trackDataFallArrayList.getIndex() );
		values.put(starttime,trackDataFallArrayList.getStarttime() );
		values.put(endtime,trackDataFallArrayList.getEndtime() );
		values.put(fallraisedis,trackDataFallArrayList.getFallraisedis() );
		values.put(skidistance,trackDataFallArrayList.getSkidistance() );
		values.put(maxspeed,trackDataFallArrayList.getMaxspeed() );
		values.put(slope,trackDataFallArrayList.getSlope() );
		values.put(skitime,trackDataFallArrayList.getSkitime() );
		sqLiteDatabase.insert(TrackFallArray, null, values);
		// This line is logged at error level whatever insert returned, including -1.
		LogUtil.error("轨迹滑降数据添加成功 == "+values.toString());
		sqLiteDatabase.close();
	}

	/**
	 * Inserts one TrackPoints row built from a single position.
	 */
	public void ADDTrackpointsData(TrackDataEPosition trackDataEPositionlist){
		SQLiteDatabase sqLiteDatabase=trackSQLOpenHelper.getReadableDatabase();
		ContentValues values = new ContentValues();
		values.put(Trakid,trackDataEPositionlist.getId() );
		values.put(tid,trackDataEPositionlist.getTid() );
		values.put(latitude,trackDataEPositionlist.getLatitude() );
		values.put(longitude,trackDataEPositionlist.getLongitude() );
		values.put(altitude,trackDataEPositionlist.getAltitude() );
		values.put(speed,trackDataEPositionlist.getSpeed() );
		values.put(time,trackDataEPositionlist.getTimestamp() );
		values.put(accuracy,trackDataEPositionlist.getAccuracy() );
		long TrackPointsflag = sqLiteDatabase.insert(TrackPoints, null,values);
		// Logs the new row id, or -1 when the insert failed, beside the point's timestamp.
		LogUtil.debug("TrackPoints = "+TrackPointsflag+"  time == "+trackDataEPositionlist.getTimestamp());
		sqLiteDatabase.close();
	}

	/**
	 * Inserts one Trak row and reports whether the insert produced a row.
	 */
	public boolean ADDTrackData(TrackData trackdata){
		SQLiteDatabase sqLiteDatabase=trackSQLOpenHelper.getReadableDatabase();
		ContentValues values = new ContentValues();
		values.put(Trakid,trackdata.getTrackid() );
		values.put(uid,trackdata.getUid() );
		values.put(starttime,trackdata.getStarttime() );
		values.put(endtime,trackdata.getEndtime() );
		values.put(startlatitude,trackdata.getStartlatitude() );
		values.put(endlatitude,trackdata.getEndlatitude() );
		values.put(startlongitude,trackdata.getStartlongitude() );
		values.put(endlongitude,trackdata.getEndlongitude() );
		values.put(distance,trackdata.getDistance() );
		values.put(skiDistance,trackdata.getSkiDistance() );
		values.put(maxspeed,trackdata.getMaxspeed() );
		values.put(minspeed,trackdata.getMinspeed() );
		values.put(maxaltitude,trackdata.getMaxaltitude() );
		values.put(minaltitude,trackdata.getMinaltitude() );
		values.put(maxslope,trackdata.getMaxslope() );
		values.put(minslope,trackdata.getMinslope() );
		values.put(fallraisetimes,trackdata.getFallraisetimes() );
		values.put(fallraisedis,trackdata.getFallraisedis() );
		values.put(skilifttimes,trackdata.getSkilifttimes() );
		values.put(time,trackdata.getTime() );
		values.put(skifieldname,trackdata.getSkifieldname() );
		values.put(appid,trackdata.getAppid() );
		values.put(daytime,trackdata.getDaytime() );
		values.put(addtime,trackdata.getAddtime() );
		values.put(fallraisePoints,trackdata.getFallraisePoints() );
		values.put(skiliftPoints,trackdata.getSkiliftPoints() );
		values.put(skiTime,trackdata.getSkiTime() );
		values.put(skiAverageSpeed,trackdata.getSkiAverageSpeed() );
		values.put(maxfallraisedis,trackdata.getMaxfallraisedis() );
		values.put(boardtype,trackdata.getBoardtype() );
		values.put(isTerminate,trackdata.getIsTerminate() );
		values.put(isuploadserver,trackdata.getIsuploadserver() );
		values.put(equipment,trackdata.getEquipment() );
		values.put(session,trackdata.getSession() );
		values.put(time_stamp,trackdata.getTime_stamp() );
		values.put(system_version,trackdata.getSystem_version() );
		values.put(manufacturer,trackdata.getManufacturer() );
		long Trakflag=sqLiteDatabase.insert(Trak, null,values);
		LogUtil.error("轨迹数据添加成功 == "+values.toString());
		sqLiteDatabase.close();
		// insert returns the new rowid, which is positive for this INTEGER PRIMARY KEY table, or
		// -1 on failure, so 5 gives true and -1 gives false.
		return Trakflag > 0;
	}

	/**
	 * Sets isuploadserver to "1" for rows whose starttime equals the argument. The parameter
	 * shadows the field time, so the caller's value is the one bound.
	 */
	public void RefreshTrackData(String time){
		SQLiteDatabase sqLiteDatabase=trackSQLOpenHelper.getReadableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(isuploadserver, "1");
		// update returns the count of changed rows. If two tracks share this starttime, both are
		// flagged but the failure message is logged, just as when none match.
		if (sqLiteDatabase.update(Trak, contentValues, starttime+" =?", new String[]{time}) == 1) {
			LogUtil.debug("数据更改 成功");
		}else {
			LogUtil.debug("数据更改 失败");
		}
		sqLiteDatabase.close();
	}

	/**
	 * Sets time to '12345' on TrackPoints rows whose time already equals '12345', so stored values
	 * stay as they were and only the match count matters.
	 */
	public void RefreshTrackPintData(TrackDataEPosition trackDataEPositionlist){
		SQLiteDatabase sqLiteDatabase=trackSQLOpenHelper.getReadableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(time, "12345");
		// The where clause spells out the column name instead of using the time field; both are
		// 'time'.
		if (sqLiteDatabase.update(TrackPoints, contentValues, "time = ?", new String[]{"12345"}) == 1) {
			LogUtil.error("数据更新 成功");
		}else {
			LogUtil.error("数据更新 失败");
		}
		sqLiteDatabase.close();
	}

	/**
	 * Removes the Trak rows whose Trakid equals the argument and the TrackPoints rows whose tid
	 * equals it; TrackFallArray rows are left in place.
	 */
	public void DelTrackAll(String time){
		SQLiteDatabase sqLiteDatabase=trackSQLOpenHelper.getReadableDatabase();
		sqLiteDatabase.delete(Trak, Trakid+" =?", new String[] { time });
		// Each delete commits on its own; no transaction spans the pair.
		sqLiteDatabase.delete(TrackPoints, tid+" =?", new String[] { time });
		sqLiteDatabase.close();
	}

	/**
	 * Removes only the Trak rows whose Trakid equals the argument, leaving their points.
	 */
	public void DelTrack(String time){
		SQLiteDatabase sqLiteDatabase=trackSQLOpenHelper.getReadableDatabase();
		sqLiteDatabase.delete(Trak, Trakid+" =?", new String[] { time });
		sqLiteDatabase.close();
	}

	/**
	 * Removes the TrackPoints rows whose tid equals the argument.
	 */
	public void DelTrackPoints(String time){
		SQLiteDatabase sqLiteDatabase=trackSQLOpenHelper.getReadableDatabase();
		int TrackPointsNum = sqLiteDatabase.delete(TrackPoints, tid+" =?", new String[] { time });
		// delete returns how many rows went. A track of 300 points logs the failure message even
		// though all 300 were removed, and only exactly one removed row logs success.
		if (TrackPointsNum == 1) LogUtil.error("删除后   成功 == ");
		else {
			LogUtil.error("删除后   失败 == ");
		}
		sqLiteDatabase.close();
	}

	/**
	 * Counterpart of RefreshTrackData: sets isuploadserver back to '0' for rows with the given
	 * starttime, with the same one-row success check.
	 */
	public void ChangeTrack(String time){
		SQLiteDatabase sqLiteDatabase=trackSQLOpenHelper.getReadableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(isuploadserver, "0");
		if (sqLiteDatabase.update(Trak, contentValues, starttime+" =?", new String[]{time}) == 1) {
			LogUtil.debug("数据更改 成功");
		}else {
			LogUtil.debug("数据更改 失败");
		}
		sqLiteDatabase.close();
	}
}
