/*
 * Uses reflection to check that each public field of the hand-kept resource id tables holds the id
 * the resources give to the field's name. String ids are also compared by text and must not be
 * empty. The other tables are checked by entry name and resource type.
 */
package app.strings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.res.Resources;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.resource.DrawableIds;
import app.resource.LayoutIds;
import app.resource.StringIds;

/** The numbers that the hand-made id tables hold name the resources of the same name at run time. */
@RunWith(RobolectricTestRunner.class)
public class StringResourcesTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void eachStringIdReturnsTheStringOfItsName() throws Exception {
		Resources res = context.getResources();
		// getFields returns public fields only, and each is read with getInt(null), so every field
		// must be a static int.
		for (Field field : StringResources.class.getFields()) {
			int id = field.getInt(null);
			int byName = res.getIdentifier(field.getName(), "string", context.getPackageName());
			assertEquals(field.getName(), byName, id);
			// The id must resolve both by name and by value to the same text.
			assertEquals(field.getName(), res.getString(byName), context.getString(id));
			assertFalse(field.getName(), context.getString(id).isEmpty());
		}
		// One entry is also checked against its literal text.
		assertEquals("OK", context.getString(StringResources.term_button_ok));
	}

	@Test
	public void theOtherTablesNameTheirOwnEntries() throws Exception {
		check(SoundResources.class, "raw");
		check(StringIds.class, "string");
		check(DrawableIds.class, "drawable");
		check(LayoutIds.class, "layout");
	}

	private void check(Class<?> table, String type) throws Exception {
		Resources res = context.getResources();
		for (Field field : table.getFields()) {
			int id = field.getInt(null);
			// getResourceEntryName throws for an id the resources do not know, so a stale number
			// fails the test here.
			assertEquals(field.getName(), field.getName(), res.getResourceEntryName(id));
			assertEquals(field.getName(), type, res.getResourceTypeName(id));
		}
	}
}
