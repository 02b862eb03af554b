/*
 * Process-wide registry that maps a thread-type id to its current instance, one instance per id.
 * The single instance is created lazily, and its three accessors synchronize on it. The raw return
 * type lets each caller pick its own T.
 */
package com.zalrevo.ego.thread;

import java.util.HashMap;
import java.util.Map;

public class ThreadCache<T> {
    private static ThreadCache instance;
    private Map<String, T> map;

    private ThreadCache() {
        map = new HashMap<>();
    }

    public static ThreadCache getInstance() {
        if (instance == null) {
            instance = new ThreadCache<>();
        }
        return instance;
    }

    public synchronized T getThread(String id) {
        return map.get(id);
    }

    public synchronized void addThread(String id, T t) {
        map.put(id, t);
    }

    public synchronized void removeThread(String id) {
        map.remove(id);
    }
}
