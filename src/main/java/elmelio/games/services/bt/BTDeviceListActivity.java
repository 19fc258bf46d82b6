package elmelio.games.services.bt;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.util.AppHolder;
import elmelio.checkers.filipino.R;

import java.util.Set;

/**
 * Lists any paired devices and devices detected in the area after
 * discovery. When a device is chosen by the user, the MAC address of the
 * device is sent back to the parent Activity in the result Intent.
 */
public class BTDeviceListActivity extends Activity {

    /**
     * Start device discover with the BluetoothAdapter
     */
    public static void startScan(final BTDeviceListActivity activity) {
        // Any discovery already in progress is cancelled first, so every scan starts fresh.
        activity.setHeaderText(R.string.term_message_scanning);

        // Turn on sub-title for new devices
        activity.findViewById(R.id.title_new_devices).setVisibility(View.VISIBLE);

        // If we're already discovering, stop it
        if (activity.bluetoothAdapter.isDiscovering()) {
            activity.bluetoothAdapter.cancelDiscovery();
        }

        // Request discover from BluetoothAdapter
        activity.bluetoothAdapter.startDiscovery();
    }

    public void setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

	// Member fields
	public BluetoothAdapter bluetoothAdapter;

	// Newly discovered devices
    public ArrayAdapter<String> newDevicesAdapter;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		// The title feature is set before super.onCreate and before any content view, as Android
		// requires.
		setupWindow();
        super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.bt_device_list_own);

		// Set result CANCELED
		setResult(Activity.RESULT_CANCELED);

		// Initialize the button to perform device discovery
		Button scanButton = (Button) findViewById(R.id.button_scan);
		scanButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startScan(BTDeviceListActivity.this);
				// The scan button hides itself after one use and is never shown again on this
				// screen.
				v.setVisibility(View.GONE);
			}
		});

		// Initialize array adapters. One for already paired devices and
		// one for newly discovered devices
		ArrayAdapter<String> pairedDevicesAdapter = new ArrayAdapter<String>(this, R.layout.bt_device_name_own);
        newDevicesAdapter = new ArrayAdapter<String>(this, R.layout.bt_device_name_own);

		// Find and set up the ListView for paired devices
		ListView pairedListView = (ListView) findViewById(R.id.paired_devices);
		pairedListView.setAdapter(pairedDevicesAdapter);
		pairedListView.setOnItemClickListener(deviceClickListener);

		// Find and set up the ListView for newly discovered devices
		ListView newDevicesListView = (ListView) findViewById(R.id.new_devices);
		newDevicesListView.setAdapter(newDevicesAdapter);
		newDevicesListView.setOnItemClickListener(deviceClickListener);

		// Register for broadcasts when a device is discovered
		IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        // One receiver handles both the found and finished broadcasts; onDestroy unregisters it.
        registerReceiver(discoveryReceiver, filter);

		// Register for broadcasts when discovery has finished
		filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(discoveryReceiver, filter);

		// Get the local Bluetooth adapter
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

		// Get a set of currently paired devices
		Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();

		// If there are paired devices, add each one to the ArrayAdapter
		if (pairedDevices.size() > 0) {
			findViewById(R.id.title_paired_devices).setVisibility(View.VISIBLE);
			for (BluetoothDevice device : pairedDevices) {
				String address = device.getAddress();

				// The device chosen last time, remembered by its address, is moved to the top of
				// the list and shown in brackets.
				if (AppHolder.instance.preferences.getString("BtAddressKey", "").equals(address)) {
					pairedDevicesAdapter.insert("[" +device.getName() + "]\n" + device.getAddress(), 0);
				}
				else {
					pairedDevicesAdapter.add(device.getName() + "\n" + device.getAddress());
				}
			}
		} else {
			// The "no devices" text is a list row that cannot be chosen.
			pairedDevicesAdapter.add(getResources().getText(R.string.term_message_no_devices).toString());
			pairedListView.setEnabled(false);
		}
	}

	@Override
	public void onDestroy() {
		// Discovery is cancelled on exit because it would otherwise keep running and use the
		// radio.
		super.onDestroy();

		// Make sure we're not doing discovery anymore
		if (bluetoothAdapter != null) {
            bluetoothAdapter.cancelDiscovery();
		}

		// Unregister broadcast listeners
		this.unregisterReceiver(discoveryReceiver);
	}

	// The listener that is used to indicate when an item in either of the
	// ListViews has been clicked.
	public AdapterView.OnItemClickListener deviceClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> av, View v, int position, long id) {
			// Cancel discovery
            bluetoothAdapter.cancelDiscovery();

			// Get the device MAC address
			String info = ((TextView) v).getText().toString();
			// The address is taken as the last 17 characters of the row, which is the length of a
			// colon-separated MAC address. On shorter text the whole text is used.
			String address = info.substring(Math.max(0, info.length() - 17));

			// Create the result Intent and include the MAC address
			Intent intent = new Intent();
			intent.putExtra("device_address", address);

			// The chosen address is saved, so the next visit lists that device first.
			AppHolder.instance.preferences.edit().putString("BtAddressKey", address).commit();

			// Set result and finish this Activity
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	};

	// The BroadcastReceiver that listens for discovered devices and
	// changes the header text when discovery is finished.
    public final BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			// When a device was discovered
			if (BluetoothDevice.ACTION_FOUND.equals(action)) {
				// Get the BluetoothDevice object from the Intent
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

				// When discovery finds a device that was not already paired
				if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                    newDevicesAdapter.add(device.getName() + "\n" + device.getAddress());
				}
			}
			// When discovery is finished, change the header text
			else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
				setHeaderText(R.string.term_message_select_device);
                if (newDevicesAdapter.getCount() == 0) {
					String noDevices = getResources().getText(R.string.term_message_no_devices).toString();
                    newDevicesAdapter.add(noDevices);
					((ListView) findViewById(R.id.new_devices)).setEnabled(false);
				}
			}
		}
	};

    public final void setHeaderText(int resourceId) {
        ((TextView) findViewById(R.id.title_header)).setText(getResources().getText(resourceId));
    }
}
