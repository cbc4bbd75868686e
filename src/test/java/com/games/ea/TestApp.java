/*
 * Resets library and app statics by reflection, then lets BaseApp.onCreate run on the fresh
 * application that each test gets.
 */
package com.games.ea;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;
import com.games.ea.Base.AppManager;
import com.games.ea.Base.BaseApp;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.List;

/**
 * BaseApp for tests. Robolectric creates the application again for every test in one JVM, where
 * a device would start a new process: the statics that outlive it are reset first (Glide takes
 * ViewTarget.setTagId once per class loader, and Glide.init would shut down the Glide that the
 * last test's pending loads still use; AppManager and EventBus keep the last test's screens).
 */
public class TestApp extends BaseApp {

    @Override
    public void onCreate() {
        set(ViewTarget.class, "tagId", null);
        set(ViewTarget.class, "isTagUsedAtLeastOnce", false);
        set(EventBus.class, "defaultInstance", null);
        set(Glide.class, "glide", null);
        // The activities list is emptied in place rather than replaced. Field.set on a static
        // final field throws, while clearing works either way.
        try {
            Field activities = AppManager.class.getDeclaredField("activities");
            activities.setAccessible(true);
            ((List<?>) activities.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // A renamed or absent field stops the test with an AssertionError instead of letting
            // it run on the last test's state.
            throw new AssertionError(e);
        }
        // Called last, so BaseApp's own setup sees the cleared statics.
        super.onCreate();
    }

    /**
     * Only for static fields, since set is given a null receiver.
     */
    private static void set(Class<?> cls, String name, Object value) {
        try {
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
