/*
 * Keeps VPN server records in one SQLite table. putLine parses a comma-separated line, scores it
 * with quality and inserts it, and the query methods turn rows back into Server objects through
 * servers. Single picks go through first, which takes the highest quality, breaks ties at random
 * and skips rows flagged by setInactive. setIpInfo later fills in cities from a JSON lookup, in
 * both the table and the Server objects already handed out. A schema version change drops every
 * stored row.
 */
package com.prirara.fast.third.vpn.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.prirara.fast.third.vpn.model.Server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {
    private static final String TABLE = "servers";
    /**
     * Order of the leading fields of an input line; ConfigData is read separately from the last
     * field.
     */
    private static final String[] CSV_COLUMNS = {"HostName", "IP", "Score", "Ping", "Speed", "CountryLong",
            "CountryShort", "NumVpnSessions", "Uptime", "TotalUsers", "TotalTraffic", "LogType", "Operator",
            "Message", "ConfigData"};
    /**
     * Highest quality first, then a random order among rows of equal quality.
     */
    private static final String BEST_RANDOM = "quality DESC, RANDOM()";

    public DBHelper(Context context) {
        super(context, "vpn_servers.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, HostName TEXT, IP TEXT,"
                + " Score INTEGER, Ping INTEGER, Speed INTEGER, CountryLong TEXT, CountryShort TEXT,"
                + " NumVpnSessions INTEGER, Uptime INTEGER, TotalUsers INTEGER, TotalTraffic INTEGER, LogType TEXT,"
                + " Operator TEXT, Message TEXT, ConfigData TEXT, quality INTEGER, city TEXT, type INTEGER,"
                + " inactive INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Rows are not migrated: any upgrade drops the table and recreates it empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    public void clearTable() {
        getWritableDatabase().delete(TABLE, null, null);
    }

    public void putLine(String line, int type) {
        // The -1 limit keeps trailing empty fields, so a line whose last fields are empty still
        // counts all 15 fields.
        String[] f = line.split(",", -1);
        if (f.length < CSV_COLUMNS.length) return;
        ContentValues values = new ContentValues();
        // The first 14 fields map by position, and ConfigData always takes the last field, so a
        // line of 16 fields stores index 15 as ConfigData and ignores index 14.
        for (int i = 0; i < CSV_COLUMNS.length - 1; i++) values.put(CSV_COLUMNS[i], f[i]);
        values.put("ConfigData", f[f.length - 1]);
        // Ping is field 3 and speed is field 4; a speed that does not parse becomes 0 and so also
        // scores 1.
        values.put("quality", quality(number(f[3], Long.MAX_VALUE), number(f[4], 0)));
        values.put("type", type);
        getWritableDatabase().insert(TABLE, null, values);
    }

    // Speed in bits/s: 3 (excellent) when ping <= 50 ms and speed >= 10 Mbit/s, 2 (good) when ping <= 150 ms
    // and speed >= 1 Mbit/s, else 1 (bad); an unreadable ping counts as bad.
    private static int quality(long ping, long speed) {
        if (ping <= 50 && speed >= 10000000L) return 3;
        if (ping <= 150 && speed >= 1000000L) return 2;
        return 1;
    }

    private static long number(String s, long fallback) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public List<Server> getUniqueCountries() {
        // Groups by country code; SQLite takes each group's bare columns from its row with the
        // highest quality, so each country is represented by its best server, sorted by long name.
        return servers(getReadableDatabase().query(TABLE, new String[]{"*", "MAX(quality)"}, null, null,
                "CountryShort", null, "CountryLong"));
    }

    public List<Server> getServersByCountryCode(String code) {
        return servers(getReadableDatabase().query(TABLE, null, "CountryShort = ?", new String[]{code}, null,
                null, "quality DESC"));
    }

    public Server getGoodRandomServer(String countryLong) {
        // A null country means any country.
        return countryLong == null ? first("inactive = 0", null)
                : first("inactive = 0 AND CountryLong = ?", new String[]{countryLong});
    }

    public Server getSimilarServer(String countryLong, String ip) {
        // Same country, but any IP other than the given one.
        return first("inactive = 0 AND CountryLong = ? AND IP <> ?", new String[]{countryLong, ip});
    }

    public void setInactive(String ip) {
        ContentValues values = new ContentValues();
        values.put("inactive", 1);
        // Flags every row with that IP, so picks made through first no longer return it.
        getWritableDatabase().update(TABLE, values, "IP = ?", new String[]{ip});
    }

    public boolean setIpInfo(JSONArray response, List<Server> servers) {
        boolean stored = false;
        for (int i = 0; i < response.length(); i++) {
            JSONObject info = response.optJSONObject(i);
            // Skips entries that are not JSON objects or whose status is not success; query holds
            // the IP the entry describes.
            if (info == null || !"success".equals(info.optString("status"))) continue;
            String ip = info.optString("query");
            String city = info.optString("city");
            ContentValues values = new ContentValues();
            values.put("city", city);
            getWritableDatabase().update(TABLE, values, "IP = ?", new String[]{ip});
            for (Server server : servers) {
                // Updates matching Server objects in place, so lists already on screen pick up the
                // city without a new query.
                if (ip.equals(server.getIp())) server.setCity(city);
            }
            stored = true;
        }
        // True when at least one entry was stored.
        return stored;
    }

    private Server first(String selection, String[] args) {
        List<Server> list = servers(getReadableDatabase().query(TABLE, null, selection, args, null, null,
                BEST_RANDOM, "1"));
        return list.isEmpty() ? null : list.get(0);
    }

    private static List<Server> servers(Cursor c) {
        List<Server> list = new ArrayList<Server>();
        try {
            while (c.moveToNext()) {
                // getColumnIndexOrThrow throws when a column is absent, so every query passed here
                // must select these columns.
                list.add(new Server(c.getString(c.getColumnIndexOrThrow("HostName")),
                        c.getString(c.getColumnIndexOrThrow("IP")),
                        c.getString(c.getColumnIndexOrThrow("CountryLong")),
                        c.getString(c.getColumnIndexOrThrow("CountryShort")),
                        c.getString(c.getColumnIndexOrThrow("city")),
                        c.getString(c.getColumnIndexOrThrow("ConfigData")),
                        c.getInt(c.getColumnIndexOrThrow("quality")),
                        c.getInt(c.getColumnIndexOrThrow("type"))));
            }
        } finally {
            // The cursor is closed even when reading throws.
            c.close();
        }
        return list;
    }
}
