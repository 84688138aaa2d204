/*
 * Supplies the pages of a ViewPager carousel that seems to have no end. It reports a huge page
 * count and maps each position, by remainder, onto either the supplied banner list or three
 * bundled images. Page views are inflated once and then reused through a queue that destroyItem
 * fills and instantiateItem drains. For every page except the first slot of each cycle, the
 * hosting activity is asked to fill the page's ad container with a carousel ad.
 */
package com.garrolix.aextrator.adapter;

import unnamed.Logger;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.plugins.activity.AdAppCompatActivity;

import unnamed.BannerItem;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.ImageLoader;

import unnamed.ClickDispatcher;

public class BannerAdapter extends PagerAdapter
{

    static
    {
        Logger.getLogger(BannerAdapter.class, Logger.DEFAULT);
    }

    /**
     * Fallback images, used only when the list given to the constructor is empty; positions cycle
     * through them in this order.
     */
    public static final int[] localBannerImages = {R.mipmap.ae_banner1, R.mipmap.ae_banner2, R.mipmap.ae_banner3};

    public AdAppCompatActivity activity = null;

    /**
     * Views removed by destroyItem wait here and are handed back, first in first out, by
     * instantiateItem before any new view is inflated.
     */
    public final LinkedList<ViewGroup> recycledViews = new LinkedList<>();

    public List<BannerItem> banners = null;
    public boolean useLocalBanners = false;

    public BannerAdapter(AdAppCompatActivity activity, ArrayList<BannerItem> banners)
    {
        this.activity = activity;
        this.banners = banners;
        // The flag is computed only here, so items added to the list after construction do not
        // switch the adapter away from the bundled images.
        useLocalBanners = banners.size() <= 0;
    }

    @Override
    public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object)
    {
        container.removeView((View) object);
        recycledViews.offer((ViewGroup) object);
    }

    @Override
    public final int getCount()
    {
        // Reporting the largest int lets the user keep swiping in either direction; content
        // repeats by position modulo the list size, so the count itself never indexes data.
        return Integer.MAX_VALUE;
    }

    @Override
    public final boolean isViewFromObject(@NonNull View view, @NonNull Object object)
    {
        return view == object;
    }

    @Override
    @NonNull
    public final Object instantiateItem(@NonNull ViewGroup container, int position)
    {
        View view = recycledViews.poll();
        if (view == null)
        {
            view = View.inflate(container.getContext(), R.layout.ae_activity_main_banner_item, null);
        }
        container.addView(view);

        ImageView iv_image = view.findViewById(R.id.iv_image);
        ViewGroup rl_ad = view.findViewById(R.id.rl_ad);
        // Clears any listener left on a recycled view, so a local image or a banner with no covers
        // does not react to clicks for an earlier item.
        iv_image.setOnClickListener(null);
        int pos_index = 0;
        if (useLocalBanners)
        {
            // With three local images, position 7 gives index 7 % 3 = 1, the second image.
            pos_index = position % localBannerImages.length;
            iv_image.setImageResource(localBannerImages[pos_index]);
        }
        else
        {
            pos_index = position % banners.size();
            BannerItem bi = banners.get(pos_index);

            if (bi != null)
            {
                List<String> covers = bi.images;
                // Only the first cover is loaded; a null item or an empty or null image list gets
                // neither an image load nor a click handler.
                if (covers != null && covers.size() > 0)
                {
                    String url = covers.get(0);
                    ImageLoader.load(iv_image, url);
                    iv_image.setOnClickListener(new ClickDispatcher(12, container, bi));
                }
            }
        }

        // Index 0 of each cycle gets no ad call (positions 0, 3, 6 and so on with the local
        // images); every other slot passes its ad container to the activity.
        if (pos_index != 0)
        {
            activity.showCarouselAd(rl_ad);
        }
        return view;
    }
}
