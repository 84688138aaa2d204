package unnamed;

import android.content.DialogInterface;
import android.os.LocaleList;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import java.util.ArrayList;

/**
 * Item click of the language list (index 0): applies the picked language as the app locale, which
 * recreates the open screens. Below API 33 the choice is also kept where the screens read it.
 */
public final class OptionClickListener implements DialogInterface.OnClickListener {
    public final ArrayList<LanguageOption> options;
    public final int index;

    public OptionClickListener(ArrayList<LanguageOption> options, int index) {
        this.options = options;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (index != 0 || which < 0 || which >= options.size()) {
            return;
        }
        String tag = options.get(which).tag;
        LocaleList localeList = LocaleList.forLanguageTags(tag == null ? "" : tag);
        AppLocaleStore.requestedLocales = new LocaleListHolder(new LocaleListWrapper(localeList));
        AppLocaleDelegate.storedLocales = new AppLocaleList(new PlatformLocaleList(localeList));
        LocaleDelegate.storedLocales = new LocaleListWrapper(localeList);
        dialog.dismiss();
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.wrap(localeList));
    }
}
