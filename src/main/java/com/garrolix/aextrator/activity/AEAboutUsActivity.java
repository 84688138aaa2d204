package com.garrolix.aextrator.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fuyou.aextrator.R;

import unnamed.AboutClickListener;
import unnamed.DeviceUtils;
import unnamed.FileActivityBase;

public class AEAboutUsActivity extends FileActivityBase
{
	public static final int defaultFlags = 0;
	public ViewGroup adContainer = null;
	public View termsView = null;
	public View privacyView = null;
	public TextView versionText = null;
	public TextView bahText = null;
	
	@Override
	public final void onActivityCreated(Bundle savedInstanceState)
	{
		setContentView(R.layout.ae_activity_about_us);
		initToolbar();

		setTitle(R.string.gywm);
		adContainer = getView(R.id.ll_ad);
		this.termsView = getView(R.id.tv_terms);
		this.privacyView = getView(R.id.tv_privacy);
		this.versionText = getView(R.id.tv_version);
		this.bahText = getView(R.id.tv_bah);
		// Shown as "v" followed by the version name.
		versionText.setText("v".concat(DeviceUtils.getVersionName(this)));
		TextView bahText = this.bahText;
		
		// The app code: the first six digits of the channel number.
		int flavorId = getApp().channelId / 1000;
        String bahStr;
        // The listed flavor ids show the bah_xgm filing text; every other flavor shows bah_jmf. A
        // new flavor needing bah_xgm must be added here.
        switch (flavorId) {
            case 109003:
            case 109001:
            case 109022:
            case 109019:
			case 109005:
                bahStr = getString(R.string.bah_xgm);
                break;
            default:
                bahStr = getString(R.string.bah_jmf);
                break;
        }
		bahText.setText(bahStr);
		
		// 服务协议点击
		this.termsView.setOnClickListener(new AboutClickListener(this, 0));
		// 隐私政策点击
		this.privacyView.setOnClickListener(new AboutClickListener(this, 1));
		// 备案号点击
		this.bahText.setOnClickListener(new AboutClickListener(this, 2));
		// 添加下划线
		this.bahText.setPaintFlags(bahText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
	}
}
