/*
 * reset() clears static state in two passes. First it scans every class named by a .java file
 * under src/main/java and nulls the matching fields. Then it clears MegoAuthorizer's authorisation
 * flag, listener list and Volley queues by field name. Reflection reaches private fields, and a
 * missing MegoAuthorizer field ends in an AssertionError.
 */
package com.dralero;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Robolectric gives each test a new application and new storage but keeps the app's static fields, so singletons
 * would still hold the last test's preferences and databases. This drops them, as a new process would: every static,
 * non-final field of a class of src/main/java that holds the class itself, a context, preferences or a database.
 */
public final class FreshProcess {

    private FreshProcess() {
    }

    public static void reset() {
        ClassLoader loader = FreshProcess.class.getClassLoader();
        // The path is relative to the working directory; where it doesn't exist, the scan clears
        // nothing.
        reset(new File("src/main/java"), "", loader);
        try {
            // an authorisation still under way and its listeners belong to the last process too
            Field authorizing = com.syrofen.megoauth.MegoAuthorizer.class.getDeclaredField("isAuthorizing");
            authorizing.setAccessible(true);
            authorizing.set(null, false);
            Field listeners = com.syrofen.megoauth.MegoAuthorizer.class.getDeclaredField("listeners");
            listeners.setAccessible(true);
            ((java.util.List<?>) listeners.get(null)).clear();
            // so do its Volley queues, with the last test's storage and the replies cached there
            Field queues = com.syrofen.megoauth.MegoAuthorizer.class.getDeclaredField("requestQueues");
            queues.setAccessible(true);
            java.util.Map<?, ?> held = (java.util.Map<?, ?>) queues.get(null);
            // Each queue is stopped before the map is cleared, so its dispatcher threads end and
            // no later request runs on the last test's storage.
            for (Object queue : held.values())
                ((com.android.volley.RequestQueue) queue).stop();
            held.clear();
        } catch (ReflectiveOperationException e) {
            // A renamed or retyped field shows up as a test failure, not as stale state.
            throw new AssertionError(e);
        }
    }

    private static void reset(File dir, String prefix, ClassLoader loader) {
        File[] files = dir.listFiles();
        // listFiles gives null for a path that isn't a readable directory.
        if (files == null)
            return;
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                // Directory names build the package prefix; example:
                // src/main/java/util/AppPreference.java gives util.AppPreference.
                reset(file, prefix + name + ".", loader);
            } else if (name.endsWith(".java")) {
                try {
                    // false means loading runs no static initialisers. Only top-level classes
                    // named after their files are reached; nested classes are not scanned.
                    Class<?> type = Class.forName(prefix + name.substring(0, name.length() - 5), false, loader);
                    for (Field field : type.getDeclaredFields()) {
                        int modifiers = field.getModifiers();
                        Class<?> held = field.getType();
                        // A field must be static, non-final, and hold the class's own type, a
                        // Context, SharedPreferences or SQLiteOpenHelper. Example:
                        // AppPreference.instance is of type AppPreference, so it is nulled and the
                        // next getInstance builds on the new application.
                        if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers) && (held == type
                                || Context.class.isAssignableFrom(held) || SharedPreferences.class.isAssignableFrom(held)
                                || SQLiteOpenHelper.class.isAssignableFrom(held))) {
                            field.setAccessible(true);
                            field.set(null, null);
                        }
                    }
                } catch (Throwable ignored) {
                    // a class that can't be loaded holds nothing
                }
            }
        }
    }
}
