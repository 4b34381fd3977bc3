/*
 * Reads the seed JSON, whose top-level keys are table names and whose array values are rows of
 * column-to-value objects. Each row is inserted into the event database's table of that name.
 */
package com.alsadex;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Map;

/** Loads stubs/seed.json, the event content the app's server would deliver, into the event's database. */
public class Seed {

    public static SQLiteDatabase load() throws IOException {
        SQLiteDatabase db = Application.getInstance().getDaoSession(Application.getInstance().getEventId()).getDatabase();
        try (Reader reader = new FileReader("stubs/seed.json")) {
            for (Map.Entry<String, JsonElement> table : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                if (!table.getValue().isJsonArray()) {
                    continue; // the file's comment
                }
                for (JsonElement row : table.getValue().getAsJsonArray()) {
                    ContentValues values = new ContentValues();
                    for (Map.Entry<String, JsonElement> column : row.getAsJsonObject().entrySet()) {
                        // Each column must be a JSON primitive, since an object, array or null
                        // makes getAsJsonPrimitive throw.
                        JsonPrimitive value = column.getValue().getAsJsonPrimitive();
                        if (value.isNumber()) {
                            // Numbers are stored as longs, so 2.5 is stored as 2; booleans fall to
                            // the string branch as "true" or "false".
                            values.put(column.getKey(), value.getAsLong());
                        } else {
                            values.put(column.getKey(), value.getAsString());
                        }
                    }
                    // A constraint violation or unknown column fails the whole load instead of
                    // skipping the row.
                    db.insertOrThrow(table.getKey(), null, values);
                }
            }
        }
        return db;
    }
}
