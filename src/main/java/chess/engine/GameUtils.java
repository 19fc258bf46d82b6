/*
 * Static helpers for the app: decoding and center-cropping bitmaps, converting dp to pixels,
 * showing an error dialog, keeping a chat block list in shared preferences, and turning
 * Serializable objects into letter strings and back. A saved game title can carry a folder as a
 * prefix, split from the game name by the first backslash; getFolderName, stripFolder, hasFolder
 * and setGameFolder all read or write that one format. The class has no fields, so each method
 * works only on its arguments and on app-wide objects such as AppHolder.instance.
 */
package chess.engine;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import app.game.protocol.OnlineMatch;
import app.matchmaking.AuthManager;
import elmelio.checkers.filipino.R;
import app.strings.MessageDialog;
import app.strings.StringResources;
import app.puzzles.ui.GameLibrary;
import app.util.AppHolder;
import app.util.TextUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import elmelio.ui.games.SavedBoardGame;

public class GameUtils {
	// convert a blob to bitmap
	public static Bitmap decodeBitmap(byte[] bitmapdata) {
		ByteArrayInputStream in = new ByteArrayInputStream(bitmapdata);
		Bitmap bitmap = BitmapFactory.decodeStream(in);
		return bitmap;
	}

	/**
	 * True only when the match's activity reports that the player signed in with the anonymous
	 * login method.
	 */
	public static boolean isAnonymousUser(OnlineMatch match) {
		return match.activity.getSignInState() ==
		AuthManager.LoginMethod.Anonymous;
	}

	/**
	 * A title has a folder only if it contains a backslash; "Openings\Game1" has one, "Game1" does
	 * not.
	 */
	public static boolean hasFolder(SavedBoardGame savedBoardGame) {
		String folder = getFolderName(savedBoardGame.Title);
		return folder != null;
	}

	/**
	 * Rebuilds the title as "folder\subName", or "folder\" when subName is empty, or just subName
	 * when folder is empty. Returns true only if the stored title changed, so callers can skip
	 * saving when nothing moved.
	 */
	public static boolean setGameFolder(SavedBoardGame savedBoardGame,
	                                    String folder,
	                                    String subName) {
		boolean result = false;
		String newTitle;
		if (!TextUtil.isNullOrEmpty(folder)) {
			if (!TextUtil.isNullOrEmpty(subName)) {
				newTitle = folder + "\\" + subName;
			} else if (!TextUtil.isNullOrEmpty(folder)) {
				newTitle = folder + "\\";
			} else {
				newTitle = null;
			}
		}
		else {
			newTitle = subName;
		}

		// The reference check catches both-null titles, and equals() covers strings that are equal
		// but are different objects, so a null new title over a non-null old one still counts as a
		// change.
		if (newTitle != savedBoardGame.Title &&
		(newTitle == null || !newTitle.equals(savedBoardGame.Title))) {
			result = true;
			savedBoardGame.Title = newTitle;
		}
		return result;
	}

	/**
	 * Returns the text before the first backslash, so "A\B\C" gives "A"; null, empty or
	 * backslash-free titles give null.
	 */
	public static String getFolderName(String title) {
		if (TextUtil.isNullOrEmpty(title)) {
			return null;
		}
		int index = title.indexOf("\\");
		if (index >= 0) {
			return title.substring(0, index);
		}
		return null;
	}

	/**
	 * Drops everything up to and including the first backslash, so "Openings\Game1" becomes
	 * "Game1"; titles without one come back unchanged.
	 */
	public static String stripFolder(String title) {
		if (TextUtil.isNullOrEmpty(title)) {
			return title;
		}
		int index = title.indexOf("\\");
		if (index >= 0) {
			return title.substring(index + 1);
		}
		return title;
	}

	public static void setRoundedBitmap(OnlineMatch onlineMatch,
	                                    ImageView imageView,
	                                    Bitmap bitmap) {
		Resources resources = onlineMatch.activity.getResources();

		RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(resources, bitmap);

		// A corner radius of a quarter of the width rounds the corners strongly, e.g. a 200 px
		// wide bitmap gets 50 px corners.
		drawable.setCornerRadius(bitmap.getWidth() * 0.25f);

		imageView.setImageDrawable(drawable);
	}

	public static void showErrorDialog(Context context, String text) {
		MessageDialog messageDialog = new MessageDialog(context, R.layout.single_button_dialog,
		MessageDialog.defaultBackground);

		messageDialog.setTitleAndMessage(context.getResources().getString(StringResources.term_error_header),
		text);
		messageDialog.showOkButton(StringResources.term_button_ok, null);
		MessageDialog.showIfActivityAlive(context, messageDialog);
	}

	/**
	 * Scales by densityDpi/160, so 10 dp at 480 dpi gives 30 px.
	 */
	public static float dpToPixelsWithContext(float value, Context context) {
		float densityDpi = context.getResources().getDisplayMetrics().densityDpi;
		return value * (densityDpi / 160f);
	}

