/*
 * Finds every generated ViewBinding class in four binding packages on the test classpath. Each is
 * inflated through its static inflate(LayoutInflater, ViewGroup, boolean), using an
 * AppCompat-themed inflater and no parent. Every public field is then checked: a View must be the
 * root or sit under it, and a nested binding must have a root. Failures are collected, sorted and
 * compared as one list, so a single run reports every broken binding. The count guard catches a
 * scan that found too few classes.
 */
package com.pelmenex.healthy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Every ViewBinding class inflates its layout and finds each view it binds. */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    /**
     * Each package must resolve to a directory of class files: a package absent from the classpath
     * gives a null URL and a NullPointerException, and one inside a jar cannot be opened as a
     * File.
     */
    private static final String[] PACKAGES = {"com.pelmenex.device_module.databinding",
            "com.pelmenex.lib_common.databinding", "com.pelmenex.my_module.databinding",
            "com.pelmenex.sport_module.databinding"};

    @Test
    public void everyBindingInflatesWithAllViews() throws Exception {
        // Wrapping the application in an AppCompat theme gives layouts that use AppCompat
        // attributes a theme to resolve them from.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar));
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (String pkg : PACKAGES) {
            URL dir = getClass().getClassLoader().getResource(pkg.replace('.', '/'));
            String[] files = new File(dir.toURI()).list();
            for (String file : files) {
                if (!file.endsWith("Binding.class")) {
                    continue;
                }
                count++;
                // Dropping the last 6 characters strips ".class", so "FooBinding.class" becomes
                // "FooBinding".
                Class<?> cls = Class.forName(pkg + "." + file.substring(0, file.length() - 6));
                try {
                    // invoke wraps anything inflate throws in an InvocationTargetException, which
                    // is why the catch below reports getCause() when there is one.
                    Object binding = cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                            .invoke(null, inflater, null, false);
                    View root = ((ViewBinding) binding).getRoot();
                    for (Field field : cls.getFields()) {
                        Object value = field.get(binding);
                        // A null field, or a nested binding with a null root, counts as not found.
                        boolean found = value instanceof View
                                || value instanceof ViewBinding && ((ViewBinding) value).getRoot() != null;
                        // A View field that is neither the root nor reachable from it by walking
                        // up its parents is also reported, for example a view inflated apart from
                        // the layout.
                        if (!found || value instanceof View && value != root && !isUnder((View) value, root)) {
                            failures.add(cls.getSimpleName() + "." + field.getName());
                        }
                    }
                } catch (Exception e) {
                    failures.add(cls.getSimpleName() + ": " + (e.getCause() != null ? e.getCause() : e));
                }
            }
        }
        Collections.sort(failures);
        // Comparing the list's text against "[]" puts every failing entry in the assertion
        // message.
        assertEquals("failing bindings", "[]", failures.toString());
        // At least 110 binding classes must have been scanned.
        assertTrue("bindings found: " + count, count >= 110);
    }

    /**
     * Walks up the parents and stops at the first one that is not a View, such as a view root; the
     * view itself is not compared with root.
     */
    private static boolean isUnder(View view, View root) {
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p == root) {
                return true;
            }
        }
        return false;
    }
}
