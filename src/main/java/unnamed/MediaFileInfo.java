package unnamed;

import android.net.Uri;

import com.fuyou.aextrator.R;

import java.nio.charset.Charset;
import java.util.Locale;

public final class MediaFileInfo implements ListItem2 {
	public String fileName = null;
	public Uri uri = null;
	public Uri thumbnailUri = null;
	public long fileSize = 0;
	public int iconRes = -1;
	public int colorRes = -1;
	public int badgeRes = -1;
	public long durationMs = -1L;
	public boolean selected = false;
	public int position;
	
	public final String getDurationText() {
		StringBuffer buffer = new StringBuffer();
		long temp = durationMs / 1000;
		if(temp > 3600) {
			Charset charset = StringUtils.DEFAULT_CHARSET;
			buffer.append(String.format(Locale.ENGLISH, "", temp / 3600));
			temp %= 3600;
		}
		Charset charset = StringUtils.DEFAULT_CHARSET;
		buffer.append(String.format(Locale.ENGLISH, "", temp/ 60, temp % 60));
		return buffer.toString();
	}
	
	public final int resolveIconRes() {
		if(iconRes > 0) {
			return iconRes;
		}
		
		if(StringUtils.isEmpty(fileName)) {
			return R.mipmap.lib_common_icon_unknown_file;
		}
		
		int pos = fileName.lastIndexOf(".");
		if (pos < 0) {
			return R.mipmap.lib_common_icon_unknown_file;
		}
		
		String ext = fileName.toLowerCase().substring(pos);
		if (ext.equalsIgnoreCase(".txt")) {
			iconRes = R.mipmap.lib_common_icon_txt;
		}

		if (ext.equalsIgnoreCase(".pdf")) {
			iconRes = R.mipmap.lib_common_icon_pdf;
		}

		if (ext.equalsIgnoreCase("") || ext.equalsIgnoreCase("")) {
			iconRes = R.mipmap.lib_common_icon_ppt;
		}

		if (ext.equalsIgnoreCase("") || ext.equalsIgnoreCase("")) {
			iconRes = R.mipmap.lib_common_icon_xls;
		}

		if (ext.equalsIgnoreCase(".doc") || ext.equalsIgnoreCase("")) {
			iconRes = R.mipmap.lib_common_icon_word;
		}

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
