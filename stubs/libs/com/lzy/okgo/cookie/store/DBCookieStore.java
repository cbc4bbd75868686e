// Stand-in for OkGo 3.0.x com.lzy.okgo.cookie.store.DBCookieStore: cookies kept per host in SQLite (okgo.db, table
// cookie), so they outlast the process; expired ones are dropped. Every value goes in as a bound parameter.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class DBCookieStore implements CookieStore {
    private final SQLiteDatabase db;

    public DBCookieStore(Context context) {
        db = context.openOrCreateDatabase("okgo.db", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS cookie (host TEXT, name TEXT, domain TEXT, cookie TEXT,"
                + " PRIMARY KEY (host, name, domain))");
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> cookies) {
        for (Cookie c : cookies) {
            if (c.expiresAt() < System.currentTimeMillis()) {
                db.execSQL("DELETE FROM cookie WHERE host = ? AND name = ? AND domain = ?",
                        new Object[]{url.host(), c.name(), c.domain()});
            } else {
                // The cookie is stored as its header text and parsed back against the url on load,
                // whereas the library stores a serialized cookie object.
                db.execSQL("INSERT OR REPLACE INTO cookie (host, name, domain, cookie) VALUES (?, ?, ?, ?)",
                        new Object[]{url.host(), c.name(), c.domain(), c.toString()});
            }
        }
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        // The stub queries SQLite on every load, while the library serves cookies from an
        // in-memory map filled from the database.
        List<Cookie> result = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT name, domain, cookie FROM cookie WHERE host = ?", new String[]{url.host()})) {
            while (cursor.moveToNext()) {
                Cookie c = Cookie.parse(url, cursor.getString(2));
                if (c != null && c.expiresAt() >= System.currentTimeMillis()) {
                    result.add(c);
                } else {
                    db.execSQL("DELETE FROM cookie WHERE host = ? AND name = ? AND domain = ?",
                            new Object[]{url.host(), cursor.getString(0), cursor.getString(1)});
                }
            }
        }
        return result;
    }
}
