/*
 * Robolectric tests of the device-list activity. Bluetooth permissions are granted and the default
 * adapter's state is set through shadows. Paired devices and the stored last-used address are
 * prepared before the activity is built, while scan results reach it as broadcasts. Each choice
 * ends in resultAddress, which checks that the activity returned RESULT_OK, is finishing, and
 * carried the chosen address.
 */
package elmelio.games.services.bt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.util.AppHolder;
import elmelio.checkers.filipino.R;

@RunWith(RobolectricTestRunner.class)
public class BTDeviceListActivityTest {

    /**
     * The default adapter, whose paired devices and discovery state are set through its shadow.
     */
    BluetoothAdapter adapter;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        // Building an AppHolder from a plain activity sets AppHolder.instance, whose preferences
        // the tests and the activity read.
        new AppHolder(Robolectric.setupActivity(Activity.class));
        adapter = BluetoothAdapter.getDefaultAdapter();
    }

    BluetoothDevice device(String address, String name) {
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        return device;
    }

    static void tapRow(Activity activity, int listId, int position) {
        ListView list = (ListView) activity.findViewById(listId);
        // Clicks through the list's own item-click path with a freshly built row. This needs no
        // layout or touch, so it works for any adapter position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** A finger's tap on the row, as the screen shows it. */
    static void touchRow(Activity activity, int listId, int position) {
        ListView list = (ListView) activity.findViewById(listId);
        // getChildAt counts only visible rows, so the position equals the adapter position only
        // while the list is scrolled to the top.
        View row = list.getChildAt(position);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // DOWN and UP land on the centre of the row in list coordinates, with the same
            // timestamp, so they read as a tap and not a long press.
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f, 0));
        }
        // One second lets the tap's posted click run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static String resultAddress(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(activity.isFinishing());
        return shadow.getResultIntent().getStringExtra("device_address");
    }

    @Test
    public void lastUsedPairedDeviceIsListedFirstAndItsAddressReturned() {
        Set<BluetoothDevice> bonded = new LinkedHashSet<>();
        // A LinkedHashSet keeps insertion order, so "Table" would come first if no address were
        // stored.
        bonded.add(device("00:11:22:33:44:55", "Table"));
        bonded.add(device("66:77:88:99:AA:BB", "Phone"));
        shadowOf(adapter).setBondedDevices(bonded);
        // The stored last-used address moves "Phone" to the top. Rows read "[name]" followed by a
        // newline and the address.
        AppHolder.instance.preferences.edit().putString("BtAddressKey", "66:77:88:99:AA:BB").commit();

        Activity activity = Robolectric.buildActivity(BTDeviceListActivity.class, new Intent()).setup().get();
        ListView paired = (ListView) activity.findViewById(R.id.paired_devices);
        assertEquals("[Phone]\n66:77:88:99:AA:BB", paired.getAdapter().getItem(0));

        // Row 1 is now "Table". Choosing it returns its address and stores it as the new last-used
        // one.
        tapRow(activity, R.id.paired_devices, 1);
        assertEquals("00:11:22:33:44:55", resultAddress(activity));
        assertEquals("00:11:22:33:44:55", AppHolder.instance.preferences.getString("BtAddressKey", ""));
    }

    @Test
    public void deviceFoundByTheScanCanBeChosen() {
        // An empty paired set leaves only the placeholder row.
        shadowOf(adapter).setBondedDevices(new LinkedHashSet<BluetoothDevice>());
        Activity activity = Robolectric.buildActivity(BTDeviceListActivity.class, new Intent()).setup().get();
        // With no paired device the "no devices" row answers no tap.
        touchRow(activity, R.id.paired_devices, 0);
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.button_scan).performClick();
        assertTrue(adapter.isDiscovering());

        Intent found = new Intent(BluetoothDevice.ACTION_FOUND);
        found.putExtra(BluetoothDevice.EXTRA_DEVICE, device("12:34:56:78:9A:BC", "Tablet"));
        // ACTION_FOUND adds the device, and the finished broadcast ends the scan. The idle call
        // delivers both to the activity's receivers.
        activity.sendBroadcast(found);
        activity.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        shadowOf(Looper.getMainLooper()).idle();

        ListView found2 = (ListView) activity.findViewById(R.id.new_devices);
        assertEquals(1, found2.getAdapter().getCount());
        // After discovery finishes, the list of new devices holds the one found and accepts taps.
        assertTrue(found2.isEnabled());
        tapRow(activity, R.id.new_devices, 0);
        assertEquals("12:34:56:78:9A:BC", resultAddress(activity));
    }
}
