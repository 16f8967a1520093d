/*
 * Stand-in (not the real server): the in-memory store of the community API stand-in
 * (see ApiStandIn). Every table is a map of id -> JSON object in insertion order, and every
 * relation (follow, like, member, ...) is a set of (from, to) pairs. Nothing is written to disk.
 */
package stubs.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

final class Store {
    private final Map<String, Map<Long, JsonObject>> tables = new HashMap<>();
    private final Map<String, Set<List<Long>>> relations = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

    private Map<Long, JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    private Set<List<Long>> relation(String name) {
        return relations.computeIfAbsent(name, k -> new LinkedHashSet<>());
    }

    long newId() {
        return ids.incrementAndGet();
    }

    /** Adds the row; a row without "id" gets a new one, a row without "ctime" gets the time now. */
    synchronized JsonObject add(String name, JsonObject row) {
        if (!row.has("id")) row.addProperty("id", newId());
        if (!row.has("ctime")) row.addProperty("ctime", System.currentTimeMillis());
        table(name).put(row.get("id").getAsLong(), row);
        return row;
    }

    synchronized JsonObject get(String name, long id) {
        return table(name).get(id);
    }

    synchronized JsonObject remove(String name, long id) {
        return table(name).remove(id);
    }

    /** Rows of the table, newest first, that pass the filter. */
    synchronized List<JsonObject> find(String name, Predicate<JsonObject> filter) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table(name).values()) if (filter.test(row)) rows.add(0, row);
        return rows;
    }

    List<JsonObject> all(String name) {
        return find(name, row -> true);
    }

    synchronized boolean link(String name, long from, long to) {
        return relation(name).add(List.of(from, to));
    }

    synchronized boolean unlink(String name, long from, long to) {
        return relation(name).remove(List.of(from, to));
    }

    synchronized boolean linked(String name, long from, long to) {
        return relation(name).contains(List.of(from, to));
    }

    /** The "to" ends of the pairs from this id, latest first. */
    synchronized List<Long> targets(String name, long from) {
        List<Long> out = new ArrayList<>();
        for (List<Long> pair : relation(name)) if (pair.get(0) == from) out.add(0, pair.get(1));
        return out;
    }

    /** The "from" ends of the pairs to this id, latest first. */
    synchronized List<Long> sources(String name, long to) {
        List<Long> out = new ArrayList<>();
        for (List<Long> pair : relation(name)) if (pair.get(1) == to) out.add(0, pair.get(0));
        return out;
    }

    static long num(JsonObject row, String key) {
        JsonElement e = row == null ? null : row.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static String str(JsonObject row, String key) {
        JsonElement e = row == null ? null : row.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
