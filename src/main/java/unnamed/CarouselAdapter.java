package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEMainActivity;

import java.util.List;

/**
 * Pages of the home carousel: one page per configured ad, repeated without end so the carousel
 * can keep scrolling, or a single default banner with the app name when there are no ads.
 * Tapping an ad page opens it.
 */
public final class CarouselAdapter extends RecyclerView.Adapter<CarouselAdapter.PageHolder> {
    public boolean useDefaultBanner = true;
    public AEMainActivity activity = null;
    public List<AdInfo> adInfos = null;

    /** Holds the text view of one page. */
    public static final class PageHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public PageHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(18);
        textView.setBackgroundResource(R.drawable.btn_bg_round_accent_selector);
        return new PageHolder(textView);
    }

    @Override
    public void onBindViewHolder(PageHolder holder, int position) {
        if (useDefaultBanner || adInfos == null || adInfos.isEmpty()) {
            holder.textView.setText(R.string.app_name);
            holder.textView.setOnClickListener(null);
            return;
        }
        AdInfo adInfo = adInfos.get(position % adInfos.size());
        holder.textView.setText(StringUtils.isNotEmpty(adInfo.title) ? adInfo.title : adInfo.text);
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdInfo.open(activity, adInfo);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (useDefaultBanner || adInfos == null || adInfos.isEmpty()) {
            return 1;
        }
        return Integer.MAX_VALUE;
    }
}
