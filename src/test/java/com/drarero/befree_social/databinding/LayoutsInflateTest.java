package com.drarero.befree_social.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.drarero.befree_social.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Inflates every layout through its view-binding class. bind() looks up each view by id and casts
 * it, so a missing id or a view of another type fails here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsInflateTest {

    private static final String SOURCES = "src/main/java/com/drarero/befree_social/databinding";

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        String[] files = new File(SOURCES).list((dir, name) -> name.endsWith("Binding.java"));
        assertNotNull(SOURCES, files);
        Arrays.sort(files);
        assertTrue(files.length > 0);

        // Every class is tried, so one run names all the bindings that are missing or fail.
        List<String> failures = new ArrayList<>();
        for (String file : files) {
            String name = getClass().getPackage().getName() + "." + file.replace(".java", "");
            try {
                ViewBinding binding = (ViewBinding) Class.forName(name)
                        .getMethod("inflate", LayoutInflater.class)
                        .invoke(null, inflater);
                if (binding.getRoot() == null) {
                    failures.add(name + ": no root");
                }
            } catch (ClassNotFoundException e) {
                failures.add(name + ": not compiled");
            } catch (InvocationTargetException e) {
                failures.add(name + ": " + e.getCause());
            }
        }
        assertTrue(files.length + " bindings, failing:\n" + String.join("\n", failures),
                failures.isEmpty());
    }
}
