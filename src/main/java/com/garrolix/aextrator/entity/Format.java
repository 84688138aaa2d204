/*
 * Holds the settings of one output format: the file extension, a resolution or quality label, and
 * video and audio codec, bitrate, sample rate and channel values, read and written through plain
 * accessors. formatInfo builds a display label by swapping English quality phrases in the first
 * resolution name for localized strings. The static getChannelLayoutString turns a channel count
 * into a localized name and does not use any instance state.
 */
package com.garrolix.aextrator.entity;

import android.content.Context;

import com.fuyou.aextrator.R;

import unnamed.StringUtil;

/**
 * 支持的格式
 */
public class Format {

    private int id = 0;
    private String name = null; // 格式名
    private String extension = null; // 输出格式扩展名

    private String resolutionName1 = null; // 分辨率名称
    private String resolutionName2 = null;//分辨率名称
    private int width = 0;  // 视频宽度
    private int height = 0;  // 视频高度

    private double videoFramerate = 0;//帧率

    private String videoCodec = null;
    private int videoBitrate = 0;//视频码率


    private String audioCodec = null;
    private int audioBitrate = 0;//音频码率
    private int audioSamplerate = 0; // 音频采样率
    private int audioChannels = 0; // 音频声道数量

    private boolean preset = false;

    /**
     * 输出信息 （用于界面展示）
     */
    public String formatInfo(Context context) {
        // The name is lowercased and trimmed first, so "High Quality " matches the phrases below;
        // resolutionName1 and extension must not be null, or this throws a NullPointerException.
        String detail = resolutionName1.toLowerCase().trim()
                .replace("origin quality", context.getString(R.string.yypz))
                .replace("super high quality", context.getString(R.string.cgpz))
                .replace("high quality", context.getString(R.string.gpz))
                .replace("middle quality", context.getString(R.string.zpz))
                .replace("low quality", context.getString(R.string.dpz));
        // For example, extension "mp3" with "High Quality" gives "MP3 - " followed by the
        // localized high-quality string.
        return StringUtil.join(extension.toUpperCase(), " - ", detail);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public double getVideoFramerate() {
        return videoFramerate;
    }

    public void setVideoFramerate(double videoFramerate) {
        this.videoFramerate = videoFramerate;
    }

    public String getVideoCodec() {
        return videoCodec;
    }

    public void setVideoCodec(String videoCodec) {
        this.videoCodec = videoCodec;
    }

    public String getAudioCodec() {
        return audioCodec;
    }

    public void setAudioCodec(String audioCodec) {
        this.audioCodec = audioCodec;
    }

    public int getAudioBitrate() {
        return audioBitrate;
    }

    public void setAudioBitrate(int audioBitrate) {
        this.audioBitrate = audioBitrate;
    }

    public int getAudioSamplerate() {
        return audioSamplerate;
    }

    public void setAudioSamplerate(int audioSamplerate) {
        this.audioSamplerate = audioSamplerate;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    public void setVideoBitrate(int videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    public String getResolutionName2() {
        return resolutionName2;
    }

    public void setResolutionName2(String resolutionName2) {
        this.resolutionName2 = resolutionName2;
    }

    public String getResolutionName1() {
        return resolutionName1;
    }

    public void setResolutionName1(String resolutionName1) {
        this.resolutionName1 = resolutionName1;
    }


    public int getAudioChannels() {
        return audioChannels;
    }

    public void setAudioChannels(int audioChannels) {
        this.audioChannels = audioChannels;
    }

    public boolean isPreset() {
        return preset;
    }

    public void setPreset(boolean preset) {
        this.preset = preset;
    }


    public static String getChannelLayoutString(Context context, int channelCount) {
        // Counts with no case of their own, such as 3, 5, 7 or a negative value, keep this default
        // string.
        String res = context.getString(R.string.wz);
        switch (channelCount) {
            case 0:
                // Zero channels is the only case shown in angle brackets, so it reads as a note
                // and not as a layout name.
                res = "<" + context.getString(R.string.bcyy) + ">";
                break;

            case 1:
                res = context.getString(R.string.dsd);
                break;

            case 2:
                res = context.getString(R.string.lts);
                break;

            case 4:
                res = context.getString(R.string.sshr);
                break;

            case 6:
                res = context.getString(R.string.wdysd);
                break;

            case 8:
                res = context.getString(R.string.qdysd);
                break;

        }
        // Only counts 0, 1, 2, 4, 6 and 8 get their own string; every other count returns the
        // default.
        return res;
    }

}
