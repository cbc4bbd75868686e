package com.games.ea;

import com.bumptech.glide.request.target.ViewTarget;
import com.games.ea.Base.BaseApp;

import java.lang.reflect.Field;

/**
 * BaseApp for tests: Robolectric creates the application again for every test in one JVM, and
 * Glide takes ViewTarget.setTagId only once per class loader, so its tag id is cleared first.
 */
public class TestApp extends BaseApp {

    @Override
    public void onCreate() {
        try {
            Field tagId = ViewTarget.class.getDeclaredField("tagId");
            tagId.setAccessible(true);
            tagId.set(null, null);
            Field used = ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
            used.setAccessible(true);
            used.set(null, false);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        super.onCreate();
    }
}