	public static int dpToPixels(int value) {
		float densityDpi = AppHolder.instance.resources.getDisplayMetrics().densityDpi;
		// Same formula as above but through the app-wide resources, and the cast truncates, so 3
		// dp at 240 dpi gives 4.5, returned as 4.
		return (int)(value * (densityDpi / 160f));
	}

	/**
	 * Center-crops the source to the target aspect ratio and scales it to fill the target size; a
	 * bitmap already at that size is returned as is, not copied.
	 */
	public static Bitmap scaleAndCropBitmap(Bitmap source, int newWidth, int newHeight) {
		int sourceWidth = source.getWidth(), sourceHeight = source.getHeight();
		if (newWidth != sourceWidth || newHeight != sourceHeight) {
			final float newRatio = newWidth / (float) newHeight;
			final float sourceRatio = sourceWidth / (float) sourceHeight;

			final Matrix matrix = new Matrix();
			// The larger factor makes the scaled image cover both target sides. Example: 400x200
			// to 100x100 gives scale max(0.25, 0.5) = 0.5; since the ratio 1 is below 2, the width
			// is cropped to 200 starting at x = 100, and 200x200 times 0.5 is 100x100.
			final float scale = Math.max(newWidth / (float) sourceWidth, newHeight / (float) sourceHeight);
			matrix.setScale(scale, scale);

			int subX = 0, subY = 0, subWidth = sourceWidth, subHeight = sourceHeight;
			if (newRatio > sourceRatio) {
				subHeight = Math.round(newHeight / scale);
				subY = (int) (sourceHeight * 0.5f - subHeight / 2);
			} else {
				subWidth = Math.round(newWidth / scale);
				subX = (int) (sourceWidth * 0.5f - subWidth / 2);
			}

			// The clamps keep the crop rectangle inside the source even when rounding makes the
			// crop a little larger than centered.
			subX = Math.min(subX, sourceWidth - subWidth);
			subX = Math.max(subX, 0);
			subY = Math.min(subY, sourceHeight - subHeight);
			subY = Math.max(subY, 0);

			return Bitmap.createBitmap(source, subX, subY,
			subWidth, subHeight, matrix, true);
		}

		return source;
	}

	/**
	 * Returns false for a blank id or one already listed, and true after the id has been added and
	 * stored.
	 */
	public static boolean addToChatBlackList(GameLibrary gameLibrary, String id) {
		if (TextUtil.isNullOrBlank(id)) {
			return false;
		}

		if (gameLibrary.getChatBlackList().contains(id)) {
			return false;
		}

		// Adds to a copy, so the set returned by getChatBlackList itself is left unchanged.
		Set<String> blackList = new java.util.HashSet<>(gameLibrary.getChatBlackList());
		blackList.add(id);
		SharedPreferences.Editor editor = gameLibrary.preferences.edit();
		// commit() writes synchronously on the calling thread.
		editor.putStringSet("ChatBlackListKey", blackList).commit();
		return true;
	}

	/**
	 * Reverses serialize: each pair of letters gives one byte, high nibble first, and the bytes
	 * are read back with Java object deserialization. Null or empty input gives null.
	 */
	public static Object deserialize(String str)
	throws IOException, ClassNotFoundException {
		Object object = null;
		if (str != null && str.length() != 0) {
			byte[] bytes = new byte[str.length() / 2];
			for (int ind = 0; ind < str.length(); ind += 2) {
				// The cast wraps high nibbles of 8 and above, and adding the low nibble then gives
				// the right byte: "pp" is 240 cast to -16, plus 15 is -1, i.e. 0xFF.
				bytes[ind / 2] = (byte) (((char) str.charAt(ind) - 'a') << 4);
				bytes[ind / 2] += ((char) str.charAt(ind + 1) - 'a');
			}
			ByteArrayInputStream bais;
			bais = new ByteArrayInputStream(bytes);
			ObjectInputStream ois;
			ois = new ObjectInputStream(bais);
			object = ois.readObject();
		}
		return object;
	}

	/**
	 * A null object gives the empty string, which deserialize turns back into null.
	 */
	public static String serialize(Serializable serializable) throws IOException {
		if (serializable == null) {
			return "";
		}

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new
				ObjectOutputStream(baos);
		oos.writeObject(serializable);
		oos.close();
		byte[] bytes = baos.toByteArray();

		// each byte is written as two letters from 'a' to 'p'
		StringBuffer buffer = new StringBuffer();
		for (int ind = 0; ind < bytes.length; ind++) {
			// The mask keeps the sign bits from the shift out of the high nibble: byte 0x2F
			// becomes "cp" and -1 becomes "pp".
			char ch1 = (char) ('a' + ((bytes[ind] >> 4) & 0xF));
			buffer.append(ch1);
			char ch2 = (char) ('a' + (bytes[ind] & 0xF));
			buffer.append(ch2);
		}
		String res = buffer.toString();

		return res;
	}
}
