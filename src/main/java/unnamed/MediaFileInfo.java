/*
 * Data and display helpers for one picked file. It formats durationMs as a clock string and picks
 * an icon resource from the file extension, caching the pick in iconRes.
 */
package unnamed;

import android.net.Uri;

import com.fuyou.aextrator.R;

import java.nio.charset.Charset;
import java.util.Locale;

/**
 * One file shown by the album picker: name, content Uri, local path when known, and the icon to
 * show when there is no thumbnail.
 */
public class MediaFileInfo implements ListItem2, AlbumItem {
	public String name = null;
	public String path = null;
	public Uri uri = null;
	public Uri thumbUri = null;
	public long size = 0;
	public int iconRes = -1;
	public int colorRes = -1;
	public int badgeRes = -1;
	public long durationMs = -1L;
	public boolean selected = false;
	public int position;
	
	public final String getDurationText() {
		StringBuffer buffer = new StringBuffer();
		// Whole seconds; the default of -1 ms becomes 0 and prints "00:00".
		long temp = durationMs / 1000;
		// Hours appear only above 3600 s: 3725000 ms gives "01:02:05", while exactly 3600 s prints
		// "60:00".
		if(temp > 3600) {
			Charset charset = StringUtils.DEFAULT_CHARSET;
			buffer.append(String.format(Locale.ENGLISH, "%02d:", temp / 3600));
			temp %= 3600;
		}
		Charset charset = StringUtils.DEFAULT_CHARSET;
		buffer.append(String.format(Locale.ENGLISH, "%02d:%02d", temp/ 60, temp % 60));
		return buffer.toString();
	}
	
	public final int resolveIconRes() {
		if(iconRes > 0) {
			return iconRes;
		}
		
		if(StringUtils.isEmpty(name)) {
			return R.mipmap.lib_common_icon_unknown_file;
		}
		
		// Empty names and names without a dot return the unknown-file icon without caching it.
		int pos = name.lastIndexOf(".");
		if (pos < 0) {
			return R.mipmap.lib_common_icon_unknown_file;
		}
		
		// The extension keeps its dot, e.g. ".mp4", and is lowercased so it can be looked up in
		// the extension sets.
		String ext = name.toLowerCase().substring(pos);
		if (ext.equalsIgnoreCase(".txt")) {
			iconRes = R.mipmap.lib_common_icon_txt;
		}

		if (ext.equalsIgnoreCase(".pdf")) {
			iconRes = R.mipmap.lib_common_icon_pdf;
		}

		if (ext.equalsIgnoreCase(".ppt") || ext.equalsIgnoreCase(".pptx")) {
			iconRes = R.mipmap.lib_common_icon_ppt;
		}

		if (ext.equalsIgnoreCase(".xls") || ext.equalsIgnoreCase(".xlsx")) {
			iconRes = R.mipmap.lib_common_icon_xls;
		}

		if (ext.equalsIgnoreCase(".doc") || ext.equalsIgnoreCase(".docx")) {
			iconRes = R.mipmap.lib_common_icon_word;
		}

		// Checks run in order and each later match overwrites iconRes, so an extension found in
		// both the movie and music sets gets the music icon.
		if (FileUtils.MOVIE_EXTENSIONS.contains(ext)) {
			iconRes = R.mipmap.lib_common_icon_movie;
		}

		if (FileUtils.MUSIC_EXTENSIONS.contains(ext)) {
			iconRes = R.mipmap.lib_common_icon_music;
		}

		if (iconRes < 0) {
			iconRes = R.mipmap.lib_common_icon_unknown_file;
		}
		
		return iconRes;
	}
	
	@Override
	public final int getType() {
		return 1;
	}
}
