/*
 * Checks each static int id in the nested types of the library's R class by reflection. For each
 * id, the app's linked resources must give the same type name, and an entry name that matches the
 * field name once dots become underscores. The counter guards against the test passing with few or
 * no fields checked. The last two checks tie the common module's string id to the app's own R and
 * read its value back.
 */
package com.velsatec.weathers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The linked resource table keeps the ids that the first commit's R classes fix. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {

    @Test
    public void fixedIdsNameTheSameResources() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int checked = 0;
        for (Class<?> type : com.transsion.weather.R.class.getDeclaredClasses()) {
            String name = type.getSimpleName();
            // aapt 1 puts attr first (0x7f01), so attr and anim ids cannot keep theirs; styleables are arrays of attrs.
            if (name.equals("attr") || name.equals("anim") || name.equals("styleable")) continue;
            for (Field f : type.getDeclaredFields()) {
                // Skips everything that is not a static int, such as int[] arrays.
                if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) continue;
                int id = f.getInt(null);
                assertEquals(type.getSimpleName() + "/" + f.getName(), name, res.getResourceTypeName(id));
                // Resource entries may contain dots that field names cannot; an entry "a.b" must
                // match the field a_b.
                assertEquals(f.getName(), res.getResourceEntryName(id).replace('.', '_'));
                checked++;
            }
        }
        // Fails if reflection found too few ids, for example if the walk silently skipped most
        // types.
        assertTrue(checked > 800);
        assertEquals(com.transsion.weather.common.R.string.num_1f, R.string.num_1f);
        assertEquals("%.1f", res.getString(com.transsion.weather.common.R.string.num_1f));
    }
}
