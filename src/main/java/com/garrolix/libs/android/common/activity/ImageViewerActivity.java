/*
 * Shows a swipeable pager of images whose URIs are read from a JSON file named in the launching
 * intent, then moves to the requested index. Without a file path it shows a message and closes.
 * The adapter is built in the constructor with an empty list and attached in onCreate before its
 * data arrives. Once the file is parsed, its list is replaced and the adapter is notified.
 */
package com.garrolix.libs.android.common.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.fuyou.aextrator.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ScrollToIndexTask;
import unnamed.StringUtils;
import unnamed.ExceptionHandlerHolder;
import unnamed.ImagePageChangeListener;
import unnamed.ImagePagerAdapter;
import unnamed.BaseActivity3;
import unnamed.FileUtils;

public class ImageViewerActivity extends BaseActivity3
{
    public static final int DEFAULT_INDEX = 0;

    static
    {
        // 确保全局异常处理器已初始化
        Thread.UncaughtExceptionHandler handler = ExceptionHandlerHolder.handler;
    }

    public ViewGroup topAdContainer;
    public ViewGroup bottomAdContainer = null;
    public ViewPager viewPager = null;
    public final ImagePagerAdapter imageAdapter;

    /**
     * The adapter starts with an empty list, so the pager has no pages until onCreate fills it.
     */
    public ImageViewerActivity()
    {
        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter();
        pagerAdapter.uris = new ArrayList<>();
        imageAdapter = pagerAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lib_common_activity_image_viewer);

        initToolbar();

        topAdContainer = getView(R.id.ll_ad_top);
        bottomAdContainer = getView(R.id.ll_ad_bottom);

        viewPager = getView(R.id.vp_images);
        ImagePageChangeListener pageChangeListener = new ImagePageChangeListener(this);
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setAdapter(imageAdapter);

        int selected_index = getIntent().getIntExtra("SELECTED_INDEX", DEFAULT_INDEX);
        // The extra is the path of a file holding a JSON array of URI strings, not the URIs
        // themselves.
        String imageUrisFile = getIntent().getStringExtra("IMAGE_URIS_JSON_FILES");
        if (StringUtils.isNotEmpty(imageUrisFile))
        {
            File selectedUrlsFile = new File(imageUrisFile);
            String jsonArray = FileUtils.readText(selectedUrlsFile);
            List<String> imageUris = JSON.parseArray(jsonArray, String.class);
            ArrayList<Object> imageUriObjects = new ArrayList<>();
            for (String uri : imageUris)
            {
                Uri p_uri = Uri.parse(uri);
                imageUriObjects.add(p_uri);
            }
            imageAdapter.uris = imageUriObjects;
            // Notifies the pager's own observer and every other registered observer.
            imageAdapter.notifyDataSetChanged();

            // Queued after the notify so the index is applied once the pager has its pages;
            // selected_index is 0 when the extra is absent.
            runOnSafeUiThread(new ScrollToIndexTask(this, selected_index, 7));
        }
        else
        {
            toast(R.string.lib_common_cscw);
            finish();
        }
    }

}
